/*
 * Shared base for the price detail screens that turns user actions into popups and navigation.
 * Guard methods such as checkNetwork and checkJoin return false after showing a toast or an
 * onboarding popup, so callers should go on only when they get true. Each confirmation popup is
 * either built fresh on every call or built once and cached in a field. Their listeners route
 * through the static on...Confirm helpers to the deposit, join, account-opening, address or web
 * pages. Entry extras read in onCreate are kept in fields and forwarded when the device detail
 * screen is opened.
 */
package com.dh.auction.ui.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.Intent.NewDeviceDetailChange;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.TsPayResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.personalcenter.address.UserAddressAddActivity;
import com.dh.auction.ui.personalcenter.address.UserAddressListActivity;

import app.net.ApiUrls;
import app.net.NetworkUtils2;

import app.popup.ConfirmPopWindow;
import app.popup.OrderCancelPopWindow;
import app.popup.QLDescPop;
import app.popup.UserConfirmPopup2;

import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;
import app.util2.TransferKeys;

import enums.BuyWay;

import survey2.ExperimentSwitch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.popup.BasePopWindow;

public abstract class DetailPage extends DetailSensor {
   /**
    * The companion has no fields or methods, so it holds no shared state.
    */
   public static final Companion companion = new Companion(null);
   /**
    * Built on the first getPresenter call with this activity; the same popup instance is then
    * reused for every later device detail popup.
    */
   public final Lazy presenterLazy = LazyKt.lazy(() -> QLDescPop.Companion.create(this));
   /**
    * Stays -1 until setLandingPageId is called, and is sent unchanged to the device detail screen.
    */
   public Integer landingPageId = -1;
   public Integer entranceType = 1;
   public Integer entranceId = -1;
   public Integer buyWay = 1;
   /**
    * In the shown code this is only written, by setPayResult.
    */
   public TsPayResult payResult;
   /**
    * Cached recharge popup, created on the first showRechargePopup call and reused afterwards.
    */
   public ConfirmPopWindow pingAccountPopup;
   /**
    * Cached onboarding popup, created on the first checkJoin call that finds the user not
    * onboarded.
    */
   public ConfirmPopWindow joinPopup;

   /**
    * Listener target for the deposit popup. Only a true result opens the deposit web page; false
    * is just logged.
    */
   public static final void onDepositConfirm(final DetailPage this$0, final boolean confirm) {
      LogUtil.debug("DetailPage", "confirm = " + confirm);
      if (confirm) {
         this$0.gotoDepositPage();
      }

   }

   /**
    * Opens the join flow only when the user confirmed the onboarding popup shown by checkJoin.
    */
   public static final void onJoinConfirm(final DetailPage this$0, final boolean confirm) {
      if (confirm) {
         this$0.openJoinPage();
      }

   }

   /**
    * Opens the account web page only when the recharge popup reports a confirm.
    */
   public static final void onRechargeConfirm(final DetailPage this$0, final boolean confirm) {
      if (confirm) {
         this$0.pingAnAccountOpen();
      }

   }

   public final void openJoinPage() {
      JoinAc.Companion.start(this, 0);
   }

   /**
    * Serialises one item into the JSON shape {"dataArray":[item],"currentPosition":0}. The item is
    * a NewDeviceDetailChange holding brandId as id, plus goodsId and experimentId. Any exception,
    * including a null convenientData, is printed and the method returns an empty string, so
    * callers must handle "".
    */
   public final String getDeviceListDetail(PriceDetail.DataBean.ConvenientData convenientData) {
      String result;
      try {
         JSONObject jsonObject = new JSONObject();
         JSONArray jsonArray = new JSONArray();
         NewDeviceDetailChange dataBean = new NewDeviceDetailChange();
         dataBean.id = convenientData.brandId;
         dataBean.goodsId = convenientData.goodsId;
         dataBean.experimentId = convenientData.experimentId;
         // The array element is the bean's toString output rather than a nested JSON object, so
         // the reader has to parse that string itself.
         jsonArray.put(dataBean.toString());
         Unit unit = Unit.INSTANCE;
         jsonObject.put("dataArray", jsonArray);
         jsonObject.put("currentPosition", 0);
         result = jsonObject.toString();
      } catch (Exception e) {
         e.printStackTrace();
         result = "";
      }

      return result;
   }

   /**
    * Shows the shared lazy popup over the window's decor view, fills it with the given values, and
    * sets a confirm callback that dismisses it and opens the level list. The popup is reused, so
    * each call replaces the previous callback.
    */
   public final void showDeviceDetailPopup(String text, Long number, Integer code, String evaluateLevel) {
      QLDescPop popup = this.getPresenter();
      popup.shouPop(this.getWindow().getDecorView());
      popup.getDataList(text, number, code, evaluateLevel);
      popup.setConfirmCallback(new LevelListOpener(popup, this));
   }

   public final QLDescPop getPresenter() {
      return (QLDescPop)this.presenterLazy.getValue();
   }

   public final void pingAnAccountOpen() {
      // The address is built from ApiUrls.accountOpenUrl. A blank or null result is ignored and
      // nothing opens.
      String url = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.accountOpenUrl);
      if (!TextUtil.isBlankOrNullString(url)) {
         this.startTitleWebView(url);
      }

   }

   /**
    * Opens the URL in the no-title web activity with the status bar hidden; every web page this
    * class opens goes through here.
    */
   public final void startTitleWebView(String url) {
      Intent intent = new Intent(this, TsNoTitleWebViewActivity.class);
      intent.putExtra("Web_Url", url);
      intent.putExtra("is_show_status_bar", false);
      this.startActivity(intent);
   }

   /**
    * The popup is configured only on the first call; later calls skip setup and just show the
    * cached instance at view. Each setter result is null-checked, and a null at any step ends the
    * chain.
    */
   public final void showRechargePopup(View view) {
      ConfirmPopWindow confirmPopup;
      if (this.pingAccountPopup == null) {
         confirmPopup = ConfirmPopWindow.create(this);
         this.pingAccountPopup = confirmPopup;
         if (confirmPopup != null) {
            confirmPopup = confirmPopup.setTitle(this.getResources().getString(R.string.string_398));
            if (confirmPopup != null) {
               confirmPopup = confirmPopup.setContentText("");
               if (confirmPopup != null) {
                  confirmPopup = confirmPopup.setContentVisible(false);
                  if (confirmPopup != null) {
                     confirmPopup = confirmPopup.setPopWidth(285);
                     if (confirmPopup != null) {
                        confirmPopup = confirmPopup.setTitleMarginTop(40);
                        if (confirmPopup != null) {
                           confirmPopup = confirmPopup.setTitleBold(true);
                           if (confirmPopup != null) {
                              confirmPopup = confirmPopup.setConfirmColor(ContextCompat.getColor(this, R.color.orange_FF4C00));
                              if (confirmPopup != null) {
                                 confirmPopup = confirmPopup.setCancelText(this.getResources().getString(R.string.string_80));
                                 if (confirmPopup != null) {
                                    confirmPopup = confirmPopup.setConfirmText(this.getResources().getString(R.string.string_399));
                                    if (confirmPopup != null) {
                                       ConfirmPopWindow popWindow = confirmPopup.setDividerColor(ContextCompat.getColor(this, R.color.gray_E5E5E5));
                                       if (popWindow != null) {
                                          // build runs only when every setter in the chain
                                          // returned a non-null popup.
                                          popWindow.build();
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         confirmPopup = this.pingAccountPopup;
         if (confirmPopup != null) {
            // The listener is attached once, when the popup is created, so showing it again does
            // not add more listeners.
            confirmPopup.setListener(confirm -> onRechargeConfirm(this, confirm));
         }
      }

      confirmPopup = this.pingAccountPopup;
      if (confirmPopup != null) {
         confirmPopup.show(view);
      }

   }

   public final void onGoToDepositPage(View view) {
      // A new slide-in popup is built on every call instead of being cached. Its listener passes
      // the boolean to onDepositConfirm, which opens the deposit page only on true.
      UserConfirmPopup2.create(this).setTitleText("充值提示").setContentText("当换专项保证金不足，请先充值").setCancelText("去充值").setConfirmText("取消").setOutsideColor(ContextCompat.getColor(this, R.color.black_halt_transparent)).disableClipping().setConfirmListener(confirm -> onDepositConfirm(this, confirm)).startSlideAnimation().show(view);
   }

   /**
    * Needs a non-blank token and a current user with a non-blank phone; if either is missing the
    * same toast appears and nothing opens. The URL is depositUrl, then the parameters from
    * PayParamsCreator.buildTypeParams built with the current time, then isRecharge=1.
    */
   public final void gotoDepositPage() {
      String token = TokenUtil.Companion.getInstance().getToken();
      if (TextUtil.isBlankOrNullString(token)) {
         ToastUtils.showCenterToast("获取登录信息失败");
      } else {
         UserInfo userInfo = BaseApplication.getCurrentUser();
         if (userInfo != null && !TextUtil.isBlankOrNullString(userInfo.phone)) {
            String phone = userInfo.phone;
            String depositPath = ApiUrls.depositUrl + PayParamsCreator.buildTypeParams(token, 39, phone, TimeUtil.now(), 2) + "&isRecharge=1";
            LogUtil.debug("DetailPage", "deposit path = " + depositPath);
            this.startTitleWebView(depositPath);
         } else {
            ToastUtils.showCenterToast("获取登录信息失败");
         }

      }
   }

   /**
    * Returns true when there is no current user, or when status is 1 and the buyer contract is
    * signed. Otherwise it shows the onboarding popup at view and returns false, so the caller
    * should stop its action.
    */
   public final boolean checkJoin(View view) {
      UserInfo userInfo = BaseApplication.getCurrentUser();
      if (userInfo == null) {
         return true;
      } else if (userInfo.status == 1 && userInfo.buyerSignContractStatus) {
         return true;
      } else {
         ConfirmPopWindow confirmPopup;
         if (this.joinPopup == null) {
            confirmPopup = ConfirmPopWindow.create(this);
            this.joinPopup = confirmPopup;
            if (confirmPopup != null) {
               confirmPopup = confirmPopup.setTitle("提示");
               if (confirmPopup != null) {
                  confirmPopup = confirmPopup.setContentText("为保障您的交易合规性，请先完成入驻");
                  if (confirmPopup != null) {
                     confirmPopup = confirmPopup.setContentWidth(238);
                     if (confirmPopup != null) {
                        confirmPopup = confirmPopup.setContentVisible(true);
                        if (confirmPopup != null) {
                           confirmPopup = confirmPopup.setPopWidth(285);
                           if (confirmPopup != null) {
                              confirmPopup = confirmPopup.setTitleMarginTop(20);
                              if (confirmPopup != null) {
                                 confirmPopup = confirmPopup.setTitleBold(true);
                                 if (confirmPopup != null) {
                                    confirmPopup = confirmPopup.setConfirmColor(this.getResources().getColor(R.color.orange_FF4C00));
                                    if (confirmPopup != null) {
                                       confirmPopup = confirmPopup.setCancelText(this.getResources().getString(R.string.string_80));
                                       if (confirmPopup != null) {
                                          confirmPopup = confirmPopup.setConfirmText("去入驻");
                                          if (confirmPopup != null) {
                                             ConfirmPopWindow popWindow = confirmPopup.setDividerColor(this.getResources().getColor(R.color.gray_E5E5E5));
                                             if (popWindow != null) {
                                                popWindow.build();
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            // As in showRechargePopup, the listener is bound only when the popup is first created.
            confirmPopup = this.joinPopup;
            if (confirmPopup != null) {
               confirmPopup.setListener(confirm -> onJoinConfirm(this, confirm));
            }
         }

         confirmPopup = this.joinPopup;
         if (confirmPopup != null) {
            confirmPopup.show(view);
         }

         return false;
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // A missing extra falls back to the default argument, so entranceId and buyWay become 0
      // here, not the -1 and 1 the fields start with.
      this.entranceType = this.getIntent().getIntExtra("entrance_type_from", 1);
      this.entranceId = this.getIntent().getIntExtra("entranceId", 0);
      this.buyWay = this.getIntent().getIntExtra("buyWay", 0);
   }

   public final boolean checkNetwork() {
      // Shows a toast and returns false when no network is available; callers should skip their
      // request on false.
      if (!NetworkUtils2.isNetworkAvailable(this)) {
         ToastUtils.showCenterToast(this.getResources().getString(R.string.string_287));
         return false;
      } else {
         return true;
      }
   }

   public final void onEditAddress() {
      // Request code 10030 identifies this screen's result when it comes back to the activity.
      this.startActivityForResult(new Intent(this, UserAddressListActivity.class), 10030);
   }

   public final void addressAddPop(View view) {
      // A new popup on every call; confirming it leads to addDefaultAddress through
      // onAddressAddConfirm.
      OrderCancelPopWindow popWindow = OrderCancelPopWindow.create(this);
      popWindow.setupTexts();
      popWindow.setListener(confirm -> onAddressAddConfirm(this, confirm)).show(view);
   }

   public static final void onAddressAddConfirm(final DetailPage this$0, final boolean confirm) {
      if (confirm) {
         this$0.addDefaultAddress();
      }

   }

   public final void addDefaultAddress() {
      Intent intent = new Intent(this, UserAddressAddActivity.class);
      // The flag under TransferKeys.directAddressPrimaryKey is set to true. The result returns
      // with request code 10031, which is distinct from the list screen's 10030.
      intent.putExtra(TransferKeys.directAddressPrimaryKey, true);
      this.startActivityForResult(intent, 10031);
   }

   public final void onDeviceDetail(String deviceInfo) {
      // When the experiment switch is off, the disabled handler takes over and no detail screen
      // opens.
      if (!ExperimentSwitch.isEnabled()) {
         ExperimentSwitch.handleDisabled(this);
      } else {
         Intent intent = new Intent(this, DeviceDetailActivityTwo.class);
         intent.putExtra("key_device_info_list_bean", deviceInfo);
         intent.putExtra("key_landing_page_id", this.landingPageId);
         intent.putExtra("entrance_type_from", this.entranceType);
         intent.putExtra("entranceId", this.entranceId);
         // buyWay is always sent as CONVENIENT_BUY here, not the buyWay field read in onCreate.
         // The price-detail source extra is copied from this page's own intent, with 0 as the
         // default.
         intent.putExtra("buyWay", BuyWay.CONVENIENT_BUY.code);
         intent.putExtra("key_intent_price_detail_from", this.getIntent().getIntExtra("key_intent_price_detail_from", 0));
         this.startActivity(intent);
      }

   }

   public final Integer getBuyWay() {
      return this.buyWay;
   }

   public final Integer getEntranceId() {
      return this.entranceId;
   }

   public final Integer getEntranceType() {
      return this.entranceType;
   }

   public final Integer getLandingPageId() {
      return this.landingPageId;
   }

   public final void setLandingPageId(Integer landingPageId) {
      this.landingPageId = landingPageId;
   }

   public final void setPayResult(TsPayResult payResult) {
      this.payResult = payResult;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
