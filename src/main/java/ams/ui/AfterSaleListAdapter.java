/*
 * Shows a list of after-sale records in a RecyclerView, one row per record, plus an optional
 * loading footer after the last row. For each row, onBindViewHolder picks the labels, button
 * texts, countdown and status-description block from the record's status codes;
 * getAfterSaleButtonText also uses the shared orderInfo. A button click turns the button's current
 * text into an integer code through mapButtonTextToCode and passes it to dispatchApplyAction. Row
 * taps and ended countdowns go through dispatchDetailAction instead. Rows with a running countdown
 * are collected in timerHolders, and cancelTimers stops all of them and empties that list.
 */
package ams.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.BottomLoadViewHolder;
import app.util2.ClickFilter;
import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.view.AfterSaleStatusDescView;
import com.dh.auction.view.TimerTickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row positions index straight into this list. The reference is final, so replaceData,
     * appendData and clearData change it in place and then refresh the whole adapter.
     */
    public final List<AfterSaleInformationDTOList> dataList = new ArrayList<>();
    /**
     * When true, each bound merchandise ID is shown through TextUtil.maskRange(id, 0, 7). The copy
     * icon still copies the unmasked ID.
     */
    public boolean maskIdEnabled = false;
    /**
     * Receives row taps with mode 0, and ended countdowns or status-description countdowns with
     * mode 1.
     */
    public AfterSaleListAdapter.DetailActionListener detailCallback;
    /**
     * Receives the button codes produced by mapButtonTextToCode, or 7 from the appeal button.
     */
    public AfterSaleListAdapter.ItemActionListener applyCallback;
    /**
     * When null, getAfterSaleButtonText decides only from afterSaleOrderStatus and overTime. When
     * set, it decides from the item's status together with this order's status.
     */
    public OrderInfo orderInfo;
    public boolean footerVisible = false;

    /**
     * Holders whose timerView was started during binding, each added at most once. An entry stays
     * here until cancelTimers, even if its row is later rebound without a countdown.
     */
    public final List<AfterSaleViewHolder> timerHolders = new ArrayList<>();

    /**
     * Clears the list before the null check, so passing null leaves the adapter empty. Returns
     * this so calls can be chained.
     */
    public AfterSaleListAdapter replaceData(List<AfterSaleInformationDTOList> orders) {
        this.dataList.clear();
        LogUtil.debug("AMSListAdapter", "this.dataList = " + this.dataList.size());
        if (null != orders) {
            this.dataList.addAll(orders);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Refreshes everything because getItemCount may gain or lose the footer row.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyDataSetChanged();
    }
    public int getDataCount() {
        return this.dataList.size();
    }

    /**
     * The footer counts only when footerVisible is true and there are more than three records, and
     * an empty list gives 0 even with the footer on. For example, 4 records with the footer give 5
     * rows, while 3 records give 3.
     */
    @Override
    public int getItemCount() {
        int dataSize = getDataCount();
        if (dataSize == 0)
            return 0;
        return this.footerVisible && dataSize > 3 ? dataSize + 1 : dataSize;
    }

    /**
     * Any position past the last record is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: after-sale item, 0: footer
        if (position < this.dataList.size())
            return 1;
        else
            return 0;
    }

    /**
     * View type 1 inflates an after-sale row. Any other type inflates the bottom-load row, and its
     * progress bar is told to stop animating.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_list_new, parent, false);
            return new AfterSaleViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
        new BottomLoadViewHolder(itemView).progressBar.setAnimating(false);
        return new BottomLoadViewHolder(itemView);
    }

    /**
     * Returns the label for checkButton and restyles the button along the way. Without orderInfo,
     * the label is "处理售后" only for afterSaleOrderStatus 14 with overTime still ahead of
     * TimeUtil.getStartTime(), otherwise "查看售后". For example, overTime 1000 and start time 900
     * give 100 > 0, so the label is "处理售后".
     */
    public String getAfterSaleButtonText(AfterSaleInformationDTOList item, TextView button) {
        int status = item.status;

        LogUtil.debug("AMSListAdapter", "status = " + status);
        if (orderInfo == null) {
            styleButton(button, false);
            return item.afterSaleOrderStatus == 14 && item.overTime - TimeUtil.getStartTime() > 0 ? "处理售后" : "查看售后";
        }

        // Resets to the gray style first, so every branch that returns without restyling shows
        // gray even on a recycled orange button.
        styleButton(button, false);
        // Status 3 gives an orange "申请售后" only while the order's status is 5 and the deadline has
        // not passed. Status 5 gives an orange "售后中", and statuses 6 and 7 give "售后结束".
        switch (status) {
            case 3:
                if (orderInfo.status == 5) {
                    long startTime = TimeUtil.getStartTime();
                    // afterSaleTimeout is a boxed Long, so the null check must come before the
                    // comparison unboxes it. A start time equal to the deadline still counts as in
                    // time.
                    if (item.afterSaleTimeout != null && startTime <= item.afterSaleTimeout) {
                        styleButton(button, true);
                        return "申请售后";
                    }
                }
                // A status-3 item that fails the checks falls through to "查看详情".
                break;
            case 5:
                styleButton(button, true);
                return "售后中";
            case 6:
                LogUtil.debug("AMSListAdapter", "status = " + status + " - timeStr = " + DateUtil.formatDateTime(orderInfo.receiptTime) + " - mOrderInfo.status = " + orderInfo.status);
                return "售后结束";
            case 7:
                return "售后结束";
        }
        return "查看详情";
    }

    /**
     * Only the labels listed here produce a nonzero code. Blank text, "查看详情" and any other text,
     * including "处理售后" and "查看售后", all give 0.
     */
    public final int mapButtonTextToCode(String buttonText) {
        if (TextUtil.isBlankOrNullString(buttonText)) {
            return 0;
        }
        switch (buttonText) {
            case "售后中":
                return 1;
            case "售后结束":
                return 2;
            case "申请售后":
                return 3;
            case "申请取消支付":
                return 4;
            case "撤销申请":
                return 5;
            case "查看申请":
                return 6;
            case "申诉":
                return 7;
            case "查看物流":
                return 8;
            case "查看详情":
            default:
                return 0;
        }
    }

    /**
     * Reads checkButton's text at click time, so the code matches the label set at the last bind:
     * "撤销申请" gives 5. Each click handler reports the click to the analytics helper after
     * dispatching.
     */
    @SensorsDataInstrumented
    private void onRevokeRequestClick(int position,
                                      AfterSaleInformationDTOList dataBean,
                                      AfterSaleViewHolder normalHolder, View view) {
        dispatchApplyAction(position, dataBean,
                mapButtonTextToCode(normalHolder.checkButton.getText().toString()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * blackCheckButton carries "申请取消支付" (code 4) or "查看申请" (code 6), depending on canApply at bind
     * time.
     */
    @SensorsDataInstrumented
    private void onCancelPayClick(int position,
                                  AfterSaleInformationDTOList dataBean,
                                  AfterSaleViewHolder normalHolder, View view) {
        dispatchApplyAction(position, dataBean,
                mapButtonTextToCode(normalHolder.blackCheckButton.getText().toString()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The code depends on the label getAfterSaleButtonText chose. For example, "申请售后" maps to 3
     * and "售后中" maps to 1.
     */
    @SensorsDataInstrumented
    private void onDetailClick(int position,
                               AfterSaleInformationDTOList dataBean,
                               AfterSaleViewHolder normalHolder, View view) {
        dispatchApplyAction(position, dataBean,
                mapButtonTextToCode(normalHolder.checkButton.getText().toString()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The constructor fixes this button's text, so this handler always sends code 8.
     */
    @SensorsDataInstrumented
    private void onLogisticsClick(int position,
                                  AfterSaleInformationDTOList dataBean,
                                  AfterSaleViewHolder normalHolder, View view) {
        dispatchApplyAction(position, dataBean,
                mapButtonTextToCode(normalHolder.logisticsButton.getText().toString()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A tap on the whole row sends detail mode 0, whatever buttons the row shows.
     */
    @SensorsDataInstrumented
    private void onItemClick(int position,
                             AfterSaleInformationDTOList dataBean, View view) {
        dispatchDetailAction(position, dataBean, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null or empty batch changes nothing and triggers no refresh.
     */
    public AfterSaleListAdapter appendData(List<AfterSaleInformationDTOList> dataList) {
        if (null != dataList && dataList.size() != 0) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Skips the refresh when the list is already empty.
     */
    public void clearData() {
        if (dataList.size() == 0) return;
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Cancels each registered countdown that is still present, then empties the list so later
     * binds can register holders again.
     */
    public void cancelTimers() {
        if (timerHolders.size() == 0)
            return;
        for (AfterSaleViewHolder holder : timerHolders) {
            if (null != holder && null != holder.timerView)
                holder.timerView.cancel();
        }
        timerHolders.clear();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions have no record. Returning here also keeps the cast below from meeting a
        // BottomLoadViewHolder.
        if (position >= dataList.size()) {
            return;
        }

        final AfterSaleViewHolder normalHolder = (AfterSaleViewHolder) holder;
        // 获取数据
        final AfterSaleInformationDTOList dataBean = dataList.get(position);
        // A null record leaves the recycled row showing whatever it was last bound with.
        if (null == dataBean) return;

        LogUtil.debug("AMSListAdapter", "status = " + dataBean.status + " - merchandiseType = " + dataBean.merchandiseType + " - merchandiseId = " + dataBean);
        LogUtil.debug("AMSListAdapter", "applyStatus = " + dataBean.applyStatus + " - canApply = " + dataBean.canApply + " - dataBean.canceled = " + dataBean.canceled);

        if (maskIdEnabled) {
            normalHolder.goodsNoText.setText(TextUtil.maskRange(dataBean.merchandiseId, 0, 7));
        } else {
            normalHolder.goodsNoText.setText(dataBean.merchandiseId);
        }
        // The listener is replaced on every bind so the copy uses this row's current record.
        normalHolder.copyImage.setOnClickListener(v -> copyMerchandiseId(dataBean, v));

        // The deal price is shown by plain string concatenation, with no number formatting.
        String goodOldPrice = dataBean.dealPrice + "";
        LogUtil.debug("AMSListAdapter", "dataInfo = " + dataBean);
        String title = "";
        // Maps processMethod to a short title: 1 gives "补差", 2, 5 and 7 give "退货", 3 gives "驳回",
        // and 6 gives "退款". Any other value leaves the title empty.
        switch (dataBean.processMethod) {
            case 1:
                title = "补差";
                break;
            case 2:
            case 5:
            case 7:
                title = "退货";
                break;
            case 3:
                title = "驳回";
                break;
            case 6:
                title = "退款";
                break;
        }
        LogUtil.debug("AMSListAdapter", "normalHolder.status = " + dataBean.status);

        // Status 13 shows an orange "待预约", and statuses 2, 5 and 14 show the gray title. Every
        // other status clears the text so a recycled row keeps no old label.
        if (dataBean.afterSaleOrderStatus == 13) {
            normalHolder.statusText.setText("待预约");
            normalHolder.statusText.setTextColor(ContextCompat.getColor(normalHolder.statusText.getContext(), R.color.orange_FF4C00));
        } else if (dataBean.afterSaleOrderStatus == 2
                || dataBean.afterSaleOrderStatus == 5
                || dataBean.afterSaleOrderStatus == 14) {
            normalHolder.statusText.setText(title);
            normalHolder.statusText.setTextColor(ContextCompat.getColor(normalHolder.statusText.getContext(), R.color.text_color_gray_999999));
        } else {
            normalHolder.statusText.setText("");
        }

        normalHolder.deviceNameText.setText(dataBean.product);
        String goodsDesc = TextUtil.formatSpecsSeparated(dataBean.skuDesc);
        //处理了电池健康度
        goodsDesc = dataBean.getSkuContentStrWithBatteryHeath(goodsDesc);
        // A blank description hides the text view entirely rather than leaving an empty line.
        if (TextUtil.isBlankOrNullString(goodsDesc)) {
            normalHolder.goodsDescText.setVisibility(View.GONE);
        } else {
            normalHolder.goodsDescText.setVisibility(View.VISIBLE);
            normalHolder.goodsDescText.setText(goodsDesc);
        }
        normalHolder.priceText.setText(goodOldPrice);

        if (dataBean.showFineness) {
            normalHolder.finenessText.setVisibility(View.VISIBLE);
            normalHolder.finenessText.setText(dataBean.fineness);
        } else {
            normalHolder.finenessText.setVisibility(View.GONE);
        }
        if (dataBean.showEvaluationLevel) {
            normalHolder.evaluationLevelText.setText(dataBean.evaluationLevel);
            normalHolder.evaluationLevelText.setVisibility(View.VISIBLE);
        } else {
            normalHolder.evaluationLevelText.setVisibility(View.GONE);
        }

        // hide the logistics button by default
        normalHolder.logisticsButton.setVisibility(View.GONE);
        // In the cancel-payment branch this button's right margin is set to 6 dp, converted to
        // pixels.
        ConstraintLayout.LayoutParams proLp = (ConstraintLayout.LayoutParams) normalHolder.checkButton.getLayoutParams();

        // Orange is the starting style. The canceled case and getAfterSaleButtonText may switch it
        // back to gray.
        styleButton(normalHolder.checkButton, true);
        // register handlers
        if (dataBean.merchandiseType == 1
                && ((dataBean.orderStatus == 1 || dataBean.applyStatus == 3 || dataBean.applyStatus == 4) && !dataBean.canceled)) {
            proLp.rightMargin = (int) DimenUtils.dpToPx(6.0F);
            normalHolder.blackCheckButton.setVisibility(View.VISIBLE);
            normalHolder.timerView.cancel().setVisibility(View.GONE);
            normalHolder.appealButton.setVisibility(View.GONE);
            normalHolder.statusDescView.setVisibility(View.GONE);
            normalHolder.statusDescView.setOnCountDownEndsCallback(null);
            styleButton(normalHolder.blackCheckButton, false);

            // When canApply is true, only the black button shows, with "申请取消支付". Otherwise the
            // label is "查看申请", and applyStatus 1 also shows "撤销申请" on checkButton. INVISIBLE keeps
            // each hidden view's space in the layout.
            if (dataBean.canApply) {
                normalHolder.checkButton.setVisibility(View.INVISIBLE);
                normalHolder.cancelPayingText.setVisibility(View.INVISIBLE);
                normalHolder.blackCheckButton.setText("申请取消支付");
            } else {
                if (dataBean.applyStatus == 1) {
                    normalHolder.cancelPayingText.setVisibility(View.VISIBLE);
                    normalHolder.checkButton.setVisibility(View.VISIBLE);
                    normalHolder.checkButton.setText("撤销申请");
                    normalHolder.checkButton.setOnClickListener(view ->
                            onRevokeRequestClick(position, dataBean, normalHolder, view));
                } else {
                    normalHolder.cancelPayingText.setVisibility(View.INVISIBLE);
                    normalHolder.checkButton.setVisibility(View.INVISIBLE);
                }
                normalHolder.blackCheckButton.setText("查看申请");
            }
            normalHolder.blackCheckButton.setOnClickListener(view -> onCancelPayClick(position, dataBean, normalHolder, view));
            // show canceled payment image
            if (!dataBean.canApply && (dataBean.applyStatus == 3 || dataBean.applyStatus == 4)) {
                normalHolder.cancelPayedImage.setVisibility(View.VISIBLE);
            } else {
                normalHolder.cancelPayedImage.setVisibility(View.INVISIBLE);
            }

        } else {
            normalHolder.checkButton.setVisibility(View.VISIBLE);
            normalHolder.blackCheckButton.setVisibility(View.GONE);
            normalHolder.cancelPayingText.setVisibility(View.INVISIBLE);

            // A canceled record always shows a gray "查看详情", so clicking it sends code 0.
            if (dataBean.canceled) {
                normalHolder.cancelPayedImage.setVisibility(View.VISIBLE);
                normalHolder.checkButton.setText("查看详情");
                styleButton(normalHolder.checkButton, false);
            } else {
                normalHolder.cancelPayedImage.setVisibility(View.INVISIBLE);
                normalHolder.checkButton.setText(getAfterSaleButtonText(dataBean, normalHolder.checkButton));
            }

            normalHolder.checkButton.setOnClickListener(view -> onDetailClick(position, dataBean, normalHolder, view));

            // 状态13、2，或状态6且没有物流单号时显示倒计时
            if (dataBean.afterSaleOrderStatus == 13
                    || dataBean.afterSaleOrderStatus == 2
                    || (dataBean.afterSaleOrderStatus == 6
                    && TextUtil.isBlankOrNullString(dataBean.expressNo))) {
                // The remaining time is overTime minus TimeUtil.getStartTime(). For example,
                // overTime 5000 and start time 2000 give 3000 for setInterval. An overTime of 0 or
                // less, or a time already past, hides the timer.
                long timeSpace = dataBean.overTime - TimeUtil.getStartTime();
                LogUtil.debug("AMSListAdapter", "timeSpace = " + timeSpace + " - overTime = " + dataBean.overTime + " - expressNo = " + dataBean.expressNo);

                if (dataBean.overTime <= 0 || timeSpace <= 0) {
                    normalHolder.timerView.cancel().setVisibility(View.GONE);
                } else {
                    // When the countdown ends, detail mode 1 is sent for this record.
                    normalHolder.timerView.setInterval(timeSpace)
                            .setFinishListener(() -> onTimerFinished(position, dataBean))
                            .restart()
                            .setVisibility(View.VISIBLE);
                    if (!timerHolders.contains(normalHolder)) {
                        timerHolders.add(normalHolder);
                    }
                }
            } else {
                // Cancelling here stops a countdown a recycled row may still be running from its
                // earlier record.
                normalHolder.timerView.cancel().setVisibility(View.GONE);
            }

            // The button's constraints are set again on every bind because recycled rows may hold
            // the other arrangement. -1 is ConstraintLayout's UNSET and 0 is the parent.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) normalHolder.checkButton.getLayoutParams();

            // Statuses 5 and 14 with a processMethod above 0 show the description block. Its
            // countdown end sends detail mode 1, and checkButton is placed below the block and
            // pinned to the parent bottom.
            if ((dataBean.afterSaleOrderStatus == 5
                    || dataBean.afterSaleOrderStatus == 14)
                    && dataBean.processMethod > 0) {
                normalHolder.statusDescView.setVisibility(View.VISIBLE);

                normalHolder.statusDescView.bindData(dataBean, () -> onStatusDescFinished(position, dataBean));

                lp.topToTop = -1;
                lp.topToBottom = R.id.status_desc_view;
                lp.bottomToBottom = 0;
                normalHolder.checkButton.setLayoutParams(lp);
                // The logistics button appears only when the record has a return express number.
                if (!TextUtil.isBlankOrNullString(dataBean.returnExpressNo)) {
                    normalHolder.logisticsButton.setVisibility(View.VISIBLE);
                    styleButton(normalHolder.logisticsButton, false);
                    normalHolder.logisticsButton.setOnClickListener(view -> onLogisticsClick(position, dataBean, normalHolder, view));
                } else {
                    normalHolder.logisticsButton.setVisibility(View.GONE);
                }
            } else {
                // This must run after the timer block, because the button's bottom anchor depends
                // on whether the timer ended up visible: the timer when shown, otherwise the price
                // title.
                normalHolder.logisticsButton.setVisibility(View.GONE);
                normalHolder.statusDescView.setVisibility(View.GONE);
                normalHolder.statusDescView.setOnCountDownEndsCallback(null);
                lp.topToTop = R.id.id_ams_item_del_price_title;
                lp.topToBottom = -1;
                if (normalHolder.timerView.getVisibility() == View.VISIBLE) {
                    lp.bottomToBottom = normalHolder.timerView.getId();
                } else {
                    lp.bottomToBottom = R.id.id_ams_item_del_price_title;
                }
                normalHolder.checkButton.setLayoutParams(lp);
            }
            // The appeal button needs status 5, isAppeal 1 and an afterSaleTimeout that is
            // non-null, positive and still ahead of TimeUtil.getStartTime(). Its click always
            // sends code 7.
            if (dataBean.afterSaleOrderStatus == 5
                    && dataBean.isAppeal == 1
                    && dataBean.afterSaleTimeout != null
                    && dataBean.afterSaleTimeout > 0L
                    && dataBean.afterSaleTimeout - TimeUtil.getStartTime() > 0) {
                normalHolder.appealButton.setVisibility(View.VISIBLE);
                normalHolder.appealButton.setOnClickListener(view -> onAppealClick(position, dataBean, view));
            } else {
                normalHolder.appealButton.setVisibility(View.GONE);
            }
        }

        // Set in both branches, so every bound row sends mode 0 when tapped.
        normalHolder.itemLayout.setOnClickListener(view -> onItemClick(position, dataBean, view));
    }

    private void onTimerFinished(int position, AfterSaleInformationDTOList sale) {
        dispatchDetailAction(position, sale, 1);
    }

    /**
     * Returns kotlin Unit so the lambda passed to bindData yields a value of that type.
     */
    private Unit onStatusDescFinished(int position, AfterSaleInformationDTOList dataBean) {
        dispatchDetailAction(position, dataBean, 1);
        return null;
    }

    @SensorsDataInstrumented
    private void onAppealClick(int position, AfterSaleInformationDTOList dataBean, View view) {
        dispatchApplyAction(position, dataBean, 7);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static and independent of maskIdEnabled, so the full ID is always copied.
     */
    @SensorsDataInstrumented
    public static void copyMerchandiseId(AfterSaleInformationDTOList data,View view) {
        TextUtil.copyToClipboard("" + data.merchandiseId, view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true gives an orange stroke background with orange text. false gives a gray stroke with dark
     * text. A null button is ignored.
     */
    public final void styleButton(TextView btn, boolean actioned) {
        if (btn == null) return;
        if (actioned) {
            btn.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(btn.getContext(), R.drawable.shape_corner_stroke_50_orange));
            btn.setTextColor(btn.getContext().getResources().getColor(R.color.orange_FF4C00));
        } else {
            btn.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(btn.getContext(), R.drawable.shape_stroke_gray_999_radius_50));
            btn.setTextColor(btn.getContext().getResources().getColor(R.color.black_131415));
        }
    }

    /**
     * Returns this so the setter can be chained with the data calls.
     */
    public AfterSaleListAdapter setApplyListener(ItemActionListener callback) {
        this.applyCallback = callback;
        return this;
    }

    public AfterSaleListAdapter setDetailListener(DetailActionListener callback) {
        this.detailCallback = callback;
        return this;
    }

    /**
     * Returns silently when no listener is set. Otherwise ClickFilter.isClickAllowed() can drop
     * the event, and that applies to countdown ends as well as taps.
     */
    public final void dispatchDetailAction(int position, AfterSaleInformationDTOList dataBean, int mode) {
        if (detailCallback == null)
            return;
        if (!ClickFilter.isClickAllowed()) return;
        detailCallback.onAction(position, dataBean, mode);
    }

    /**
     * Same guard as dispatchDetailAction. mode is a mapButtonTextToCode result, or 7 for an
     * appeal.
     */
    public final void dispatchApplyAction(int position, AfterSaleInformationDTOList dataBean, int mode) {
        if (applyCallback == null)
            return;
        if (!ClickFilter.isClickAllowed()) return;
        applyCallback.onAction(position, dataBean, mode);
    }

    /**
     * mode is a button code from 0 to 8, as assigned in mapButtonTextToCode.
     */
    public interface ItemActionListener {
        void onAction(int pos, AfterSaleInformationDTOList dataBean, int mode);
    }

    /**
     * mode is 0 for a row tap and 1 when a countdown ends.
     */
    public interface DetailActionListener {
        void onAction(int pos, AfterSaleInformationDTOList dataBean, int mode);
    }

    /**
     * Looks up every child view once in the constructor so binding never searches the view tree.
     */
    public static class AfterSaleViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public TextView goodsNoText;
        public TextView evaluationLevelText;
        public TextView finenessText;
        public TextView statusText;
        public TextView goodsDescText;
        public TextView priceText;
        public TextView checkButton;
        public TextView blackCheckButton;
        public TextView cancelPayingText;
        public ImageView cancelPayedImage;
        public TimerTickerView timerView;
        public ImageView copyImage;
        public TextView deviceNameText;
        public AfterSaleStatusDescView statusDescView;
        public TextView appealButton;
        public TextView logisticsButton;

        public AfterSaleViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.id_ams_item_layout);
            goodsNoText = view.findViewById(R.id.id_ams_item_good_no_content);
            evaluationLevelText = view.findViewById(R.id.id_a_icon);
            finenessText = view.findViewById(R.id.id_new_level);
            statusText = view.findViewById(R.id.tv_status);
            goodsDescText = view.findViewById(R.id.id_ams_item_goods_desc_text);
            priceText = view.findViewById(R.id.id_ams_item_del_price_content);
            checkButton = view.findViewById(R.id.id_ams_item_check_button);
            blackCheckButton = view.findViewById(R.id.id_ams_item_black_check_button);
            cancelPayingText = view.findViewById(R.id.id_cancel_paying_icon_text);
            cancelPayedImage = view.findViewById(R.id.cancel_payed_image);
            timerView = view.findViewById(R.id.id_after_timer_view);
            copyImage = view.findViewById(R.id.id_ams_no_copy_image);
            deviceNameText = view.findViewById(R.id.tv_device_name);
            statusDescView = view.findViewById(R.id.status_desc_view);
            appealButton = view.findViewById(R.id.btn_appeal);

            // The copy icon is forced visible, and the timer label and logistics text are set once
            // here. Binding never changes the logistics text, which is why its click always maps
            // to 8.
            copyImage.setVisibility(View.VISIBLE);
            timerView.setLabelText("倒计时:")
                    .setItemRightMargin(1);
            logisticsButton = view.findViewById(R.id.log_bt);
            logisticsButton.setText("查看物流");
        }
    }
}
