/*
 * Turns one BillFlow record into a list of title/content rows and shows them in a RecyclerView,
 * one row per item. setBillFlow rebuilds the items list through buildItems, which picks one of
 * three layouts by paySource: after-sale (-1), payment (-2), or a common layout trimmed by
 * marginType, payType and shouldShowAllRows, with extra trailing rows for some sources.
 * onBindViewHolder then decides for each row, from its title or content text and from the stored
 * billFlow, whether to show a copy button, a detail button or a row click. Those clicks reach the
 * registered OnActionListener through notifyListener with type 0, 1 or 2. Binding reads both
 * billFlow and items, so set them together through setBillFlow.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BillFlow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillDetailViewHolder> {

    /**
     * Positions matter: buildItems keys its switch on the index, skips index 1 or 6 in some cases,
     * retitles index 5 and may retitle index 6, and stops after index 4 when shouldShowAllRows is
     * false.
     */
    public static final String[] commonTitles = {"流水内容", "保证金类型", "交易类型", "创建时间", "交易流水", "支付方式", "支付账号"};
    /**
     * The order must match cases 0 to 6 of the after-sale branch in buildItems; the titles at
     * indices 4 and 5 are the exact strings onBindViewHolder compares to add the detail and order
     * buttons.
     */
    public static final String[] afterSaleTitles = {"流水内容", "交易类型", "创建时间", "订单号", "流水号", "物品条码", "退款类型"};
    /**
     * Backing list for getItemCount and onBindViewHolder; setBillFlow refills it in place, so the
     * final reference never changes.
     */
    public final List<DetailItem> items = new ArrayList<>();
    /**
     * Kept so onBindViewHolder can check paySource -1 for the detail buttons; while null, no
     * detail button is shown.
     */
    public BillFlow billFlow;

    /**
     * May be null; notifyListener then drops the action.
     */
    public OnActionListener mListener;

    public interface OnActionListener {
        /**
         * 除复制外，其他操作都触发监听
         *
         * @param type 操作类型 0-跳转原路退款详情 1-查看明细 2-查看订单
         */
        void onAction(int type);
    }

    public void setListener(OnActionListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears and refills the list and then redraws every row; a null record gives an empty list
     * and so zero rows. Returns this so calls can be chained.
     */
    public BillDetailAdapter setBillFlow(BillFlow billFlow) {
        this.billFlow = billFlow;
        items.clear();
        items.addAll(buildItems(billFlow));
        notifyDataSetChanged();
        return this;
    }

    @Override
    public BillDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_detail, parent, false);

        return new BillDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillDetailViewHolder holder, int position) {
        DetailItem item = items.get(position);
        if (null == item) {
            return;
        }
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);

        // Rows whose content contains "原路退回", such as the payment method text getPayTypeName
        // returns for payType 6, become clickable and report type 0.
        if (!TextUtil.isBlankOrNullString(item.content) && item.content.contains("原路退回")) {
            holder.mainLayout.setOnClickListener(view -> {
                onRefundClick(view);
            });

        } else {
            // Passing a null listener still leaves the view clickable, so clickability is turned
            // off explicitly; since holders are recycled, a row reused from a refund row would
            // otherwise keep reacting.
            holder.mainLayout.setOnClickListener(null);
            holder.mainLayout.setClickable(false);
        }

        // Uses contains, so any title holding one of the three strings gets a copy button, which
        // copies that row's content; the else branch hides it again on recycled holders.
        if (!TextUtil.isBlankOrNullString(item.title) && (item.title.contains("交易流水") || item.title.contains("流水号") || item.title.contains("物品条码"))) {
            holder.copyButton.setVisibility(View.VISIBLE);
            // 交易流水、流水号和物品条码需要复制
            holder.copyButton.setOnClickListener(view -> {
                onCopyClick(item, holder, view);
            });
        } else {
            holder.copyButton.setVisibility(View.GONE);
        }

        // Reset on every bind so a recycled holder never keeps a previous button; only the
        // after-sale layout (paySource -1) turns it back on.
        holder.detailButton.setVisibility(View.GONE);
        if (null != billFlow) {
            // 售后流水：流水号查看明细、物品条码查看订单
            if (-1 == billFlow.paySource) {
                // 增加按钮
                if ("流水号".equals(item.title)) {
                    holder.detailButton.setVisibility(View.VISIBLE);
                    holder.detailButton.setText("查看明细");
                    holder.detailButton.setOnClickListener(view -> {
                        onDetailClick(view);
                    });
                } else if ("物品条码".equals(item.title)) {
                    holder.detailButton.setVisibility(View.VISIBLE);
                    holder.detailButton.setText("查看订单");
                    holder.detailButton.setOnClickListener(view -> {
                        onOrderClick(view);
                    });
                } else {
                    holder.detailButton.setVisibility(View.GONE);
                }
            }
        }

        // The two fee rows of the payment layout are drawn gray at 12 while every other row gets
        // 14 and darker colors; the else branch must set all four values because a recycled holder
        // may still carry the fee styling.
        if ("质检费".equals(item.title) || "仓储费".equals(item.title)) {
            holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), R.color.text_color_gray_999999));
            holder.titleView.setTextSize(DimenUtils.pxToPx(12.0F));

            holder.contentView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), R.color.text_color_gray_999999));
            holder.contentView.setTextSize(DimenUtils.pxToPx(12.0F));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), R.color.text_color_gray_666666));
            holder.titleView.setTextSize(DimenUtils.pxToPx(14.0F));

            holder.contentView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), R.color.black_131415));
            holder.contentView.setTextSize(DimenUtils.pxToPx(14.0F));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Picks which identifier to show as the flow number, by paySource. Example: paySource 1 with a
     * blank outerTransactionId gives transactionId; paySource 3 with payType 5 gives
     * transactionId; paySource 9 gives rechargeId. A null record gives "", but any branch can
     * return null when the chosen field is null.
     */
    public final String resolveFlowNo(BillFlow billFlow) {
        if (null == billFlow) {
            return "";
        }
        String statement = null;

        switch (billFlow.paySource) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 10:
            case 12:
                if (TextUtil.isBlankOrNullString(billFlow.outerTransactionId)) {
                    statement = billFlow.transactionId;
                } else {
                    statement = billFlow.outerTransactionId;
                }
                LogUtil.debug("BillDetailAdapter", "marginFlowNo = " + statement + " = " + billFlow.outerTransactionId + " = " + billFlow.transactionId);
                break;
            case 3:
                if (5 == billFlow.payType) {
                    // 平安支付 显示 transactionId
                    statement = billFlow.transactionId;
                } else {
                    // 其他支付方式 显示 outerTransactionId
                    statement = billFlow.outerTransactionId;
                }
                break;
            case 9:
                statement = billFlow.rechargeId;
                break;
            default:
                statement = billFlow.outerTransactionId;
                break;
        }
        LogUtil.debug("BillDetailAdapter", "flowStr = " + statement);
        return statement;
    }

    /**
     * Unknown codes fall through to "--"; -2 and 3 share one label.
     */
    public final String getPaySourceName(int paySource) {
        String payName = "--";
        switch (paySource) {
            case 1:
                payName = "充值";
                break;
            case 2:
                payName = "提现";
                break;
            case 9:
                payName = "退款";
                break;
            case -2:
            case 3:
                payName = "付款";
                break;
            case -1:
                payName = "售后";
                break;
            case 5:
                payName = "恶意退货";
                break;
            case 6:
                payName = "不实退货";
                break;
            case 4:
                payName = "扣除";
                break;
            case 10:
                payName = "订单取消补偿";
                break;
            case 12://返还
                payName = "返还";
                break;
        }
        return payName;
    }

    /**
     * Unknown codes give an empty string. The payType 6 text contains the substring
     * onBindViewHolder tests to make a row clickable, so changing it changes that behavior.
     */
    public final String getPayTypeName(int payType) {
        switch (payType) {
            case 1:
                return "微信支付";
            case 2:
                return "支付宝支付";
            case 3:
                return "腾盛支付";
            case 10:
                return "快捷支付";
            case 9:
                return "转账支付";
            case 6:
                return "原路退回 >";
            case 4://手动收款
                return "手动收款";
            case 5://平安支付
                return "平安支付";
            case 12:
                return "腾讯微企付";
            case 7:
                return "线下处理";
        }
        return "";
    }

    /**
     * Unknown statuses give an empty string, so the row shows blank.
     */
    public final String getAfterSaleStatusName(int afterSaleStatus) {
        switch (afterSaleStatus) {
            case 2:
                return "关闭订单";
            case 4:
                return "退款";
            case 1:
                return "补差";
            case 3://售后通过
                return "售后通过";
            default:
                return "";

        }
    }

    /**
     * Returns a new list and leaves the items field untouched; a null record gives an empty list.
     */
    public final List<DetailItem> buildItems(BillFlow billFlow) {
        List<DetailItem> localItems = new ArrayList<>();

        if (null == billFlow) {
            return localItems;
        }

        // After-sale layout: exactly seven rows, one for each afterSaleTitles entry, and no
        // trailing rows.
        if (-1 == billFlow.paySource) {
            for (int i = 0; i < afterSaleTitles.length; i++) {
                DetailItem afterSaleItem = new DetailItem();
                afterSaleItem.title = afterSaleTitles[i];

                switch (i) {
                    case 0:
                        afterSaleItem.content = "售后流水";
                        break;
                    case 1:
                        // 交易类型
                        afterSaleItem.content = getPaySourceName(billFlow.paySource);
                        break;
                    case 2:
                        // 创建时间
                        afterSaleItem.content = DateUtil.formatDateTime(billFlow.gmtCreated);
                        break;
                    case 3:
                        // 订单号
                        afterSaleItem.content = billFlow.saleOrderNo;
                        break;
                    case 4:
                        // 流水号
                        afterSaleItem.content = billFlow.transactionId;
                        break;
                    case 5:
                        // 物品条码
                        afterSaleItem.content = billFlow.saleMerchandiseId;
                        break;
                    case 6:
                        // 退款类型
                        afterSaleItem.content = getAfterSaleStatusName(billFlow.afterSaleStatus);
                        break;
                }

                localItems.add(afterSaleItem);
            }
            return localItems;

        } else if (-2 == billFlow.paySource) {

            // Payment layout: a fixed eight rows whose titles come from the switch, not from an
            // array. Each amount goes through divideAndRoundLong(x, 100L), is made a string with +
            // "" and is then formatted by toPlainString2.
            for (int i = 0; i < 8; i++) {
                DetailItem paymentItem = new DetailItem();
                switch (i) {
                    case 0:
                        // 交易类型
                        paymentItem.title = "交易类型";
                        paymentItem.content = getPaySourceName(billFlow.paySource);
                        break;
                    case 1:
                        // 合计
                        paymentItem.title = "合计";
                        paymentItem.content = NumberUtils.toPlainString2(NumberUtils.divideAndRoundLong(billFlow.serviceFee, 100L) + "");
                        break;
                    case 2:
                        // 质检费
                        paymentItem.title = "质检费";
                        paymentItem.content = NumberUtils.toPlainString2(NumberUtils.divideAndRoundLong(billFlow.detectionPrice, 100L) + "");
                        break;
                    case 3:
                        // 仓储费
                        paymentItem.title = "仓储费";
                        paymentItem.content = NumberUtils.toPlainString2(NumberUtils.divideAndRoundLong(billFlow.storageFee, 100L) + "");
                        break;
                    case 4:
                        // 支付方式
                        paymentItem.title = "支付方式";
                        paymentItem.content = getPayTypeName(billFlow.payType);
                        break;
                    case 5:
                        // 支付时间
                        paymentItem.title = "支付时间";
                        paymentItem.content = DateUtil.formatDateTime(billFlow.gmtCreated);
                        break;
                    case 6:
                        // 交易流水
                        paymentItem.title = "交易流水";
                        paymentItem.content = billFlow.transactionId;
                        break;
                    case 7:
                        // 物品条码
                        paymentItem.title = "物品条码";
                        paymentItem.content = billFlow.merchandiseId;
                        break;
                }
                localItems.add(paymentItem);
            }
            return localItems;
        }

        // Common layout: once shouldShowAllRows is false the condition ends the loop after index
        // 4. Example: paySource 4 with marginType 0 gives the rows at indices 0, 2, 3 and 4, then
        // the trailing rows added below.
        for (int i = 0; i < commonTitles.length && (shouldShowAllRows(billFlow.paySource) || i <= 4); i++) {
            // 保证金类型只在保证金、专项保证金时显示
            if (i == 1 && billFlow.marginType != 1 && billFlow.marginType != 2) {
                continue;
            }

            if (i == 1 && (billFlow.paySource == 3 || billFlow.paySource == 9)) {
                // 付款、退款不显示保证金类型
                continue;
            }

            // payType 6 and 7 have no account row; the same two types retitle index 5 just below.
            if (i == 6 && (billFlow.payType == 6 || billFlow.payType == 7)) {
                // 原路退回、线下处理不显示支付账号
                continue;
            }

            DetailItem item = new DetailItem();
            if (i == 5) {
                if (billFlow.payType == 6 || billFlow.payType == 7) {
                    item.title = "退回方式";
                } else {
                    item.title = commonTitles[i];
                }
            } else {
                item.title = commonTitles[i];
            }

            switch (i) {
                case 0:
                    // 流水内容
                    item.content = billFlow.remark;
                    break;
                case 1:
                    // 保证金类型
                    item.content = billFlow.marginType == 1 ? "保证金" : "专项保证金";
                    break;
                case 2:
                    // 交易类型
                    item.content = getPaySourceName(billFlow.paySource);
                    break;
                case 3:
                    // 创建时间
                    item.content = DateUtil.formatDateTime(billFlow.gmtCreated);
                    break;
                case 4:
                    // 交易流水
                    item.content = resolveFlowNo(billFlow);
                    break;
                case 5:
                    // 支付方式
                    item.content = getPayTypeName(billFlow.payType);
                    break;
                case 6:
                    // 转账支付、快捷支付显示支付银行卡
                    if (billFlow.payType == 9 || billFlow.payType == 10) {
                        String lastPayCode = "";
                        if (null != billFlow.payAccountBankNo) {
                            lastPayCode = billFlow.payAccountBankNo.length() <= 4 ? billFlow.payAccountBankNo : billFlow.payAccountBankNo.substring(billFlow.payAccountBankNo.length() - 4);
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(null == billFlow.payAccountBankName ? "" : billFlow.payAccountBankName)
                                .append(null == billFlow.payAccountBankNo ? "" : "(" + lastPayCode + ")");
                        item.content = stringBuilder.toString();
                        item.title = "支付银行卡";
                    } else {
                        // Blank or null accounts show as an empty string.
                        item.content = TextUtil.isBlankOrNullString(billFlow.payAccount) ? "" : billFlow.payAccount;
                        item.title = "支付账号";
                    }
                    break;
            }

            localItems.add(item);
        }

        // These sources stop after index 4, so these rows follow the flow-number row. The barcode
        // wins over the order number, and a non-blank remark is repeated here as a separate row
        // after the content row at index 0.
        if (4 == billFlow.paySource ||
                5 == billFlow.paySource ||
                6 == billFlow.paySource ||
                10 == billFlow.paySource) {
            // 查看物品条码或订单编码
            if (!TextUtil.isBlankOrNullString(billFlow.merchandiseId)) {
                DetailItem merchandiseItem = new DetailItem();
                merchandiseItem.title = "物品条码";
                merchandiseItem.content = billFlow.merchandiseId;
                localItems.add(merchandiseItem);
            } else if (!TextUtil.isBlankOrNullString(billFlow.orderNo)) {
                DetailItem merchandiseItem = new DetailItem();
                merchandiseItem.title = "订单编号";
                merchandiseItem.content = billFlow.orderNo;
                localItems.add(merchandiseItem);
            }

            if (!TextUtil.isBlankOrNullString(billFlow.remark)) {
                // 备注
                DetailItem remark = new DetailItem();
                remark.title = "备注";
                remark.content = billFlow.remark;
                localItems.add(remark);
            }
        }

        // These two sources show all common rows first; 3 then adds the order number, and 9 adds
        // the barcode or, failing that, the order number.
        if (3 == billFlow.paySource) {
            if (!TextUtil.isBlankOrNullString(billFlow.orderNo)) {
                DetailItem orderDetail = new DetailItem();
                orderDetail.title = "订单编号";
                orderDetail.content = billFlow.orderNo;
                localItems.add(orderDetail);
            }
        } else if (9 == billFlow.paySource) {
            // 查看物品条码或订单编码
            if (!TextUtil.isBlankOrNullString(billFlow.merchandiseId)) {
                DetailItem merchandiseItem = new DetailItem();
                merchandiseItem.title = "物品条码";
                merchandiseItem.content = billFlow.merchandiseId;
                localItems.add(merchandiseItem);
            } else if (!TextUtil.isBlankOrNullString(billFlow.orderNo)) {
                DetailItem merchandiseItem = new DetailItem();
                merchandiseItem.title = "订单编号";
                merchandiseItem.content = billFlow.orderNo;
                localItems.add(merchandiseItem);
            }
        }
        return localItems;
    }

    // 扣除、恶意退货、不实退货、订单取消补偿、返还只显示前五项
    public final boolean shouldShowAllRows(int paySource) {
        if (4 == paySource) {
            return false;
        } else if (5 == paySource) {
            return false;
        } else if (6 == paySource) {
            return false;
        } else if (10 == paySource) {
            return false;
        } else if (12 == paySource) {
            return false;
        }
        // Every other source, including 1, 2, 3 and 9, may show all seven common rows.
        return true;
    }

    @SensorsDataInstrumented
    public static void onCopyClick(DetailItem item, BillDetailViewHolder holder, View view) {
        TextUtil.copyToClipboard(item.content, holder.copyButton.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handler for the after-sale flow-number button; sends type 1.
     */
    @SensorsDataInstrumented
    private void onDetailClick(View view) {
        notifyListener(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handler for the after-sale barcode button; sends type 2.
     */
    @SensorsDataInstrumented
    private void onOrderClick(View view) {
        notifyListener(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handler for rows whose content holds the original-route refund text; sends type 0.
     */
    @SensorsDataInstrumented
    private void onRefundClick(View view) {
        notifyListener(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clicks made before setListener, or after it was passed null, are silently dropped.
     */
    public final void notifyListener(int type) {
        if (null == mListener) {
            return;
        }
        mListener.onAction(type);
    }

    /**
     * A plain title/content pair; content is null when the source field on BillFlow is null.
     */
    public static class DetailItem {
        public String title;
        public String content;
    }

    public static class BillDetailViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TextView titleView;
        public TextView contentView;

        public TextView copyButton;
        public TextView detailButton;

        /**
         * Finds the views once for each holder. The copy button gets its rounded gray background
         * here and starts hidden, and each bind decides again whether it shows.
         */
        public BillDetailViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_bill_main_layout);
            titleView = itemView.findViewById(R.id.id_flow_detail_title);
            contentView = itemView.findViewById(R.id.id_flow_detail_content);

            copyButton = itemView.findViewById(R.id.id_bill_flow_copy_button);

            int icon_background = ContextCompat.getColor(itemView.getContext(), R.color.gray_F0F0F0);
            copyButton.setBackground(DrawableUtils.roundedSolid(icon_background, 50));
            copyButton.setVisibility(View.GONE);

            // No visibility is set here; onBindViewHolder hides it on every bind before deciding.
            detailButton = itemView.findViewById(R.id.id_bill_flow_to_detail_button);

        }
    }
}
