/*
 * Multi-type RecyclerView adapter that shows section titles, captioned pictures, flaw group titles
 * and flaw pictures from one flat list of UnionSaleDetailPicRvDataBean. Each item's Type ordinal
 * serves as its view type, and onCreateViewHolder maps it back to a Type to choose a layout.
 * Tapping either kind of picture rebuilds two parallel lists from the current items: every picture
 * URL, and one description per picture. Both lists go to picClickListener together with the tapped
 * picture's index.
 */
package app.aftersale;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.mysale.UnionSaleDetailPicRvDataBean;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.FlawPicTitleItemBinding;
import app.binding.UnionSaleDetailPicBinding;
import app.binding.UnionSaleDetailPicFlawBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.load.Transformation;

import kotlin.jvm.functions.Function3;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class UnionSaleDetailPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives all picture URLs, their matching descriptions and the tapped picture's index; while
     * it is null, taps are only tracked.
     */
    public Function3<? super List<String>, ? super List<String>, ? super Integer, Unit> picClickListener;
    public final List<UnionSaleDetailPicRvDataBean> items = new ArrayList();

    public final void setItems(List<UnionSaleDetailPicRvDataBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final List<UnionSaleDetailPicRvDataBean> getItems() {
        return items;
    }

    public final Function3<List<String>, List<String>, Integer, Unit> getPicClickListener() {
        return (Function3<List<String>, List<String>, Integer, Unit>) (Function3) this.picClickListener;
    }

    public final void setPicClickListener(Function3<? super List<String>, ? super List<String>, ? super Integer, Unit> listener) {
        this.picClickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Using the ordinal keeps view types and Type values one-to-one, so onCreateViewHolder can
        // index Type.values() with it.
        return items.get(position).getType().ordinal();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnionSaleDetailPicRvDataBean item = items.get(position);
        // Each holder class matches one Type, so this chain picks the binding for the row. Title
        // rows set only text, and flaw picture rows set only the image.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).getTitleView().setText(item.getDescStr());
        } else if (holder instanceof PicViewHolder) {
            ((PicViewHolder) holder).getBinding().descText.setText(item.getDescStr());
            // CenterCrop runs before RoundedCorners, so the 4dp radius, converted to pixels, is
            // cut on the already cropped image.
            Glide.with(holder.itemView).load(item.getPicUrl())
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPxInt(4))})
                    .into(((PicViewHolder) holder).getBinding().picImage);
        } else if (holder instanceof FlawPicViewHolder) {
            Glide.with(holder.itemView).load(item.getPicUrl())
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPxInt(4))})
                    .into(((FlawPicViewHolder) holder).getBinding().ivPic);
        } else if (holder instanceof FlawTitleViewHolder) {
            ((FlawTitleViewHolder) holder).getBinding().tvDesc.setText(item.getDescStr());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is a valid ordinal of Type.
        UnionSaleDetailPicRvDataBean.Type type = UnionSaleDetailPicRvDataBean.Type.values()[viewType];
        if (type == UnionSaleDetailPicRvDataBean.Type.TYPE_NORMAL_PIC) {
            UnionSaleDetailPicBinding binding = UnionSaleDetailPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PicViewHolder(binding);
        } else if (type == UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC_TITLE) {
            FlawPicTitleItemBinding binding = FlawPicTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FlawTitleViewHolder(binding);
        } else if (type == UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC) {
            UnionSaleDetailPicFlawBinding binding = UnionSaleDetailPicFlawBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FlawPicViewHolder(binding);
        } else if (type == UnionSaleDetailPicRvDataBean.Type.TYPE_TITLE) {
            Context context = parent.getContext();
            TextView textView = new TextView(context);
            // Title rows are plain TextViews built in code: full width, a fixed 36dp height, and
            // bold 13sp text in the black_131415 color.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(36)));
            // Centres the text within the fixed height.
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(13.0f);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black_131415));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            return new TitleViewHolder(textView);
        } else {
            // Reached only when Type has a value that none of the branches above handles.
            throw new NoWhenBranchMatchedException();
        }
    }

    // Static accessors used by the view holders' click handlers.
    public static final List descListOf(UnionSaleDetailPicAdapter adapter) {
        return adapter.buildDescList();
    }

    public static final List picUrlsOf(UnionSaleDetailPicAdapter adapter) {
        return adapter.buildPicUrls();
    }

    /**
     * Hands out the live list, not a copy.
     */
    public static final List itemsOf(UnionSaleDetailPicAdapter adapter) {
        return adapter.items;
    }

    public final class PicViewHolder extends RecyclerView.ViewHolder {
        public final UnionSaleDetailPicBinding binding;

        public final UnionSaleDetailPicBinding getBinding() {
            return this.binding;
        }

        public PicViewHolder(UnionSaleDetailPicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.picImage.setOnClickListener(view -> handlePicClick(this, UnionSaleDetailPicAdapter.this, view));
        }

        @SensorsDataInstrumented
        public static final void handlePicClick(PicViewHolder holder, UnionSaleDetailPicAdapter adapter, View view) {
            // A negative position means the holder has left the adapter, and then only the
            // analytics call runs.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition >= 0) {
                // The URL list is rebuilt on every tap, so it matches the items as they are now.
                List<String> picUrls = UnionSaleDetailPicAdapter.picUrlsOf(adapter);
                // indexOf finds the first equal URL, so two pictures with the same URL both open
                // at the first one's index; a URL not found falls back to 0.
                int indexOf = picUrls.indexOf(((UnionSaleDetailPicRvDataBean) UnionSaleDetailPicAdapter.itemsOf(adapter).get(holder.getAbsoluteAdapterPosition())).getPicUrl());
                if (indexOf < 0) {
                    indexOf = 0;
                }
                Function3<List<String>, List<String>, Integer, Unit> picClickListener = adapter.getPicClickListener();
                if (picClickListener != null) {
                    picClickListener.invoke(picUrls, UnionSaleDetailPicAdapter.descListOf(adapter), Integer.valueOf(indexOf));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public final class FlawPicViewHolder extends RecyclerView.ViewHolder {
        public final UnionSaleDetailPicFlawBinding binding;

        public final UnionSaleDetailPicFlawBinding getBinding() {
            return this.binding;
        }

        public FlawPicViewHolder(UnionSaleDetailPicFlawBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.ivPic.setOnClickListener(view -> handlePicClick(this, UnionSaleDetailPicAdapter.this, view));
        }

        @SensorsDataInstrumented
        public static final void handlePicClick(FlawPicViewHolder holder, UnionSaleDetailPicAdapter adapter, View view) {
            // Follows the same flow as PicViewHolder.handlePicClick. Normal and flaw pictures
            // share one URL list, so the index counts both kinds in list order.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            if (absoluteAdapterPosition >= 0) {
                List<String> picUrls = UnionSaleDetailPicAdapter.picUrlsOf(adapter);
                int indexOf = picUrls.indexOf(((UnionSaleDetailPicRvDataBean) UnionSaleDetailPicAdapter.itemsOf(adapter).get(holder.getAbsoluteAdapterPosition())).getPicUrl());
                if (indexOf < 0) {
                    indexOf = 0;
                }
                Function3<List<String>, List<String>, Integer, Unit> picClickListener = adapter.getPicClickListener();
                if (picClickListener != null) {
                    picClickListener.invoke(picUrls, UnionSaleDetailPicAdapter.descListOf(adapter), Integer.valueOf(indexOf));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public final class FlawTitleViewHolder extends RecyclerView.ViewHolder {
        public final FlawPicTitleItemBinding binding;

        public final FlawPicTitleItemBinding getBinding() {
            return this.binding;
        }

        public FlawTitleViewHolder(FlawPicTitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // One description per picture, in the order of buildPicUrls; a flaw picture takes the latest flaw title.
    public final List<String> buildDescList() {
        List<String> descList = new ArrayList<>();
        // The title starts empty, so a flaw picture that comes before any flaw title gets an empty
        // description.
        String flawTitle = "";
        for (UnionSaleDetailPicRvDataBean item : items) {
            switch (item.getType()) {
                case TYPE_NORMAL_PIC: {
                    String descStr = item.getDescStr();
                    String desc;
                    // Newlines are removed so a multi-line caption becomes one line. A null
                    // caption becomes empty so that this list stays aligned with the URLs.
                    if (descStr == null || (desc = StringsKt.replace(descStr, "\n", "", false)) == null) {
                        desc = "";
                    }
                    descList.add(desc);
                    break;
                }
                case TYPE_FLAW_PIC_TITLE:
                    // This only updates the running title; title rows add no entry, which keeps
                    // this list the same length as buildPicUrls.
                    flawTitle = item.getDescStr();
                    if (flawTitle == null) {
                        flawTitle = "";
                    }
                    break;
                case TYPE_FLAW_PIC:
                    descList.add(flawTitle);
                    break;
                // TYPE_TITLE rows add nothing to either list.
                default:
                    break;
            }
        }
        return descList;
    }

    /**
     * Keeps picture rows of both kinds in list order and maps each one to its URL. For [title,
     * normal a, flaw title t, flaw b, flaw c] this gives [a, b, c], and buildDescList gives [a's
     * caption, t, t], so a tap on c passes index 2.
     */
    public final List<String> buildPicUrls() {
        List<UnionSaleDetailPicRvDataBean> picItems = new ArrayList<>();
        for (UnionSaleDetailPicRvDataBean item : items) {
            if (item.getType() == UnionSaleDetailPicRvDataBean.Type.TYPE_NORMAL_PIC || item.getType() == UnionSaleDetailPicRvDataBean.Type.TYPE_FLAW_PIC) {
                picItems.add(item);
            }
        }
        // collectionSizeOrDefault returns a collection's size, so the list is presized exactly.
        List<String> picUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(picItems, 10));
        for (UnionSaleDetailPicRvDataBean item : picItems) {
            picUrls.add(item.getPicUrl());
        }
        return picUrls;
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public TitleViewHolder(TextView tvTitle) {
            super(tvTitle);
            this.titleView = tvTitle;
        }
    }
}
