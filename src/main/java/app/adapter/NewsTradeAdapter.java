/*
 * Feeds a RecyclerView with news messages. Each NewsListBean's scene picks a view-holder type,
 * which shows or hides sections of one shared row layout, and also picks a bind routine that fills
 * texts, a countdown and click handlers. User taps and countdown ends all go through
 * notifyListener as an integer action code plus the item, so the host decides what each action
 * does. Bound holders are kept in boundHolders so releaseTimers can later stop every countdown
 * they run. An extra footer row follows the items when showFooter is set and there is more than
 * one item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.NewsListTotalBean.NewsListBean;
import com.dh.auction.view.TimerTickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.holder.BottomLoadViewHolder;
import app.util2.DateUtil;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

/**
 * Data lives in the public items list. setData replaces it and appendData grows it, and both
 * trigger a full rebind with notifyDataSetChanged.
 */
public class NewsTradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 创建不同类型
     */
    private static final int TYPE_COMMON = 1;
    /**
     * View types returned by getItemViewType. The raw values 4 and 9 that it also returns fall
     * through to DefaultViewHolder in onCreateViewHolder.
     */
    private static final int TYPE_POOL = 2;
    private static final int TYPE_INNER_TEXT = 3;
    /**
     * Negative, so it cannot collide with any scene-derived type. getItemViewType returns it only
     * for the row at index items.size().
     */
    private static final int TYPE_FOOTER_VIEW = -1;

    private final static String TAG = "NewsTradeAdapter";

    /**
     * Created once and never reassigned, only cleared or extended, so code holding this reference
     * always sees the adapter's current contents.
     */
    public final List<NewsListBean> items = new ArrayList<>();
    /**
     * Holds each distinct NewsViewHolder that has been bound at least once, so releaseTimers can
     * cancel their countdowns. Only releaseTimers empties it.
     */
    public final List<NewsViewHolder> boundHolders = new ArrayList<>();
    /**
     * Read by getItemCount. Changing it directly skips the rebind that setFooterVisible performs.
     */
    public boolean showFooter = false;
    /**
     * May be null, in which case notifyListener drops every action.
     */
    public OnNewsActionListener listener;

    public NewsTradeAdapter() {
    }


    /**
     * Receives an action code (0, 1 and 3 to 10 in this adapter) together with the item the row
     * was bound to.
     */
    public interface OnNewsActionListener {
        void onNewsAction(int actionType, NewsListBean item);
    }

    /**
     * Null or empty input leaves the list empty rather than failing. Elements are copied into
     * items, so later additions to or removals from newList do not change the adapter.
     */
    public void setData(List<NewsListBean> newList) {
        items.clear();
        if (newList != null && newList.size() > 0) {
            items.addAll(newList);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the new count from getItemCount is picked up. The footer still appears
     * only when there are two or more items.
     */
    public void setFooterVisible(boolean visible) {
        this.showFooter = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 判断是否为脚部位置（当前position超过列表长度时）
        if (position >= items.size()) {
            // Only reachable when getItemCount has added the extra footer slot.
            return TYPE_FOOTER_VIEW;
        }
        // Example: scene 15 gives TYPE_COMMON, 7 gives TYPE_POOL, 13 gives TYPE_INNER_TEXT, 20
        // gives 4 and 5 gives 9. Types 4 and 9 both become DefaultViewHolder, so they differ only
        // in which RecyclerView recycling pool they use.
        int scene = items.get(position).scene;
        int viewType;
        switch (scene) {
            case 15:
            case 2:
            case 1:
                viewType = TYPE_COMMON;
                break;
            case 7:
                viewType = TYPE_POOL;
                break;
            case 13:
            case 9:
                viewType = TYPE_INNER_TEXT;
                break;
            case 10:
            case 11:
            case 12:
            case 19:
            case 20:
            case 21:
                viewType = 4;
                break;
            default:
                viewType = 9;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The footer needs at least two items. With 1 item and showFooter true the count stays 1;
        // with 5 items it becomes 6.
        if (showFooter && items.size() > 1) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOOTER_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder vh = new BottomLoadViewHolder(v);
            // The footer is created with its progress bar hidden and not animating, and nothing in
            // this adapter turns it back on.
            vh.progressBar.setAnimating(false);
            vh.progressBar.setVisibility(View.INVISIBLE);
            return vh;
        }

        // Every non-footer type inflates the same layout. The holder subclasses differ only in
        // which sections they show at creation, and that visibility stays while RecyclerView
        // reuses the holder for the same view type.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 1. 加载统一布局
        View view = inflater.inflate(R.layout.item_trade_for_pay, parent, false);


        //不同类型在这个位置进行创建不同的viewholder
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_COMMON) {
            vh = new ForPayViewHolder(view);
        } else if (viewType == TYPE_POOL) {
            vh = new PoolViewHolder(view);
        } else if (viewType == TYPE_INNER_TEXT) {
            vh = new InnerTextViewHolder(view);
        } else {
            vh = new DefaultViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderIn, int position) {
        // The footer position has no item, and BottomLoadViewHolder is not a NewsViewHolder, so
        // both guards keep binding away from it.
        if (position >= items.size()) {
            return;
        }

        if (!(holderIn instanceof NewsTradeAdapter.NewsViewHolder)) {
            return;
        }
        NewsViewHolder holder = (NewsViewHolder) holderIn;
        // The contains check keeps a recycled holder from being added twice. The list still grows
        // with each newly created holder until releaseTimers clears it.
        if (!boundHolders.contains(holder)) boundHolders.add(holder);

        NewsListBean item = items.get(position);
        if (item == null) return;

        // This starting icon is kept for scenes 27 and 29, which break without assigning. Any
        // other unlisted scene takes the default branch and gets status_three, because a switch
        // default applies only when no case label matches, wherever it is written.
        int iconResId = R.drawable.ic_message_platform;
        switch (item.scene) {
            case 1:
                iconResId = R.mipmap.news_type_icon_status_one;
                break;
            case 15:
            case 2:
            case 28:
                iconResId = R.mipmap.news_type_icon_status_two;
                break;
            case 5:
                iconResId = R.mipmap.news_type_icon_status_four;
                break;
            case 6:
                iconResId = R.mipmap.news_type_icon_status_five;
                break;
            case 8:
                iconResId = R.mipmap.news_type_icon_status_six;
                break;
            case 9:
                iconResId = R.mipmap.news_type_icon_status_seven;
                break;
            case 10:
                iconResId = R.mipmap.news_type_icon_status_eight;
                break;
            case 11:
            case 20:
                iconResId = R.mipmap.news_type_icon_status_night;
                break;
            case 12:
                iconResId = R.mipmap.news_type_icon_status_ten;
                break;
            case 13:
                iconResId = R.mipmap.news_type_icon_status_eleven;
                break;
            case 16:
                iconResId = R.mipmap.news_type_icon_status_12;
                break;
            case 17:
                iconResId = R.mipmap.news_type_icon_status_13;
                break;
            case 18:
            case 24:
                iconResId = R.mipmap.news_type_icon_status_17;
                break;
            case 19:
                iconResId = R.mipmap.news_type_icon_status_14;
                break;
            case 21:
                iconResId = R.mipmap.news_type_icon_status_15;
                break;
            case 22:
                iconResId = R.mipmap.news_type_icon_status_16;
                break;
            default:
                iconResId = R.mipmap.news_type_icon_status_three;
                break;
            case 27: // 保留默认图标
            case 29:
                break;
        }

        holder.titleIcon.setImageResource(iconResId);

        // Status 1 shows the red dot and the check-more area, whose tap sends action 0. Any other
        // status hides both: INVISIBLE for the dot, so it keeps its space, and GONE for the
        // check-more area.
        if (item.status == 1) {
            holder.redPoint.setVisibility(View.VISIBLE);
            holder.checkMoreLayout.setVisibility(View.VISIBLE);
            holder.checkMoreLayout.setOnClickListener((v) -> onCheckClick(item, v));
        } else {
            holder.redPoint.setVisibility(View.INVISIBLE);
            holder.checkMoreLayout.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.sceneName);


        // Messages from the current year drop the year and use "MM-dd HH:mm"; others use
        // "yyyy-MM-dd HH:mm".
        boolean sameYear = DateUtil.isSameYear(item.smsTime);
        String timeStr = sameYear ? DateUtil.formatTime(item.smsTime, "MM-dd HH:mm") : DateUtil.formatTime(item.smsTime, "yyyy-MM-dd HH:mm");
        holder.timeText.setText(timeStr);
        holder.innerText.setText(item.text);
        // Clearing the row click and stopping the countdown before the scene switch stops a
        // recycled holder from keeping the previous item's tap handler or ticking timer. Scenes
        // with no case below end up with no row click and no countdown.
        holder.layout.setOnClickListener(null);
        holder.countdownTimer.cancel().setVisibility(View.GONE);
        // This switch is independent of getItemViewType, so the scene picks the bind routine a
        // second time. For example, scene 28 gets a DefaultViewHolder but is filled by
        // bindPriceActions.
        switch (item.scene) {
            case 1:
            case 2:
            case 15:
            case 23:
                bindAwardInfo(holder, item);
                break;
            case 5:
            case 6:
            case 8:
            case 28:
                bindPriceActions(holder, item);
                break;
            case 7:
                bindOrderTimer(holder, item);
                break;
            case 9:
            case 13:
                bindStatusButton(holder, item);
                break;
            case 3:
            case 16:
            case 17:
            case 18:
            case 22:
                bindViewDetail(holder, item);
                break;
            case 10:
            case 11:
            case 12:
            case 19:
            case 20:
            case 21:
                bindSceneTenGroup(holder, item);
                break;
            case 24:
            case 27:
            case 29:
                bindViewStatus(holder, item);
                break;
        }
    }


    /**
     * 第二行描述内容
     */
    public static class InnerTextViewHolder extends NewsTradeAdapter.NewsViewHolder {
        /**
         * Shows the inner text and a gray outlined confirm button, with no countdown, next-step
         * text or arrow. bindStatusButton later shows or hides the button for each item.
         */
        public InnerTextViewHolder(@NonNull View itemView) {
            super(itemView);
            countdownTimer.cancel();
            countdownTimer.setVisibility(View.GONE);
            innerLayout.setVisibility(View.GONE);
            poolLayout.setVisibility(View.GONE);
            innerText.setVisibility(View.VISIBLE);
            poolConfirmButton.setVisibility(View.VISIBLE);
            poolConfirmButton.setText("我知道了");
            poolConfirmButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_999999), 50, 1f));
            nextStepText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * 聚合视图格式
     */
    public static class PoolViewHolder extends NewsViewHolder {
        /**
         * Shows the order-pool section and its confirm button and hides the inner text, next-step
         * text and arrow. The countdown starts visible, and bindOrderTimer decides whether it
         * stays.
         */
        public PoolViewHolder(@NonNull View itemView) {
            super(itemView);
            countdownTimer.setVisibility(View.VISIBLE);
            innerLayout.setVisibility(View.GONE);
            innerText.setVisibility(View.GONE);
            poolLayout.setVisibility(View.VISIBLE);
            poolConfirmButton.setVisibility(View.VISIBLE);
            poolConfirmButton.setText("我知道了");
            poolConfirmButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(itemView.getContext(), R.color.text_color_gray_999999), 50, 1f));
            nextStepText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * 新消息内容展示
     */
    public static class ForPayViewHolder extends NewsViewHolder {
        /**
         * Shows the inner panel that bindAwardInfo fills and hides the plain text and pool
         * sections. The next-step text and arrow keep their layout visibility.
         */
        public ForPayViewHolder(@NonNull View itemView) {
            super(itemView);
            countdownTimer.setVisibility(View.VISIBLE);
            innerLayout.setVisibility(View.VISIBLE);
            innerText.setVisibility(View.GONE);
            poolLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 仅展示文本内容
     */
    public static class DefaultViewHolder extends NewsViewHolder {
        /**
         * For text-only rows: the countdown is stopped and hidden, and the inner panel and pool
         * section are hidden.
         */
        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            countdownTimer.cancel();
            countdownTimer.setVisibility(View.GONE);
            innerLayout.setVisibility(View.GONE);
            poolLayout.setVisibility(View.GONE);
            innerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty input is ignored with no rebind. Otherwise the new items go after the existing
     * ones, and a visible footer moves to the new end.
     */
    public void appendData(List<NewsListBean> moreItems) {
        if (moreItems == null || moreItems.size() == 0) {
            return;
        }
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    /**
     * 释放所有计时器
     */
    public void releaseTimers() {
        // Cancels the countdown on every remembered holder, then forgets them. Holders bound
        // afterwards are tracked again by onBindViewHolder.
        if (boundHolders.size() == 0) return;
        for (NewsViewHolder vh : boundHolders) {
            vh.countdownTimer.cancel();
        }
        boundHolders.clear();
    }

    /**
     * Counts data items only, never the footer row.
     */
    public long getListSize() {
        long size = items.size();
        LogUtil.debug(TAG, "size = " + size);
        return size;
    }

    /**
     * Looks up every child view of the shared row layout once. Subclasses and bind routines then
     * only change visibility, text and listeners on these references.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView titleIcon;
        public View redPoint;
        public TextView titleText;
        public TextView timeText;
        public ImageView clearIcon;
        public ConstraintLayout checkMoreLayout;
        public ConstraintLayout innerLayout;
        public TextView innerText;
        public TimerTickerView countdownTimer;
        public TextView nextStepText;
        public ImageView arrowImage;
        public ConstraintLayout innerPanel;
        public TextView bidNameText;
        public TextView skuText;
        public TextView bidNumText;
        public TextView payTotalText;
        public ConstraintLayout poolLayout;
        public TextView poolOrderNoText;
        public ImageView copyOrderNoImage;
        public TextView poolGoodsNumText;
        public TextView poolAmountText;
        public TextView poolConfirmButton;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_item_trade_main_layout);
            titleIcon = itemView.findViewById(R.id.id_item_title_icon_image);
            redPoint = itemView.findViewById(R.id.id_news_red_point_view);
            titleText = itemView.findViewById(R.id.id_item_trade_title_text);
            timeText = itemView.findViewById(R.id.id_news_time_text);
            clearIcon = itemView.findViewById(R.id.id_item_trade_clear_image);
            checkMoreLayout = itemView.findViewById(R.id.id_item_check_more_image_outside_layout);
            innerLayout = itemView.findViewById(R.id.id_inner_content_layout);
            innerText = itemView.findViewById(R.id.id_inner_content_text);
            countdownTimer = itemView.findViewById(R.id.id_for_pay_timer_view);
            nextStepText = itemView.findViewById(R.id.id_next_step_text);
            arrowImage = itemView.findViewById(R.id.id_for_pay_arrow_image);

            innerPanel = itemView.findViewById(R.id.id_news_item_inner_layout);
            bidNameText = itemView.findViewById(R.id.id_bid_name_text);
            skuText = itemView.findViewById(R.id.id_goods_sku_text);
            bidNumText = itemView.findViewById(R.id.id_bid_num_text);
            payTotalText = itemView.findViewById(R.id.id_goods_pay_total_text);

            poolLayout = itemView.findViewById(R.id.id_pool_content_layout);
            poolOrderNoText = itemView.findViewById(R.id.id_pool_order_no_text);
            copyOrderNoImage = itemView.findViewById(R.id.id_pool_order_no_copy_image);
            poolGoodsNumText = itemView.findViewById(R.id.id_pool_goods_num_text);
            poolAmountText = itemView.findViewById(R.id.id_pool_order_amount_text);
            poolConfirmButton = itemView.findViewById(R.id.id_pool_confirm_button);
            // The red dot is a solid red rounded shape built in code with 50 as its corner value.
            // It is set once at creation, and no bind routine changes it.
            redPoint.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(redPoint.getContext(), R.color.red_FF3232), 50));

            countdownTimer.setItemRightMargin(1);
        }

    }

    /**
     * Replaces any earlier listener; passing null silences all actions.
     */
    public void setListener(OnNewsActionListener listener) {
        this.listener = listener;
    }


    /**
     * Computes the deadline minus the value from TimeUtil.getStartTime(). For example, gmtCreated
     * 1000, expirationTime 600 and a start of 1300 give 300, while a start of 1700 gives -100.
     * Callers only run a countdown when the result is above zero.
     */
    public final long getRemainingTime(NewsListBean item) {
        long endTime = item.gmtCreated + item.expirationTime;
        long startTime = TimeUtil.getStartTime();
        long timeSpace = endTime - startTime;
        LogUtil.debug(TAG, "timeSpace = " + timeSpace);
        return timeSpace;
    }

    /**
     * Reached when the bindOrderTimer countdown ends, and reports action 3.
     */
    private void onPayTimerFinished(NewsListBean item) {
        notifyListener(3, item);
    }

    /**
     * 绑定数据：竞拍中标 样式
     */
    public final void bindAwardInfo(NewsViewHolder holder, NewsListBean item) {
        // Fills the award panel. Past the null guard, the row tap sends action 1 whether or not
        // the countdown runs.
        if (holder == null || item == null) return;

        //竞价总数
        String numStr = "已中标" + ": " + item.quantityAwarded + "件";
        //物品金额
        String totalStr = "中标金额￥" + item.winningAmount;
        //物品名称
        holder.bidNameText.setText(item.winningGamesName);
        //物品sku
        holder.skuText.setText(item.brandModels);

        holder.bidNumText.setText(numStr);
        holder.payTotalText.setText(totalStr);

        long timeSpace = getRemainingTime(item);

        LogUtil.debug(TAG, "timeSpace = " + timeSpace);

        // The countdown runs only when time is left and orderStatus is 1 or 2. For example,
        // orderStatus 3 with time left falls to the else branch and shows the black "查看" style
        // with no countdown.
        if (timeSpace > 0 && (item.orderStatus == 1 || item.orderStatus == 2)) {
            holder.nextStepText.setText("去付款");
            holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.red_FF3232));
            holder.arrowImage.setImageResource(R.mipmap.arrow_gray_new_orange_to_right);

            holder.countdownTimer.setVisibility(View.VISIBLE);
            holder.countdownTimer.setLabelText("付款倒计时:");
            // restart counts from the freshly computed interval, so each rebind re-syncs the timer
            // to the current time instead of continuing the old count.
            holder.countdownTimer.setInterval(timeSpace).restart();
            holder.countdownTimer.setFinishListener(() -> {
                onDeliverTimerFinished(item);
            });
        } else {
            // INVISIBLE here keeps the timer's space in the row, unlike the GONE used by
            // onBindViewHolder and bindOrderTimer.
            holder.countdownTimer.cancel().setVisibility(View.INVISIBLE);
            holder.nextStepText.setText("查看");
            holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.black_131415));
            holder.arrowImage.setImageResource(R.mipmap.arrow_to_right_black);
        }
        holder.layout.setOnClickListener(v -> onAwardItemClick(item, v));
    }

    /**
     * Sends action 1 first, then reports the click to the Sensors Data auto-tracker. The other
     * click handlers below follow the same order.
     */
    @SensorsDataInstrumented
    private void onAwardItemClick(NewsListBean item, View v) {
        notifyListener(1, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Reached when the bindAwardInfo countdown ends. It also reports action 3, so the host cannot
     * tell the two countdowns apart by code alone.
     */
    private void onDeliverTimerFinished(NewsListBean item) {
        notifyListener(3, item);
    }

    /**
     * The row tap sends action 1, the same code as the award row.
     */
    public final void bindViewDetail(NewsViewHolder holder, NewsListBean item) {
        holder.nextStepText.setText("查看");
        holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.black_131415));
        holder.arrowImage.setImageResource(R.mipmap.arrow_to_right_black);
        holder.layout.setOnClickListener(v -> onViewDetailClick(item, v));   //查看详情
    }

    @SensorsDataInstrumented
    private void onViewDetailClick(NewsListBean item, View v) {
        notifyListener(1, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the confirm button changes: status 1 shows it and wires it to action 4, and any other
     * status hides it.
     */
    public final void bindStatusButton(NewsViewHolder holder, NewsListBean item) {
        if (item.status == 1) {
            holder.poolConfirmButton.setVisibility(View.VISIBLE);
            holder.poolConfirmButton.setOnClickListener((v) -> onConfirmPayClick(item, v));
        } else {
            holder.poolConfirmButton.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onConfirmPayClick(NewsListBean item, View v) {
        notifyListener(4, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 订单信息及发货倒计时
     */
    public final void bindOrderTimer(NewsViewHolder holder, NewsListBean item) {
        // Fills the pool section, then the countdown, then the confirm button. A null holder or
        // item leaves the row as onBindViewHolder reset it.
        if (holder == null || item == null) return;

        String orderNoStr = "订单编号: " + item.orderNo;
        String goodsNumStr = "数量: " + item.quantityAwarded + "件";
        // winningAmount is turned into a string and passed to TextUtil.formatThousands before the
        // currency sign is added in front.
        String amount = "金额￥" + TextUtil.formatThousands(item.winningAmount + "");
        holder.poolOrderNoText.setText(orderNoStr);
        holder.poolGoodsNumText.setText(goodsNumStr);
        holder.poolAmountText.setText(amount);

        // The copy is handled here and sends no action to the listener.
        holder.copyOrderNoImage.setOnClickListener((v) -> onCopyOrderNoClick(item, holder, v));

        long timeSpace = getRemainingTime(item);
        LogUtil.debug(TAG, "timeSpace = " + timeSpace);
        // Also allows orderStatus 3, which bindAwardInfo excludes.
        if (timeSpace > 0 && (item.orderStatus == 1 || item.orderStatus == 2 || item.orderStatus == 3)) {
            holder.countdownTimer.setVisibility(View.VISIBLE);
            holder.countdownTimer.setLabelText("发货倒计时:");
            holder.countdownTimer.setInterval(timeSpace).restart();
            holder.countdownTimer.setFinishListener(() -> {
                onPayTimerFinished(item);
            });
        } else {
            holder.countdownTimer.cancel().setVisibility(View.GONE);
        }
        // Status 1 shows the confirm button wired to action 4, the same code bindStatusButton
        // uses.
        if (item.status == 1) {
            holder.poolConfirmButton.setVisibility(View.VISIBLE);
            holder.poolConfirmButton.setOnClickListener((v) -> onSecondaryClick(item, v));
        } else {
            holder.poolConfirmButton.setVisibility(View.GONE);
        }

    }



    /**
     * Static, so it uses the holder only to get a Context for the clipboard.
     */
    @SensorsDataInstrumented
    public static void onCopyOrderNoClick(NewsListBean item, NewsViewHolder holder, View v) {
        TextUtil.copyToClipboard(item.orderNo, holder.copyOrderNoImage.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSecondaryClick(NewsListBean item, View v) {
        notifyListener(4, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The row tap sends action 9. It shares the black "查看" style with bindViewDetail.
     */
    public final void bindViewStatus(NewsViewHolder holder, NewsListBean item) {
        holder.nextStepText.setText("查看");
        holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.black_131415));
        holder.arrowImage.setImageResource(R.mipmap.arrow_to_right_black);
        holder.layout.setOnClickListener((v) -> onOrderDetailClick(item, v));
    }

    @SensorsDataInstrumented
    private void onOrderDetailClick(NewsListBean item, View v) {
        notifyListener(9, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //确认改价和确认呼叫按钮
    public final void bindPriceActions(NewsViewHolder holder, NewsListBean item) {
        // Starts with "去查看" and action 7, then narrows by scene. The early returns stop later
        // checks from overwriting the text and listener.
        if (holder == null || item == null) return;
        // Set visible on every bind, so the action text and arrow show whatever the holder's
        // constructor left them as.
        holder.nextStepText.setVisibility(View.VISIBLE);
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.nextStepText.setText("去查看");
        holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.black_131415));
        holder.arrowImage.setImageResource(R.mipmap.arrow_to_right_black);

        //scene == 6 且 canModifyPrice 为 1 时可改价
        if (item.scene == 6 && item.canModifyPrice == 1) {
            // Example: scene 6 with canModifyPrice 1 shows "去改价" and sends action 5. Scene 6 with
            // canModifyPrice 0 falls through to "去查看" and action 7.
            holder.nextStepText.setText("去改价");
            holder.layout.setOnClickListener((v) -> onModifyPriceClick(item, v));
            return;
        }

        //scene == 8 且 canModifyPrice 为 1 时去确认
        if (item.scene == 8 && item.canModifyPrice == 1) {
            // Scene 8 with canModifyPrice 1 shows "去确认" and sends action 6; otherwise it also ends
            // at action 7.
            holder.nextStepText.setText("去确认");
            holder.layout.setOnClickListener((v) -> onConfirmPriceClick(item, v));
            return;
        }

        // Scene 28 always gets "去处理" and action 10, whatever canModifyPrice holds.
        if (item.scene == 28) {
            holder.nextStepText.setText("去处理");
            holder.layout.setOnClickListener((v) -> onHandleClick(item, v));
        } else {
            holder.layout.setOnClickListener((v) -> onMoreClick(item, v));
        }
    }

    @SensorsDataInstrumented
    private void onModifyPriceClick(NewsListBean item, View v) {
        notifyListener(5, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmPriceClick(NewsListBean item, View v) {
        notifyListener(6, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHandleClick(NewsListBean item, View v) {
        notifyListener(10, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClick(NewsListBean item, View v) {
        notifyListener(7, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the same "去查看" style as bindPriceActions. For scenes 10, 11, 12, 19, 20 and 21 the row
     * tap sends action 8.
     */
    public final void bindSceneTenGroup(NewsViewHolder holder, NewsListBean item) {
        if (holder == null || item == null) return;
        holder.nextStepText.setVisibility(View.VISIBLE);
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.nextStepText.setText("去查看");
        holder.nextStepText.setTextColor(ContextCompat.getColor(holder.nextStepText.getContext(), R.color.black_131415));
        holder.arrowImage.setImageResource(R.mipmap.arrow_to_right_black);
        if (item.scene == 10 || item.scene == 11 || item.scene == 12 || item.scene == 19
                || item.scene == 20 || item.scene == 21) {
            holder.layout.setOnClickListener((v) -> onCancelClick(item, v));
        } else {
            holder.layout.setOnClickListener((ns) -> onViewClick(ns));
        }
    }

    /**
     * Only records the click for tracking; the listener is not called.
     */
    @SensorsDataInstrumented
    public static void onViewClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(NewsListBean item, View v) {
        notifyListener(8, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCheckClick(NewsListBean item, View v) {
        notifyListener(0, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The single exit point for all actions, so each handler only picks a code. With a null
     * listener it does nothing.
     */
    public final void notifyListener(int actionType, NewsListBean item) {
        if (listener == null) return;
        listener.onNewsAction(actionType, item);
    }
}
