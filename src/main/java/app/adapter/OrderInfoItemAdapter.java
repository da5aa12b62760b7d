/*
 * Shows a list of order-info rows, each a title and content pair, and styles each row by matching
 * fixed words in its title or content. setItems copies rows into items, and getItemCount caps the
 * list at 8 rows unless setShowAll(true) is called; both setters redraw every row with
 * notifyDataSetChanged. On every pass, binding sets a click listener on the title, the copy button
 * and the row, including listeners that only record the click, so a recycled row never keeps
 * another row's handler. Taps open the title's URL in a web page, copy the content, or pass the
 * item to the ItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.ColoredClickableSpan;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class OrderInfoItemAdapter extends RecyclerView.Adapter<OrderInfoItemAdapter.OrderInfoItemViewHolder> {
    /**
     * Receives taps on rows whose hasDetailLink is true. When null, those taps are only recorded.
     */
    public ItemClickListener itemClickListener;
    /**
     * Adapter-owned copy. setItems replaces its contents rather than keeping the caller's list.
     */
    public final List<BaseOrderDetailAdapter.OrderInfoItem> items = new ArrayList<>();
    /**
     * When false, getItemCount shows at most the first 8 rows.
     */
    public boolean showAll = false;

    @Override
    public OrderInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_order_info_item,
                parent, false);
        return new OrderInfoItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderInfoItemViewHolder holder, int position) {
        // position is always below getItemCount, which never exceeds items.size(), so this lookup
        // stays in range.
        BaseOrderDetailAdapter.OrderInfoItem item = items.get(position);
        holder.titleText.setText(item.title);
        // A row with a URL gets a trailing icon on its title, and a title tap opens the URL.
        // Without a URL the icon is cleared, so a recycled row does not keep it.
        if(TextUtil.isBlankOrNullString(item.url)) {
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.titleText.setOnClickListener(view -> onTitleNoLinkClick(view));
        } else {
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(holder.titleText.getContext(), R.mipmap.order_confirm_pop_buy_count_remind_icon), null);
            holder.titleText.setOnClickListener(view -> onTitleClick(holder, item, view));
        }
        if(item.hasCopyButton) {
            holder.copyButton.setVisibility(View.VISIBLE);
            holder.copyButton.setOnClickListener(view -> onCopyClick(item, view));
        } else {
            holder.copyButton.setVisibility(View.GONE);
            holder.copyButton.setOnClickListener(view -> onCopyDisabledClick(view));
        }
        // Only rows marked hasDetailLink show the arrow and report taps to itemClickListener.
        // position is the index at bind time; it stays current because setItems and setShowAll
        // redraw every row.
        if(item.hasDetailLink) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.layout.setOnClickListener(view -> itemClick(position, item, view));
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.layout.setOnClickListener(view -> onItemNoLinkClick(view));
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.titleText.getLayoutParams();
        LogUtil.debug("OrderDetailNewOrderInfoItemAdapter", "列表数量："+ items.size());
        LogUtil.debug("OrderDetailNewOrderInfoItemAdapter", "列表数量："+ item.title);
        // With 10 items and showAll false, only rows 0-7 bind. Row 7 (size - 3) gets a 14dp top
        // margin and a visible guide line. Rows 0-6 get 0 and an invisible line. Rows after size -
        // 3, and every row in a list of 7 or fewer, get 0 and an invisible line as well.
        layoutParams.topMargin = 0;
        holder.guideLine.setVisibility(View.INVISIBLE);
        if(items.size() > 7) { // 列表数量大于 7 时才处理下面的间隔展示
           // With 8 items the spaced row is row 5. With 9 items and showAll false it is row 6, the
           // second to last of the 8 rows shown.
           if (position <= items.size() - 3) {
               if (position == items.size() - 3) { // 倒数第三项上方留出间隔
                   layoutParams.topMargin = (int) DimenUtils.dpToPx(14.0F);
                   holder.guideLine.setVisibility(View.VISIBLE);
               }
               else {
                   layoutParams.topMargin = 0;
                   holder.guideLine.setVisibility(View.INVISIBLE);
               }

           }


        }

        // Non-blank content is styled by the first case that matches, in this order: content
        // containing 已取消 (cancelled), a title containing 交易服务费 (transaction service fee), the fee
        // and total titles, then plain text. The title must be non-null here, since contains is
        // called on it.
        if(!TextUtil.isBlankOrNullString(item.content)) {
            // Expects exactly four space-separated parts; any other count shows the plain
            // content.
            if(item.content.contains("已取消")) {
                String[] spiArr = item.content.split(" ");
                LogUtil.debug("OrderDetailNewOrderInfoItemAdapter", "spiArr = " + spiArr.length + " \n " + Arrays.toString(spiArr));
                if(spiArr.length == 4) {
                    // Rebuilds the text, keeping the space after the first part and joining the
                    // last three parts without spaces. For example, "A B C D" becomes "A BCD", and
                    // the span runs from index 1, the space, to the end.
                    SpannableString spannableString = new SpannableString(spiArr[0] + " " + spiArr[1]
                            + spiArr[2] + spiArr[3]);

                    // The span is built with the gray color and covers everything after the first
                    // part. Its onClick calls the parent handler and then records the click.
                    spannableString.setSpan(new ColoredClickableSpan(ContextCompat.getColor(holder.contentText.getContext(), R.color.text_color_gray_666666)){
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            super.onClick(widget);
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    }, spiArr[0].length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black));
                    holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.contentText.setText(spannableString);
                } else {
                    holder.contentText.setText(item.content);
                    holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));
                    holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            } else if(item.title.contains("交易服务费")) {
                // Exactly two parts are required. A doubled space, as in "A  B", splits into three
                // parts and the plain content is shown.
                if(item.content.contains(" ")) {
                    String[] spiArr = item.content.split(" ");
                    LogUtil.debug("OrderDetailNewOrderInfoItemAdapter", "spiArr = " + spiArr.length + " \n " + Arrays.toString(spiArr));
                    if(spiArr.length == 2) {

                        // Builds the text as the first part in bold dark text, a space, then the
                        // trimmed second part in gray, struck through and sized at an absolute 30
                        // px (dip is false). For content "12.00 20.00", only 20.00 is gray and
                        // struck through.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String string = spiArr[0];


                        SpannableString spannableString = new SpannableString(string);

                        int black1 = ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(black1);
                        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(styleSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString);
                        spannableStringBuilder.append(" ");
                        String string3 = spiArr[1].trim();
                        SpannableString spannableString2 = new SpannableString(string3);

                        int gray1 = ContextCompat.getColor(holder.contentText.getContext(), R.color.text_color_gray_999999);

                         foregroundColorSpan = new ForegroundColorSpan(gray1);
                        spannableString2.setSpan(foregroundColorSpan, 0, string3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        spannableString2.setSpan(strikethroughSpan, 0, string3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(30, false);
                        spannableString2.setSpan(absoluteSizeSpan, 0, string3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(spannableString2);

                        holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        holder.contentText.setText(spannableStringBuilder);
                    } else {
                        holder.contentText.setText(item.content);
                        holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));
                        holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                } else {
                    // Content with no space at all is shown whole in bold.
                    SpannableString spannableString = new SpannableString(item.content);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(spannableString);
                    holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));
                }
            } else if(item.title.contains("发货服务费") || item.title.contains("物品总计")
            || item.title.contains("需付款") || item.title.contains("实付款")) {
                // Fee and total titles show the content in bold. 需付款 (amount due) and 实付款 (amount
                // paid) also color it orange through a span, which overrides the view's text color
                // set right after.
                SpannableString spannableString = new SpannableString(item.content);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (item.title.contains("需付款") || item.title.contains("实付款")) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.contentText.getContext(), R.color.orange_FF4C00)),
                            0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.contentText.setText(spannableString);
                holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));

            } else {
                // Other rows show the content plainly. It is bold only when the title contains
                // 订单金额 (order amount); the blank check guards the title before contains is called.
                holder.contentText.setText(item.content);
                holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));
                if(!TextUtil.isBlankOrNullString(item.title) && item.title.contains("订单金额")) {
                    holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

        } else {
            holder.contentText.setText(item.content);
            holder.contentText.setTextColor(ContextCompat.getColor(holder.contentText.getContext(), R.color.black_131415));
            // Here 物品数量 (item quantity) also makes the text bold, unlike in the non-blank case
            // above.
            if(!TextUtil.isBlankOrNullString(item.title)
                    && (item.title.contains("订单金额") || item.title.contains("物品数量"))) {
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 12 items show 8 rows until setShowAll(true) shows all 12. Lists of 8 or
        // fewer rows are never cut.
        if(items.size() > 8 && !showAll) {
            return 8;
        }
        return items.size();
    }

    /**
     * Null or empty input leaves an empty list. The caller's list is copied, so later changes to
     * it are not shown until setItems is called again.
     */
    public void setItems(List<BaseOrderDetailAdapter.OrderInfoItem> items) {
        this.items.clear();
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, because getItemCount changes whenever the list has more than 8 items.
     */
    public void setShowAll(boolean isShowAll) {
        showAll = isShowAll;
        notifyDataSetChanged();
    }

    public static class OrderInfoItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout;
        public TextView titleText;
        public TextView contentText;
        public TextView copyButton;
        public ImageView arrowIcon;
        public View guideLine;

        public OrderInfoItemViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.id_order_info_item_main_layout);
            titleText = itemView.findViewById(R.id.id_order_info_new_title_text);
            contentText = itemView.findViewById(R.id.id_order_detail_new_info_content_text);
            copyButton = itemView.findViewById(R.id.id_order_info_new_order_no_copy_button);
            arrowIcon = itemView.findViewById(R.id.id_order_info_new_item_arrow_image);
            guideLine = itemView.findViewById(R.id.id_pay_info_top_guide_line);
            // The copy button's rounded gray background is set once when the holder is created.
            copyButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(copyButton.getContext(), R.color.gray_F0F0F0), 50));
        }
    }

    /**
     * Passes the URL under "Web_Url" and false under "is_show_status_bar" to the web view
     * activity. A null context or a blank URL does nothing.
     */
    public final void openWebPage(Context context, String ppwUrl) {
        if (context == null || TextUtil.isBlankOrNullString(ppwUrl)) {
            return;
        }
        Intent logisticsIntent = new Intent(context, TsNoTitleWebViewActivity.class);
        logisticsIntent.putExtra("Web_Url", ppwUrl);
        logisticsIntent.putExtra("is_show_status_bar", false);
        context.startActivity(logisticsIntent);
    }

    @SensorsDataInstrumented
    private void onTitleClick(OrderInfoItemViewHolder holder, BaseOrderDetailAdapter.OrderInfoItem item, View view) {
        // Uses the title view's context to open this row's URL.
        openWebPage(holder.titleText.getContext(), item.url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void itemClick(int position, BaseOrderDetailAdapter.OrderInfoItem dataBean, View view) {
        dispatchItemClick(position, dataBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onTitleNoLinkClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onCopyClick(BaseOrderDetailAdapter.OrderInfoItem item, View view) {
        // Copies the raw content string, not the styled text that is shown.
        TextUtil.copyToClipboard(item.content, view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onCopyDisabledClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onItemNoLinkClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void dispatchItemClick(int position, BaseOrderDetailAdapter.OrderInfoItem item){
        // Returns silently when no listener is set, so the tap is only recorded.
        if(itemClickListener == null) return;
        itemClickListener.onItemClick(position, item);
    }

    public interface ItemClickListener {
        void onItemClick(int position, BaseOrderDetailAdapter.OrderInfoItem item);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
