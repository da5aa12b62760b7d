/*
 * Builds the single header row of a seller order detail list: a five-step progress bar, an order
 * info block, a shipping info block and the "add item" bar. A caller hands in data through
 * setOrderDetail, which stores it, derives orderStatus from the data's status (0 when missing) and
 * triggers a rebind. onBindViewHolder then runs four binders that each reset the views they own
 * before filling them. bindAgentButton and bindStatusSteps read the orderStatus field, while
 * bindOrderInfo and bindLogisticsInfo read the status inside orderDetail, so calling
 * setOrderStatus alone can make the two halves disagree. Taps on interactive views are reported to
 * actionListener as integer codes and also passed to the analytics click tracker.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderStatusBinding;
import app.util2.DateUtil;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.SaleOrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * 卖家订单详情 - 头部适配器
 * 
 * 展示订单状态进度、订单基本信息和发货物品标题栏
 * 
 * 核心功能：
 * 1. 根据订单状态显示不同的进度条
 * 2. 根据订单状态显示不同的订单信息字段
 * 3. 根据订单状态显示不同的物流信息区域
 * 4. 根据订单状态显示不同的操作按钮
 * 5. 处理订单号、物流单号等信息的复制功能
 * 6. 处理订单状态变更事件
 */
public final class SellerOrderHeadAdapter extends RecyclerView.Adapter<SellerOrderHeadAdapter.Holders.HeadViewHolder> {
    // ==================== 伴生对象 ====================
    
    /**
     * 内部类伴生对象
     */
    public static final Holders Companion = new Holders();

    // ==================== 属性 ====================
    
    /**
     * 当前订单状态
     */
    public int orderStatus = 0;
    
    /**
     * 订单详情数据
     */
    public SaleOrderDetail orderDetail = new SaleOrderDetail();
    
    /**
     * 操作事件回调：1=修改预约，2=添加物品，3=联系快递员，5=数量说明
     */
    public Function1<? super Integer, Unit> actionListener;

    /**
     * Starts with orderStatus 0, so until setOrderDetail or setOrderStatus runs, bindStatusSteps
     * falls into its default branch and paints every step gray and unchecked.
     */
    public SellerOrderHeadAdapter() {
    }

    // ==================== 适配器方法 ====================
    
    /**
     * 获取项目数量
     * 
     * @return 固定返回1表示只有一个头部项目
     */
    @Override
    public int getItemCount() {
        // The count is fixed at 1, so onBindViewHolder ignores position and notifyDataSetChanged
        // simply rebinds this one header row.
        return 1;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the holder's
     * constructor then sets every fixed label once, so binding only has to touch data-dependent
     * text, colors and visibility.
     */
    @Override
    public Holders.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_seller_order_head, parent, false);
        
        return new Holders.HeadViewHolder(itemView);
    }

    /**
     * The four binders are independent and can run in any order, because each one resets or
     * overwrites every view it controls. This matters because the same holder can be bound again
     * after each notifyDataSetChanged, and any view a binder left untouched would keep its state
     * from the previous status.
     */
    @Override
    public void onBindViewHolder(Holders.HeadViewHolder holder, int position) {
        // 绑定各个区域的数据
        bindAgentButton(holder);     // 代理按钮
        bindOrderInfo(holder);       // 订单基本信息
        bindLogisticsInfo(holder);   // 物流信息
        bindStatusSteps(holder);     // 订单状态进度
    }
    
    /**
     * 绑定订单基本信息
     * 包括：订单号、下单时间、发货数量、期望卖出总价
     * 
     * @param holder ViewHolder实例
     */
    public void bindOrderInfo(Holders.HeadViewHolder holder) {
        // Fills the four order rows. Row three and row four swap meaning depending on whether the
        // data status is 6: the cancelled layout shows cancel time and shipped quantity, and the
        // other layout shows quantity and expected total price.
        OrderStatusBinding binding = holder.getBinding();
        
        // 绑定订单号
        android.widget.TextView orderNoTv = binding.orderItemOne.contentText;
        String orderNo = orderDetail.getData() != null ? 
                orderDetail.getData().getOrderNo() : null;
        
        CharSequence orderNoStr;
        // A blank or null order number still gets a listener, one that only reports the click.
        // Replacing the listener this way is needed because a copy listener from an earlier bind
        // would otherwise stay attached to the reused view.
        if (TextUtil.isBlankOrNullString(orderNo)) {
            // 订单号为空时显示-
            orderNoTv.setOnClickListener(view -> 
                    SensorsDataAutoTrackHelper.trackViewOnClick(view));
            orderNoStr = "-";
        } else {
            // 点击复制订单号
            orderNoTv.setOnClickListener(view -> {
                // The order number is read again when the tap happens rather than captured at bind
                // time, so the copied text follows whatever orderDetail holds at that moment.
                SaleOrderDetail.Companion.Data data = orderDetail.getData();
                TextUtil.copyToClipboard(data != null ? data.getOrderNo() : null, 
                        orderNoTv.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            
            SaleOrderDetail.Companion.Data data = orderDetail.getData();
            // The displayed text comes from getShowOrderNo, which takes a context, while the copy
            // action above uses the raw getOrderNo value, so what is shown and what is copied may
            // differ in format.
            orderNoStr = data != null ? data.getShowOrderNo(orderNoTv.getContext()) : null;
        }
        orderNoTv.setText(orderNoStr);

        // 绑定下单时间
        binding.orderItemTwo.contentText.setText(
                orderDetail.getData() != null ? orderDetail.getData().getShowGmtCreate() : null);
        
        // 清除第三、四项的图标
        binding.orderItemThree.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Both title icons are cleared before the branch because the cancelled branch puts the tip
        // icon on row four and the other branch puts it on row three; without this, switching
        // between the two would leave an icon on both rows.
        binding.orderItemFour.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        
        // 根据订单状态显示不同内容
        boolean isAbnormal = orderDetail.getData() != null && 
                orderDetail.getData().getStatus() != null && 
                orderDetail.getData().getStatus() == 6;
        
        if (isAbnormal) {
            // 已取消状态显示：取消时间、发货数量
            binding.orderItemThree.titleText.setText("取消时间");
            // A null modify time is replaced by 0 before formatting, so the row shows whatever
            // DateUtil.formatTime produces for 0 instead of throwing on unboxing.
            binding.orderItemThree.contentText.setText(
                    DateUtil.formatTime(
                            orderDetail.getData() != null && orderDetail.getData().getGmtModify() != null ? 
                                    orderDetail.getData().getGmtModify() : 0, 
                            "yyyy-MM-dd HH:mm:ss"));

            // The other branch attaches a tip listener to row three's title; it is removed here
            // because in this layout the tip icon and its listener move to row four.
            binding.orderItemThree.titleText.setOnClickListener(null);
            binding.orderItemFour.titleText.setText("发货数量 ");
            binding.orderItemFour.contentText.setText(
                    orderDetail.getData() != null ? orderDetail.getData().getShowNum() : null);
            binding.orderItemFour.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.orderItemFour.titleText.getContext(), 
                            R.mipmap.seller_tip_answer_gray_icon), 
                    null);
            // Tapping the quantity title with its tip icon sends code 5; the null check lets
            // clicks still be tracked when no listener is set.
            binding.orderItemFour.titleText.setOnClickListener(view -> {
                if (actionListener != null) {
                    actionListener.invoke(5);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            // 正常状态显示：发货数量、期望卖出总价
            binding.orderItemThree.titleText.setText("发货数量 ");
            binding.orderItemFour.titleText.setText("期望卖出总价");
            binding.orderItemThree.contentText.setText(
                    orderDetail.getData() != null ? orderDetail.getData().getShowNum() : null);
            binding.orderItemFour.contentText.setText(
                    orderDetail.getData() != null ? orderDetail.getData().getShowPrice() : null);
            binding.orderItemThree.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(binding.orderItemFour.titleText.getContext(), 
                            R.mipmap.seller_tip_answer_gray_icon), 
                    null);
            // Same code 5 as the cancelled layout, attached to row three because that is where the
            // quantity title sits in this layout.
            binding.orderItemThree.titleText.setOnClickListener(view -> {
                if (actionListener != null) {
                    actionListener.invoke(5);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
    
    /**
     * 绑定代理按钮显示状态
     * 
     * @param holder ViewHolder实例
     */
    public void bindAgentButton(Holders.HeadViewHolder holder) {
        // The item header bar is shown only when the direct agent item list is non-null and
        // non-empty; a null data object or a null list both hide it.
        OrderStatusBinding binding = holder.getBinding();
        
        // 设置设备头部布局的可见性
        binding.deviceHeadLayout.setVisibility(
                (orderDetail.getData() != null && 
                 orderDetail.getData().getDirectAgentOrderEnterItemInfoList() != null && 
                 !orderDetail.getData().getDirectAgentOrderEnterItemInfoList().isEmpty()) ? 
                VISIBLE : GONE);
        
        // 设置添加设备按钮
        boolean shouldShow = orderStatus == 1 || orderStatus == 8;
        // The add button depends on the orderStatus field, so statuses 1 and 8 show it. Its
        // listener is attached only when it is shown; in other statuses it is hidden and a
        // leftover listener cannot be reached.
        if (shouldShow) {
            binding.addDeviceButton.setOnClickListener(view -> {
                if (actionListener != null) {
                    actionListener.invoke(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        binding.addDeviceButton.setVisibility(shouldShow ? VISIBLE : GONE);
    }
    
    /**
     * 绑定物流信息
     * 根据订单状态显示不同的物流信息字段
     * 
     * @param holder ViewHolder实例
     */
    public void bindLogisticsInfo(Holders.HeadViewHolder holder) {
        // Every shipping view is hidden first, so each branch below only has to switch on the rows
        // it needs. Without this reset, rows shown for an earlier status would stay visible after
        // a rebind with a different status.
        OrderStatusBinding binding = holder.getBinding();
        
        // 默认隐藏所有物流相关组件
        binding.sendInfoLayout.setVisibility(GONE);
        binding.changeButton.setVisibility(GONE);
        binding.sendArrow.setVisibility(GONE);
        binding.sendItemOne.root.setVisibility(GONE);
        binding.sendItemTwo.root.setVisibility(GONE);
        binding.sendItemThree.root.setVisibility(GONE);
        binding.sendItemFour.root.setVisibility(GONE);
        binding.sendItemFive.root.setVisibility(GONE);
        binding.addressText.setVisibility(GONE);
        binding.addressCopy.setVisibility(GONE);
        
        // The status comes from the data, not from orderStatus. Only 7 and 2 show anything. For
        // example, status 1, 8, 3, 4, 5, 6 or a null status passes none of the branches below and
        // leaves the whole shipping block hidden.
        Integer status = orderDetail.getData() != null ? orderDetail.getData().getStatus() : null;
        boolean isWaitingOrNewWaiting = status != null && (status == 1 || status == 8);
        
        // 状态1、8不显示物流信息
        if (!isWaitingOrNewWaiting) {
            boolean isUnconfirmed = status != null && status == 7;
            
            // Status 7 shows all five rows plus the address, copy button, change button and arrow.
            // It is the only branch that shows pickup time and courier phone.
            if (isUnconfirmed) {
                // 显示全部物流信息
                binding.sendInfoLayout.setVisibility(VISIBLE);
                binding.sendItemOne.root.setVisibility(VISIBLE);
                binding.sendItemTwo.root.setVisibility(VISIBLE);
                binding.sendItemThree.root.setVisibility(VISIBLE);
                binding.sendItemFour.root.setVisibility(VISIBLE);
                binding.sendItemFive.root.setVisibility(VISIBLE);
                binding.addressText.setVisibility(VISIBLE);
                binding.addressCopy.setVisibility(VISIBLE);

                // 快递公司
                binding.sendItemOne.contentText.setText(
                        orderDetail.getData() != null ? 
                                orderDetail.getData().getShowExpressCompany() : null);

                // 物流单号
                binding.sendItemTwo.contentText.setText(
                        orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                orderDetail.getData().getLogisticsRecordDTO().getShowExpressNo(
                                        binding.sendItemTwo.contentText.getContext()) : null);
                binding.sendItemTwo.contentText.setOnClickListener((view) -> {
                    TextUtil.copyToClipboard(
                            orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                    orderDetail.getData().getLogisticsRecordDTO().getExpressNo() : null, 
                            binding.sendItemTwo.contentText.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                
                // 上门取件时间
                String reservePickupTime = orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                        orderDetail.getData().getLogisticsRecordDTO().getReservePickupTime() : null;
                // A missing pickup time is shown as an empty string, so the row stays visible with
                // a blank value instead of keeping text from an earlier bind.
                binding.sendItemThree.contentText.setText(reservePickupTime != null ? reservePickupTime : "");

                // 快递员电话
                binding.sendItemFour.contentText.setText(
                        orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                orderDetail.getData().getLogisticsRecordDTO().getShowExpressPhone() : null);

                // Phone presence is judged on the raw getExpressPhone value while the text comes
                // from getShowExpressPhone. With a phone the text is dark and the call icon is
                // shown; without one the text is gray and the icon is hidden.
                boolean hasExpressPhone = !TextUtil.isBlankOrNullString(
                        orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                orderDetail.getData().getLogisticsRecordDTO().getExpressPhone() : null);
                
                if (hasExpressPhone) {
                    binding.sendItemFour.contentText.setTextColor(
                            ContextCompat.getColor(binding.sendItemFour.contentText.getContext(), 
                                    R.color.black_131415));
                } else {
                    binding.sendItemFour.contentText.setTextColor(
                            ContextCompat.getColor(binding.sendItemFour.contentText.getContext(), 
                                    R.color.text_color_gray_999999));
                }
                binding.sendItemFour.iconImage.setVisibility(hasExpressPhone ? VISIBLE : GONE);

                // The code 3 listener is attached even when the icon is hidden, so it can only
                // fire when hasExpressPhone made the icon visible.
                binding.sendItemFour.iconImage.setOnClickListener((view) -> {
                    if (actionListener != null) {
                        actionListener.invoke(3);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

                // 平台收货地址
                CharSequence address = orderDetail.getData() != null ? 
                        orderDetail.getData().getShowAddress() : null;
                binding.addressText.setText(address);
                
                // 复制收货地址
                boolean hasReceiveAddress = !TextUtil.isBlankOrNullString(
                        orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                orderDetail.getData().getLogisticsRecordDTO().getReceiveAddress() : null);
                // The copy listener copies the displayed address text through String.valueOf. It
                // is attached only when the button will be visible.
                if (hasReceiveAddress) {
                    binding.addressCopy.setOnClickListener((view) -> {
                        TextUtil.copyToClipboard(String.valueOf(address), 
                                binding.addressCopy.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
                binding.addressCopy.setVisibility(hasReceiveAddress ? VISIBLE : GONE);
                
                // 修改预约按钮
                binding.changeButton.setVisibility(VISIBLE);
                binding.sendArrow.setVisibility(VISIBLE);
                
                // The change button and the arrow beside it both send code 1, so a tap on either
                // acts as the same control.
                binding.changeButton.setOnClickListener((view) -> {
                    if (actionListener != null) {
                        actionListener.invoke(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                binding.sendArrow.setOnClickListener((view) -> {
                    if (actionListener != null) {
                        actionListener.invoke(1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else if (status != null && status == 2) {
                // 待收货状态
                binding.sendInfoLayout.setVisibility(VISIBLE);

                // The send/log type picks the rows within status 2. For example, 0 shows company
                // and tracking number; 1 or 2 shows those plus the address rows; 3 shows only the
                // company. A null or any other value leaves the block visible with no rows inside.
                Integer sendOrLogType = orderDetail.getData() != null ? 
                        orderDetail.getData().getSendOrLogType() : null;
                boolean isStraightOrAgent = sendOrLogType != null && (sendOrLogType == 1 || sendOrLogType == 2);
                
                if (sendOrLogType != null && sendOrLogType == 0) {
                    // 显示快递公司和物流单号
                    binding.sendItemOne.root.setVisibility(VISIBLE);
                    binding.sendItemTwo.root.setVisibility(VISIBLE);

                    binding.sendItemOne.contentText.setText(
                            orderDetail.getData() != null ? 
                                    orderDetail.getData().getShowExpressCompany() : null);
                    binding.sendItemTwo.contentText.setText(
                            orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                    orderDetail.getData().getLogisticsRecordDTO().getShowExpressNo(
                                            binding.sendItemTwo.contentText.getContext()) : null);
                    // Like the status 7 branch, the tracking number is read again when tapped and
                    // copied raw, while the row shows the formatted getShowExpressNo text.
                    binding.sendItemTwo.contentText.setOnClickListener((view) -> {
                        TextUtil.copyToClipboard(
                                orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                        orderDetail.getData().getLogisticsRecordDTO().getExpressNo() : null, 
                                binding.sendItemTwo.contentText.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else if (isStraightOrAgent) {
                    // 显示快递公司、物流单号和收货地址
                    binding.sendItemOne.root.setVisibility(VISIBLE);
                    binding.sendItemTwo.root.setVisibility(VISIBLE);

                    binding.sendItemOne.contentText.setText(
                            orderDetail.getData() != null ? 
                                    orderDetail.getData().getShowExpressCompany() : null);
                    binding.sendItemTwo.contentText.setText(
                            orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                    orderDetail.getData().getLogisticsRecordDTO().getShowExpressNo(
                                            binding.sendItemTwo.contentText.getContext()) : null);
                    binding.sendItemTwo.contentText.setOnClickListener((view) -> {
                        TextUtil.copyToClipboard(
                                orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                        orderDetail.getData().getLogisticsRecordDTO().getExpressNo() : null, 
                                binding.sendItemTwo.contentText.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });

                    // 平台收货地址
                    binding.addressText.setVisibility(VISIBLE);
                    // Row five acts as the title for the address text. Both are shown only in this
                    // type 1 or 2 branch and in the status 7 branch.
                    binding.sendItemFive.root.setVisibility(VISIBLE);
                    CharSequence address = orderDetail.getData() != null ? 
                            orderDetail.getData().getShowAddress() : null;
                    binding.addressText.setText(address);

                    // 复制收货地址
                    boolean hasAddress = !TextUtil.isBlankOrNullString(
                            orderDetail.getData() != null && orderDetail.getData().getLogisticsRecordDTO() != null ? 
                                    orderDetail.getData().getLogisticsRecordDTO().getReceiveAddress() : null);
                    // Same rule as in status 7: the copy button appears only when the logistics
                    // record's receiveAddress is non-blank, and it copies the displayed address
                    // text.
                    if (hasAddress) {
                        binding.addressCopy.setOnClickListener((view) -> {
                            TextUtil.copyToClipboard(String.valueOf(address), 
                                    binding.addressCopy.getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                    }
                    binding.addressCopy.setVisibility(hasAddress ? VISIBLE : GONE);
                } else if (sendOrLogType != null && sendOrLogType == 3) {
                    // 只显示快递公司
                    binding.sendItemOne.root.setVisibility(VISIBLE);
                    binding.sendItemOne.contentText.setText(
                            orderDetail.getData() != null ? 
                                    orderDetail.getData().getShowExpressCompany() : null);
                }
            }
        }
    }
    
    /**
     * 绑定订单状态进度
     * 根据不同订单状态显示相应的进度条
     * 
     * @param holder ViewHolder实例
     */
    public void bindStatusSteps(Holders.HeadViewHolder holder) {
        // Paints the five step dots, the step labels and the connecting lines from the orderStatus
        // field. Each branch sets every dot, every label color and each line it uses, so a rebind
        // fully replaces the previous state.
        OrderStatusBinding binding = holder.getBinding();
        
        // 取消标签默认隐藏
        binding.groupCancel.setVisibility(GONE);
        
        int primaryColor;
        int secondaryColor;

        // 根据订单状态设置进度条显示
        switch (orderStatus) {
            // Statuses 1, 7 and 8 all show the first step as current: one dot checked, first label
            // orange, the rest gray, and every line gray.
            case 1:
            case 7:
            case 8:
                // 待发货状态
                binding.checkOne.setIsChecked(true);
                binding.checkTwo.setIsChecked(false);
                binding.checkThree.setIsChecked(false);
                binding.checkFour.setIsChecked(false);
                binding.checkFive.setIsChecked(false);

                primaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.orange_FF4C00);
                secondaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.text_color_gray_999999);

                binding.statusOne.setTextColor(primaryColor);
                binding.statusTwo.setTextColor(secondaryColor);
                binding.statusThree.setTextColor(secondaryColor);
                binding.statusFour.setTextColor(secondaryColor);
                binding.statusFive.setTextColor(secondaryColor);

                // Every branch colors only the lines named One, Two, Three and Five; no line named
                // Four is touched here.
                binding.statusLineOne.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineTwo.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineThree.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineFive.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.progressRecycler.setVisibility(VISIBLE);
                break;

            // Status 2 marks the first step as passed (black) and the second as current (orange).
            // Only the first line is orange.
            case 2:
                // 待收货状态
                binding.checkOne.setIsChecked(true);
                binding.checkTwo.setIsChecked(true);
                binding.checkThree.setIsChecked(false);
                binding.checkFour.setIsChecked(false);
                binding.checkFive.setIsChecked(false);

                primaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.black_131415);
                secondaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.text_color_gray_999999);
                int activeColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.orange_FF4C00);

                binding.statusOne.setTextColor(primaryColor);
                binding.statusTwo.setTextColor(activeColor);
                binding.statusThree.setTextColor(secondaryColor);
                binding.statusFour.setTextColor(secondaryColor);
                binding.statusFive.setTextColor(secondaryColor);

                binding.statusLineOne.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineTwo.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineThree.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineFive.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.progressRecycler.setVisibility(VISIBLE);
                break;

            // Status 3 highlights the third step. Status 4 also checks the fourth dot, turns the
            // third line orange and highlights the fourth step instead.
            case 3:
            case 4:
                // 已收货/销售中状态
                boolean selling = orderStatus == 4;
                binding.checkOne.setIsChecked(true);
                binding.checkTwo.setIsChecked(true);
                binding.checkThree.setIsChecked(true);
                binding.checkFour.setIsChecked(selling);
                binding.checkFive.setIsChecked(false);

                // Black marks passed steps, orange marks the current step and gray marks steps not
                // reached. For example, status 3 shows labels black, black, orange, gray, gray,
                // and status 4 shows black, black, black, orange, gray.
                primaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.black_131415);
                secondaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.text_color_gray_999999);
                int accentColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.orange_FF4C00);

                binding.statusOne.setTextColor(primaryColor);
                binding.statusTwo.setTextColor(primaryColor);
                binding.statusThree.setTextColor(selling ? primaryColor : accentColor);
                binding.statusFour.setTextColor(selling ? accentColor : secondaryColor);
                binding.statusFive.setTextColor(secondaryColor);

                binding.statusLineOne.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineTwo.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineThree.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                selling ? R.color.orange_FF4C00 : R.color.gray_E5E5E5));
                binding.statusLineFive.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.progressRecycler.setVisibility(VISIBLE);
                break;

            // Statuses 5 and 6 share a fully complete bar: all dots checked, all lines orange,
            // labels one to four black and label five orange. Here secondaryColor is the same
            // black as primaryColor.
            case 5:
            case 6:
                // 已完成/已取消状态
                binding.checkOne.setIsChecked(true);
                binding.checkTwo.setIsChecked(true);
                binding.checkThree.setIsChecked(true);
                binding.checkFour.setIsChecked(true);
                binding.checkFive.setIsChecked(true);

                primaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.black_131415);
                secondaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.black_131415);
                int completeColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.orange_FF4C00);

                binding.statusOne.setTextColor(primaryColor);
                binding.statusTwo.setTextColor(secondaryColor);
                binding.statusThree.setTextColor(secondaryColor);
                binding.statusFour.setTextColor(secondaryColor);
                binding.statusFive.setTextColor(completeColor);

                binding.statusLineOne.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineTwo.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineThree.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));
                binding.statusLineFive.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.orange_FF4C00));

                // 已取消状态显示取消标签
                if (orderStatus == 6) {
                    // For status 6, INVISIBLE keeps the progress area's space in the layout while
                    // hiding it, and the cancel group is shown in its place.
                    binding.progressRecycler.setVisibility(INVISIBLE);
                    binding.groupCancel.setVisibility(VISIBLE);
                } else {
                    binding.progressRecycler.setVisibility(VISIBLE);
                }
                break;

            // Covers status 0, which setOrderDetail uses when the data or its status is missing,
            // and any status not listed above. Nothing is checked and every label is gray.
            default:
                // 默认状态
                primaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.text_color_gray_999999);
                secondaryColor = ContextCompat.getColor(binding.statusOne.getContext(), 
                        R.color.text_color_gray_999999);

                binding.checkOne.setIsChecked(false);
                binding.checkTwo.setIsChecked(false);
                binding.checkThree.setIsChecked(false);
                binding.checkFour.setIsChecked(false);
                binding.checkFive.setIsChecked(false);

                binding.statusOne.setTextColor(primaryColor);
                binding.statusTwo.setTextColor(secondaryColor);
                binding.statusThree.setTextColor(secondaryColor);
                binding.statusFour.setTextColor(secondaryColor);
                binding.statusFive.setTextColor(secondaryColor);

                binding.statusLineOne.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineTwo.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineThree.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.statusLineFive.setBackgroundColor(
                        ContextCompat.getColor(binding.statusLineOne.getContext(), 
                                R.color.gray_E5E5E5));
                binding.progressRecycler.setVisibility(VISIBLE);
        }
    }

    // ==================== Getter/Setter方法 ====================
    
    /**
     * 获取订单详情
     * 
     * @return 订单详情数据
     */
    public SaleOrderDetail getOrderDetail() {
        return orderDetail;
    }

    /**
     * 获取预计物品数量
     * 
     * @return 预计物品数量，如果数据为空则返回0
     */
    public int getEstimatedGoodsNum() {
        // Returns 0 when either the data or its estimated count is null, so callers get an int
        // without a null check.
        Integer num;
        if (orderDetail.getData() != null && orderDetail.getData().getEstimatedGoodsNum() != null) {
            num = orderDetail.getData().getEstimatedGoodsNum();
        } else {
            num = 0;
        }
        return num;
    }

    /**
     * 设置订单详情数据
     * 同时更新订单状态并刷新列表
     * 
     * @param value 新的订单详情数据
     */
    public void setOrderDetail(SaleOrderDetail value) {
        // The value is stored before the status is read from it, so a null value would make the
        // following getData() call throw a NullPointerException.
        this.orderDetail = value;

        // 从订单详情中提取状态信息
        Integer status = orderDetail.getData() != null && 
                orderDetail.getData().getStatus() != null ? 
                orderDetail.getData().getStatus() : 0;
        // A missing data object or status becomes 0, which sends bindStatusSteps to its default
        // branch. The call also triggers the single rebind, so this method does not need its own
        // notify.
        setOrderStatus(status);
    }

    /**
     * 设置订单状态
     * 状态变更后会自动刷新列表
     * 
     * @param status 新的订单状态
     */
    public void setOrderStatus(int status) {
        this.orderStatus = status;
        // notifyDataSetChanged rebinds the one header row, and all four binders run again with the
        // new state. RecyclerView expects this call on the main thread.
        notifyDataSetChanged();
    }

    /**
     * 设置操作事件监听器
     * 
     * @param listener 事件监听器
     */
    public void setActionListener(Function1<? super Integer, Unit> listener) {
        // A null listener is allowed, because every click handler checks it before invoking and
        // still reports the click to the tracker.
        this.actionListener = listener;
    }

    // ==================== ViewHolder类 ====================
    
    /**
     * ViewHolder伴生对象
     */
    public static final class Holders {
        /**
         * Holds no state; it only groups the view holder type and is exposed through the static
         * Companion field.
         */
        public Holders() {
        }

        /**
         * 订单头部ViewHolder
         * 使用ViewBinding管理视图绑定
         */
        public static final class HeadViewHolder extends RecyclerView.ViewHolder {
            /**
             * The binding is created once per holder and reused by every bind call through
             * getBinding.
             */
            public final OrderStatusBinding binding;

            /**
             * Sets every fixed label and style once, when the row is created. Binding later
             * replaces the titles of order rows three and four depending on status, so the titles
             * set here only show until the first bind.
             */
            public HeadViewHolder(View itemView) {
                super(itemView);
                
                // 初始化ViewBinding
                this.binding = OrderStatusBinding.bind(itemView);

                // 订单信息区域标题设置
                binding.orderTitle.setText("订单信息");
                binding.orderItemOne.titleText.setText("订单编号");
                binding.orderItemTwo.titleText.setText("下单时间");
                binding.orderItemThree.titleText.setText("发货数量");
                binding.orderItemFour.titleText.setText("期望卖出总价");

                // 发货信息区域标题设置
                binding.sendTitle.setText("发货信息");
                binding.changeButton.setText("修改预约");
                binding.sendItemOne.titleText.setText("快递方式");
                binding.sendItemTwo.titleText.setText("物流单号");
                binding.sendItemThree.titleText.setText("预计上门取件时间");
                binding.sendItemFour.titleText.setText("快递员电话");
                binding.sendItemFour.iconImage.setImageResource(R.mipmap.phone_icon);
                binding.sendItemFive.titleText.setText("平台收货地址");

                // 地址文本背景
                binding.addressText.setBackground(
                        DrawableUtils.roundedSolid(
                                ContextCompat.getColor(binding.addressText.getContext(), 
                                        R.color.gray_F5F6F8), 
                                8));

                // 复制按钮及发货物品区域
                binding.addressCopy.setText("复制");
                binding.deviceHeadText.setText("发货物品");
                binding.addDeviceButton.setText("+添加物品");

                // 进度条步骤标签
                binding.statusOne.setText("待发货");
                binding.statusTwo.setText("待收货");
                binding.statusThree.setText("已收货");
                binding.statusFour.setText("销售中");
                binding.statusFive.setText("已完成");

                // 进度圆点初始化
                binding.checkOne.setIsChecked(true);
                // All five dots share the same unchecked color, so bindStatusSteps only has to
                // toggle the checked state.
                binding.checkOne.setUnCheckColor(
                        ContextCompat.getColor(binding.checkOne.getContext(), 
                                R.color.gray_F0F0F0));
                binding.checkTwo.setUnCheckColor(
                        ContextCompat.getColor(binding.checkOne.getContext(), 
                                R.color.gray_F0F0F0));
                binding.checkThree.setUnCheckColor(
                        ContextCompat.getColor(binding.checkOne.getContext(), 
                                R.color.gray_F0F0F0));
                binding.checkFour.setUnCheckColor(
                        ContextCompat.getColor(binding.checkOne.getContext(), 
                                R.color.gray_F0F0F0));
                binding.checkFive.setUnCheckColor(
                        ContextCompat.getColor(binding.checkOne.getContext(), 
                                R.color.gray_F0F0F0));

                // 取消标签
                binding.cancelTip.setText("订单已取消～");
            }

            /**
             * Used by every binder to reach the views; it returns the same binding that was
             * created in the constructor.
             */
            public OrderStatusBinding getBinding() {
                return binding;
            }
        }
    }
}
