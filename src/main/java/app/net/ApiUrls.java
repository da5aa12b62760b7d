/*
 * Holds the app's network addresses as static strings. Most are a relative API path appended to
 * baseUrl. A group appends H5 page routes to baseUrl plus inAppH5Path, and one page address is
 * built on a second host, salesBaseUrl. Each concatenation runs once, during class initialization
 * and in declaration order, so every final field keeps whatever baseUrl, inAppH5Path or
 * salesBaseUrl held then and ignores later reassignment. Constants ending in '?', '&' or 'name='
 * are prefixes that callers finish by appending parameters.
 */
package app.net;

/**
 * There is no explicit constructor, so Java supplies a public no-argument one. Every member is
 * static, so no value here depends on an instance being created.
 */
public class ApiUrls {


    /**
     * This absolute address does not use baseUrl, so changing the main host leaves it untouched.
     * It already carries a query string, so any further parameter must be joined with '&' rather
     * than '?'. Being non-final, it can be reassigned at runtime, and readers of the field see the
     * new value.
     */
    public static String abTestResultsUrl = "https://abtest-tx-guangzhou-01.saas.sensorsdata.cn/api/v2/abtest/online/results?project-key=YOUR_PROJECT_KEY";

    /**
     * Keep this declared above every field that concatenates it. Java rejects a simple-name read
     * of a static field in an initializer placed before its declaration. A qualified read such as
     * ApiUrls.baseUrl would compile but see null, turning sendMsgUrl into
     * "nullapi/dh/auction/user/sendmsg". The trailing slash is what joins the host to the relative
     * paths. Reassigning this non-final field after class initialization changes none of the final
     * URLs, because they were already concatenated.
     */
    public static String baseUrl = "https://www.auction.example/";

    /**
     * API Urls
     */
    // 验证码相关
    public static final String sendMsgUrl = baseUrl + "api/dh/auction/user/sendmsg";
    public static final String loginByCodeUrl = baseUrl + "api/dh/auction/user/app/loginByCode";
    /**
     * It shares the api/dh/auction/user/app/ prefix with loginByCodeUrl. Only the last segment
     * differs, so both requests reach sibling paths on the same host.
     */
    public static final String loginByPasswordUrl = baseUrl + "api/dh/auction/user/app/loginByPassword";

    // 首页出价列表
    public static final String biddingListUrl = baseUrl + "api/dh/auction/biddingList4App";
    /**
     * baseUrl is not final, so this is not a compile-time constant expression. The concatenation
     * is evaluated at class initialization and yields a fresh String object rather than an
     * interned literal.
     */
    public static final String bidMerchandiseListUrl = baseUrl + "api/dh/auction/bid/bidMerchandise/list";


    /**
     * Like the rest, this is built from the baseUrl value current when the class initializes. Code
     * that swaps baseUrl for another host must do so before anything first touches ApiUrls, or
     * this field keeps the original host.
     */
    public static final String configuresUrl = baseUrl + "api/dh/auction/mobile/configures";
    /**
     * This is a plain prefix with no query part, so a caller adding parameters starts them with
     * '?'.
     */
    public static final String mobilePreUrl = baseUrl + "api/dh/auction/mobile/pre";

    // 出价历史
    public static final String bidPriceHistoryUrl = baseUrl + "api/dh/auction/getBidPriceHistory";

    public static final String pathAndPointUrl = baseUrl + "/api/dh/auction/user/pathAndPoint";

    // 上传
    public static final String uploadForAppUrl = baseUrl + "api/dh/auction/user/uploadForApp";
    public static final String pathAndPointNewUrl = baseUrl + "/api/dh/auction/user/pathAndPointNew";

    // 图片审核
    public static final String pictureAuditUrl = baseUrl + "api/dh/seller/merchandise/pricture/audit/sdk";
    /**
     * This sits under the picture-audit heading but uses the api/dh/auction/user/ prefix shared by
     * the login and address constants, not the seller prefix used by pictureAuditUrl.
     */
    public static final String submitUserUrl = baseUrl + "api/dh/auction/user/submit";
    /**
     * It is concatenated from baseUrl like its neighbours, so its host always matches sendMsgUrl
     * and the other user endpoints built at the same moment.
     */
    public static final String modifyInfoUrl = baseUrl + "api/dh/auction/user/modify_info";
    /**
     * The auth/submit path is one segment deeper than submitUserUrl's path; the two are
     * independent strings, and editing one leaves the other as is.
     */
    public static final String authSubmitUrl = baseUrl + "api/dh/auction/user/auth/submit";

    //我的合约
    public static final String contractListUrl = baseUrl + "api/dh/auction/user/contract/list";
    /**
     * Once the class is initialized this value is fixed. No setter exists, so redirecting it means
     * changing baseUrl's initial value or the literal.
     */
    public static final String signContractUrl = baseUrl + "api/dh/auction/user/sign/contract";

    /**
     * The four ts constants share the api/dh/auction/user/ prefix, so a different initial baseUrl
     * moves all of them together.
     */
    public static final String tsWalletUrl = baseUrl + "api/dh/auction/user/tsWallet";
    /**
     * The path ends in a bare segment with no query, so a caller that needs parameters must add
     * its own '?'.
     */
    public static final String tsBalanceUrl = baseUrl + "api/dh/auction/user/getTsBalance";
    /**
     * It differs from tsWalletUrl only in its last segment.
     */
    public static final String tsRechargeUrl = baseUrl + "api/dh/auction/user/tsRecharge";
    /**
     * This is the last of the ts user endpoints; the ts pay and cancel endpoints below use the
     * order prefix instead.
     */
    public static final String tsRechargeAccountUrl = baseUrl + "api/dh/auction/user/getTsRechargeAccount";

    // 购买（点价）价格接口
    public static final String onePriceBuyUrl = baseUrl + "api/dh/auction/onePriceMerchandise/buy";

    // 购买（点价）支付接口
    public static final String tsPayUrl = baseUrl + "api/dh/auction/order/ts/pay";
    /**
     * It differs from tsPayUrl only in its final segment, cancelPay against pay, under
     * api/dh/auction/order/ts/.
     */
    public static final String tsCancelPayUrl = baseUrl + "api/dh/auction/order/ts/cancelPay";

    // 关闭订单
    public static final String onePriceCancelOrderUrl = baseUrl + "api/dh/auction/order/onePrice/cancelOrder";
    /**
     * This uses the same order/.../cancelOrder shape as onePriceCancelOrderUrl, with activities in
     * place of onePrice.
     */
    public static final String activitiesCancelOrderUrl = baseUrl + "api/dh/auction/order/activities/cancelOrder";

    // 确认收货
    public static final String receiveOrderUrl = baseUrl + "api/dh/auction/order/receive";
    /**
     * It holds the same characters as merchandiseReceiveUrl further down, but as a separately
     * built String. Code comparing the two must use equals, because == is false when each
     * concatenation creates its own object.
     */
    public static final String receiveMerchandiseOrderUrl = baseUrl + "api/dh/auction/order/merchandise/receive";
    /**
     * This follows the order/<kind>/receive shape of receiveMerchandiseOrderUrl, with scan as the
     * kind.
     */
    public static final String receiveScanOrderUrl = baseUrl + "api/dh/auction/order/scan/receive";


    //获取保证金结口
    public static final String getMarginUrl = baseUrl + "api/dh/auction/bid/get/margin";
    //获取成交价结口
    public static final String dealPriceUrl = baseUrl + "api/dh/auction/bid/dealPrice";

    //查询待确认订单,竞拍中商品
    public static final String listBiddingUrl = baseUrl + "api/dh/auction/list/bidding";
    //查询所有竞拍成功商品
    public static final String listBidOrderUrl = baseUrl + "api/dh/auction/list/bidOrder";
    //查询所有竞拍失败，未付款他人竞拍成功商品
    public static final String listBidFailOrderUrl = baseUrl + "api/dh/auction/v2/list/bidFailOrder";
    //查询所有订单
    public static final String orderListUrl = baseUrl + "api/dh/auction/order/list";
    //竞拍订单信息
    public static final String orderBidInfoUrl = baseUrl + "api/dh/auction/order/bid/info";
    //竞拍订单信息修改
    public static final String updateBidOrderUrl = baseUrl + "api/dh/auction/order/bidOrder/update";

    /*收货地址*/
    public static final String getAddrUrl = baseUrl + "api/dh/auction/user/addr/get";
    /**
     * add and update sit beside get under api/dh/auction/user/addr/. The count and delete
     * endpoints for the same prefix are declared later, next to the return-address group.
     */
    public static final String addAddrUrl = baseUrl + "api/dh/auction/user/addr/add";
    /**
     * This is an independent concatenation; it is not derived from getAddrUrl, so editing that
     * literal does not change this one.
     */
    public static final String updateAddrUrl = baseUrl + "api/dh/auction/user/addr/update";

    /**
     * The province, city and county constants share api/dh/auction/user/ with the address
     * endpoints above.
     */
    public static final String provinceListUrl = baseUrl + "api/dh/auction/user/province/list";
    /**
     * Like provinceListUrl, it carries no query, so any filter value must be appended by the
     * caller with '?'.
     */
    public static final String cityListUrl = baseUrl + "api/dh/auction/user/city/list";
    public static final String countyListUrl = baseUrl + "api/dh/auction/user/county/ist";

    // 我的钱包
    public static final String orderFlowUrl = baseUrl + "api/dh/auction/get/orderFlow";
    /**
     * It uses the bid/get/ segment path that getMarginUrl uses, with marginFlow as the final
     * segment.
     */
    public static final String marginFlowUrl = baseUrl + "api/dh/auction/bid/get/marginFlow";
    public static final String serviceFeeFlowUrl = baseUrl + "api/dh/auction//get/serviceFeeFlow";
    /**
     * It sits under api/dh/auction/afterSale/, the prefix shared by the after-sale constants
     * elsewhere in the class.
     */
    public static final String reRefundListUrl = baseUrl + "api/dh/auction/afterSale/reRefund/list";

    //退出登录
    public static final String logoutUrl = baseUrl + "api/dh/auction/user/logout";

    //注销接口
    public static final String verifyLogoffUrl = baseUrl + "api/dh/auction/user/verifyLogoff";
    /**
     * This pairs with verifyLogoffUrl. Both are plain strings, so nothing in this class enforces
     * calling one before the other.
     */
    public static final String logoffUrl = baseUrl + "api/dh/auction/user/logoff";

    //修改-绑定-手机
    public static final String baseInfoUpdateUrl = baseUrl + "api/dh/auction/user/baseInfoUpdate";
    /**
     * It is one of several user-prefixed bind constants; each is concatenated separately, so they
     * can be changed one at a time.
     */
    public static final String verifyUpdateBindUrl = baseUrl + "api/dh/auction/user/verifyUpdateBind";
    /**
     * It differs from modifyBind3Url only by the trailing digit of the last segment.
     */
    public static final String modifyBind2Url = baseUrl + "api/dh/auction/user/modify_bind2";
    /**
     * This is the last of the bind group, built from the same baseUrl value as the others.
     */
    public static final String modifyBind3Url = baseUrl + "api/dh/auction/user/modify_bind3";

    //法大大结果接口
    public static final String fddResultUrl = baseUrl + "api/dh/auction/user/updateUser/fddResult";

    /**
     * The get and update subscription constants share api/dh/auction/user/ and differ only in
     * their final segment.
     */
    public static final String getUserSubscriptionsUrl = baseUrl + "api/dh/auction/user/getUserSubscriptions";
    /**
     * This carries no query, so any parameter is the caller's to append.
     */
    public static final String updateUserSubscriptionUrl = baseUrl + "api/dh/auction/user/updateUserSubscription";

    // 轮拍详情页
    public static final String noLoginBiddingDetailUrl = baseUrl + "api/dh/app/no/login/bidding/detail";
    /**
     * This and noLoginBiddingDetailUrl use api/dh/app/no/login/ rather than api/dh/auction/, so
     * moving auction endpoints to another prefix would not carry these along.
     */
    public static final String noLoginBiddingMerchandiseDetailUrl = baseUrl + "api/dh/app/no/login/bidding/merchandise/detail";
    /**
     * Back on the api/dh/auction/order/ prefix, it differs from the no-login pair above in prefix
     * as well as in its last segments.
     */
    public static final String orderMerchandiseDetailUrl = baseUrl + "api/dh/auction/order/merchandise/detail";
    /**
     * It follows the same path shape as orderMerchandiseDetailUrl, with activitiesOrder and info
     * in place of order and detail.
     */
    public static final String activitiesOrderMerchandiseInfoUrl = baseUrl + "api/dh/auction/activitiesOrder/merchandise/info";
    //浏览器手机预览
    public static final String mobilePreAltUrl = baseUrl + "api/dh/auction//mobile/pre";

    // 获取物流信息
    public static final String expressRouteUrl = baseUrl + "api/dh/auction/order/bidOrder/express/route";

    //个人信息
    public static final String profileUrl = baseUrl + "api/dh/auction/user/profile";
    //我的订单 待结算、待收货、已完成的商品数量
    public static final String orderCountV2Url = baseUrl + "api/dh/auction/order/count/V2";
    //我的订单 售后流程
    public static final String afterSaleListUrl = baseUrl + "api/dh/auction/afterSale/list";

    // 扫码验货
    public static final String merchandiseDetailListUrl = baseUrl + "api/dh/auction/merchandisedetail/list";
    /**
     * The scan constants share api/dh/auction/order/scan/, so their host and prefix always move
     * together with baseUrl.
     */
    public static final String scanMerchandiseParamUrl = baseUrl + "api/dh/auction/order/scan/merchandise/param";
    /**
     * It differs from scanOrderExpressUrl and scanOrderImeiUrl only in the last segment.
     */
    public static final String scanOrderMerchandiseUrl = baseUrl + "api/dh/auction/order/scan/order/merchandise";
    /**
     * Like the other scan paths, it is a bare path with no query part.
     */
    public static final String scanOrderExpressUrl = baseUrl + "api/dh/auction/order/scan/order/express";
    /**
     * This is the last of the scan/order group; each member is an independent literal.
     */
    public static final String scanOrderImeiUrl = baseUrl + "api/dh/auction/order/scan/order/imei";

    // 发货列表
    public static final String expressBidOrderListUrl = baseUrl + "api/dh/auction/order/express/bidOrder/list";

    //商品详情
    public static final String goodsMerchandiseDetailUrl = baseUrl + "api/dh/auction/goods/merchandisedetail";
    //确认收货
    public static final String merchandiseReceiveUrl = baseUrl + "api/dh/auction/order/merchandise/receive";
    /**
     * It is assigned from merchandiseReceiveUrl rather than concatenated, so it is the same String
     * object and == holds between them. It must stay declared after merchandiseReceiveUrl, since a
     * forward reference by simple name will not compile.
     */
    public static final String merchandiseReceiveAltUrl = merchandiseReceiveUrl;
    //售后
    //商品券
    public static final String afterSaleMerchandiseOneUrl = baseUrl + "api/dh/auction/afterSale/merchandise/one";
    //等额补
    public static final String afterSaleOrderMakeupUrl = baseUrl + "api/dh/auction/afterSale/order/makeup";
    //补差价单号
    public static final String afterSaleExpressNoUrl = baseUrl + "api/dh/auction/afterSale/order/expressNo";
    //补差价 查询订单涉及渠道
    public static final String afterSaleOrderRecordUrl = baseUrl + "api/dh/auction/afterSale/merchandise/orderRecord";
    //查询售后商品协议和涉及类目折扣
    public static final String configurationUrl = baseUrl + "api/dh/auction/configuration";
    //提交商品退款
    public static final String afterSaleSubmitUrl = baseUrl + "api/dh/auction/afterSale/order/submit";
    //售后信息
    public static final String afterSaleInformationUrl = baseUrl + "api/dh/auction/afterSale/order/information";

    //未支付订单取消支付
    public static final String cancelPayApplySubmitUrl = baseUrl + "api/dh/auction/cancelPayApply/submit";

    //议价
    public static final String bargainingListUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/list";
    //议价-卖家
    public static final String sellerBargainingListUrl = baseUrl + "api/dh/auction/pricedetail/seller/bargaining/list";
    /**
     * It extends sellerBargainingListUrl's path with /count. It is concatenated from baseUrl
     * afresh rather than from that constant, so editing one leaves the other unchanged.
     */
    public static final String sellerBargainingListCountUrl = baseUrl + "api/dh/auction/pricedetail/seller/bargaining/list/count";
    //议价条件查询
    public static final String bargainingConditionUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/condition";
    //议价状态更新
    public static final String bargainingUpdateUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/update";
    //议价状态批量更新
    public static final String bargainingUpdateBatchUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/update/select/batch";

    // 支付
    public static final String paPayUrl = baseUrl + "api/dh/auction/order/pa/pay";

    //支付
    //服务费支付（卖家）
    public static final String serviceFeePayUrl = baseUrl + "api/dh/seller/direct/merchandise/app/service/fee/pay";
    //支付结果
    public static final String payResultUrl = baseUrl + "api/dh/auction/order/pay/result";
    //交易验证接口（支付之前）
    public static final String payVerifyUrl = baseUrl + "api/dh/auction/order/pay/verify";

    //平安钱包信息
    public static final String pinganWalletUrl = baseUrl + "api/dh/auction/user/pingan/wallet";

    //点检报告
    public static final String buyerByExpressNoUrl = baseUrl + "api/dh/auction/merchandisedetail/buyer/byexpressno";
    /**
     * This uses merchandise/detail/ as two segments, where its neighbours use the single segment
     * merchandisedetail, so the two spellings resolve to different paths.
     */
    public static final String buyerExpressNoUrl = baseUrl + "api/dh/auction/merchandise/detail/buyer/expressno";
    /**
     * It shares merchandisedetail/buyer/ with buyerByExpressNoUrl and differs only in the last
     * segment.
     */
    public static final String buyerByMerchandiseUrl = baseUrl + "api/dh/auction/merchandisedetail/buyer/bymerchandise";

    //信息中心消息详情
    public static final String pageMessageUrl = baseUrl + "api/dh/message/pageMessage";
    //一键已读
    public static final String readAllMessageByTypeUrl = baseUrl + "api/dh/message/readAllMessageByType";
    //获取单条消息
    public static final String getOneMessageByTypeUrl = baseUrl + "api/dh/message/getOneMessageByType";
    //信息中心
    public static final String messageCenterUrl = baseUrl + "api/dh/message/messagecenter";
    //阅读一条信息
    public static final String readMessageUrl = baseUrl + "api/dh/message/readMessage";
    //消息中心
    public static final String manualMessagesPageUrl = baseUrl + "api/dh/message/manualmessages/page";
    //最新工单
    public static final String manualMessagesNewUrl = baseUrl + "api/dh/message/manualmessages/new";
    //新消息
    public static final String popupUnreadUrl = baseUrl + "api/dh/message/popup/unread";
    //图片和视频防伪鉴别-自动鉴别
    public static final String antiCounterfeitBatchUrl = baseUrl + "api/dh/auction/anticounterfeiting/identify/batch";
    //保存拍手动鉴别结果
    public static final String antiCounterfeitSingleUrl = baseUrl + "api/dh/auction/anticounterfeiting/identify/single";

    //查询（个人）评价统计结果
    public static final String transactionDataUrl = baseUrl + "api/dh/seller/evaluation/transaction/data";

    //退货地址
    public static final String addrReturnUrl = baseUrl + "api/dh/auction/user/addr/return";
    /**
     * The return-address constants all sit under api/dh/auction/user/addr/return/, apart from the
     * bare addrReturnUrl above.
     */
    public static final String addrReturnAddUrl = baseUrl + "api/dh/auction/user/addr/return/add";
    /**
     * batchAdd is a separate segment from add, so the single and batch requests go to different
     * paths.
     */
    public static final String addrReturnBatchAddUrl = baseUrl + "api/dh/auction/user/addr/return/batchAdd";
    /**
     * It shares the return/ prefix with add and delete and carries no query.
     */
    public static final String addrReturnUpdateUrl = baseUrl + "api/dh/auction/user/addr/return/update";
    /**
     * Any id for the request is not part of this string and must come from the caller.
     */
    public static final String addrReturnDeleteUrl = baseUrl + "api/dh/auction/user/addr/return/delete";
    /**
     * It is back on the plain addr/ prefix used by getAddrUrl, not the return/ sub-prefix.
     */
    public static final String addrCountUrl = baseUrl + "api/dh/auction/user/addr/count";
    /**
     * This is a sibling of getAddrUrl, addAddrUrl and updateAddrUrl under addr/.
     */
    public static final String addrDeleteUrl = baseUrl + "api/dh/auction/user/addr/delete";

    //竞拍首页
    public static final String bidAppHomeUrl = baseUrl + "api/dh/auction/bid/app/home";
    //竞拍首页入口列表
    public static final String bidAppHomeEntranceListUrl = baseUrl + "api/dh/auction/bid/app/home/entrance/list/v2";
    //出价下方查询条件
    public static final String activitiesSearchConditionsUrl = baseUrl + "api/dh/auction/activities/goods/v2/search/conditions";
    /**
     * It holds the same characters as activitiesSearchConditionsUrl but is a separate object, so
     * equals is true between them and == is false.
     */
    public static final String activitiesSearchConditionsAltUrl = baseUrl + "api/dh/auction/activities/goods/v2/search/conditions";
    //竞拍页二级切换
    public static final String bidEntranceListUrl = baseUrl + "api/dh/auction/bid/app/home/bid/entrance/list/v2";

    //订单页红点
    public static final String orderRedPointUrl = baseUrl + "api/dh/order/redPoint";
    //订单页
    public static final String orderManagerUrl = baseUrl + "api/dh/order/manager";
    //合并付款
    public static final String orderMergePayUrl = baseUrl + "api/dh/order/manager/mergePay";
    //迁移订单查询订单
    public static final String searchOrderInfoUrl = baseUrl + "api/dh/order/searchOrderInfo";
    //迁移订单查询订单详情-提货和快递单号
    public static final String searchOrderDetailUrl = baseUrl + "api/dh/order/searchOrderDetail";
    //订单内物品列表(按订单号分页)
    public static final String goodsListByOrderNoUrl = baseUrl + "api/dh/order/goodsListByOrderNo";

    //Tab标签
    public static final String biddingTagsUrl = baseUrl + "api/dh/auction/bidding/tags";
    //统计待付款数目
    public static final String bidCountUrl = baseUrl + "api/dh/auction/bid/count";
    //统计待付款数目 新
    public static final String userBidCountUrl = baseUrl + "api/dh/auction/user/bid/count";
    //首页搜索位置
    public static final String searchConfigUrl = baseUrl + "api/dh/auction/search/get/config";
    //搜索页搜索框默认显示数据
    public static final String searchHotModelListUrl = baseUrl + "api/dh/auction/search/search/hot/model/list";

    //----------------------------------回收---------------------------------//
    //拍照示例
    public static final String photoSampleUrl = baseUrl + "api/dh/seller/merchandise/app/photo/sample";

    /**
     * It uses the seller/direct/merchandise/ prefix shared with serviceFeePayUrl.
     */
    public static final String directMerchandiseTotalUrl = baseUrl + "api/dh/seller/direct/merchandise/total";

    /**
     * The search/category/list path has no query, unlike the brand, product and series siblings
     * below.
     */
    public static final String searchCategoryListUrl = baseUrl + "api/dh/auction/bid/app/home/search/category/list";
    /**
     * It ends with 'categoryId=', so the caller appends only the value. With a value of 12 the
     * request targets .../search/brand/list?categoryId=12. A value containing '&', '#' or spaces
     * must be URL-encoded first, or it would split or cut the query.
     */
    public static final String searchBrandListUrl = baseUrl + "api/dh/auction/bid/app/home/search/brand/list?categoryId=";
    /**
     * It ends with a bare '?', so the caller supplies the whole query. Appending "a=1&b=2" gives
     * .../search/product/list?a=1&b=2, and appending nothing leaves a valid URL with an empty
     * query.
     */
    public static final String searchProductListUrl = baseUrl + "api/dh/auction/bid/app/home/search/product/list?";
    /**
     * The same rule as searchProductListUrl applies: the caller appends the complete query string
     * after the trailing '?'.
     */
    public static final String searchSeriesProductListUrl = baseUrl + "api/dh/auction/bid/app/home/search/series/product/list?";
    // 评估查询-条件
    public static final String searchEvaluationListUrl = baseUrl + "api/dh/auction/bid/app/home/search/evaluation/list";
    /**
     * The ofter/purchase constants share api/dh/auction/app/ofter/purchase/, so list, sort,
     * update, insert, delete, top and unpin differ only in their tail.
     */
    public static final String offerPurchaseListUrl = baseUrl + "api/dh/auction/app/ofter/purchase/list";
    /**
     * sort/list is one level deeper than sort below, so the two resolve to distinct paths.
     */
    public static final String offerPurchaseSortListUrl = baseUrl + "api/dh/auction/app/ofter/purchase/sort/list";
    /**
     * It carries no query; any identifier must be sent by the caller some other way or appended.
     */
    public static final String offerPurchaseUpdateUrl = baseUrl + "api/dh/auction/app/ofter/purchase/update";
    /**
     * This is a sibling of update under the same prefix.
     */
    public static final String offerPurchaseInsertUrl = baseUrl + "api/dh/auction/app/ofter/purchase/insert";
    /**
     * It ends with 'id=', so the caller appends just the id. An id of 42 yields
     * .../purchase/delete?id=42, and an empty value leaves id= with nothing after it.
     */
    public static final String offerPurchaseDeleteUrl = baseUrl + "api/dh/auction/app/ofter/purchase/delete?id=";
    /**
     * It differs from offerPurchaseUnpinUrl only in the final segment.
     */
    public static final String offerPurchaseTopUrl = baseUrl + "api/dh/auction/app/ofter/purchase/top";
    /**
     * This is the last of this ofter/purchase group before the sort endpoint, under the same
     * prefix.
     */
    public static final String offerPurchaseUnpinUrl = baseUrl + "api/dh/auction/app/ofter/purchase/unpin";
    // 求购排序
    public static final String offerPurchaseSortUrl = baseUrl + "api/dh/auction/app/ofter/purchase/sort";
    //关键词查询回收系列以及类目id和searchKey
    public static final String keyWordSearchProductUrl = baseUrl + "api/dh/auction/bid/app/home/key/word/search/product";
    // 报货-推荐
    public static final String searchGoodsListUrl = baseUrl + "api/dh/auction/bid/app/home/search/goods/list";

    //订单列表
    public static final String sellerOrderListUrl = baseUrl + "api/dh/app/seller/order/list";
    /**
     * The count endpoints share api/dh/app/seller/order/count/ and differ by their by... segment.
     */
    public static final String sellerOrderCountByStatusUrl = baseUrl + "api/dh/app/seller/order/count/bystatus";
    /**
     * This is a sibling of bystatus and bypickup; it carries no query.
     */
    public static final String sellerOrderCountBySettlementUrl = baseUrl + "api/dh/app/seller/order/count/bysettlement";
    /**
     * It is the third count variant under the same prefix.
     */
    public static final String sellerOrderCountByPickupUrl = baseUrl + "api/dh/app/seller/order/count/bypickup";
    // 关闭订单
    public static final String sellerOrderCloseUrl = baseUrl + "api/dh/app/seller/order/close";
    /**
     * It is on the seller order prefix, and sendingaddr is a single segment.
     */
    public static final String sellerOrderSendingAddrUrl = baseUrl + "api/dh/app/seller/order/sendingaddr";
    //是否合作过该上门取货的快递
    public static final String reservationWhiteUserUrl = baseUrl + "api/dh/auction/logistics/reservation/whiteUser";
    //发货单最后一次物流记录
    public static final String lastLogisticsRecordUrl = baseUrl + "api/dh/app/seller/order/lastlogisticsrecord";
    //合作后预约上门时间
    public static final String reservePickupTimeUrl = baseUrl + "api/dh/auction/logistics/reserve/pickup/time";
    //查询直卖商品支持的物流公司
    public static final String supportExpressCompanyUrl = baseUrl + "api/dh/app/seller/order/supportExpressCompany";
    //订单预约
    public static final String sellerOrderReservationUrl = baseUrl + "api/dh/app/seller/order/reservation";
    // 缺货
    public static final String outOfStockUrl = baseUrl + "api/dh/app/seller/order/outofstock";
    // 赔付
    public static final String compensationUrl = baseUrl + "api/dh/app/seller/order/compensation";
    //订单详情
    public static final String sellerOrderDetailUrl = baseUrl + "api/dh/app/seller/order/detail";
    /**
     * It shares api/dh/app/seller/order/ with sellerOrderDetailUrl, with merlist as the last
     * segment.
     */
    public static final String sellerOrderMerListUrl = baseUrl + "api/dh/app/seller/order/merlist";
    //赔付
    public static final String merCompensationUrl = baseUrl + "api/dh/app/seller/order/mer/compensation";
    //IMEI信息修改
    public static final String updateImeiUrl = baseUrl + "api/dh/app/seller/order/update/imei";
    //取消发货
    public static final String merCancelShipmentUrl = baseUrl + "api/dh/app/seller/order/mer/cancel/shipment";

    //全部寄售库存列表（回收）
    //统计（回收）
    public static final String unionCountV2Url = baseUrl + "api/dh/seller/merchandise/app/union/count/v2";
    /**
     * This sits under seller/merchandise/app/, the prefix unionCountV2Url also uses, with /v2 as
     * the final segment.
     */
    public static final String merchandiseListV2Url = baseUrl + "api/dh/seller/merchandise/app/list/v2";
    //修改一口反价格并（直接）上架
    public static final String priceUpdateOnShelfUrl = baseUrl + "api/dh/seller/merchandise/price/update/onShelf";
    //修改商品一口价
    public static final String priceUpdateUrl = baseUrl + "api/dh/seller/merchandise/price/update";
    //查询一口价参考信息
    public static final String referPriceUrl = baseUrl + "api/dh/seller/merchandise/referPriceByMerchandiseId?merchandiseId=";
    //修改商品下架前校验议价
    public static final String offShelfCheckBargainingUrl = baseUrl + "api/dh/seller/merchandise/offShelf/checkBargaining";
    //修改商品下架
    public static final String offShelfUrl = baseUrl + "api/dh/seller/merchandise/offShelf";
    /**
     * It uses the app/ sub-prefix and a batch suffix, while offShelfUrl uses neither, so single
     * and batch requests hit different paths.
     */
    public static final String appOffShelfBatchUrl = baseUrl + "api/dh/seller/merchandise/app/offShelf/batch";

    //删除商品
    public static final String deleteMerchandiseUrl = baseUrl + "api/dh/seller/merchandise/delete";
    /**
     * This is the batch counterpart of deleteMerchandiseUrl, with the words in app/batch/delete
     * order, unlike the off- and on-shelf batch paths.
     */
    public static final String appBatchDeleteUrl = baseUrl + "api/dh/seller/merchandise/app/batch/delete";

    //上架（寄售）
    public static final String onShelfUrl = baseUrl + "api/dh/seller/merchandise/onShelf";
    /**
     * This is the batch counterpart of onShelfUrl, shaped like appOffShelfBatchUrl.
     */
    public static final String appOnShelfBatchUrl = baseUrl + "api/dh/seller/merchandise/app/onShelf/batch";

    /*自营寄售*/

    //查询自营寄售退货地址
    public static final String directAgentReturnAddrUrl = baseUrl + "api/dh/seller/directagent/order/returnaddr";
    /**
     * It inserts user/ before returnaddr, which separates it from directAgentReturnAddrUrl.
     */
    public static final String directAgentUserReturnAddrUrl = baseUrl + "api/dh/seller/directagent/order/user/returnaddr";
    //支付
    public static final String directServiceFeePayUrl = baseUrl + "api/dh/seller/direct/merchandise/service/fee/pay";
    // 卖家中心 （回收）
    public static final String merchandiseDetailUrl = baseUrl + "api/dh/seller/merchandise/detail";

    //发单参数设置
    public static final String appParamConfigUrl = baseUrl + "api/dh/seller/merchandise/app/param/config";
    //出价页分类
    public static final String activitiesSortListUrl = baseUrl + "api/dh/auction/activities/sort/list";
    //报价页切换排序分类
    public static final String bidSortListUrl = baseUrl + "api/dh/auction/bid/sort/list";
    // 二级列表
    public static final String secondLevelGoodsConfigUrl = baseUrl + "api/dh/auction/activities/second/level/goods/config";
    /**
     * The second/level/goods constants share api/dh/auction/activities/second/level/.
     */
    public static final String secondLevelGoodsListUrl = baseUrl + "api/dh/auction/activities/second/level/goods/list";
    /**
     * It moves search before goods in the path, unlike secondLevelGoodsListUrl.
     */
    public static final String secondLevelSearchGoodsConditionsUrl = baseUrl + "api/dh/auction/activities/second/level/search/goods/conditions";
    // 关键词搜索系列信息
    public static final String secondLevelSearchGoodsProductUrl = baseUrl + "api/dh/auction/activities/second/level/search/goods/product?content=";
    /**
     * This drops the second/ segment present in secondLevelSearchGoodsConditionsUrl, so the two
     * are distinct paths.
     */
    public static final String levelSearchGoodsConditionsUrl = baseUrl + "api/dh/auction/activities/level/search/goods/conditions";
    // 优品评估
    public static final String youpinEvaluationUrl = baseUrl + "api/dh/seller/merchandise/youpin/evaluation";
    //二级分类--款式和规格
    public static final String thirdLevelConfigUrl = baseUrl + "api/dh/auction/activities/third/level/config";
    //查询二级分类其下所有条件信息
    public static final String thirdLevelSearchGoodsConditionsUrl = baseUrl + "api/dh/auction/activities/third/level/search/goods/conditions";
    /**
     * It holds the same characters as thirdLevelSearchGoodsConditionsUrl in a separate String, so
     * equals holds and == does not.
     */
    public static final String thirdLevelSearchGoodsConditionsAltUrl = baseUrl + "api/dh/auction/activities/third/level/search/goods/conditions";

    /**
     * It is on the third/level/goods/ prefix that thirdLevelGoodsRecommendListUrl extends with
     * recommend/.
     */
    public static final String thirdLevelGoodsListUrl = baseUrl + "api/dh/auction/activities/third/level/goods/list";
    //轮拍报价tab
    public static final String thirdLevelGoodsRecommendListUrl = baseUrl + "api/dh/auction/activities/third/level/goods/recommend/list";
    //快捷入口检测订单号
    public static final String quickEnterCheckUrl = baseUrl + "api/dh/order/quickEnter/check";
    //快捷入口
    public static final String quickEnterUrl = baseUrl + "api/dh/order/quickEnter";
    //扫码查询品牌系列
    public static final String scanInfoUrl = baseUrl + "api/dh/seller/merchandise/scan/info";
    //平安钱包注册(提现)
    public static final String pinganWalletRegisterUrl = baseUrl + "api/dh/auction/user/pingan/wallet/register";
    //智齿信息
    public static final String zhichiInfoUrl = baseUrl + "api/dh/order/zhichi/info";
    /**
     * It shares api/dh/order/zhichi/ with zhichiInfoUrl and differs only in the final segment.
     */
    public static final String zhichiMerchandiseUrl = baseUrl + "api/dh/order/zhichi/merchandise";
    //活动搜索框条件
    public static final String activitySearchConditionUrl = baseUrl + "api/dh/auction/bid/app/home/activity/search/condition";
    //轮拍搜索框条件
    public static final String bidSearchConditionUrl = baseUrl + "api/dh/auction/bid/app/home/bid/search/condition";
    //锁架搜索框条件
    public static final String bidInfoSearchConditionUrl = baseUrl + "api/dh/auction/bid/app/home/bid/info/search/condition";
    //活动搜索条件
    public static final String activitySearchDataUrl = baseUrl + "api/dh/auction/bid/app/home/activity/search/data";
    //轮拍搜索信息
    public static final String bidSearchDataUrl = baseUrl + "api/dh/auction/bid/app/home/bid/search/data";

    /*卖家售后*/
    public static final String sellerAftersaleCountUrl = baseUrl + "api/dh/app/seller/aftersale/count";
    /**
     * The seller after-sale constants share api/dh/app/seller/aftersale/.
     */
    public static final String sellerAftersaleOrderListUrl = baseUrl + "api/dh/app/seller/aftersale/order/list";
    /**
     * sellerAftersaleOperationAltUrl further down holds the same characters as a separate object;
     * compare them with equals.
     */
    public static final String sellerAftersaleOperationUrl = baseUrl + "api/dh/app/seller/aftersale/operation";
    /**
     * order/detail is one level deeper than operation, under the same prefix.
     */
    public static final String sellerAftersaleOrderDetailUrl = baseUrl + "api/dh/app/seller/aftersale/order/detail";
    /**
     * This is the last of the seller after-sale group and carries no query.
     */
    public static final String sellerAftersaleRecordsUrl = baseUrl + "api/dh/app/seller/aftersale/records";

    //预期保证金、使用额度
    public static final String newUserExpectMarginCreditUrl = baseUrl + "api/dh/auction/user/new/user/expect/margin/credit";

    //盲扫信息
    public static final String orcScanUrl = baseUrl + "api/dh/order/orc/scan";

    //竞拍首页公告
    public static final String priceUpdateNoticeUrl = baseUrl + "api/dh/auction/bid/app/home/priceUpdate/notice";
    //调价白名单校验
    public static final String priceWhiteListUrl = baseUrl + "api/dh/auction/bid/app/home/priceUpdate/whiteList";
    // 关闭首页公告
    public static final String priceUpdateNoticeCloseUrl = baseUrl + "api/dh/auction/bid/app/home/priceUpdate/notice/close";
    // 轮拍列表
    public static final String bargainingPolyBidUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/list/poly/bid";
    /**
     * It differs from bargainingPolyBidUrl only in the last segment, goods against bid.
     */
    public static final String bargainingPolyGoodsUrl = baseUrl + "api/dh/auction/pricedetail/bargaining/list/poly/goods";
    // 我的出价
    public static final String myBiddingListUrl = baseUrl + "api/dh/auction/my/bid/bidding/list";
    /**
     * It extends myBiddingListUrl's path with /bid/flow/list but is built independently from
     * baseUrl.
     */
    public static final String myBidFlowListUrl = baseUrl + "api/dh/auction/my/bid/bidding/bid/flow/list";
    /**
     * It is on the my/bid/ prefix without the bidding/ segment.
     */
    public static final String mySearchConditionsUrl = baseUrl + "api/dh/auction/my/bid/search/conditions";
    //卖家点检评价统计（回收）
    public static final String pickupShowDataUrl = baseUrl + "api/dh/seller/evaluation/pickup/show/data";
    //点检报告订单号
    public static final String videoCheckExpressNoUrl = baseUrl + "api/dh/auction/aftersale/video/check/expressno";
    //点检报告商品
    public static final String videoCheckMerchandiseUrl = baseUrl + "api/dh/auction/aftersale/video/check/merchandise";
    //点检报告IMEI
    public static final String videoCheckImeiUrl = baseUrl + "api/dh/auction/aftersale/video/check/imei";
    //点检报告根据商品ID
    public static final String videoCheckMerchandiseIdUrl = baseUrl + "api/dh/auction/aftersale/video/check/merchandiseid";
    //提交验证码
    public static final String videoCodeUrl = baseUrl + "api/dh/auction/aftersale/video/code";
    //提交视频
    public static final String videoSubmitUrl = baseUrl + "api/dh/auction/aftersale/video/submit";
    //视频列表（分页）
    public static final String videoPageListUrl = baseUrl + "api/dh/auction/aftersale/video/pageList";
    //视频列表（分页）商品
    public static final String videoMerchandisePageListUrl = baseUrl + "api/dh/auction/aftersale/video/merchandise/pageList";
    // 神策配置轮播图
    public static final String sensorsBannerUrl = baseUrl + "api/dh/auction/bid/app/home/sensors/banner";
    //反馈信息
    public static final String referPriceFeedbackUrl = baseUrl + "api/dh/seller/merchandise/refer/price/feedback";
    // 商品说明配置
    public static final String productExplanationConfigUrl = baseUrl + "api/dh/auction/productExplanationConfig/currentConfig";

    // 售后处理倒计时
    public static final String afterSaleDealNumUrl = baseUrl + "api/dh/auction/afterSale/order/dealNum";
    /**
     * This uses afterSale/list/ where afterSaleDealNumUrl uses afterSale/order/.
     */
    public static final String afterSaleListExpressNoUrl = baseUrl + "api/dh/auction/afterSale/list/expressNo";

    // 验证码相关
    public static final String userSliderVerifyUrl = baseUrl + "api/dh/auction/user/slider/verify";
    /**
     * It shares the user prefix with userSliderVerifyUrl and carries no query.
     */
    public static final String userVerifyCountUrl = baseUrl + "api/dh/auction/user/verifyCount";


    //回收 回寄 预约时间
    public static final String afterSaleReservePickupSliceTimeUrl = baseUrl + "api/dh/auction/afterSale/merchandise/reserve/pickup/slice/time";
    //回收 回寄 上门取件
    public static final String afterSaleReserveLogisticsUrl = baseUrl + "api/dh/auction/afterSale/order/reservelogistics";
    //物流信息
    public static final String afterSaleLogisticsInfoUrl = baseUrl + "api/dh/auction/afterSale/order/logistics/info";
    //（回收）报价参数配置查询
    public static final String groundingPriceConfigUrl = baseUrl + "api/dh/seller/merchandise/grounding/price/config";
    /**
     * It is on seller/merchandise/ like groundingPriceConfigUrl, with once/price/range as the path
     * tail.
     */
    public static final String oncePriceRangeUrl = baseUrl + "api/dh/seller/merchandise/once/price/range";
    //查询参考价
    public static final String directReferPriceUrl = baseUrl + "api/dh/seller/direct/merchandise/referPriceByMerchandiseId";
    //直接寄售成色等级
    public static final String finenessUrl = baseUrl + "api/dh/auction/all/fineness";

    //自营寄售
    public static final String directAgentReserveSliceTimeUrl = baseUrl + "api/dh/seller/directagent/order/reserve/pickup/slice/time";
    /**
     * The directagent order constants share api/dh/seller/directagent/order/.
     */
    public static final String depositoryAddrListUrl = baseUrl + "api/dh/seller/directagent/order/depositoryaddr/list";
    /**
     * It ends in /v2 like the create and cancel constants below, so older unversioned paths are
     * not reached through it.
     */
    public static final String directAgentDeliveryV2Url = baseUrl + "api/dh/seller/directagent/order/delivery/v2";
    /**
     * Unlike its neighbours, it carries no version suffix.
     */
    public static final String directAgentOrderInfoUrl = baseUrl + "api/dh/seller/directagent/order/info";
    /**
     * This is a /v2 path like delivery and cancel.
     */
    public static final String directAgentCreateV2Url = baseUrl + "api/dh/seller/directagent/order/create/v2";
    /**
     * Its path differs from directAgentCreateV2Url only in the action segment.
     */
    public static final String directAgentCancelV2Url = baseUrl + "api/dh/seller/directagent/order/cancel/v2";
    /**
     * enter/item/delete is a three-segment tail under the same prefix.
     */
    public static final String directAgentEnterItemDeleteUrl = baseUrl + "api/dh/seller/directagent/order/enter/item/delete";
    /**
     * This is the last of this directagent group; it carries no query.
     */
    public static final String directAgentExpressUpdateUrl = baseUrl + "api/dh/seller/directagent/order/express/update";

    //卖家中心查询扣款交易记录列表
    public static final String deductionRecordListUrl = baseUrl + "/api/dh/auction/charge/deduction/record/list";
    //契约扣款，处理订单结算
    public static final String startBatchDeductUrl = baseUrl + "/api/dh/auction/charge/deduction/startBatchDeduct";
    //查询契约统一扣款结果
    public static final String uniformDeductionResultUrl = baseUrl + "/api/dh/auction/charge/deduction/getUniformDeductionResult";
    //资金转给卖家
    public static final String mutualFundToSellerUrl = baseUrl + "/api/dh/auction/user/pingan/transfer/mutual/fund/toSeller";
    //查询资金转给卖家的结果
    public static final String mutualFundResultUrl = baseUrl + "/api/dh/auction/user/pingan/transfer/mutual/fund/toSeller/result?outTransactionId=";

    /**
     * It is a bare path under api/dh/auction/article/, with no id in the string.
     */
    public static final String articleInfoUrl = baseUrl + "api/dh/auction/article/info";

    // 活动、轮拍商品是否可用一口价购买
    public static final String activitiesBuyCheckUrl = baseUrl + "api/dh/auction/activities/goods/buy/check";

    // 剩余可购买数量
    public static final String biddingSurplusBuyNumUrl = baseUrl + "api/dh/auction/bidding/surplus/buyNum";

    // 卖家服务费
    public static final String tradeServiceFeeConfigUrl = baseUrl + "api/dh/sale/fee/trade-service-fee/config";
    //根据skuId和cutId查询价格信息
    public static final String activitiesMerchandiseInfoPriceUrl = baseUrl + "api/dh/auction/activities/goods/merchandise/info/price";
    //自动上架通知
    public static final String directAgentOnshelfNoticeUrl = baseUrl + "api/dh/seller/directagent/order/onshelf/notice";

    //轮拍首页轮播图
    public static final String carouselFloatUrl = baseUrl + "api/dh/auction/bid/app/home/carousel/float";
    //轮拍首页
    public static final String homeV2Url = baseUrl + "api/dh/auction/bid/app/home/v2?version=2";
    //轮拍首页轮播图商品列表
    public static final String floatCarouselGoodsConfigUrl = baseUrl + "api/dh/auction/activities/float/carousel/goods/config";

    //根据商品库ID和商品Id查询商品最后的出价
    public static final String lastBidPriceUrl = baseUrl + "api/dh/auction/pricedetail/goods/last/bid/price";

    //运营标签通知接口
    public static final String operationInfoUrl = baseUrl + "api/dh/order/operation/info";

    //直卖快速发货勾选提示
    public static final String fastDeliveryPopUrl = baseUrl + "api/dh/seller/directagent/order/fastDeliveryPopAndCount";

    //参考售卖价格
    public static final String priceGuideUrl = baseUrl + "/api/dh/auction/bid/price/guide";
    //型号，IMEI确认弹框
    public static final String getAttributeUrl = baseUrl + "api/dh/auction/bid/app/home/get/attribute";

    /**
     * It holds the same characters as getAttributeUrl but as a separate object, so equals is true
     * and == is false.
     */
    public static final String getAttributeAltUrl = baseUrl + "api/dh/auction/bid/app/home/get/attribute";
    /**
     * The attribute/count constants all end in attribute/count, under different listing prefixes.
     */
    public static final String singleListZoneAttributeCountUrl = baseUrl + "api/dh/auction/activities/goods/singleListZone/merchandise/attribute/count";
    //二级分类属性查询，判断是否需要
    public static final String secondLevelAttributeCountUrl = baseUrl + "api/dh/auction/activities/second/level/goods/attribute/count";
    /**
     * It adds recommend/ to the path of thirdLevelAttributeCountUrl.
     */
    public static final String thirdLevelRecommendAttributeCountUrl = baseUrl + "api/dh/auction/activities/third/level/goods/recommend/attribute/count";
    //查询款式规格是否需要IME确认
    public static final String thirdLevelAttributeCountUrl = baseUrl + "api/dh/auction/activities/third/level/goods/attribute/count";
    //查询款式规格是否需要IME确认
    public static final String activitySearchAttributeCountUrl = baseUrl + "api/dh/auction/bid/app/home/activity/search/attribute/count";
    //名称、IMEI、型号确认
    public static final String bidSearchAttributeCountUrl = baseUrl + "api/dh/auction/bid/app/home/bid/search/attribute/count";
    //轮拍查询是否需要IME、型号确认
    public static final String bidMerchandiseAttributeCountUrl = baseUrl + "api/dh/auction/bid/bidMerchandise/attribute/count";

    //求购列表
    public static final String myFiltersPurchaseListUrl = baseUrl + "api/dh/auction/app/my/filters/purchase/list";
    /**
     * The my/filters/purchase constants mirror the ofter/purchase set under
     * api/dh/auction/app/my/filters/purchase/.
     */
    public static final String myFiltersPurchaseUpdateUrl = baseUrl + "api/dh/auction/app/my/filters/purchase/update";;
    /**
     * It ends with 'id=', so the caller appends the value. An id of 7 gives
     * .../my/filters/purchase/delete?id=7.
     */
    public static final String myFiltersPurchaseDeleteUrl = baseUrl + "api/dh/auction/app/my/filters/purchase/delete?id=";
    /**
     * It differs from myFiltersPurchaseInsertUrl only in the last segment.
     */
    public static final String myFiltersPurchaseTopUrl = baseUrl + "api/dh/auction/app/my/filters/purchase/top";
    /**
     * This carries no query, unlike the delete constant above.
     */
    public static final String myFiltersPurchaseInsertUrl = baseUrl + "api/dh/auction/app/my/filters/purchase/insert";

    //订单超时提醒
    public static final String orderTimeoutNoticeUrl = baseUrl + "api/dh/auction/order/timeout/notice";

    // ocr识别银行卡
    public static final String ocrBankCardUrl = baseUrl + "/api/dh/auction/user/ocr/scan/bankCard";

    /**
     * It uses the bargaining/search/ prefix with condition/product as its tail.
     */
    public static final String bargainingSearchProductUrl = baseUrl + "api/dh/auction/bargaining/search/condition/product";

    //（回收）卖家是否支持检测？
    public static final String detectionEnabledUrl = baseUrl + "api/dh/seller/evaluation/detection/enabled";

    //推荐铺货
    public static final String recommendStandUrl =  baseUrl + "/api/dh/seller/directagent/order/recommend/stand";

    //删除视频
    public static final String videoDeleteIdsUrl = baseUrl + "/api/dh/auction/aftersale/video/delete/ids";

    //反馈信息
    public static final String referPriceFeedbackAltUrl = baseUrl + "api/dh/auction/refer/price/feedback";

    /*******************订单页新支付相关*****************/

    //支付方式查询
    public static final String paymentMethodQueryUrl = baseUrl + "api/dh/auction/user/payment/method/query";
    //订单支付
    public static final String orderPayUrl = baseUrl + "api/dh/auction/order/pay";
    //订单支付结果查询
    public static final String orderPayResultQueryUrl = baseUrl + "api/dh/auction/order/pay/result/query";

    //充值支付结果
    public static final String rechargePayResultUrl = baseUrl + "api/dh/auction/account/recharge/pay/result";
    //开启支付前校验
    public static final String paymentStartCheckMessageUrl = baseUrl + "api/dh/auction/user/payment/start/check/message";
    //撤销支付
    public static final String cancelPayUrl = baseUrl + "api/dh/auction/order/cancel/pay";
    //充值撤销支付
    public static final String rechargeCancelUrl = baseUrl + "api/dh/auction/account/recharge/cancel";
    //支付OR充值收银台信息查询
    public static final String paymentChannelInfoQueryUrl = baseUrl + "api/dh/auction/user/payment/channel/info/query";
    //撤销支付结果
    public static final String cancelPayResultQueryUrl = baseUrl + "api/dh/auction/order/cancel/pay/result/query";
    //充值撤销支付结果
    public static final String rechargeCancelResultUrl = baseUrl + "api/dh/auction/account/recharge/cancel/result";
    //平安协议支付签约
    public static final String pinganRechargeAgreePaySignatureUrl = baseUrl + "api/dh/auction/user/pingan/wallet/recharge/agree/pay/signature";
    //协议支付收银台
    public static final String pinganAgreeCashierUrl = baseUrl + "api/dh/auction/user/pingan/order/agreeCashier";
    //议价成功率
    public static final String bargainingSuccessRateUrl = baseUrl + "api/dh/auction/bargaining/success/rate";
    //议价价格区间配置获取
    public static final String bargainingPriceIntervalUrl = baseUrl + "api/dh/seller/merchandise/bargaining/price/interval";
    //体验价高报价预警记录提交
    public static final String tiyanjiaAlertSubmitUrl = baseUrl + "api/dh/auction/tiyanjia/alert/submit/record";
    //体验价预警次数
    public static final String tiyanjiaAlertCountUrl = baseUrl + "api/dh/auction/tiyanjia/alert/count";
    //新手引导弹框配置
    public static final String updateUserGuidanceUrl = baseUrl + "api/dh/auction/user/update/user/guidance";

    //设备打标设备查询
    public static final String userLabelByDistinctIdUrl = baseUrl + "api/dh/stat/v1/getUserLabelByDistinctId";
    // 售后拒绝原因列表
    public static final String afterSaleMerchandiseReasonUrl = baseUrl + "api/dh/auction/afterSale/order/merchandise/reason";
    //竞拍各个Tab回购中提示语
    public static final String biddingRemindUrl = baseUrl + "api/dh/auction/bidding/getBiddingRemind";

    // 卖家售后处理接口
    public static final String sellerAftersaleOperationAltUrl = baseUrl + "api/dh/app/seller/aftersale/operation";

    //平台审核回件接口
    public static final String afterSaleReserveCompanyUrl = baseUrl + "api/dh/auction/afterSale/order/reserve/company";

    // 卖家中心售后操作
    public static final String sellerAfterSaleOperationUrl = baseUrl + "api/dh/seller/afterSale/operation";
    // 卖家中心获取合并支付标识
    public static final String checkMergePriceUrl = baseUrl + "api/dh/seller/user/checkMergePrice";
    // 竞拍各个入口调用的接口
    public static final String bidEntranceInfoUrl = baseUrl + "api/dh/auction/bid/app/home/bid/entrance/info";
    // 卖家封存码绑定校验
    public static final String sealBagCodeReBindCheckUrl = baseUrl + "api/dh/order/seal/bag/code/re/bind/check";
    // 卖家封存码重绑
    public static final String sealBagCodeReBindUrl = baseUrl + "api/dh/order/seal/bag/code/re/bind";
    // 活动/轮拍商品预计发货时间
    public static final String activitiesEstimatedDeliveryTimeUrl = baseUrl + "api/dh/auction/activities/goods/estimatedDeliveryTime";
    public static final String biddingEstimatedDeliveryTimeUrl = baseUrl + "api/dh/auction/bidding/goods/estimatedDeliveryTime";
    // APP 发单参数配置
    public static final String appParamUrl = baseUrl + "api/dh/app/param/config";

    /*******************轮拍订单列表*****************/
    // 搜索配置
    public static final String specSearchListUrl = baseUrl + "api/dh/auction/option/search/spec/list";
    // 待付款价格计算接口
    public static final String bidPayPriceUrl = baseUrl + "api/dh/auction/order/bid/pay/price";

    /*******************订单页电子发票*****************/

    // 电子发票设置
    public static final String invoiceSettingUrl = baseUrl + "api/dh/invoice/setting";
    // 新增抬头
    public static final String invoiceTitleAddUrl = baseUrl + "api/dh/invoice/title/add";
    // 抬头分页
    public static final String invoiceTitlePageUrl = baseUrl + "api/dh/invoice/title/page";
    // 抬头详情
    public static final String invoiceTitleDetailUrl = baseUrl + "api/dh/invoice/title/detail";
    // 获取邮箱
    public static final String invoiceEmailUrl = baseUrl + "api/dh/invoice/email";
    // 自动开发票任务配置详情
    public static final String invoiceAutoTaskDetailUrl = baseUrl + "api/dh/invoice/auto-task/detail";
    // 自动开发票任务设置
    public static final String invoiceAutoTaskSettingUrl = baseUrl + "api/dh/invoice/auto-task/setting";
    // 新增抬头前校验
    public static final String invoiceTitleAddCheckUrl = baseUrl + "api/dh/invoice/title/add/check";

    //推荐列表条件
    public static final String thirdLevelMerchandiseRecommendSearchConditionsUrl = baseUrl + "api/dh/auction/activities/third/level/merchandise/recommend/search/conditions";

    /*******************钱包*****************/

    //账户余额
    public static final String accountBalanceUrl = baseUrl + "api/dh/auction/account/balance/get";
    //账户变动分页列表查询
    public static final String accountChangeItemPageUrl = baseUrl + "api/dh/auction/account/change/item/page";
    //钱包账户变动记录详情
    public static final String accountChangeItemGetUrl = baseUrl + "api/dh/auction/account/change/item/get";
    //充值发起
    public static final String rechargeInitiateUrl = baseUrl + "api/dh/auction/account/recharge/initiate";

    //充值验证
    public static final String rechargeVerifyUrl = baseUrl + "api/dh/auction/account/recharge/verify";
    //提现冻结前验证
    public static final String withdrawFreezeVerifyUrl = baseUrl + "api/dh/auction/account/withdraw/freeze/verify";
    //提现冻结-发起
    public static final String withdrawFreezeInitiateUrl = baseUrl + "api/dh/auction/account/withdraw/freeze/initiate";


    //申诉
    public static final String noReasonRejectAppealUrl = baseUrl + "api/dh/auction/afterSale/order/noReasonReject/appeal";

    //筛选条件（我的订单）
    public static final String orderMerchandiseSearchConditionUrl = baseUrl + "api/dh/order/merchandise/searchCondition";
    //分页信息（我的订单）
    public static final String orderMerchandisePageUrl = baseUrl + "api/dh/order/merchandise/page";

    //可鉴别范围 成色说明
    public static final String finenessLevelDescUrl = baseUrl + "api/dh/auction/finenessLevelDesc";


    //(拍卖活动报名) 营业执照ocr识别
    public static final String ocrBusinessLicenseUrl = baseUrl + "api/dh/auction/user/ocr/scan/businessLicense";
    //检查商家是否已签约 && 签订拍卖活动商家合同
    public static final String businessContractSignUrl = baseUrl + "api/dh/auction/user/business/contract/sign";
    //获取问卷题目
    public static final String businessQuestionnaireUrl = baseUrl + "api/dh/auction/user/business/questionnaire";
    //提交问卷答案
    public static final String businessAnswerSubmitUrl = baseUrl + "api/dh/auction/user/business/answer/submit";

    //基本信息修改
    public static final String userBaseInfoUpdateUrl = baseUrl + "api/dh/auction/user/baseInfoUpdate";

    /**
     * This is a relative route prefix, not a full URL. Everything after '#' is a fragment, which
     * browsers keep on the client and do not send in the HTTP request, so H5 routes and any query
     * appended after them reach the page, not the server. It is non-final but read only during
     * class initialization, so reassigning it later changes none of the fields below. It must stay
     * above them for the same forward-reference reason as baseUrl.
     */
    public static String inAppH5Path = "static/inapp_h5/index.html#/";


    //用户裂变注册，关联邀请人
    public static final String userFissionRegistrationUrl = baseUrl + inAppH5Path + "userFissionRegistration?fromAppQRCode=1&referrerId=";

    public static final String inAppH5BaseUrl = baseUrl + inAppH5Path;

    // H5
    // 快速发货
    public static final String fastDeliveryUrl = inAppH5BaseUrl + "fastDelivery?";
    // 精准发货
    public static final String preciseDeliveryUrl = inAppH5BaseUrl + "preciseSelectModel?pageType=preciseDelivery&";
    // 单独发货
    public static final String singleReleaseUrl = inAppH5BaseUrl + "preciseSelectModel?pageType=singleRelease&";
    // 批量发货
    public static final String batchReleaseUrl = inAppH5BaseUrl + "preciseSelectModel?pageType=batchRelease&";
    // 直卖商家发货
    public static final String directOrderUrl = inAppH5BaseUrl + "directOrder?";
    // 可发布商品清单
    public static final String directGoodsUrl = inAppH5BaseUrl + "directGoods?";
    // 保证金缴纳
    public static final String depositUrl = inAppH5BaseUrl + "deposit?";
    // 资金账户管理和开户
    public static final String depositSettingPwdUrl = inAppH5BaseUrl + "depositSettingPwd?";
    // 直卖规则
    public static final String rulesUrl = inAppH5BaseUrl + "rules";
    // 服务费率
    public static final String rateRulesUrl = inAppH5BaseUrl + "rateRules";
    // 修改资质信息
    public static final String corporateQualificationsUrl = inAppH5BaseUrl + "corporateQualifications?";

    // 我的钱包
    public static final String myWalletUrl = inAppH5BaseUrl + "myWallet?";
    // 账变明细
    public static final String financialDetailsUrl = inAppH5BaseUrl + "financialDetails?";
    // 资金转入
    public static final String fundsTransferInUrl = inAppH5BaseUrl + "fundsTransferIn?";
    // 新增银行卡
    public static final String bankAddUrl = inAppH5BaseUrl + "bankAdd?";
    // 开子户
    public static final String accountOpenUrl = inAppH5BaseUrl + "accountOpen?";

    // 子户选择
    public static final String accountSelectUrl = inAppH5BaseUrl + "accountSelect?";

    // 账变明细详情
    public static final String particularsDetailsUrl = inAppH5BaseUrl + "particularsDetails?";

    // 直卖订单详情
    public static final String directOrderDetailUrl = inAppH5BaseUrl + "directOrderDetail?";

    // 直卖商家规则
    public static final String directSellerRulesUrl = inAppH5BaseUrl + "directSellerRuls";

    // 规则详情
    public static final String rulesDetailUrl = inAppH5BaseUrl + "rulesDetail?";

    // 文章详情
    public static final String articleDetailsFromAppUrl = inAppH5BaseUrl + "articleDetails?fromApp=1&id=";


    // 文章详情
    public static final String articleDetailsUrl = inAppH5BaseUrl + "articleDetails?";

    // 商品信息
    public static final String selectGoodsInformationUrl = inAppH5BaseUrl + "select-goods-information?";

    // 开通权限
    public static final String openPermissionUrl = inAppH5BaseUrl + "openPermission?";

    /**
     * This has no scheme or host, unlike the full URLs built from it. Its value is
     * static/inapp_h5/index.html#/userPrivateProtocol.
     */
    public static final String userPrivateProtocolPath = inAppH5Path + "userPrivateProtocol";
    /**
     * It is concatenated from inAppH5Path at initialization, so it keeps that path even if
     * inAppH5Path is reassigned later.
     */
    public static final String platformServiceProtocolPath = inAppH5Path + "platformServiceProtocol";

    // 隐私协议
    public static final String userPrivateProtocolUrl = baseUrl + userPrivateProtocolPath;
    // 用户协议
    public static final String platformServiceProtocolUrl = baseUrl + platformServiceProtocolPath;

    // infoCollectionList
    public static final String infoCollectionListUrl = inAppH5BaseUrl + "infoCollectionList";

    //H5 新增图片信息（Flutter 版）
    public static final String addImageInfoFlutterVersionUrl = baseUrl + inAppH5Path + "addImageInfoFlutterVersion";

    // 货款支付明细
    public static final String transPayDetailUrl = inAppH5BaseUrl + "transPayDetail?";
    // 货款支付明细
    public static final String chargePriceTransPayDetailUrl = inAppH5BaseUrl + "chargePricetransPayDetail?";
    // 支持银行列表
    public static final String banksUrl = inAppH5BaseUrl + "banks?";
    // 卖家钱包充值
    public static final String sellerWalletRechargeUrl = inAppH5BaseUrl + "sellerWalletRecharge?";
    // oneStepSync
    public static final String oneStepSyncUrl = inAppH5BaseUrl + "oneStepSync?";

    /**
     * This second host is used only by biddingH5Url in this class. Like baseUrl it is non-final,
     * and reassigning it after class initialization leaves biddingH5Url unchanged.
     */
    public static String salesBaseUrl = "https://h5-trade.example/";
    // 竞拍页面路径
    public static final String biddingH5Url = salesBaseUrl + "static/bidding_h5/index.html#/";


    // Endpoints named by their callers, on the paths of their neighbours
    public static final String OFTEN_BUY_TAG_SORT_URL = baseUrl + "api/dh/auction/app/my/filters/purchase/sort";
    /**
     * These OFTEN_BUY constants extend the my/filters/purchase prefix used by the list, update,
     * delete, top and insert constants above.
     */
    public static final String OFTEN_BUY_ORDERED_LIST_URL = baseUrl + "api/dh/auction/app/my/filters/purchase/ordered/list";
    /**
     * It parallels offerPurchaseUnpinUrl, but under my/filters/purchase/ instead of
     * ofter/purchase/.
     */
    public static final String OFTEN_BUY_UNPIN_URL = baseUrl + "api/dh/auction/app/my/filters/purchase/unpin";
    /**
     * It is on api/dh/auction/precise/, while PRECISE_FIXED_PRICE_GOODS_LIST sits under
     * activities/precise/.
     */
    public static final String PRECISE_AUCTION_GOODS_LIST = baseUrl + "api/dh/auction/precise/bid/goods/list";
    /**
     * The activities/precise/ prefix keeps this path apart from PRECISE_AUCTION_GOODS_LIST.
     */
    public static final String PRECISE_FIXED_PRICE_GOODS_LIST = baseUrl + "api/dh/auction/activities/precise/goods/list";
    /**
     * It is on the api/dh/app/ prefix and carries no query.
     */
    public static final String SWITCH_CONFIG = baseUrl + "api/dh/app/switch/config";
    /**
     * It extends pinganAgreeCashierUrl's path with /url but is concatenated independently from
     * baseUrl.
     */
    public static final String pingAnCashierTwoUrl = baseUrl + "api/dh/auction/user/pingan/order/agreeCashier/url";
    public static final String PATH_AUCTION_REAL_TIME = "static/bidding_h5/";
    /**
     * It is the same String object inAppH5Path held at initialization: a relative route with no
     * host. Reassigning inAppH5Path later does not change it.
     */
    public static final String goBackPageUrl = inAppH5Path;
    /**
     * It is on the api/dh/message/ prefix shared with the message-centre constants.
     */
    public static final String activityPopUrl = baseUrl + "api/dh/message/activity/pop";
    /**
     * It uses the user prefix, with identify/confirm as its tail.
     */
    public static final String CONFIRM_H5 = baseUrl + "api/dh/auction/user/identify/confirm";
    /**
     * It extends the order/manager/ path used by orderManagerUrl and orderMergePayUrl.
     */
    public static final String ORDER_GOODS_MANAGER_PARAMS = baseUrl + "api/dh/order/manager/params";
    /**
     * It is on the user prefix, with manager/invite/code as its tail.
     */
    public static final String MANAGER_INVAD = baseUrl + "api/dh/auction/user/manager/invite/code";
    /**
     * service/chart sits under the user prefix and carries no query.
     */
    public static final String SERVICE_CHART = baseUrl + "api/dh/auction/user/service/chart";
    /**
     * It shares afterSale/order/ with the other after-sale order constants, with urge/deal as its
     * tail.
     */
    public static final String DEAL_WITH_URGE = baseUrl + "api/dh/auction/afterSale/order/urge/deal";

}
