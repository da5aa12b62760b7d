/*
 * Shows the goods linked to a video as a list with one header row followed by one row per item.
 * Position 0 is a header TextView built in code that reports the goods count, and positions from 1
 * up map to the goods at position minus one. Row content depends on auctionMode, fixed at
 * construction: auction rows show reserve, fixed and optional deal prices, other rows a single
 * transaction price. addGoods appends and replaceGoods swaps the backing list, and each one
 * refreshes the whole list.
 */
package ui.video.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.bean.video.GoodsDataBean;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import format.NumberParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.LogUtil;
import app.util2.PriceFormatKt;
import app.util2.TextUtil;

import app.binding.EvidenceGoodsBinding;

public final class VideoEvidenceGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder to tell the header apart from goods rows.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    /**
     * Set once per adapter; onBindViewHolder uses it to decide which price views a goods row
     * shows.
     */
    public final boolean auctionMode;
    /**
     * Backing data for the goods rows; the item at index i is shown at adapter position i + 1.
     */
    public final List<GoodsDataBean> goods = new ArrayList<>();

    public VideoEvidenceGoodsAdapter(boolean auctionMode) {
        this.auctionMode = auctionMode;
    }

    /**
     * Appends after the existing goods, so adding the same list twice shows each item twice;
     * notifyDataSetChanged rebinds every row, including the header count.
     */
    public final void addGoods(List<GoodsDataBean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        goods.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clearing before adding leaves only the new items; an empty list leaves just the header,
     * which then reads 0.
     */
    public final void replaceGoods(List<GoodsDataBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, so the header exists even when goods is empty.
        return (position == 0) ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The header is built in code rather than inflated: full width, wrap height, 12dp vertical
        // padding and centred 13sp text.
        if (viewType == TYPE_HEADER) {
            Context context = parent.getContext();
            TextView header = new TextView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
            header.setPadding(0, DimensionUtils.dpToPxInt(12), 0, DimensionUtils.dpToPxInt(12));
            header.setGravity(Gravity.CENTER);
            header.setTextSize(13f);
            header.setTextColor(0xFF666666);
            return new HeaderViewHolder(header);
        }
        EvidenceGoodsBinding binding = EvidenceGoodsBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new GoodsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // getItemCount() - 1 equals goods.size(), e.g. three goods give four rows and the
            // header reports 3.
            header.getHeaderView().setText("视频已关联 " + (getItemCount() - 1) + " 件物品");
            return;
        }

        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        EvidenceGoodsBinding binding = goodsHolder.getBinding();
        // Shifts by one to skip the header: position 1 binds goods.get(0) and position 3 binds
        // goods.get(2).
        GoodsDataBean item = goods.get(position - 1);
        binding.goodsNo.setText("物品编码 " + item.getMerchandiseId());
        binding.levelTag.setText(item.getEvaluationLevel());
        binding.nameText.setText(item.getModel());
        binding.skuText.setText(TextUtil.formatSpecsSeparated(item.getSkuDesc()));

        Unit unit = null;
        // Rows are recycled, so each branch sets the visibility of both the single price view and
        // the seller price layout; otherwise a row could keep the views shown for its previous
        // item.
        if (auctionMode) {
            binding.priceText.setVisibility(View.GONE);
            binding.sellerPriceLayout.setVisibility(View.VISIBLE);

            // Reserve price
            binding.auctionPrice.setText(item.getReservePrice() != null ? PriceFormatKt.formatYuanSpan(item.getReservePrice().longValue() / 100, 0.75f) : null);

            // Fixed price
            binding.fixedPrice.setText(item.getOncePrice() != null ? PriceFormatKt.formatYuanSpan(item.getOncePrice().longValue() / 100, 0.75f) : null);

            // Deal price
            Unit dealUnit = null;
            // Prices are divided by 100 with integer division before formatting, so a deal price
            // of 12345 is passed as 123 and the remainder is dropped. A null reserve or fixed
            // price sets null text, while a null deal price hides both the value and its label.
            if (item.getDealPrice() != null) {
                long dealVal = item.getDealPrice().longValue();
                binding.dealPrice.setVisibility(View.VISIBLE);
                binding.dealPriceLabel.setVisibility(View.VISIBLE);
                binding.dealPrice.setText(PriceFormatKt.formatYuanSpan(dealVal / 100, 0.75f));
                dealUnit = Unit.INSTANCE;
            }
            // dealUnit is set only when a deal price exists, so this hides the deal views for rows
            // without one and undoes a visible state left by a recycled row.
            if (dealUnit == null) {
                binding.dealPrice.setVisibility(View.GONE);
                binding.dealPriceLabel.setVisibility(View.GONE);
            }
        } else {
            binding.priceText.setVisibility(View.VISIBLE);
            binding.sellerPriceLayout.setVisibility(View.GONE);
            // Same truncating division by 100 as the auction prices; a null transaction price sets
            // null text.
            binding.priceText.setText(item.getTransactionPrice() != null ? PriceFormatKt.formatYuanSpan(item.getTransactionPrice().longValue() / 100, 0.75f) : null);
        }

        // Tag time
        List<Long> tagTimes = item.getOnTagTime();
        // A null list hides the tag time row; an empty list keeps it visible with only the label
        // text.
        if (tagTimes != null) {
            binding.tagTimeText.setVisibility(View.VISIBLE);
            app.util2.LogUtil.debug("VideoEvidenceGoodsAdapter", String.valueOf(tagTimes));
            // collectionSizeOrDefault sizes the new list to the size of tagTimes, since tagTimes
            // is a collection.
            List<String> timeStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagTimes, 10));
            for (Long time : tagTimes) {
                timeStrings.add(NumberParser.format(time.longValue()));
            }
            String separator = " | ";
            // Joins the formatted times with " | " and no prefix or postfix; a limit of -1 means
            // every time is shown, so the "..." truncation text is never used. Two times read as
            // the label followed by "a | b".
            binding.tagTimeText.setText("质检时间点 " + CollectionsKt.joinToString(timeStrings, separator, "", "", -1, "...", null));
            unit = Unit.INSTANCE;
        }
        // unit stays null only when tagTimes was null.
        if (unit == null) {
            binding.tagTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty goods list still yields a count of 1.
        return 1 + goods.size();
    }

    /**
     * Returns the live backing list rather than a copy, so changing it directly bypasses
     * notifyDataSetChanged.
     */
    public final List<GoodsDataBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can fill the row's views directly.
     */
    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final EvidenceGoodsBinding binding;

        public GoodsViewHolder(EvidenceGoodsBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final EvidenceGoodsBinding getBinding() {
            return binding;
        }
    }

    /**
     * Wraps the code-built header TextView, whose text is set again on each bind.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerView;

        public HeaderViewHolder(TextView header) {
            super(header);
            Intrinsics.checkNotNullParameter(header, "header");
            this.headerView = header;
        }

        public final TextView getHeaderView() {
            return headerView;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
