/*
 * Shows a list of strings as clickable tag chips in a RecyclerView, one of which can be selected
 * at a time. The strings live in the public tags list, and onBindViewHolder draws each chip's text
 * and selected state from the selection index kept by SingleSelectAdapter. A click on a chip that
 * is not already selected moves the selection there and then passes the new position to the
 * optional item-selected listener. replaceTags swaps the whole list and updateTag edits one entry;
 * each calls the matching notify method. The nested TagOptions supplies two fixed label lists.
 */
package app.aftersale;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.search.adapter.SingleSelectAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class FilterTagAdapter extends SingleSelectAdapter<FilterTagAdapter.TagViewHolder> {

    /**
     * One shared TagOptions; each of its getters builds a new list on every call, so callers can
     * change the result without affecting later calls.
     */
    public static final TagOptions options = new TagOptions();

    public final List<String> tags = new ArrayList<>();

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.getTagView().setText(tags.get(position));
        holder.getTagView().setSelected(getSelectedPosition() == position);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tvTag = new TextView(parent.getContext());
        // The chip is as wide as its text and as tall as the row it sits in.
        tvTag.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.WRAP_CONTENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                )
        );
        tvTag.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.orange_FF4C00));
        tvTag.setTextSize(12);
        tvTag.setIncludeFontPadding(false);
        int padding = DimensionUtils.dpToPxInt(12);
        tvTag.setPadding(padding, 0, padding, 0);
        tvTag.setGravity(Gravity.CENTER);
        // This state list replaces the plain color set above, so the text color follows the
        // selected flag that onBindViewHolder sets.
        tvTag.setTextColor(ContextCompat.getColorStateList(tvTag.getContext(), R.color.selector_666666_to_ff4c00));
        tvTag.setBackgroundResource(R.drawable.selector_union_sales_manage_filter_tag);
        return new TagViewHolder(tvTag);
    }

    /**
     * Copies the entries of list into tags, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void replaceTags(List<String> list) {
        tags.clear();
        tags.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null tag is ignored. A position outside the list makes tags.set throw; the exception is
     * caught and printed, and no notify is sent.
     */
    public void updateTag(int position, String tag) {
        if (tag == null) {
            return;
        }
        try{
            tags.set(position, tag);
            notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static final class TagOptions {

        public TagOptions() {
        }

        public final ArrayList<String> getFilterLabels() {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("全部");
            arrayList.add("驳回");
            arrayList.add("补差");
            arrayList.add("退货");
            arrayList.add("退款");
            return arrayList;
        }

        public final ArrayList<String> getStatusLabels() {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("补差待确认");
            arrayList.add("待寄回");
            arrayList.add("待揽件");
            arrayList.add("可申诉");
            return arrayList;
        }

    }

    /**
     * Inner class, so the click handler can read and change the enclosing adapter's selected
     * position.
     */
    public final class TagViewHolder extends RecyclerView.ViewHolder {

        public final TextView tagView;

        public TagViewHolder(TextView tvTag) {
            super(tvTag);
            this.tagView = tvTag;
            this.tagView.setOnClickListener(view -> {
                // A negative position means the holder is not bound to an item at the moment (for
                // example, during removal), so the click is only tracked.
                if (getAbsoluteAdapterPosition() < 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Clicking the chip that is already selected does not clear the selection, and the
                // listener is not called again.
                if (getSelectedPosition() == getAbsoluteAdapterPosition()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The selection is stored before the listener runs, so a listener that reads the
                // adapter's selection sees the new position.
                setSelectedPosition(getAbsoluteAdapterPosition());
                Function1<Integer, Unit> listener = getOnItemSelectedListener();
                if (listener != null) {
                    listener.invoke(getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        public final TextView getTagView() {
            return this.tagView;
        }

    }

}
