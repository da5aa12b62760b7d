/*
 * Shows up to two rows of horizontally scrolling tags in a vertical list, each row driven by its
 * own TagAdapter, and under each row a closable banner naming a selected tag. setData or the
 * setLine…Data methods hand tag lists to the two line adapters and refresh this adapter;
 * onCreateViewHolder builds each row once, caches it in lineOneHolder or lineTwoHolder and wires
 * it through bindLine. Tag clicks in a row go to onTagSelected and then to updateLine, which keeps
 * a per-line history of selected tags to choose the banner text. The close icon records the shown
 * tag's id in clickedTags so that tag is not shown again. Selection results are read back by
 * merging both lines' ids and names.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.dh.auction.bean.SearchTagConfig;
import com.dh.auction.bean.TagLine;
import com.dh.auction.bean.home.ScreenHomeVir;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

/**
 * Row positions double as view types, so position 0 is always line one and position 1 line two;
 * getItemCount never reports more than two rows.
 */
public final class MergeTagAdapter extends RecyclerView.Adapter<MergeTagAdapter.Companion.TagViewHolder> {

    public static final Companion companion = new Companion(null);

    /**
     * Created on first access; line one's factory also gives it a refresh callback that reaches
     * line two's adapter, so line two's adapter exists at the latest when that callback fires with
     * 1.
     */
    public final Lazy lineOneAdapterLazy;

    public final Lazy lineTwoAdapterLazy;

    /**
     * Each row is built once and cached here by onCreateViewHolder, which returns the cached
     * holder on later calls; getActiveLayout reads them, and they stay null until the row is first
     * created.
     */
    public Companion.TagViewHolder lineOneHolder;
    public Companion.TagViewHolder lineTwoHolder;

    /**
     * Id strings of tags whose banner was closed with the close icon; isClicked consults it so
     * updateLine will not show those tags again. Entries are only ever added, so duplicates can
     * build up.
     */
    public final ArrayList<String> clickedTags;

    /**
     * Per-line history used by updateLine: a tag is removed before it is re-evaluated, appended
     * again whenever it is selected, and the last entry is the fallback banner candidate.
     */
    public final ArrayList<ScreenHomeVir.ParamsTAG> lineOneTags;

    /**
     * Same history for line two.
     */
    public final ArrayList<ScreenHomeVir.ParamsTAG> lineTwoTags;

    /**
     * Handles the close icon: the banner text carries the shown tag's id as its view tag, set by
     * updateLine, and that id is recorded in clickedTags when non-blank before the banner is
     * hidden and the click is reported to the analytics helper.
     */
    @SensorsDataInstrumented
    public static final void onTagViewClick(Companion.TagViewHolder tagViewHolder, MergeTagAdapter mergeTagAdapter, View view) {
        Object tag = tagViewHolder.getTagText().getTag();
        if (tag != null && (tag instanceof String) && !TextUtil.isBlankOrNullString((String) tag)) {
            mergeTagAdapter.clickedTags.add((String) tag);
        }
        tagViewHolder.getEmptyLayout().setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final Function2<Integer, ScreenHomeVir.ParamsTAG, Unit> getOnTagSelected() {
        return (Function2<Integer, ScreenHomeVir.ParamsTAG, Unit>) this.onTagSelected;
    }

    /**
     * Optional listener; bindLine's click handler calls it with the line adapter's position and
     * tag before any banner update, and skips it while null.
     */
    public Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> onTagSelected;

    /**
     * Only the collections and lazy holders are set up here; neither line adapter is built until
     * first used.
     */
    public MergeTagAdapter() {
        // Builds line one's adapter with a gray background and a refresh callback that, when
        // passed 1, copies line one's source page, category id and default tag id into line two's
        // adapter, so both carry the same values after that refresh.
        final class TagAdapterFactory extends Lambda<TagAdapter> implements Function0<TagAdapter> {

            @Override
            public final TagAdapter invoke() {
                final TagAdapter tagAdapter = new TagAdapter();
                final MergeTagAdapter mergeAdapter = MergeTagAdapter.this;

                tagAdapter.setGrayBackground(true);

                tagAdapter.setRefreshCallback(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        invoke(integer.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(int i) {
                        // Any other value leaves line two untouched.
                        if (i == 1) {
                            lineTwoAdapterOf(mergeAdapter).setSourcePage(tagAdapter.getSourcePage());
                            lineTwoAdapterOf(mergeAdapter).setCategoryId(tagAdapter.getCategoryId());
                            lineTwoAdapterOf(mergeAdapter).setDefaultTagId(tagAdapter.getDefaultTagId());
                        }
                    }
                });

                return tagAdapter;
            }

            TagAdapterFactory() {
                super(0);
            }
        }

        this.lineOneAdapterLazy = LazyKt.lazy(new TagAdapterFactory());

        // Line two gets no refresh callback; its page, category and default tag only arrive
        // through line one's callback above.
        this.lineTwoAdapterLazy = LazyKt.lazy(new Function0<TagAdapter>() {

            @Override
            public final TagAdapter invoke() {
                final TagAdapter tagAdapter = new TagAdapter();
                tagAdapter.setGrayBackground(true);
                return tagAdapter;
            }
        });
        this.clickedTags = new ArrayList();
        this.lineOneTags = new ArrayList();
        this.lineTwoTags = new ArrayList();
    }

    public final TagAdapter getLineOneAdapter() {
        return (TagAdapter) this.lineOneAdapterLazy.getValue();
    }

    public final TagAdapter getLineTwoAdapter() {
        return (TagAdapter) this.lineTwoAdapterLazy.getValue();
    }

    /**
     * Returns line one's selected-id array with line two's ids appended after it, so line one's
     * ids come first. JSONArray.get declares a checked exception, which sneakyThrow rethrows
     * unchanged without a throws clause here.
     */
    public final JSONArray getAllSelectedJson() {
        try {
            JSONArray jsonArray = getLineOneAdapter().getSelectedIds();
            JSONArray jsonArray2 = getLineTwoAdapter().getSelectedIds();

            int length = jsonArray2.length();
            for (int i = 0; i < length; i++) {
                jsonArray.put(jsonArray2.get(i));
            }
            return jsonArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Joins the two lines' names with the separator character only when both are non-empty; for
     * example "A" and "" gives "A", "" and "B" gives "B", and both empty or null gives null.
     */
    public final String getSelectedTagNames() {
        String lineOneName = getLineOneAdapter().getSelectedNames();
        String lineTwoName = getLineTwoAdapter().getSelectedNames();

        String resultName;
        if ((lineOneName == null || lineOneName.length() == 0) && (lineTwoName == null || lineTwoName.length() == 0)) {
            resultName = null;
        } else if (!(lineOneName == null || lineOneName.length() == 0)) {
            if (lineTwoName == null || lineTwoName.length() == 0) {
                resultName = lineOneName;
            } else {
                resultName = lineOneName + "\u3001" + lineTwoName;
            }
        } else {
            resultName = lineTwoName;
        }

        return resultName;
    }

    /**
     * Asks each line adapter to refresh its selected state, line one first; this adapter's rows
     * and banners are not touched here.
     */
    public final void collapseLines() {
        getLineOneAdapter().refreshSelectedState();
        getLineTwoAdapter().refreshSelectedState();
    }

    /**
     * Clears the selection in both line adapters; this method itself leaves the banners and the
     * checked histories as they are.
     */
    public final void expandLines() {
        getLineOneAdapter().clearSelection();
        getLineTwoAdapter().clearSelection();
    }

    @Override
    public int getItemCount() {
        // Returns 2 whenever line two has items, 1 when only line one has, 0 when neither has.
        int oneCount = getLineOneAdapter().getItemCount();
        int twoCount = getLineTwoAdapter().getItemCount();

        // So line two having items makes two rows even when line one is empty, in which case row 0
        // is an empty line-one row.
        return twoCount > 0 ? 2 : (oneCount > 0 ? 1 : 0);
    }

    /**
     * Returns the root of the bottom row, for example line two's row when the count is 2; null
     * when there are no rows or that row has not been created yet.
     */
    public final View getActiveLayout() {
        int itemCount = getItemCount();
        ConstraintLayout root = null;
        if (itemCount != 1) {
            if (itemCount == 2) {
                Companion.TagViewHolder two = lineTwoHolder;
                if (two != null) {
                    root = two.getRootLayout();
                }
            }
        } else {
            Companion.TagViewHolder one = lineOneHolder;
            if (one != null) {
                root = one.getRootLayout();
            }
        }
        return root;
    }

    /**
     * Builds one row in code; the ids given to the children are the same constants TagViewHolder
     * looks up with findViewById, so changing one side breaks the other.
     */
    public final Companion.TagViewHolder createHolder(ViewGroup parent) {
        Context context = parent.getContext();

        ConstraintLayout rootLayout = new ConstraintLayout(context);
        rootLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setId(111);
        rootLayout.setBackgroundResource(com.dh.auction.R.color.white);

        View topDivider = new View(context);
        ConstraintLayout.LayoutParams topDividerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(0.5f));
        topDividerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        topDivider.setLayoutParams(topDividerParams);
        topDivider.setBackgroundResource(com.dh.auction.R.color.gray_F5F6F8);
        rootLayout.addView(topDivider);

        RecyclerView recyclerView = new RecyclerView(context);
        // This id is also the anchor for the banner's topToBottom constraint below.
        recyclerView.setId(222);
        // Each line scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ConstraintLayout.LayoutParams recyclerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        recyclerView.setLayoutParams(recyclerParams);
        rootLayout.addView(recyclerView);

        ConstraintLayout emptyLayout = new ConstraintLayout(context);
        emptyLayout.setId(333);
        // The banner starts hidden; only updateLine makes it visible.
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setPadding(0, 0, 0, DimensionUtils.dpToPxInt(8));
        ConstraintLayout.LayoutParams emptyLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placing the banner below the row's list makes the row grow by the banner's height when
        // it shows.
        emptyLayoutParams.topToBottom = recyclerView.getId();
        emptyLayout.setLayoutParams(emptyLayoutParams);

        TextView tagText = new TextView(context);
        // The close icon's constraints reference this id, so it has to be set before they are
        // built.
        tagText.setId(555);

        ConstraintLayout.LayoutParams tagTextParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagTextParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        tagTextParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        tagTextParams.leftMargin = DimensionUtils.dpToPxInt(12);
        tagTextParams.rightMargin = DimensionUtils.dpToPxInt(12);
        tagText.setLayoutParams(tagTextParams);
        // The 30dp right padding keeps the text clear of the close icon: the icon is 16dp wide
        // with an 8dp right margin, so it covers 8 to 24dp in from the text's right edge.
        tagText.setPadding(
                DimensionUtils.dpToPxInt(8),
                DimensionUtils.dpToPxInt(7),
                DimensionUtils.dpToPxInt(30),
                DimensionUtils.dpToPxInt(7));
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tagText.setGravity(Gravity.CENTER_VERTICAL);
        tagText.setTextColor(ContextCompat.getColor(context, com.dh.auction.R.color.black_131415));
        tagText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, com.dh.auction.R.color.ysf_grey_f7f7f7), 4));
        emptyLayout.addView(tagText);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setId(666);

        ConstraintLayout.LayoutParams closeIconParams = new ConstraintLayout.LayoutParams(
                DimensionUtils.dpToPxInt(16),
                DimensionUtils.dpToPxInt(16));
        // Anchoring both top and bottom to the text centres the icon vertically against it.
        closeIconParams.topToTop = tagText.getId();
        closeIconParams.rightToRight = tagText.getId();
        closeIconParams.bottomToBottom = tagText.getId();
        closeIconParams.rightMargin = DimensionUtils.dpToPxInt(8);
        closeIcon.setLayoutParams(closeIconParams);
        closeIcon.setImageResource(com.dh.auction.R.mipmap.close_gray_back_white_close);
        emptyLayout.addView(closeIcon);

        rootLayout.addView(emptyLayout);
        return new Companion.TagViewHolder(rootLayout);
    }

    /** Returns "\u662f" when any tag is selected, otherwise "\u5426". */
    public final String getHasSelectedText() {
        return getAllSelectedJson().length() == 0 ? "\u5426" : "\u662f";
    }

    @Override
    public Companion.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type equals position, so types 0 and 1 return the cached row if it exists; any
        // other type would get a fresh, unbound row.
        Companion.TagViewHolder holder = viewType != 0 ? (viewType != 1 ? createHolder(parent) : lineTwoHolder) : lineOneHolder;
        Companion.TagViewHolder resultHolder = holder;
        // Only the first request per line builds and binds a row, so bindLine's listeners are
        // attached once per holder.
        if (resultHolder == null) {
            resultHolder = createHolder(parent);
            if (viewType == 0) {
                lineOneHolder = resultHolder;
                bindLine(resultHolder, getLineOneAdapter(), lineOneTags);
            } else if (viewType == 1) {
                lineTwoHolder = resultHolder;
                bindLine(resultHolder, getLineTwoAdapter(), lineTwoTags);
            }
        }
        return resultHolder;
    }

    @Override
    public void onBindViewHolder(Companion.TagViewHolder holder, int position) {
        LogUtil.debug("MergeTagAdapter", "onBindViewHolder");
        // The bottom row gets a 1dp margin: row 0 only when it is alone, row 1 always, so with two
        // rows there is no gap between them. The casts rely on createHolder giving the root
        // RecyclerView.LayoutParams.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = holder.getRootLayout().getLayoutParams();
            if (layoutParams != null) {
                ((RecyclerView.LayoutParams) layoutParams).bottomMargin = getItemCount() == 1 ? DimensionUtils.dpToPxInt(1) : 0;
            }
        } else if (position == 1) {
            ViewGroup.LayoutParams layoutParams = holder.getRootLayout().getLayoutParams();
            if (layoutParams != null) {
                ((RecyclerView.LayoutParams) layoutParams).bottomMargin = DimensionUtils.dpToPxInt(1);
            }
        }
    }

    /**
     * Connects a line adapter to its row: the adapter gets the row's RecyclerView, its item clicks
     * go to onTagSelected and, when the reported position is 1, to updateLine with this row's
     * history, the close icon records and hides the banner, and a visibility check runs once, one
     * second after binding.
     */
    public final void bindLine(Companion.TagViewHolder viewHolder, TagAdapter tagAdapter,
                               ArrayList<ScreenHomeVir.ParamsTAG> checkedTagList) {
        tagAdapter.setRecyclerView(viewHolder.getRecyclerView());
        tagAdapter.setItemClickListener(new Function2<Integer, ScreenHomeVir.ParamsTAG, Unit>() {
            @Override
            public Unit invoke(Integer num, ScreenHomeVir.ParamsTAG paramsTAG) {
                invoke(num.intValue(), paramsTAG);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, ScreenHomeVir.ParamsTAG data) {
                // Read at click time, so a listener set after binding is still used.
                Function2 listener = MergeTagAdapter.this.getOnTagSelected();
                if (listener != null) {
                    listener.invoke(Integer.valueOf(position), data);
                }
                // Any other first-argument value skips the banner update entirely.
                if (position == 1) {
                    updateLineOf(MergeTagAdapter.this, data, viewHolder, checkedTagList);
                }
            }
        });

        viewHolder.getCloseIcon().setOnClickListener(view -> onTagViewClick(viewHolder, this, view));

        // Posted on the row's RecyclerView, so it runs on the UI thread one second later.
        viewHolder.getRecyclerView().postDelayed(() -> scheduleVisibleCheck(tagAdapter), 1000L);
    }

    /**
     * Decides whether the banner shows paramsTAG or falls back to the last entry of
     * checkedTagList. A tag qualifies when its description is non-blank, its id is not in
     * clickedTags and it is selected. A null holder does nothing; a null tag hides the banner and
     * empties the history.
     */
    public final void updateLine(ScreenHomeVir.ParamsTAG paramsTAG, Companion.TagViewHolder viewHolder,
                                 ArrayList<ScreenHomeVir.ParamsTAG> checkedTagList) {
        if (viewHolder != null) {
            if (paramsTAG == null) {
                viewHolder.getEmptyLayout().setVisibility(View.GONE);
                checkedTagList.clear();
                return;
            }
            // Set early; when the banner ends up hidden the text still holds this description.
            viewHolder.getTagText().setText(paramsTAG.desc);
            // Removing first means a re-clicked tag moves to the end of the history instead of
            // keeping its old place.
            if (checkedTagList.contains(paramsTAG)) {
                checkedTagList.remove(paramsTAG);
            }
            // Example: history [A, B], both qualifying, B showing; B is clicked again with
            // selected false, so it is removed and not re-added, and the check below finds A last
            // and shows A's text and id.
            if (TextUtil.isBlankOrNullString(paramsTAG.desc) || isClicked(paramsTAG) || !paramsTAG.selected) {
                // A selected tag that fails only on blank text or on being closed still becomes
                // the newest entry, which makes the last-entry check below hide the banner.
                if (paramsTAG.selected) {
                    checkedTagList.add(paramsTAG);
                }
                if (checkedTagList.size() > 0) {
                    // Fall back to the most recently checked tag
                    ScreenHomeVir.ParamsTAG lastTag = checkedTagList.get(checkedTagList.size() - 1);
                    if (TextUtil.isBlankOrNullString(lastTag.desc) || isClicked(lastTag) || !lastTag.selected) {
                        viewHolder.getEmptyLayout().setVisibility(View.GONE);
                    } else {
                        viewHolder.getEmptyLayout().setVisibility(View.VISIBLE);
                        viewHolder.getTagText().setText(lastTag.desc);
                        viewHolder.getTagText().setTag(lastTag.id + "");
                    }
                } else {
                    viewHolder.getEmptyLayout().setVisibility(View.GONE);
                }
            } else {
                // A qualifying tag is shown directly, its id stored on the text for the close
                // icon, and appended as the newest entry.
                viewHolder.getEmptyLayout().setVisibility(View.VISIBLE);
                viewHolder.getTagText().setTag(paramsTAG.id + "");
                checkedTagList.add(paramsTAG);
            }
        }
    }

    /**
     * Fills isJumpFromOrder with false when bit 2 of the mask is set, then delegates.
     */
    public static void setData$default(MergeTagAdapter mergeTagAdapter, ArrayList arrayList, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        mergeTagAdapter.setData(arrayList, z);
    }

    /**
     * Line one is loaded without notifying and setLineTwoData always notifies, so one refresh
     * covers both lines.
     */
    public final void setData(ArrayList<TagLine> tagLines, boolean isJumpFromOrder) {
        setLineOneData(SearchTagConfig.Companion.getLineOneDataList(tagLines), isJumpFromOrder, false);
        setLineTwoData(SearchTagConfig.Companion.getLineTwoDataList(tagLines), isJumpFromOrder);
    }

    /**
     * Uses a default vertical LinearLayoutManager, stacking the two rows.
     */
    public final void attachTo(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(this);
        }
    }

    /**
     * Each position is its own view type, so RecyclerView never hands line one's row to position 1
     * or the reverse.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Bit 2 defaults isJumpFromOrder to false and bit 4 defaults notifyNow to true.
     */
    public static void setLineOneData$default(MergeTagAdapter mergeTagAdapter, ArrayList arrayList, boolean z, boolean z2, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z2 = true;
        }
        mergeTagAdapter.setLineOneData(arrayList, z, z2);
    }

    public final void setLineOneData(ArrayList<ScreenHomeVir.ParamsTAG> paramsTAGList) {
        setLineOneData(paramsTAGList, false, true);
    }

    /**
     * Outside the order flow, line one's banner is hidden and its history cleared before the new
     * list is handed over; from the order flow both are kept.
     */
    public final void setLineOneData(ArrayList<ScreenHomeVir.ParamsTAG> paramsTAGList,
                                     boolean isJumpFromOrder, boolean notifyNow) {
        if (!isJumpFromOrder) {
            updateLine(null, lineOneHolder, lineOneTags);
        }
        getLineOneAdapter().setData(paramsTAGList, isJumpFromOrder);

        LogUtil.debug("MergeTagAdapter", "setDataList = " + (paramsTAGList != null ? Integer.valueOf(paramsTAGList.size()) : null));
        if (notifyNow) {
            notifyDataSetChanged();
        }
    }

    public final void setLineTwoData(ArrayList<ScreenHomeVir.ParamsTAG> dataList2) {
        setLineTwoData(dataList2, false);
    }

    /**
     * Same as line one's loader, except that it always calls notifyDataSetChanged.
     */
    public final void setLineTwoData(ArrayList<ScreenHomeVir.ParamsTAG> dataList2, boolean isJumpFromOrder) {
        if (!isJumpFromOrder) {
            updateLine(null, lineTwoHolder, lineTwoTags);
        }
        getLineTwoAdapter().setData(dataList2, isJumpFromOrder);

        LogUtil.debug("MergeTagAdapter", "setDataListLineTwo = " + (dataList2 != null ? Integer.valueOf(dataList2.size()) : null));
        notifyDataSetChanged();
    }

    public final void setOnTagSelected(Function2<? super Integer, ? super ScreenHomeVir.ParamsTAG, Unit> onTagSelected) {
        this.onTagSelected = onTagSelected;
    }

    /**
     * Compares the tag's id as a string with each stored id, skipping blank entries; a null tag
     * counts as not closed.
     */
    public final boolean isClicked(ScreenHomeVir.ParamsTAG paramsTAG) {
        if (paramsTAG == null) {
            return false;
        }
        for (String id : clickedTags) {
            if (!TextUtil.isBlankOrNullString(id) && Intrinsics.areEqual(id, paramsTAG.id + "")) {
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so the
        // original throwable propagates as is; the return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Holds direct references to the children createHolder builds, found by their fixed ids;
         * the casts assume that exact layout, so it must only wrap roots made by createHolder.
         */
        public static final class TagViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout rootLayout;

            public final RecyclerView recyclerView;

            public final ConstraintLayout emptyLayout;

            public final TextView tagText;

            public final ImageView closeIcon;

            public TagViewHolder(View itemView) {
                super(itemView);
                this.rootLayout = (ConstraintLayout) itemView;

                View findViewById = itemView.findViewById(222);
                this.recyclerView = (RecyclerView) findViewById;

                View findViewById2 = itemView.findViewById(333);
                this.emptyLayout = (ConstraintLayout) findViewById2;

                View findViewById3 = itemView.findViewById(555);
                this.tagText = (TextView) findViewById3;

                View findViewById4 = itemView.findViewById(666);
                this.closeIcon = (ImageView) findViewById4;
            }

            public final ImageView getCloseIcon() {
                return this.closeIcon;
            }

            public final ConstraintLayout getRootLayout() {
                return this.rootLayout;
            }

            public final RecyclerView getRecyclerView() {
                return this.recyclerView;
            }

            public final ConstraintLayout getEmptyLayout() {
                return this.emptyLayout;
            }

            public final TextView getTagText() {
                return this.tagText;
            }
        }
    }

    /**
     * Static accessors used by the listeners created in the constructor and in bindLine.
     */
    public static final TagAdapter lineTwoAdapterOf(MergeTagAdapter mergeTagAdapter) {
        return mergeTagAdapter.getLineTwoAdapter();
    }

    public static final void updateLineOf(MergeTagAdapter mergeTagAdapter, ScreenHomeVir.ParamsTAG paramsTAG, Companion.TagViewHolder viewHolder, ArrayList list) {
        mergeTagAdapter.updateLine(paramsTAG, viewHolder, list);
    }

    /**
     * Run once per row by bindLine's delayed post; it passes 3 to the line adapter's
     * computeVisibleChild unchanged.
     */
    public static final void scheduleVisibleCheck(TagAdapter tagAdapter) {
        tagAdapter.computeVisibleChild(3);
    }
}
