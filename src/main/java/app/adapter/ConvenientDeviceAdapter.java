package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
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

/**
 * Adapter for convenient-buy items. It shows at most three rows while a more view is set and
 * collapsed. Check state is kept in each bean's isChecked field, and dataList holds the same
 * objects passed to submitList, so toggling a row changes those objects.
 */
public final class ConvenientDeviceAdapter extends RecyclerView.Adapter<ConvenientDeviceAdapter.Companion.ViewHolder> {
    public final ArrayList<PriceDetail.DataBean.ConvenientData> dataList = new ArrayList<>();
    public boolean multiBuyEnabled = true;
    public TextView moreView;
    public View foldView;
    public Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> onActionListener;
    public static final Companion companion = new Companion();

    public static final class Companion {
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final CheckedGoodsBinding binding;

            {
                // This instance initializer runs right after super(itemView), so itemView is
                // already set. The binding and the badge styling are done once per holder, not on
                // every bind.
                CheckedGoodsBinding bind = CheckedGoodsBinding.bind(itemView);
                this.binding = bind;
                binding.levelNew.setTextColor(Color.parseColor("#FFFEE3BC"));
                View view = binding.levelNew;
                view.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_new_level));
                View view2 = binding.level;
                view2.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(view2.getContext(), R.color.orange_FF6D20), ContextCompat.getColor(binding.level.getContext(), R.color.orange_FF8B37)}, 3, GradientDrawable.Orientation.LEFT_RIGHT, 5));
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
        // The more view's selected flag is the expand state that getItemCount reads: selected
        // means expanded.
        textView.setSelected(!textView.isSelected());
        textView.setText(textView.isSelected() ? "收起" : "更多顺手买商品");
        // A full refresh is needed because the item count switches between three and the whole
        // list.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onItemActionClick(ConvenientDeviceAdapter adapter, int i, PriceDetail.DataBean.ConvenientData dataBean, View view) {
        Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> function3 = adapter.onActionListener;
        if (function3 != null) {
            // Sends action code 1 with the position captured when the row was bound. Does nothing
            // if no listener is set.
            function3.invoke(1, Integer.valueOf(i), dataBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onItemCheckClick(ConvenientDeviceAdapter adapter, PriceDetail.DataBean.ConvenientData dataBean, View view) {
        // With multi-buy off, a tap only shows a toast. isChecked stays unchanged, but the click
        // is still tracked.
        if (!adapter.multiBuyEnabled) {
            ToastUtils.showCenterToast("暂不支持顺手买，点击物品可单独购买");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Flips the flag on the shared bean, and getCheckedItems reads it back from there.
        dataBean.isChecked = !dataBean.isChecked;
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only if some checked entry in dataList passes Intrinsics.areEqual on goodsId against the
     * argument. Returns false for an empty list.
     */
    public final boolean isItemChecked(PriceDetail.DataBean.ConvenientData dataBean) {
        Iterator<PriceDetail.DataBean.ConvenientData> iterator2 = this.dataList.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                return false;
            }
            PriceDetail.DataBean.ConvenientData next = iterator2.next();
            if (Intrinsics.areEqual(next.goodsId, dataBean.goodsId) && next.isChecked) {
                return true;
            }
        }
    }

    @Override
    public void onBindViewHolder(Companion.ViewHolder holder, int i) {
        CheckedGoodsBinding binding = holder.getBinding();
        final PriceDetail.DataBean.ConvenientData dataBean = this.dataList.get(i);
        final PriceDetail.DataBean.ConvenientData dataBean2 = dataBean;
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConvenientDeviceAdapter.onItemActionClick(ConvenientDeviceAdapter.this, i, dataBean2, view);
            }
        });
        TextView textView = binding.levelNew;
        String fineness2 = "";
        // Placeholder prefix in front of the name, drawn transparent below
        String str = fineness2;
        if (dataBean2.showFineness) {
            textView.setText(dataBean2.fineness);
            // Each visible badge adds its own transparent run, so the reserved width grows with
            // the number of badges shown.
            str = str + "AAAi";
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        TextView textView2 = binding.level;
        if (dataBean2.showEvaluationLevel) {
            textView2.setText(dataBean2.evaluationLevel);
            str = str + "AAAi.";
            textView2.setVisibility(View.VISIBLE);

        } else {
            textView2.setVisibility(View.GONE);
        }

        String[] storageAndColor = TextUtil.splitStorageAndColor(dataBean2.skuDesc);
        // The name is the model plus the first part of splitStorageAndColor(skuDesc), or the model
        // alone when the split is empty.
        String str22 = dataBean2.model + (!(storageAndColor.length == 0) ? storageAndColor[0] : fineness2);
        // With no badge shown, the name is set as plain text with no spans.
        if (str.length() > 0) {
            SpannableString spannableString = new SpannableString(str + str22);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The prefix keeps its width but is
            // invisible, and the visible name starts at str.length().
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.name.getContext(), R.color.transparent)), 0, str.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.name.getContext(), R.color.black_131415)), str.length(), (str + str22).length(), 33);
            binding.name.setText(spannableString);
        } else {
            binding.name.setText(str22);
        }

        String str4 = dataBean2.getSkuContentStrWithBatteryHeath(storageAndColor[1]);
        View view = binding.sku;
        // Blank sku text hides the row instead of leaving an empty line.
        if (TextUtil.isBlankOrNullString(str4)) {
            view.setVisibility(View.GONE);
        } else {
            binding.sku.setText(str4);
            view.setVisibility(View.VISIBLE);
        }

        View imageView = binding.checkedImage;
        // With multi-buy off, every row shows the disabled box whatever isChecked says.
        if (!this.multiBuyEnabled) {
            imageView.setBackgroundResource(R.mipmap.checked_box_unchecked_un_click);
        } else {
            imageView.setBackgroundResource(dataBean2.isChecked ? R.mipmap.checked_box_checked_orange_new : R.mipmap.checked_box_unchecked);
        }

        binding.checkedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                ConvenientDeviceAdapter.onItemCheckClick(ConvenientDeviceAdapter.this, dataBean2, view2);
            }
        });

        // Price and stepRecycler are reset on every bind because holders are reused.
        binding.price.setVisibility(View.VISIBLE);
        binding.stepRecycler.setVisibility(View.GONE);
        // When the once price is higher, both prices are shown: the single price, three spaces,
        // then the once price in grey and struck through. Example: single "¥90" and once "¥100"
        // give "¥90   ¥100", with "¥100" struck.
        if (dataBean2.getOncePriceV2Long() > dataBean2.getSinglePriceLong()) {
            String str5 = dataBean2.getShowSinglePrice() + "   ";
            String showOncePriceV2 = dataBean2.getShowOncePriceV2();
            SpannableString spannableString2 = new SpannableString(str5 + showOncePriceV2);
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(binding.price.getContext(), R.color.text_color_gray_999999)), str5.length(), (str5 + showOncePriceV2).length(), 33);
            spannableString2.setSpan(new StyleSpan(Typeface.NORMAL), str5.length(), (str5 + showOncePriceV2).length(), 33);
            spannableString2.setSpan(new StrikethroughSpan(), str5.length(), (str5 + showOncePriceV2).length(), 33);

            binding.price.setText(spannableString2);
        } else {
            binding.price.setText(dataBean2.getShowSinglePrice());
        }
    }

    @Override
    public int getItemCount() {
        // Three or fewer items always show in full. Above three, only 3 rows show while moreView
        // is set and unselected; otherwise every row shows. Example: 7 items give 3 rows collapsed
        // and 7 expanded. With no moreView, all 7 show.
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
     * Starts hidden. Only updateMoreVisibility shows it, and only while a more view is set.
     */
    public final void setFoldView(View view) {
        this.foldView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to the collapsed state and hides the view. Call this before submitList, because
     * updateMoreVisibility does nothing while moreView is null.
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
    public Companion.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convenient_device, parent, false);
        return new Companion.ViewHolder(inflate);
    }

    public final void setOnActionListener(Function3<? super Integer, ? super Integer, ? super PriceDetail.DataBean.ConvenientData, Unit> function3) {
        this.onActionListener = function3;
    }

    /**
     * Replaces the whole contents; a null list leaves it empty. Returns this so calls can be
     * chained.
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
     * Overwrites isChecked on every bean in the argument, using the current dataList. Call it
     * before submitList replaces that list if selections should carry over. Beans with no checked
     * match become unchecked, and a null list is ignored.
     */
    public final ConvenientDeviceAdapter markCheckedItems(ArrayList<PriceDetail.DataBean.ConvenientData> arrayList) {
        if (arrayList != null) {
            for (PriceDetail.DataBean.ConvenientData dataBean : arrayList) {
                dataBean.isChecked = isItemChecked(dataBean);
            }
        }
        return this;
    }

    /**
     * Rebinds every row so the boxes are redrawn. Existing isChecked flags are kept, so
     * getCheckedItems still returns them.
     */
    public final void setMultiBuyEnabled(boolean z) {
        this.multiBuyEnabled = z;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list built from all of dataList, including rows hidden by the collapse.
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
     * Shows the fold and more views only when there are more than three items. Does nothing, not
     * even to the fold view, while no more view is set.
     */
    public final void updateMoreVisibility() {
        TextView textView = this.moreView;
        if (textView != null) {
            if (this.dataList.size() > 3) {
                View view2 = this.foldView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
            } else {
                View view3 = this.foldView;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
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
