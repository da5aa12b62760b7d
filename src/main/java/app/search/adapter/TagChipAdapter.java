/*
 * Shows often-buy tags as small fixed-size chips, highlighting the one whose id equals selectedId
 * with orange text and stroke and drawing the rest with the background passed to the constructor.
 * Contents are handed to ListAdapter as a list, and its diff matches tags by id and treats a tag
 * as unchanged while its title is unchanged. Tapping a chip passes its tag to itemClickListener.
 * The adapter never changes the highlight on its own, so a new selection shows only after
 * setSelectedId is called.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.search.OftenBuyTag;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * 常买标签展示适配器，支持选择态切换并提供点击回调
 */
public final class TagChipAdapter extends ListAdapter<OftenBuyTag, TagChipAdapter.TagViewHolder> {

    public Function1<? super OftenBuyTag, Unit> itemClickListener;
    /**
     * Starts at -1, so a fresh adapter highlights no tag unless one has id -1.
     */
    public int selectedId;
    public final int tagBackgroundRes;

    public TagChipAdapter(int backgroundRes) {
        super(new DiffUtil.ItemCallback<OftenBuyTag>() {
            @Override
            public boolean areContentsTheSame(OftenBuyTag oldItem, OftenBuyTag newItem) {
                // Only the title is compared, so if another field changes on a tag with the same
                // id and title, its chip is not rebound.
                return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
            }

            @Override
            public boolean areItemsTheSame(OftenBuyTag oldItem, OftenBuyTag newItem) {
                return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }
        });
        this.tagBackgroundRes = backgroundRes;
        this.selectedId = -1;
    }

    public final Function1<OftenBuyTag, Unit> getItemClickListener() {
        return (Function1<OftenBuyTag, Unit>) itemClickListener;
    }

    public final void setItemClickListener(Function1<? super OftenBuyTag, Unit> onTagSelected) {
        itemClickListener = onTagSelected;
    }

    /**
     * The highlight is not part of the diff, so every row is rebound to pick up the new selection.
     */
    public final void setSelectedId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public final TextView getTagView() {
            return tagView;
        }

        public TagViewHolder(TextView tvTag) {
            super(tvTag);
            this.tagView = tvTag;
            TagViewHolder holder = this;
            tvTag.setOnClickListener(v -> {
                // NO_POSITION means the holder has no current row; the item lookup is skipped and
                // only the tracking call runs.
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Function1<OftenBuyTag, Unit> itemClickListener = TagChipAdapter.this.getItemClickListener();
                if (itemClickListener != null) {
                    OftenBuyTag tag = TagChipAdapter.this.getItem(holder.getAbsoluteAdapterPosition());
                    itemClickListener.invoke(tag);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public TagChipAdapter.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tagView = new TextView(parent.getContext());
        // Chips have a fixed 56×24 dp size, so a title wider than that minus the 6 dp side padding
        // is cut to one line ending in an ellipsis.
        tagView.setLayoutParams(new ViewGroup.LayoutParams(
                DimensionUtils.dpToPxInt(56),
                DimensionUtils.dpToPxInt(24)
        ));
        tagView.setGravity(Gravity.CENTER);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        // setTextSize(float) takes sp units, so the text is 11sp.
        tagView.setTextSize(11f);
        tagView.setPadding(
                DimensionUtils.dpToPxInt(6),
                0,
                DimensionUtils.dpToPxInt(6),
                0
        );
        return new TagViewHolder(tagView);
    }

    @Override
    public void onBindViewHolder(TagChipAdapter.TagViewHolder holder, int position) {
        TextView tagView = holder.getTagView();
        OftenBuyTag item = getItem(position);
        tagView.setText(item.getTitle());
        // A null id is never highlighted; otherwise the boxed id is unboxed and compared with
        // selectedId. Both branches set text color and background because holders are recycled.
        if (item.getId() == null || item.getId() != selectedId) {
            tagView.setTextColor(ContextCompat.getColor(
                    tagView.getContext(),
                    R.color.text_color_gray_666666
            ));
            tagView.setBackgroundResource(tagBackgroundRes);
        } else {
            tagView.setBackgroundResource(R.drawable.shape_12_orange_stroke);
            tagView.setTextColor(ContextCompat.getColor(
                    tagView.getContext(),
                    R.color.orange_FF4C00
            ));
        }
    }
}
