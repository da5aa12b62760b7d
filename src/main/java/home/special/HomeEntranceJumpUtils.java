/*
 * Handles taps on individual entrances inside a special area. requestEntryJump reads the stored
 * privacy-consent flag on an IO thread. Back on the main thread, it either calls jumpToEntrance or
 * shows the protocol popup. jumpToEntrance records the click, then either shows a no-access dialog
 * or dispatches by the entrance's forwardType to a fixed-price list, a live auction, or a URL.
 */
package home.special;

import com.dh.auction.MainActivity;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.dh.auction.ui.auctioncenter.lan.AuctionAc;

import app.auction.AuctionPageState;

import app.util2.DateUtil;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.PopManager;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import enums.BuyWay;

import org.json.JSONObject;

/**
 * Home入口模块公共点击跳转（含隐私校验）。
 */
public class HomeEntranceJumpUtils {

    /**
     * 先隐私协议校验，再执行入口跳转。
     */
    public static void requestEntryJump(MainActivity activity,
                                        HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data,
                                        HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO) {
        if (activity == null) {
            return;
        }
        // The preference is read on Schedulers.io() and the result is delivered on the main
        // thread, because both branches touch the UI; the returned Disposable is not kept.
        io.reactivex.Observable.just("")
                .map(s -> SharedPrefs.getBoolean("is_security_click"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (value) {
                        jumpToEntrance(activity, data, entranceListDTO);
                    } else {
                        activity.showProtocolPop(activity.rootLayout, 0);
                    }
                });
    }

    /**
     * entranceListDTO must be non-null, and data must be non-null for forwardType 2 when the
     * landing page is open; only activity is checked here.
     */
    public static void jumpToEntrance(MainActivity activity,
                                      HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data,
                                      HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO entranceListDTO) {
        if (activity == null) {
            return;
        }
        // The click is tracked before the access check, so denied taps are counted too.
        HomeSensorUtil.trackEntranceClick(data, entranceListDTO);
        LogUtil.debug("HomeEntranceJumpUtils", "isCanEnter:" + entranceListDTO.isCanEnter());
        if (!entranceListDTO.isCanEnter()) {
            PopManager.showDialog(activity, entranceListDTO.noUserGroupImageUrl, entranceListDTO.jumpUrl);
        } else {
            Integer forwardType = entranceListDTO.forwardType;
            String jumpParam = entranceListDTO.jumpParam;
            LogUtil.debug("HomeEntranceJumpUtils", "name:" + entranceListDTO.name + "jumpParam:" + jumpParam +
                    "---forwardType:" + entranceListDTO.forwardType + "---id:" + entranceListDTO.id);
            // A null forwardType is treated as 0, since switching on a null Integer throws
            // NullPointerException. Types other than 2, 3 and 4 do nothing.
            switch (forwardType == null ? 0 : forwardType) {
                case 2:
                    Integer landingPageStatus = entranceListDTO.landingPageStatus;
                    // Only a landingPageStatus of 1 opens the list; null or any other value shows
                    // the stock-up toast instead.
                    if (landingPageStatus != null && landingPageStatus == 1) {
                        // The JSON carries the entrance and zone ids and names, passed as a string
                        // to openFixedPriceList. If a put fails, the error is printed and whatever
                        // was already added is still sent.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("mainpage_entrance_id", entranceListDTO.id + "");
                            obj.put("mainpage_entrance_name", entranceListDTO.name);
                            obj.put("Zone_id", data.specialAreaCode + "");
                            obj.put("Zone_name", data.name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JumpUtils.openFixedPriceList(jumpParam, entranceListDTO.id, BuyWay.FIXED_PRICE_SECOND.code, activity, false, 5, obj.toString());
                    } else
                        ToastUtils.showCenterToast("火速备货中，先逛逛其他场次");
                    break;
                case 3:
                    // This needs a positive countdownTimeStamp and a countdownType of 1 or 2. Type
                    // 1 only reports the opening time formatted as HH:mm, while type 2 launches
                    // the auction page.
                    if (entranceListDTO.countdownTimeStamp > 0 && (
                            entranceListDTO.countdownType == 1 || entranceListDTO.countdownType == 2)) {
                        if (entranceListDTO.countdownType == 1) {
                            ToastUtils.showCenterToast("暂未开场，" + DateUtil.formatTime(entranceListDTO.countdownTime, "HH:mm") + "开场");
                        } else {
                            // The auction page is launched even when id is null, but
                            // AuctionPageState is updated only for a non-null id.
                            AuctionAc.Companion.launchByEntrance(activity, entranceListDTO.id);
                            if (entranceListDTO.id != null) {
                                AuctionPageState.auctionPageUrl = entranceListDTO.id + "";
                                AuctionPageState.auctionPageTitle = entranceListDTO.name;
                            }
                        }
                    } else {
                        ToastUtils.showCenterToast("火速备货中，先逛逛其它场次");
                    }
                    break;
                case 4:
                    // A null name falls back to a fixed title string.
                    JumpUtils.jumpToUrl(jumpParam, !TextUtil.isNullString(
                            entranceListDTO.name) ? entranceListDTO.name : "示例平台", entranceListDTO.showNavigate, activity);
                    break;
            }
        }
    }
}
