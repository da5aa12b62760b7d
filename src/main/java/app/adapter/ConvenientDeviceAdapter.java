/*
 * Binds a list of item entries to rows that each show optional badges, a name, a spec line, a
 * checkbox and a price. submitList replaces dataList and calls updateMoreVisibility, which shows
 * the external moreView and foldView only when there are more than three entries. getItemCount
 * then limits the list to three rows until moreView is selected. A row click sends action code 1,
 * the position and the item to onActionListener. A click on the check area flips the item's
 * isChecked when multiBuyEnabled is true and shows a toast otherwise; the selection lives only in
 * these flags, which getCheckedItems and isItemChecked read back from dataList.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.CheckedGoodsBinding;
import app.util2.DrawableUtils;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConvenientDeviceAdapter extends RecyclerView.Adapter<ConvenientDeviceAdapter.Companion.ViewHolder> {
    /**
     * Backing list, replaced as a whole by submitList. The isChecked flags of its entries are the
     * only record of the selection.
     */
    public final ArrayList<PriceDetail.DataBean.ConvenientData> dataList = new ArrayList<>();
    /**
     * When false, every row shows the disabled checkbox image and check clicks only show a toast.
     * Change it through setMultiBuyEnabled so that the rows are rebound.
     */
    public boolean multiBuyEnabled = true;
    /**
     * Expand toggle whose selected state decides whether getItemCount caps the list at three rows;
     * while it is null there is no cap.
     */
    public TextView moreView;
    public View foldView;
    /**
     * Called with (action code, position, item); this adapter only ever sends code 1, from a row
     * click.
     */
    public Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> onActionListener;
    public static final Companion companion = new Companion();

    public static final class Companion {
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final CheckedGoodsBinding binding;

            {
                // The instance initializer runs inside the constructor after super(itemView), so
                // itemView is already set when the binding is created. Badge colors and
                // backgrounds are applied once per holder rather than on every bind.
                CheckedGoodsBinding bind = CheckedGoodsBinding.bind(itemView);
                this.binding = bind;
                binding.levelNew.setTextColor(Color.parseColor("#FFFEE3BC"));
                binding.levelNew.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.levelNew.getContext(), R.drawable.bg_new_level));
                binding.level.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(binding.level.getContext(), R.color.orange_FF6D20), ContextCompat.getColor(binding.level.getContext(), R.color.orange_FF8B37)}, 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
            }

            public final CheckedGoodsBinding getBinding() {
                return this.binding;
            }

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public Companion() {
        }
    }

    @SensorsDataInstrumented
    public static final void toggleExpand(TextView textView, ConvenientDeviceAdapter adapter, View view) {
        // The selection is flipped first so that the label and the getItemCount call triggered by
        // notifyDataSetChanged both read the new state, growing the list from three rows to all of
        // them or shrinking it back.
        textView.setSelected(!textView.isSelected());
        textView.setText(textView.isSelected() ? "收起" : "更多顺手买商品");
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onItemActionClick(ConvenientDeviceAdapter adapter, int i, PriceDetail.DataBean.ConvenientData dataBean, View view) {
        Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> listener = adapter.onActionListener;
        if (listener != null) {
            listener.invoke(1, Integer.valueOf(i), dataBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onItemCheckClick(ConvenientDeviceAdapter adapter, PriceDetail.DataBean.ConvenientData dataBean, View view) {
        // With multi-buy off the item's flag is left unchanged, and the click is still tracked
        // before the early return.
        if (!adapter.multiBuyEnabled) {
            ToastUtils.showCenterToast("暂不支持顺手买，点击物品可单独购买");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Flips the flag on the item object itself, then rebinds all rows so that the checkbox
        // image follows.
        dataBean.isChecked = !dataBean.isChecked;
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only if some checked entry in dataList passes Intrinsics.areEqual on goodsId against the
     * argument. Returns false for an empty list.
     */
    public final boolean isItemChecked(PriceDetail.DataBean.ConvenientData dataBean) {
        Iterator<PriceDetail.DataBean.ConvenientData> iterator = this.dataList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return false;
            }
            PriceDetail.DataBean.ConvenientData next = iterator.next();
            // Matching is by goodsId rather than by identity, so a new object for the same goods,
            // such as one from a fresh response, still counts as checked.
            if (Intrinsics.areEqual(next.goodsId, dataBean.goodsId) && next.isChecked) {
                return true;
            }
        }
    }

    @Override
    public void onBindViewHolder(Companion.ViewHolder holder, int i) {
        CheckedGoodsBinding binding = holder.getBinding();
        final PriceDetail.DataBean.ConvenientData dataBean = this.dataList.get(i);
        // The listener captures i and dataBean at bind time and passes them on to
        // onActionListener.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConvenientDeviceAdapter.onItemActionClick(ConvenientDeviceAdapter.this, i, dataBean, view);
            }
        });
        TextView finenessText = binding.levelNew;
        // Placeholder prefix in front of the name, drawn transparent below
        String prefix = "";
        // The prefix length depends on which badges are shown: 9 characters with both, 4 with only
        // the fineness badge, 5 with only the level badge. With neither, the prefix stays empty
        // and the name is set as plain text.
        if (dataBean.showFineness) {
            finenessText.setText(dataBean.fineness);
            prefix = prefix + "AAAi";
            finenessText.setVisibility(View.VISIBLE);
        } else {
            finenessText.setVisibility(View.GONE);
        }

        TextView levelText = binding.level;
        if (dataBean.showEvaluationLevel) {
            levelText.setText(dataBean.evaluationLevel);
            prefix = prefix + "AAAi.";
            levelText.setVisibility(View.VISIBLE);

        } else {
            levelText.setVisibility(View.GONE);
        }

        // Element 0 of the split is appended to the model, and an empty array leaves the model
        // alone. Element 1 is passed to the spec-line builder below.
        String[] storageAndColor = TextUtil.splitStorageAndColor(dataBean.skuDesc);
        String name = dataBean.model + (!(storageAndColor.length == 0) ? storageAndColor[0] : "");
        if (prefix.length() > 0) {
            SpannableString spannableString = new SpannableString(prefix + name);
            // The prefix keeps its width but is invisible, and the visible name starts at
            // prefix.length().
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.name.getContext(), R.color.transparent)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.name.getContext(), R.color.black_131415)), prefix.length(), (prefix + name).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.name.setText(spannableString);
        } else {
            binding.name.setText(name);
        }

        String skuText = dataBean.getSkuContentStrWithBatteryHeath(storageAndColor[1]);
        View skuView = binding.sku;
        if (TextUtil.isBlankOrNullString(skuText)) {
            skuView.setVisibility(View.GONE);
        } else {
            binding.sku.setText(skuText);
            skuView.setVisibility(View.VISIBLE);
        }

        View checkedImage = binding.checkedImage;
        // When multi-buy is off, the disabled image is drawn whatever isChecked holds, and the
        // flag itself is kept.
        if (!this.multiBuyEnabled) {
            checkedImage.setBackgroundResource(R.mipmap.checked_box_unchecked_un_click);
        } else {
            checkedImage.setBackgroundResource(dataBean.isChecked ? R.mipmap.checked_box_checked_orange_new : R.mipmap.checked_box_unchecked);
        }

        binding.checkedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConvenientDeviceAdapter.onItemCheckClick(ConvenientDeviceAdapter.this, dataBean, v);
            }
        });

        // Reset on every bind because holders are reused: the price is always shown and
        // stepRecycler is always hidden.
        binding.price.setVisibility(View.VISIBLE);
        binding.stepRecycler.setVisibility(View.GONE);
        // When the once price is higher, the text becomes the single price, three spaces, then the
        // once price in gray, normal weight and struck through. For example, "100" and "120" give
        // "100   120", with the spans covering characters 6 to 9.
        if (dataBean.getOncePriceV2Long() > dataBean.getSinglePriceLong()) {
            String singlePrice = dataBean.getShowSinglePrice() + "   ";
            String showOncePriceV2 = dataBean.getShowOncePriceV2();
            SpannableString priceText = new SpannableString(singlePrice + showOncePriceV2);
            priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.price.getContext(), R.color.text_color_gray_999999)), singlePrice.length(), (singlePrice + showOncePriceV2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setSpan(new StyleSpan(Typeface.NORMAL), singlePrice.length(), (singlePrice + showOncePriceV2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setSpan(new StrikethroughSpan(), singlePrice.length(), (singlePrice + showOncePriceV2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.price.setText(priceText);
        } else {
            binding.price.setText(dataBean.getShowSinglePrice());
        }
    }

    @Override
    public int getItemCount() {
        // Up to three entries are always shown in full; beyond that, three rows are shown until
        // the toggle is selected.
        if (this.dataList.size() <= 3) {
            return this.dataList.size();
        }
        TextView textView = this.moreView;
        if (textView != null && !textView.isSelected()) {
            return 3;
        }
        return this.dataList.size();
    }

    /**
     * The fold view starts hidden, and updateMoreVisibility reveals it when there are more than
     * three entries.
     */
    public final void setFoldView(View view) {
        this.foldView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the toggle to unselected and hidden. Only updateMoreVisibility shows it again, so set
     * this view before submitList, or the toggle stays hidden until the next submit.
     */
    public final void setMoreView(final TextView textView) {
        this.moreView = textView;
        if (textView != null) {
            textView.setSelected(false);
            textView.setVisibility(View.GONE);
            textView.setText("更多顺手买商品");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConvenientDeviceAdapter.toggleExpand(textView, ConvenientDeviceAdapter.this, view);
                }
            });
        }
    }

    @Override
    public Companion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convenient_device, parent, false);
        return new Companion.ViewHolder(inflate);
    }

    public final void setOnActionListener(Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * A null argument just empties the list. Returns this for chaining.
     */
    public final ConvenientDeviceAdapter submitList(ArrayList<PriceDetail.DataBean.ConvenientData> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
        updateMoreVisibility();
        notifyDataSetChanged();
        return this;
    }

    /**
     * Sets each incoming item's isChecked from the current dataList by goodsId, so it must run
     * before submitList replaces that list. For example,
     * markCheckedItems(newList).submitList(newList) keeps goods X checked when the old entry for X
     * was checked.
     */
    public final ConvenientDeviceAdapter markCheckedItems(ArrayList<PriceDetail.DataBean.ConvenientData> arrayList) {
        if (arrayList != null) {
            for (PriceDetail.DataBean.ConvenientData dataBean : arrayList) {
                dataBean.isChecked = isItemChecked(dataBean);
            }
        }
        return this;
    }

    public final void setMultiBuyEnabled(boolean enabled) {
        this.multiBuyEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in dataList order each time, including checked entries beyond the three
     * rows shown while collapsed.
     */
    public final ArrayList<PriceDetail.DataBean.ConvenientData> getCheckedItems() {
        ArrayList<PriceDetail.DataBean.ConvenientData> arrayList = new ArrayList<>();
        Iterator<PriceDetail.DataBean.ConvenientData> it = this.dataList.iterator();
        while (it.hasNext()) {
            PriceDetail.DataBean.ConvenientData next = it.next();
            if (next.isChecked) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Does nothing while moreView is null, even if foldView is set. Both views are shown only for
     * more than three entries.
     */
    public final void updateMoreVisibility() {
        TextView textView = this.moreView;
        if (textView != null) {
            if (this.dataList.size() > 3) {
                View foldView = this.foldView;
                if (foldView != null) {
                    foldView.setVisibility(View.VISIBLE);
                }
            } else {
                View foldView = this.foldView;
                if (foldView != null) {
                    foldView.setVisibility(View.GONE);
                }
            }
            if (this.dataList.size() <= 3) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
