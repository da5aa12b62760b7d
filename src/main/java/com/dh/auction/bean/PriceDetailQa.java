/*
 * Models a named question whose answer options carry pictures in three shapes: one URL, a flat URL
 * list, and a list of URL groups. The option getters choose a picture source by a fixed order of
 * preference and fall back when a source is null or empty. The Companion methods take the grouped
 * URL list as a parameter. They map a position in its flattened order back to the group index, the
 * index inside the group, or the URL itself, and turn each group into a numbered adapter item.
 */
package com.dh.auction.bean;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;
import app.util2.TextUtil;

public final class PriceDetailQa {
    private static final String TAG = "NewQaDataWithPicKt";
    public static final Companion Companion = new Companion(null);

    private long id;
    private String name = "";
    private ArrayList<QABean> optionList = new ArrayList<>();

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        // The Kotlin null check throws on a null argument, so name stays non-null here, while
        // setOptionList accepts null unchecked.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final ArrayList<QABean> getOptionList() {
        return this.optionList;
    }

    public final void setOptionList(ArrayList<QABean> optionList) {
        this.optionList = optionList;
    }

    public static final class QABean {
        private Long id = 0L;
        private String name = "";
        private String pictureUrl = "";
        private ArrayList<String> pictureUrlList = new ArrayList();
        private ArrayList<ArrayList<String>> allPictureUrlList = new ArrayList();

        /**
         * Boxed Boolean, so a caller may store null as well as true or false.
         */
        private Boolean isHighLight = false;

        public final Boolean isHighLight() {
            return this.isHighLight;
        }

        public final void setHighLight(Boolean isHighLight) {
            this.isHighLight = isHighLight;
        }

        public final Long getId() {
            return this.id;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPictureUrl() {
            return this.pictureUrl;
        }

        public final void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public final ArrayList<String> getPictureUrlList() {
            return this.pictureUrlList;
        }

        public final void setPictureUrlList(ArrayList<String> pictureUrlList) {
            this.pictureUrlList = pictureUrlList;
        }


        /**
         * Returns the first non-blank candidate in this order: pictureUrl, the first entry of
         * pictureUrlList, then the first entry of the first group. Only first elements are
         * checked, so a list ["", "b"] skips "b" and falls through to the groups.
         */
        public final String getPictureUrlShow() {
            String fallback = "";
            if (!TextUtil.isBlankOrNullString(this.pictureUrl)) {
                return this.pictureUrl;
            }
            ArrayList<String> pictureUrls = this.pictureUrlList;
            if (pictureUrls != null && pictureUrls.size() > 0 && !TextUtil.isBlankOrNullString(pictureUrls.get(0))) {
                return pictureUrls.get(0);
            }
            ArrayList<ArrayList<String>> allPictureUrls = this.allPictureUrlList;
            // The short-circuit order ensures get(0) runs only on non-empty lists; if every source
            // fails, the empty fallback is returned.
            return (allPictureUrls == null || allPictureUrls.size() <= 0 || allPictureUrls.get(0).size() <= 0 || TextUtil.isBlankOrNullString(allPictureUrls.get(0).get(0))) ? fallback : allPictureUrls.get(0).get(0);
        }

        /**
         * Builds a new list copied from pictureUrlList and adds the single pictureUrl only when
         * that list is null or empty. Unlike getPictureUrlShow, blank strings are not filtered
         * out.
         */
        public final ArrayList<String> getPictureListShow() {
            ArrayList result = new ArrayList();
            ArrayList pictureUrls = this.pictureUrlList;
            if (pictureUrls != null) {
                LogUtil.debug("pictureUrlList", "pictureUrlList = " + pictureUrls);
                result.addAll(pictureUrls);
            }
            if (result.size() == 0) {
                String url = this.pictureUrl;
                if (url != null) {
                    result.add(url);
                }
            }
            return result;
        }

        public final ArrayList<ArrayList<String>> getAllPictureUrlList() {
            return this.allPictureUrlList;
        }

        public final void setAllPictureUrlList(ArrayList<ArrayList<String>> allPictureUrlList) {
            this.allPictureUrlList = allPictureUrlList;
        }


        /**
         * Returns the groups unchanged if there are any. Otherwise it wraps pictureUrlList as one
         * group, and failing that it wraps pictureUrl as a one-item group. The outer list is new,
         * but the inner lists added here are the same objects held in the fields.
         */
        public final ArrayList<ArrayList<String>> getAuctionTransactionPic() {
            ArrayList result = new ArrayList();
            ArrayList<ArrayList<String>> allPictureUrls = this.allPictureUrlList;
            if (allPictureUrls != null) {
                result.addAll(allPictureUrls);
            }
            if (result.size() == 0) {
                ArrayList<String> pictureUrls = this.pictureUrlList;
                if (pictureUrls != null && pictureUrls.size() > 0) {
                    result.add(pictureUrls);
                }
            }
            if (result.size() == 0) {
                String url = this.pictureUrl;
                if (url != null) {
                    ArrayList singleUrlList = new ArrayList();
                    singleUrlList.add(url);
                    result.add(singleUrlList);
                }
            }
            return result;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Finds the group that holds the given flattened position. For groups [[a,b],[c]] and
         * position 2, the counter reaches 0 and 1 in group 0 and 2 in group 1, so the result is 1.
         * A null list or an out-of-range position returns 0, the same result as the first group.
         */
        public final int getCloseIndex(int position, List<? extends List<String>> list) {
            if (list == null) {
                return 0;
            }
            Iterable iterable = list;
            Iterator outerIterator = iterable.iterator();
            // Starts at -1 because it is incremented before it is compared, so the first URL gets
            // flat index 0.
            int flatIndex = -1;
            int outerIndex = 0;
            while (outerIterator.hasNext()) {
                int nextOuterIndex = outerIndex + 1;
                // Kotlin's indexed-iteration guard throws once the counter has wrapped negative.
                if (outerIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Iterator innerIterator = ((Iterable) outerIterator.next()).iterator();
                int innerIndex = 0;
                while (innerIterator.hasNext()) {
                    int nextInnerIndex = innerIndex + 1;
                    if (innerIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String item = (String) innerIterator.next();
                    flatIndex++;
                    if (flatIndex == position) {
                        return outerIndex;
                    }
                    innerIndex = nextInnerIndex;
                }
                outerIndex = nextOuterIndex;
            }
            return 0;
        }

        /**
         * Returns the index inside its group of the given flattened position. For [[a,b],[c]],
         * position 1 gives 1 and position 2 gives 0. The counter starts at 0 and is incremented
         * after the comparison, which numbers URLs the same way as getCloseIndex.
         */
        public final int getOpenIndex(int position, List<? extends List<String>> list) {
            if (list == null) {
                return 0;
            }
            Iterable iterable = list;
            Iterator outerIterator = iterable.iterator();
            int outerIndex = 0;
            int flatIndex = 0;
            while (outerIterator.hasNext()) {
                int nextOuterIndex = outerIndex + 1;
                if (outerIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Iterator innerIterator = ((Iterable) outerIterator.next()).iterator();
                int innerIndex = 0;
                while (innerIterator.hasNext()) {
                    int nextInnerIndex = innerIndex + 1;
                    if (innerIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String item = (String) innerIterator.next();
                    if (flatIndex == position) {
                        return innerIndex;
                    }
                    flatIndex++;
                    innerIndex = nextInnerIndex;
                }
                outerIndex = nextOuterIndex;
            }
            return 0;
        }

        /**
         * Returns the URL at the given flattened position, for example "c" for position 2 in
         * [[a,b],[c]]. A null list or an out-of-range position gives "".
         */
        public final String getAuctionTransactionByPosition(int position, List<? extends List<String>> list) {
            int flatIndex = 0;
            if (list != null) {
                Iterator outerIterator = list.iterator();
                while (outerIterator.hasNext()) {
                    Iterator innerIterator = ((Iterable) outerIterator.next()).iterator();
                    while (innerIterator.hasNext()) {
                        String item = (String) innerIterator.next();
                        int nextFlatIndex = flatIndex + 1;
                        if (flatIndex == position) {
                            return item;
                        }
                        flatIndex = nextFlatIndex;
                    }
                }
            }
            return "";
        }


        /**
         * Creates one AuctionTradePic per group, named with the prefix plus the 1-based group
         * number ("实物1", "实物2", ...). Each group's URLs are appended to that item's picture list.
         */
        public final ArrayList<AuctionTradePic> createAdapterDataList(List<? extends List<String>> list) {
            ArrayList<AuctionTradePic> result = new ArrayList<>();
            if (list != null) {
                int index = 0;
                for (Object next : list) {
                    int number = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    AuctionTradePic auctionTradePic = new AuctionTradePic();
                    auctionTradePic.setName("实物" + number);
                    auctionTradePic.getPicList().addAll((List) next);
                    result.add(auctionTradePic);
                    index = number;
                }
            }
            return result;
        }
    }
}
