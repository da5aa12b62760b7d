/*
 * Shows recommended goods as cards, each with a Glide-loaded image, a name and a styled price.
 * setGoods replaces the whole list and refreshes every card. Each holder installs one click
 * listener. On a tap it reads the card's current position and passes that position and its item to
 * onItemClick.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.RecommendGoodsData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.RecommendGoodsBinding;
import app.util2.DrawableUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendGoodsAdapter extends RecyclerView.Adapter<RecommendGoodsAdapter.GoodsViewHolder> {

    /**
     * setGoods copies entries into this list, so later adds or removals on the caller's list do
     * not show here.
     */
    public final List<RecommendGoodsData> goods = new ArrayList<>();
    /**
     * May be null; a tap is then only recorded in analytics.
     */
    public Function2<? super Integer, ? super RecommendGoodsData, Unit> onItemClick;

    public final void setGoods(List<RecommendGoodsData> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.goods.clear();
        this.goods.addAll(list);
        notifyDataSetChanged();
    }

    public final void setOnItemClick(Function2<? super Integer, ? super RecommendGoodsData, Unit> listener) {
        this.onItemClick = listener;
    }

    @SuppressWarnings("unchecked")
    public final Function2<Integer, RecommendGoodsData, Unit> getOnItemClick() {
        return (Function2<Integer, RecommendGoodsData, Unit>) this.onItemClick;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecommendGoodsBinding binding = RecommendGoodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new GoodsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecommendGoodsBinding binding = holder.getBinding();
        RecommendGoodsData item = this.goods.get(position);
        // Glide is tied to the card's root view and loads the model image into ivPhone.
        Glide.with(binding.getRoot()).load(item.getModelImageUrl()).into(binding.ivPhone);
        binding.tvPrice.setVisibility(View.VISIBLE);
        binding.tvName.setText(item.getModelName());
        SpannableString priceText;
        // A null price shows a stocking-up note at a fixed small size in place of a price.
        if (item.getPrice() == null) {
            priceText = new SpannableString("备货中...");
            // true makes the size 10 dip.
            priceText.setSpan(new AbsoluteSizeSpan(10, true), 0, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // A price of 1999 gives "¥1999起": the ¥ at index 0 and the final 起 are drawn at 0.9
            // times the size, and the digits at full size.
            priceText = new SpannableString("¥" + item.getPrice() + "起");
            priceText.setSpan(new RelativeSizeSpan((float) 0.9d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setSpan(new RelativeSizeSpan((float) 0.9d), priceText.length() - 1, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.tvPrice.setText(priceText);
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final RecommendGoodsBinding binding;

        public GoodsViewHolder(RecommendGoodsBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            View background = binding.bg;
            background.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(background.getContext(), R.color.white), 8));
            // The position is read at click time, so a recycled card reports the item it currently
            // shows.
            binding.getRoot().setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                // A negative position (RecyclerView.NO_POSITION, -1) means the card is no longer
                // bound, so no callback fires; the click is still tracked.
                if (position >= 0) {
                    Function2<Integer, RecommendGoodsData, Unit> listener = RecommendGoodsAdapter.this.getOnItemClick();
                    if (listener != null) {
                        listener.invoke(position, RecommendGoodsAdapter.this.goods.get(position));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public final RecommendGoodsBinding getBinding() {
            return this.binding;
        }
    }
}
