/*
 * Models a named group of question entries whose pictures arrive in up to three shapes: a single
 * URL, a flat URL list and a list of URL groups. Each QABean picks which shape to show through
 * ordered fallbacks, so callers get a usable list or URL whichever shape was filled. The Companion
 * helpers treat a list of groups as one flat sequence. They map a flat position to its URL, its
 * group index or its index inside the group, and turn each group into one numbered AuctionTradePic
 * for an adapter.
 */
package com.dh.auction.bean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;
import app.util2.TextUtil;

public final class NewQaDataWithPicKt {
    /**
     * Single shared instance that the static getCloseIndex forwards to; Companion has no fields,
     * so every helper depends only on its arguments.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Companion.getCloseIndex for Kotlin callers, which read NewQaDataWithPicKt.Companion as the
     * nested class rather than this field.
     */
    public static int getCloseIndex(int position, List<? extends List<String>> list) {
        return Companion.getCloseIndex(position, list);
    }
    private static final String TAG = "NewQaDataWithPicKt";
    private long id;
    /**
     * Starts as an empty string, and setName throws on null before assigning, so a rejected call
     * leaves the previous name in place.
     */
    private String name = "";
    private ArrayList<QABean> qaDataList = new ArrayList<>();

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the live list rather than a copy, so edits by the caller change this object.
     */
    public final ArrayList<QABean> getQaDataList() {
        return this.qaDataList;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setQaDataList(ArrayList<QABean> qaDataList) {
        Intrinsics.checkNotNullParameter(qaDataList, "<set-?>");
        this.qaDataList = qaDataList;
    }

    public static final class QABean {
        /**
         * Unlike setName, the picture setters accept null, which is why every picture method below
         * checks each field for null first.
         */
        private ArrayList<ArrayList<String>> allPictureUrlList = new ArrayList<>();
        private long id;
        private boolean isHighLight;
        private String name = "";
        private String pictureUrl = "";
        private ArrayList<String> pictureUrlList = new ArrayList<>();

        public final ArrayList<ArrayList<String>> getAllPictureUrlList() {
            return this.allPictureUrlList;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPictureUrl() {
            return this.pictureUrl;
        }

        public final ArrayList<String> getPictureUrlList() {
            return this.pictureUrlList;
        }

        public final boolean isHighLight() {
            return this.isHighLight;
        }

        public final void setAllPictureUrlList(ArrayList<ArrayList<String>> allPictureUrlList) {
            this.allPictureUrlList = allPictureUrlList;
        }

        public final void setHighLight(boolean isHighLight) {
            this.isHighLight = isHighLight;
        }

        public final void setId(long id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public final void setPictureUrlList(ArrayList<String> pictureUrlList) {
            this.pictureUrlList = pictureUrlList;
        }

        // Falls back from the grouped list to the flat list, then to the single picture
        public final ArrayList<ArrayList<String>> getAuctionTransactionPic() {
            // A new outer list is built on each call, but addAll copies references, so the inner
            // groups are the same objects held in allPictureUrlList.
            ArrayList<ArrayList<String>> picList = new ArrayList<>();
            ArrayList<ArrayList<String>> allPictureUrlList = this.allPictureUrlList;
            if (allPictureUrlList != null) {
                picList.addAll(allPictureUrlList);
            }
            // A null or empty pictureUrlList is skipped, so the single-picture fallback below runs.
            if (picList.size() == 0) {
                ArrayList<String> pictureUrlList = this.pictureUrlList;
                if (pictureUrlList != null && pictureUrlList.size() > 0) {
                    picList.add(pictureUrlList);
                }
            }
            // Only null stops this step; a blank pictureUrl is still wrapped, so an entry with all
            // three picture fields at their initial values yields one group holding that one
            // string.
            if (picList.size() == 0) {
                String pictureUrl = this.pictureUrl;
                if (pictureUrl != null) {
                    ArrayList<String> singleList = new ArrayList<>();
                    singleList.add(pictureUrl);
                    picList.add(singleList);
                }
            }
            return picList;
        }

        /**
         * Uses the flat list and then the single URL, and never looks at allPictureUrlList, so
         * pictures held only in the grouped list are never returned here.
         */
        public final ArrayList<String> getPictureListShow() {
            ArrayList<String> showList = new ArrayList<>();
            ArrayList<String> pictureUrlList = this.pictureUrlList;
            if (pictureUrlList != null) {
                LogUtil.debug("pictureUrlList", "pictureUrlList = " + pictureUrlList);
                showList.addAll(pictureUrlList);
            }
            if (showList.size() == 0) {
                String pictureUrl = this.pictureUrl;
                if (pictureUrl != null) {
                    showList.add(pictureUrl);
                }
            }
            return showList;
        }

        /**
         * Checks in the reverse order of getAuctionTransactionPic: the single URL, then the first
         * flat entry, then the first URL of the first group. A candidate is used only if
         * TextUtil.isBlankOrNullString returns false for it; when all three fail the result is an
         * empty string.
         */
        public final String getPictureUrlShow() {
            if (!TextUtil.isBlankOrNullString(this.pictureUrl)) {
                return this.pictureUrl;
            }
            ArrayList<String> pictureUrlList = this.pictureUrlList;
            // Only the first item is tried; if it is blank, later items of the flat list are
            // skipped and the grouped list is checked next.
            if (!(pictureUrlList == null || pictureUrlList.size() <= 0 || TextUtil.isBlankOrNullString(pictureUrlList.get(0)))) {
                return pictureUrlList.get(0);
            }
            ArrayList<ArrayList<String>> allPictureUrlList = this.allPictureUrlList;
            // Likewise only the first URL of the first group is examined, never later groups.
            if (allPictureUrlList != null && allPictureUrlList.size() > 0 && allPictureUrlList.get(0).size() > 0 && !TextUtil.isBlankOrNullString(allPictureUrlList.get(0).get(0))) {
                return allPictureUrlList.get(0).get(0);
            }
            return "";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds one AuctionTradePic per group, named with a fixed prefix and the 1-based group
         * number, and copies that group's URLs into it. For [[a,b],[c]] the result is items
         * numbered 1 and 2 holding [a,b] and [c]; a null list gives an empty result.
         */
        public final ArrayList<AuctionTradePic> createAdapterDataList(List<? extends List<String>> list) {
            ArrayList<AuctionTradePic> picList = new ArrayList<>();
            if (list != null) {
                int index = 0;
                for (Object next : list) {
                    int number = index + 1;
                    // Throws through throwIndexOverflow if the counter has wrapped negative after
                    // Integer.MAX_VALUE elements.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    List<String> group = (List) next;
                    AuctionTradePic auctionTradePic = new AuctionTradePic();
                    auctionTradePic.setName("实物" + number);
                    auctionTradePic.getPicList().addAll(group);
                    picList.add(auctionTradePic);
                    index = number;
                }
            }
            return picList;
        }

        /**
         * Counts URLs across groups in order and returns the one whose running count equals
         * position. For [[a,b],[c]], position 2 skips a and b and returns c; a negative position,
         * position 3 here, or a null list give an empty string.
         */
        public final String getAuctionTransactionByPosition(int position, List<? extends List<String>> list) {
            if (list != null) {
                int flatIndex = 0;
                for (List<String> group : list) {
                    for (String url : group) {
                        if (flatIndex == position) {
                            return url;
                        }
                        flatIndex++;
                    }
                }
            }
            return "";
        }

        /**
         * Returns the index of the group that holds the flat position. For [[a,b],[c]], positions
         * 0 and 1 give 0 and position 2 gives 1; a position outside the list also gives 0, the
         * same as a hit in the first group.
         */
        public final int getCloseIndex(int position, List<? extends List<String>> list) {
            if (list != null) {
                // Starting at -1 and incrementing before the comparison gives the first URL flat
                // index 0.
                int flatIndex = -1;
                int groupIndex = 0;
                for (Object next : list) {
                    int nextGroupIndex = groupIndex + 1;
                    if (groupIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    List<String> group = (List) next;
                    int itemIndex = 0;
                    for (Object item : group) {
                        int nextItemIndex = itemIndex + 1;
                        if (itemIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        flatIndex++;
                        if (flatIndex == position) {
                            return groupIndex;
                        }
                        itemIndex = nextItemIndex;
                    }
                    groupIndex = nextGroupIndex;
                }
            }
            return 0;
        }

        /**
         * Returns an index within one group, or 0 when nothing matches. For [[a,b],[c]], positions
         * 0, 1 and 2 give 0, 1 and 0.
         */
        public final int getOpenIndex(int position, List<? extends List<String>> list) {
            if (list != null) {
                int groupIndex = 0;
                int flatIndex = 0;
                for (Object next : list) {
                    int nextGroupIndex = groupIndex + 1;
                    if (groupIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    List<String> group = (List) next;
                    int itemIndex = 0;
                    for (Object item : group) {
                        int nextItemIndex = itemIndex + 1;
                        if (itemIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // Comparing before incrementing from 0 numbers URLs the same way as
                        // getCloseIndex, which increments first from -1.
                        if (flatIndex == position) {
                            return itemIndex;
                        }
                        flatIndex++;
                        itemIndex = nextItemIndex;
                    }
                    groupIndex = nextGroupIndex;
                }
            }
            // A position that matches nothing also returns 0, which callers cannot tell apart from
            // the first item of a group.
            return 0;
        }
    }
}
