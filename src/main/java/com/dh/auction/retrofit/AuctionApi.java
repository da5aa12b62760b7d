/*
 * Holds the constants the network layer shares: the result codes the server returns, two key
 * strings, a phone-number pattern and the endpoint addresses. Almost every endpoint is built by
 * appending a relative path to CURRENT_HOST, so changing that one assignment moves them all to
 * another environment. The rule pages and the account-opening page are absolute and do not follow
 * it. Each field is a static final String built only from constants, so Java treats it as a
 * compile-time constant and copies the value into every class that reads it. Those classes must be
 * recompiled after any change here.
 */
package com.dh.auction.retrofit;

/**
 * 提供接口路径
 */
public class AuctionApi {

    /**
     * Codes are kept as text, so under String.equals only the exact string "0000" matches; a reply
     * code of "0" would not.
     */
    public static final String CODE_SUCCESS = "0000";
    /**
     * A separate code for a session taken over by a login elsewhere, distinct from the numeric
     * token-error code that TF02NetUtil checks.
     */
    public static final String CODE_LOGIN_ON_OTHER_SIDE = "507";

    public static final String KEY_AES = "AES_KEY_16_BYTES";
    public static final String PARAMS_SIGN_SUFFIX = "SIGN_SUFFIX_HERE";
    /**
     * Accepts exactly eleven digits: a leading 1, one digit from 3 to 9, then nine more. For
     * example "13812345678" matches, while "12812345678" (second digit 2) and "1381234567" (ten
     * digits) do not.
     */
    public static final String PHONE_NUMBER_REGULAR = "^1(3|4|5|6|7|8|9)\\d{9}$";

    /**
     * 文件上传
     */
    public static final String CODE_UPLOAD_INFORMATION = "BU0033";
    /**
     * Absolute page, like the next one, so it stays the same whatever CURRENT_HOST is set to.
     */
    public static final String PATH_AUCTION = "https://mp.weixin.qq.com/s/qX4v1w0HmR3QuejbMHIutw";//拍卖规则
    public static final String PATH_FIX_PRICE = "https://mp.weixin.qq.com/s/AxtCCOfkcAWvPgl8NMevnw";//一口价规则
    private static final String HOST_DEVELOP = "http://10.176.202.65:8087/";//线上开发环境
    public static final String HOST_TEST = "http://bid-test.example/";//测试环境
    private static final String HOST_PUBLIC = "https://www.auction-host.example/";//正式环境
    /**
     * Picks the environment for every path below. Each host ends with a slash, so the paths
     * appended to it must begin without one, or the URL gets a doubled separator.
     */
    public static final String CURRENT_HOST = HOST_PUBLIC;
    //声明
    public static final String USER_SECRET_PROTOCOL = CURRENT_HOST + "static/inapp_h5/index.html#/userPrivateProtocol";//隐私政策声明
    public static final String PLATFORM_SERVICE_PROTOCOL = CURRENT_HOST + "static/inapp_h5/index.html#/platformServiceProtocol";//平台服务声明
    //文件上传
    public static final String FILE_UPLOAD = CURRENT_HOST + "api/dh/auction/user/uploadForApp";
    public static final String MESSAGE_REMIND_STATUS_UPDATE = CURRENT_HOST + "api/dh/auction/user/updateUserSubscription";//开启或关闭消息提醒
    public static final String MESSAGE_REMIND_STATUS_GET = CURRENT_HOST + "api/dh/auction/user/getUserSubscriptions";//消息提醒状态
    public static final String MY_AUCTION_LIST_BIDDING = CURRENT_HOST + "api/dh/auction/list/bidding";/*我的竞拍列表(正在竞拍)*/
    public static final String MY_AUCTION_LIST_BID_FAIL = CURRENT_HOST + "api/dh/auction/list/bidFailOrder";/*我的竞拍列表(竞拍失败)*/
    public static final String MY_AUCTION_LIST_BID_ORDER = CURRENT_HOST + "api/dh/auction/list/bidOrder";/*我的竞拍列表(竞拍成功)*/
    public static final String GET_ACCOUNT_INFO = CURRENT_HOST + "api/dh/auction/user/getTsRechargeAccount";//获取铜须充值账户信息
    public static final String TS_RECHARGE = CURRENT_HOST + "api/dh/auction/user/tsRecharge";//铜须充值
    /**
     * Absolute address outside CURRENT_HOST, so switching environment does not switch this page.
     */
    public static final String TS_ACCOUNT_OPEN = "https://pay-h5-stab.tenserpay.xyz/#/openAccountIndex/register";//铜须开户

    /**
     * Same path as FILE_UPLOAD, so both names reach one endpoint.
     */
    public static final String GET_PARAMS_FOR_UPLOAD_FILE = CURRENT_HOST + "api/dh/auction/user/uploadForApp"; //文件上传所需的参数

    public static final String VERIFY_LOG_OFF = CURRENT_HOST + "api/dh/auction/user/verifyLogoff";
    public static final String ACCOUNT_OFF = CURRENT_HOST + "api/dh/auction/user/logoff";

    public static final String AMS_INFO_GET = CURRENT_HOST + "api/dh/auction/afterSale/merchandise/one"; //售后需要物品信息
    public static final String AMS_LIST_MAIN = CURRENT_HOST + "api/dh/auction/afterSale/list";//售后主列表


    public static final String LOGIN_BY_VERIFY_CODE = CURRENT_HOST + "api/dh/auction/user/loginByCode";
    public static final String LOGIN_BY_PASSWORD = CURRENT_HOST + "api/dh/auction/user/loginByPassword";

    /**
     * The in-app login variants differ from the two above only by the extra "app/" segment.
     */
    public static final String LOGIN_BY_VERIFY_CODE_IN_APP = CURRENT_HOST + "api/dh/auction/user/app/loginByCode";
    public static final String LOGIN_BY_PASSWORD_IN_APP = CURRENT_HOST + "api/dh/auction/user/app/loginByPassword";

    public static final String GET_VERIFY_CODE = CURRENT_HOST + "api/dh/auction/user/sendmsg";//验证码获取接口
    public static final String LOGOUT_ACCOUNT = CURRENT_HOST + "api/dh/auction/user/logout";//退出登录
    public static final String HOMEPAGE_GOODS_LIST = CURRENT_HOST + "api/dh/auction/list/type/pre";/*竞拍商品列表*/
    /**
     * Another goods-list endpoint beside HOMEPAGE_GOODS_LIST; the paths differ, so callers must
     * pick the one their screen expects.
     */
    public static final String HOMEPAGE_GOODS_LIST_APP = CURRENT_HOST + "api/dh/auction/biddingList4App";/*竞拍商品列表*/
    public static final String TS_WALLET_DATA = CURRENT_HOST + "api/dh/auction/user/tsWallet";//铜须钱包数据
    public static final String TS_WALLET_SURPLUS = CURRENT_HOST + "api/dh/auction/user/getTsBalance";//铜须钱包余额
    public static final String COMMIT_JOIN_DATA = CURRENT_HOST + "api/dh/auction/user/submit";/*提交入驻申请*/
    public static final String CHANGE_USER_INFO = CURRENT_HOST + "api/dh/auction/user/baseInfoUpdate";/*修改用户信息*/
    public static final String GET_ORDER_COUNT = CURRENT_HOST + "api/dh/auction/order/count";//订单数量
    public static final String GET_BANNER_LOGOUT = CURRENT_HOST + "api/dh/auction//mobile/pre";//获取banner图
    public static final String GET_LEVEL_PARAMS = CURRENT_HOST + "api/dh/auction/bid/categoryAndBrandAndModelAndEvaluationLevel/list";//获取竞拍所有的分类和评估等级
    public static final String GET_GOODS_LIST_IN_ONE_BIDDING = CURRENT_HOST + "api/dh/auction/bid/bidMerchandise/list";//获取同一场次下某个商品信息
    public static final String GET_DEPOSIT_BALANCE = CURRENT_HOST + "api/dh/auction/bid/get/margin";//竞拍查询保证金余额
    public static final String GET_USER_ADDRESS_LIST = CURRENT_HOST + "api/dh/auction/user/addr/get";//获取个人收货地址列表
    public static final String ADD_USER_ADDRESS_INFO = CURRENT_HOST + "api/dh/auction/user/addr/add";//添加个人地址数据信息
    public static final String UPDATE_USER_ADDRESS = CURRENT_HOST + "api/dh/auction/user/addr/update";//更新个人地址信息
    public static final String GET_USER_NEW_INFO = CURRENT_HOST + "api/dh/auction/user/profile";//获取用户的最新信息
    public static final String GET_CITY_LIST = CURRENT_HOST + "api/dh/auction/user/city/list";//获取所有城市列表
    public static final String GET_PROVINCE_LIST = CURRENT_HOST + "api/dh/auction/user/province/list";//获取所有省份地址
    public static final String GET_COUNT_LIST = CURRENT_HOST + "api/dh/auction/user/county/ist";//获取所有地区
    public static final String GET_ORDER_FLOW = CURRENT_HOST + "api/dh/auction/get/orderFlow";//获取订单流水
    public static final String GET_MARGIN_FLOW = CURRENT_HOST + "api/dh/auction/bid/get/marginFlow";//获取保证金交易记录
    public static final String ORDER_UPDATE_ADDRESS = CURRENT_HOST + "api/dh/auction/order/bidOrder/update";//修改收货地址。
    public static final String ORDER_LIST_ALL = CURRENT_HOST + "api/dh/auction/order/list";//获取所有订单列表
    public static final String ORDER_CONFIRM_RECEIVE = CURRENT_HOST + "api/dh/auction/order/receive";//确认收货
    public static final String LOG_INFO_LIST = CURRENT_HOST + "api/dh/auction/order/bidOrder/express/route";//物流信息列表
    public static final String LEVEL_DES_GET = CURRENT_HOST + "api/dh/auction/mobile/configures";//获取评估规则数据信息
    /**
     * Resolves to the same path as LEVEL_DES_GET.
     */
    public static final String QUERY_CONFIG = CURRENT_HOST + "api/dh/auction/mobile/configures";
    public static final String SKU_COMMIT_ORDER = CURRENT_HOST + "api/dh/auction/onePriceMerchandise/buy";//提交一口价订单
    public static final String PRICE_HISTORY = CURRENT_HOST + "api/dh/auction/getBidPriceHistory";//获取拍品出价历史信息
    public static final String TS_PAY_TO_GET_URL = CURRENT_HOST + "api/dh/auction/order/ts/pay";//铜须支付方式时候获取支付地址接口
    public static final String ORDER_DETAIL_BY_NO = CURRENT_HOST + "api/dh/auction/order/bid/info";//通过订单号查询订单数据信息
    public static final String TS_CANCEL_PAY = CURRENT_HOST + "api/dh/auction/order/ts/cancelPay";//取消铜须支付
    public static final String ORDER_CANCEL_BY_NO = CURRENT_HOST + "api/dh/auction/order/onePrice/cancelOrder";//通过订单号取消订单信息
    public static final String MODIFY_UPDATE_BIND = CURRENT_HOST + "api/dh/auction/user/modify_bind";//修改换绑手机
    public static final String VERIFY_UPDATE_BIND = CURRENT_HOST + "api/dh/auction/user/verifyUpdateBind";//校验换绑手机
    public static final String AUCTION_BID_DEAL_PRICE = CURRENT_HOST + "api/dh/auction/bid/dealPrice";//获取成交价。
    /**
     * 竞拍模块接口
     */
    public static final String BID_AND_GOODS_DETAIL = CURRENT_HOST + "api/dh/auction/bidding/detail";//获取竞拍详情与检拍报告。
}
