/*
 * Opens order-detail and after-sale screens from a calling activity and holds no state of its own.
 * After-sale screens receive the record's toString() text under "key_click_item_data", and web
 * pages go through openWebPage, which passes the URL under "Web_Url". Most methods return without
 * doing anything when the activity or the record is null, or when a required string is blank. The
 * deposit flow first reads the login token and the current user's phone, then builds the URL and
 * hands it to openWebPage.
 */
package aftersale;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.ZxingConfigAdd;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.order.OrderDetailNewScanActivity;
import com.dh.auction.ui.order.OrderDetailNewSearchActivity;
import com.dh.auction.ui.order.ams.AMSTypeSelectActivity;
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;
import com.dh.auction.ui.personalcenter.ams.AMSDeviceDetailActivity;
import com.dh.auction.ui.personalcenter.ams.AMSInformationActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayCommitActivity;
import com.dh.auction.ui.personalcenter.ams.second.CommitDetailActivity;

import app.net.ApiUrls;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;
import app.util2.ToastUtils;

/**
 * 订单详情相关页面的跳转
 */
public class AfterSaleNavigator {

    /**
     * Opens the after-sale progress screen with the record's toString() text as its only extra,
     * and does nothing if either argument is null.
     */
    public void openAfterSaleInformation(AfterSaleInformationDTOList afterSaleInformationDTO, AppCompatActivity mAc) {
        if (afterSaleInformationDTO != null && mAc != null) {// 售后进度
            Intent intent = new Intent(mAc, AMSInformationActivity.class);
            intent.putExtra("key_click_item_data", afterSaleInformationDTO.toString());
            mAc.startActivity(intent);
        }
    }

    /**
     * Builds the deposit URL by appending the PayParamsCreator parameters (token, phone, current
     * time and orderNo) to ApiUrls.depositUrl. A blank token, a missing user or a blank phone
     * shows the same toast and stops. A null activity is not checked here, so the URL is built and
     * openWebPage then returns without opening anything.
     */
    public void openDepositPage(String orderNo, AppCompatActivity mAc) {
        String token = TokenUtil.Companion.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null || TextUtil.isBlankOrNullString(userInfo.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;

        }
        String phone = userInfo.phone;
        // 订单详情，支付部分
        String params = PayParamsCreator.buildOrderParams(token, 39, phone, TimeUtil.now(), orderNo);
        String url = ApiUrls.depositUrl;
        url += params;
        LogUtil.debug("OrderDetailNewPageHolder", "deposit path = " + url);
        openWebPage(url, mAc);
    }

    /**
     * Opens the cancel-pay commit screen with the same extra key and null checks as the progress
     * screen.
     */
    public void openCancelPayCommit(AfterSaleInformationDTOList afterSaleInformationDTO, AppCompatActivity mAc) {
        if (afterSaleInformationDTO != null && mAc != null) {
            Intent intent = new Intent(mAc, CancelPayCommitActivity.class);
            intent.putExtra("key_click_item_data", afterSaleInformationDTO.toString());
            mAc.startActivity(intent);
        }
    }

    public void openCommitDetail(AfterSaleInformationDTOList afterSaleInformationDTO, AppCompatActivity mAc) {
        if (afterSaleInformationDTO != null && mAc != null) {// 提交凭证详情页面
            Intent intent = new Intent(mAc, CommitDetailActivity.class);
            intent.putExtra("key_click_item_data", afterSaleInformationDTO.toString());
            mAc.startActivity(intent);
        }
    }

    /**
     * The result comes back to mAc's onActivityResult under request code 20030, so any code that
     * handles that result must check for the same number.
     */
    public void openAddressList(AppCompatActivity mAc) {
        if (mAc == null) {
            return;
        }
        Intent addressSelectIntent = new Intent(mAc, UserAddressListActivity.class);
        mAc.startActivityForResult(addressSelectIntent, 20030);

    }

    /**
     * When type is 6, the flag is set on the caller's own record before toString(), so the caller
     * still sees it afterwards. "key_get_after_sale" is true only when buttonStr equals "申请售后"
     * exactly; a null or different label gives false.
     */
    public void openDeviceDetail(AfterSaleInformationDTOList afterSaleInformationDTO, AppCompatActivity mAc, int type, String buttonStr, boolean isMain) {
        if (afterSaleInformationDTO != null && mAc != null) {
            // 商品详情
            // 活动订单
            if (type == 6) {
                afterSaleInformationDTO.isInTheActivityOrder = true;
            }
            LogUtil.debug("OrderDetailNewPageHolder", "onGoodsDetail buttonStr = " + buttonStr);
            Intent intent = new Intent(mAc, AMSDeviceDetailActivity.class);
            intent.putExtra("key_click_item_data", afterSaleInformationDTO.toString());
            intent.putExtra("key_get_after_sale", "申请售后".equals(buttonStr));
            intent.putExtra("ams_commit_from_order_detail", isMain);
            mAc.startActivity(intent);
        }
    }

    /**
     * Returns when the built URL is blank; a null activity is left for openWebPage to reject.
     */
    public void openConfiguredPage(AppCompatActivity mAc) {
        String url = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.accountOpenUrl);

        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }

        openWebPage(url, mAc);
    }

    /**
     * Returns when the activity is null or pageName is blank. pageName reaches the scan screen
     * only inside the ZxingConfigAdd extra, not as a separate extra.
     */
    public void openScanPage(AppCompatActivity mAc, String pageName) {
        if (mAc == null || TextUtil.isBlankOrNullString(pageName)) {
            return;
        }
        Intent intent = new Intent(mAc, OrderDetailNewScanActivity.class);

        ZxingConfigAdd zxingConfig = new ZxingConfigAdd();
        zxingConfig.setPlayBeep(true);//是否播放提示音
        zxingConfig.setShake(true);//是否震动
        zxingConfig.setDecodeBarCode(true);//是否扫描条形码
        zxingConfig.setReactColor(R.color.white);//设置扫描框颜色
        zxingConfig.setFrameLineColor(R.color.transparent);//设置扫描框边线颜色
        zxingConfig.setScanLineColor(R.color.orange_FF4C00);//设置扫描线颜色
        zxingConfig.setFullScreenScan(false);//是否全屏扫描
        zxingConfig.setReserveParams(pageName);// -- 保留变量
        intent.putExtra("zxingConfig", zxingConfig);
        mAc.startActivity(intent);
    }

    /**
     * pageName is sent as the order number to search for, under "key_order_no_for_search".
     */
    public void openOrderSearch(AppCompatActivity mAc, String pageName) {
        if (mAc == null || TextUtil.isBlankOrNullString(pageName)) {
            return;
        }
        Intent intent = new Intent(mAc, OrderDetailNewSearchActivity.class);
        intent.putExtra("key_order_no_for_search", pageName);
        mAc.startActivity(intent);
    }

    /**
     * Passes the URL through unchanged, including null or blank values, and always asks the page
     * to hide the status bar.
     */
    public void openWebPage(String url, AppCompatActivity mAc) {
        if (mAc == null) {
            return;
        }
        Intent intent = new Intent(mAc, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", false);
        mAc.startActivity(intent);
    }

    /**
     * startMe receives the inverse of isMain as one flag, and a label chosen by isMain: true gives
     * "订单详情-物品申请售后", false gives "订单详情-申请售后".
     */
    public void openAfterSaleTypeSelect(AfterSaleInformationDTOList afterSaleInformationDTO, AppCompatActivity mAc, boolean isMain) {
        if (afterSaleInformationDTO != null && mAc != null) {
            // 申请售后：先进入选择售后类型的界面
            AMSTypeSelectActivity.startMe(mAc, afterSaleInformationDTO.toString(), !isMain, isMain ? "订单详情-物品申请售后" : "订单详情-申请售后");
        }
    }

    public void openJoinPage(AppCompatActivity mAc) {
        if (mAc == null) {
            return;
        }
        JoinAc.Companion.start(mAc);
    }
}
