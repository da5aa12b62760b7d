/*
 * Holds the string keys as public static fields. They are not final, so any code can reassign a
 * key for every user of this class.
 */
package survey2;

public class PageKeys {
    public static String queryTimeOutOrderNotice = "query_time_out_order_notice";
    public static String orderPaySuccess = "order_pay_success";

    public static String orderDeliverySuccess = "order_delivery_success";

    // 取消订单物流
    public static String orderCancelLogistics = "order_cancel_logistics";

    /**
     * The field names are shorter than their stored values; code that compares keys must use the
     * value, for example "auction_discuss_list_is_empty".
     */
    public static String auctionDiscussListEmpty = "auction_discuss_list_is_empty";

    public static String sellerAfterSaleFinish = "seller_after_sale_is_finish";

    public static String buyerAfterSaleFinish = "buyer_after_sale_is_finish";

    public static String searchResult = "search_result";
    public static String fixedGoodsFilterList = "fixed_goods_filter_list";
    public static String auctionCenterGoodsFilterList = "auction_center_goods_filter_list";

    public static String showPayConfirmDialog = "is_show_pay_confirm_dialog";
}
