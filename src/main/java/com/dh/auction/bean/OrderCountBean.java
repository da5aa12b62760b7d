/*
 * Mutable holder of the counts shown on the personal page: order counts by stage, after-sale
 * counts, consignment and direct-agent merchandise counts, address counts, and one permission
 * flag. Every field is public and written directly. The class has no logic beyond toString, which
 * prints only part of the state.
 */
package com.dh.auction.bean;

/*
 * 我的界面接口：返回各类订单数量及地址信息
 */
public class OrderCountBean {

    public int unpaid = 0;//：待付款
    public int notSend = 0;//：未发货
    public int notReceived = 0;//：未收货
    public int afterSale = 0;//：退款售后
    /**
     * Has no initializer, but as an int field it still starts at 0 like its neighbours.
     */
    public int orderCountCompleted;//已成交
    public int replenishmentConfirmed = 0;//待确认补充款
    public int afterSaleReceipt = 0;//售后单
    public int merchandiseCountBidding = 0;//竞价中
    public int merchandiseCountCancelPayApplying = 0;
    public int biddingBargainingPriceDetails = 0;//优惠款
    public int sellerBiddingBargainingPriceDetails = 0;//当前优惠款

    /**
     * Separate from sellerAddrCount below, and it also starts at 0 without an initializer.
     */
    public int sellerShippingAddrCount;

    public int directAgentOrderCountInspecting = 0; // 检测中
    public int directAgentOrderCountToBeReceived = 0; // 待收货
    public int directAgentOrderCountReceived = 0; // 已收货
    public int directAgentOrderCountToBeDelivered = 0; // 待发货
    public int directAgentMerchandiseCountToBeConfirmed = 0; // 待确认
    public int directAgentMerchandiseCountWaitOnShelf = 0; // 待上架
    /**
     * Shares its label with directAgentMerchandiseCountToBeConfirmed, but it is a separate field,
     * and nothing in this class keeps the two in step.
     */
    public int waitConfirmNum_ = 0; // 待确认
    public int directAgentMerchandiseCountInSales = 0; // 在售
    public int directAgentMerchandiseCountSettled = 0; // 已结算
    public int directAgentMerchandiseCountDetection = 0; //检测
    public int auctionAddrCount = 0;
    public int sellerAddrCount = 0;
    public int onShelfDetails = 0;
    public int toDeliveredOrderCount = 0;
    public int freezeOrderCount = 0;
    public int canceledOrderCount = 0;

    public int forSaleMerCount = 0;// 我的寄售 待售数量
    public int dealMerCount = 0; // 我的寄售 成交数量
    public int soldMerCount = 0; // 我的寄售 已卖数量
    public int onShelveMerCount = 0; // 我的寄售 下架数量

    /**
     * Likewise separate from directAgentMerchandiseCountWaitOnShelf, even though both carry the
     * same label.
     */
    public int waitOnShelfNum_ = 0; // 待上架

    public int bargainAgreeCount = 0;
    /**
     * The only field that is not a count; it stays false unless a caller sets it.
     */
    public boolean permissionH5 = false;
    public int afterSalePendingCount = 0;//待处理
    public int afterSaleRecordsCount = 0;//售后记录

    public int amountOfWaitConfirmPrice = 0;


    @Override
    public String toString() {
        // Prints 18 fields, and not in declaration order: afterSale follows orderCountCompleted.
        // It leaves out notSend, the consignment counts, permissionH5 and the rest, so two beans
        // with equal strings can still differ.
        return "OrderCountBean{" +
                "unpaid=" + unpaid + // 未付款
                ", notReceived=" + notReceived + // 未收货
                ", orderCountCompleted=" + orderCountCompleted +
                ", afterSale=" + afterSale + // 售后订单数
                ", replenishmentConfirmed=" + replenishmentConfirmed +
                ", afterSaleReceipt=" + afterSaleReceipt +
                ", merchandiseCountBidding=" + merchandiseCountBidding + // 竞价中
                ", merchandiseCountCancelPayApplying=" + merchandiseCountCancelPayApplying +
                ", biddingBargainingPriceDetails=" + biddingBargainingPriceDetails +
                ", sellerBiddingBargainingPriceDetails=" + sellerBiddingBargainingPriceDetails +
                ", directAgentOrderCountInspecting=" + directAgentOrderCountInspecting + // 检测中
                ", directAgentOrderCountToBeReceived=" + directAgentOrderCountToBeReceived + // 待收货
                ", directAgentOrderCountToBeDelivered=" + directAgentOrderCountToBeDelivered + // 待发货
                ", directAgentMerchandiseCountToBeConfirmed=" + directAgentMerchandiseCountToBeConfirmed + // 待确认
                ", directAgentMerchandiseCountInSales=" + directAgentMerchandiseCountInSales + // 在售
                ", directAgentMerchandiseCountSettled=" + directAgentMerchandiseCountSettled + // 已结算
                ", auctionAddrCount=" + auctionAddrCount + // auction地址个数
                ", sellerAddrCount=" + sellerAddrCount + // 设置地址个数
                '}';
    }


}
