/*
 * Renders keyword suggestions. Each row shows a product name with the typed keyword highlighted
 * and an optional operation text drawn as a rounded tag. Fixed-price and auction buttons appear
 * only when the item carries a tag of that type. setKeyword stores the text to highlight, and
 * buildHighlightText reads it at bind time, so it should be set before setData rebinds the rows.
 * Taps on the name or on either button pass the item and a tag type to one two-argument listener:
 * 1 for fixed price, 2 for auction.
 */
package app.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchKeywordItemBinding;
import app.dialog.RoundTagSpan;
import app.util2.TextMatchUtil;

import com.dh.auction.R;
import com.dh.auction.bean.ActivityRemind;
import com.dh.auction.bean.search.SearchDetailTagVO;
import com.dh.auction.bean.search.SearchRelativeKeyWord;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/** 关键词联想列表适配器 */
public final class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.KeywordViewHolder> {
    public final Context context;
    /**
     * The caller's list is stored, not copied; setData clears and refills that same list.
     */
    public final List<SearchRelativeKeyWord> dataList;
    /**
     * Receives the tapped item and tag type 1 or 2. While it is null, taps are only tracked.
     */
    public Function2<? super SearchRelativeKeyWord, ? super Integer, Unit> itemClickListener;
    /**
     * The search text to highlight. It is distinct from the item, which onBindViewHolder also
     * names keyword locally.
     */
    public String keyword = "";
    public SearchKeywordAdapter(Context context, List<SearchRelativeKeyWord> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    
    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchKeywordItemBinding binding = SearchKeywordItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
        return new KeywordViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        SearchRelativeKeyWord keyword = dataList.get(position);
        SearchKeywordItemBinding binding = holder.getBinding();
        
        // 关键词文本
        TextView tvKeyword = binding.tvKeyword;
        // A present name gets a trailing space to separate it from the operation text, e.g.
        // "iPhone 13" becomes "iPhone 13 "; a null name becomes empty.
        String productName = keyword.getProductName() == null ? "" : keyword.getProductName() + " ";
        ActivityRemind operationConfig = keyword.getOperationConfig();
        // A missing config or missing content yields an empty string, which later suppresses the
        // tag span.
        String operateContent = operationConfig == null || operationConfig.getContent() == null ? "" : operationConfig.getContent();
        tvKeyword.setText(buildHighlightText(productName,operateContent,tvKeyword.getContext()));
        // 竞价按钮 (tagType=2)
        View btnAuction = binding.btnAuction;
        // The first tag with type 2 decides the auction button; tags with a null type are skipped.
        SearchDetailTagVO auctionTag = null;
        if (keyword.getSearchDetailTagList() != null) {
            for (SearchDetailTagVO tag :keyword.getSearchDetailTagList()) {
                if(tag.getTagType() != null && tag.getTagType() == 2){
                    auctionTag = tag;
                    break;
                }
            }
        }
        btnAuction.setVisibility(auctionTag != null ? View.VISIBLE : View.GONE);
        // 固价按钮 (tagType=1)
        View btnFixedPrice = binding.btnFixedPrice;
        // The same scan for type 1, which controls the fixed-price button.
        SearchDetailTagVO fixedPriceTag = null;
        if (keyword.getSearchDetailTagList() != null) {
            for (SearchDetailTagVO tag :keyword.getSearchDetailTagList()) {
                if(tag.getTagType() != null && tag.getTagType() == 1){
                    fixedPriceTag = tag;
                    break;
                }
            }
        }
        btnFixedPrice.setVisibility(fixedPriceTag != null ? View.VISIBLE : View.GONE);
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /** 更新数据 */
    public void setData(@NonNull List<SearchRelativeKeyWord> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    public List<SearchRelativeKeyWord> getDataList() {
        return dataList;
    }
    public Function2<SearchRelativeKeyWord, Integer, Unit> getItemClickListener() {
        // Unchecked cast from the wildcard-typed field; the caller gets the same listener object.
        return (Function2<SearchRelativeKeyWord, Integer, Unit>) itemClickListener;
    }
    public void setKeyword(@NonNull String keyword) {
        this.keyword = keyword;
    }
    public void setItemClickListener(Function2<? super SearchRelativeKeyWord, ? super Integer, Unit> listener) {
        itemClickListener = listener;
    }
    public SpannableString buildHighlightText(String productName, String operateContent
        ,Context context) {
        // The local name keyword here is the full display text, while this.keyword is the search
        // text.
        String keyword = productName  + operateContent;
        SpannableString spannableString = new SpannableString(keyword);
        // Case-insensitive search from index 0 using the Kotlin string helper. Example: the name
        // "iPhone 13 " and the keyword "PHONE" give matchStart 1, so characters 1 up to 6 turn
        // orange.
        int matchStart = StringsKt.indexOf(productName, this.keyword, 0, true);
        if (matchStart != -1) {
            // 橙色：#FF4C00
            int color = 0xFFFF4C00;
            spannableString.setSpan(new ForegroundColorSpan(color), matchStart, 
                matchStart + this.keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // 使用TextMatchUtil查找匹配区间
            int[] matchRange = TextMatchUtil.Companion.findMatchRange(productName, this.keyword);
            if (matchRange[0] >= 0 && matchRange[1] >= 0) {
                int color = 0xFFFF4C00;
                spannableString.setSpan(new ForegroundColorSpan(color), 
                    matchRange[0], matchRange[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The tag span covers exactly the operation text after the name: with a name of length 10
        // and the content "Hot", it spans 10 to 13.
        if(!operateContent.isEmpty()){
            RoundTagSpan roundTagSpan = new RoundTagSpan();
            roundTagSpan.setStartColor(ContextCompat.getColor(context, R.color.orange_FF6818));
            spannableString.setSpan(roundTagSpan, productName.length(), keyword.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    
    public final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final SearchKeywordItemBinding binding;
        
        public KeywordViewHolder(@NonNull SearchKeywordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            
            // 设置点击事件
            binding.tvKeyword.setOnClickListener(view -> {
                // -1 means the holder has no current adapter position; then only the click is
                // tracked.
                if(getAbsoluteAdapterPosition() == -1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SearchRelativeKeyWord searchRelativeKeyWord = dataList.get(getAbsoluteAdapterPosition());
                SearchDetailTagVO fixedPriceTag = null;
                if (searchRelativeKeyWord.getSearchDetailTagList() != null) {
                    for (SearchDetailTagVO tag : searchRelativeKeyWord.getSearchDetailTagList()) {
                        if (tag.getTagType() != null && tag.getTagType() == 1) {
                            fixedPriceTag = tag;
                            break;
                        }
                    }
                }
                // A tap on the name prefers fixed price. It sends type 1 if any tag has type 1,
                // and otherwise 2, even when the item has no auction tag.
                int tagType = fixedPriceTag != null ? 1 : 2;
                if(itemClickListener != null){
                    itemClickListener.invoke(searchRelativeKeyWord,tagType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            
            // The buttons send fixed type values without rechecking the tags; each is visible only
            // when its matching tag exists.
            binding.btnFixedPrice.setOnClickListener(view -> {
                if(getAbsoluteAdapterPosition() == -1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SearchRelativeKeyWord searchRelativeKeyWord = dataList.get(getAbsoluteAdapterPosition());
                if(itemClickListener != null){
                    itemClickListener.invoke(searchRelativeKeyWord,1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            
            binding.btnAuction.setOnClickListener(view -> {
                if(getAbsoluteAdapterPosition() == -1){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                SearchRelativeKeyWord searchRelativeKeyWord = dataList.get(getAbsoluteAdapterPosition());
                if(itemClickListener != null){
                    itemClickListener.invoke(searchRelativeKeyWord,2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        
        public SearchKeywordItemBinding getBinding() {
            return binding;
        }
    }
}
