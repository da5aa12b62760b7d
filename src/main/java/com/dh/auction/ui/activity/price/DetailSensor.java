/*
 * Tracking layer for the detail screens. It reads source and search extras from the launching
 * intent and passes them, with the current PriceDetail bean, to SensorEventReporter and
 * SensorsUtils events. Setting a bean starts the product-detail timer, and onStart starts it again
 * whenever a bean is already set. The static TrackingHelper maps numeric source codes to the
 * labels sent with events and reports order totals. Subclasses supply the page id and the tracking
 * page name.
 */
package com.dh.auction.ui.activity.price;

import com.dh.auction.bean.Intent.NewDeviceDetailChange;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.ServiceFee;

import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.SensorsUtils;

import home.special.ActivityTracker;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import app.util2.SensorEventReporter;

public abstract class DetailSensor extends BaseOrderPayAc {
   /**
    * A helper with no fields, shared by every instance through this static field.
    */
   public static final TrackingHelper trackingHelper = new TrackingHelper(null);
   /**
    * The current bean. It is null until setPriceDetail runs; while null, onStart starts no timer
    * and reportFilterEvent passes null on.
    */
   public PriceDetail.DataBean priceDetail;

   public final void trackBeanExposure(PriceDetail.DataBean bean) {
      SensorEventReporter.reportActivityBuy1Show(bean);
   }

   /**
    * Returns null both when the key_word extra is absent and when reading it throws.
    */
   public final String getKeyWord() {
      String fallback = null;

      String keyWord;
      try {
         keyWord = this.getIntent().getStringExtra("key_word");
      } catch (Exception e) {
         e.printStackTrace();
         keyWord = fallback;
      }

      return keyWord;
   }

   /**
    * Unlike getKeyWord, an exception here yields an empty string; an absent extra still gives null
    * from getStringExtra.
    */
   public final String getPageType() {
      String pageType;
      try {
         pageType = this.getIntent().getStringExtra("KEY_PAGE_TYPE");
      } catch (Exception e) {
         e.printStackTrace();
         pageType = "";
      }

      return pageType;
   }

   public final void reportBuy1Click(PriceDetail.DataBean bean, String action, String extra) {
      // The source label comes from the key_intent_price_detail_from extra, which defaults to 0,
      // the first label.
      SensorEventReporter.reportActivityProductBuy1Click(bean, action, "详情页", trackingHelper.getPageFromName(this.getIntent().getIntExtra("key_intent_price_detail_from", 0)), this.isRecommended(), extra);
      // A second, third-goods event is sent only when key_from_page equals 2.
      if (this.getPageFrom() == 2) {
         ActivityTracker.tracker.trackThirdGoodsBuy(bean);
      }

   }

   public abstract String getPageId();

   public abstract String getTrackPageName();

   public final void reportBalancePay(String balance, int count, double amount, PriceDetail.DataBean bean, String extra) {
      // With a null bean, both picture URL strings are empty and the bean is passed on as null.
      SensorEventReporter.reportActivityBuy2Click(balance, count, amount, bean == null ? "" : SensorEventReporter.joinOptionPictureUrls(bean.normalItemList), bean != null ? SensorEventReporter.joinOptionPictureUrls(bean.defectiveItemList) : "", bean, extra, "详情页", trackingHelper.getPageFromName(this.getIntent().getIntExtra("key_intent_price_detail_from", 0)));
   }

   public final void reportFilterEvent(NewDeviceDetailChange change, long minValue, long maxValue, String extra) {
      // filter and filterOption come from change and are null when change is null. The remaining
      // values are read from the intent and from priceDetail at call time.
      String filtering = this.getIntent().getStringExtra("key_filtering");
      String pageName = this.getTrackPageName();
      String filter = change != null ? change.filter : null;
      String filterOption = change != null ? change.filterOption : null;
      SensorEventReporter.reportActivityProductDetail(this.priceDetail, filtering, trackingHelper.getPageFromName(this.getIntent().getIntExtra("key_intent_price_detail_from", 0)), pageName, this.getPageType(), this.getKeyWord(), filter, filterOption, minValue, maxValue, extra);
   }

   /**
    * Returns 0 both when key_from_page is missing and when reading it throws.
    */
   public final int getPageFrom() {
      int pageFrom;
      try {
         pageFrom = this.getIntent().getIntExtra("key_from_page", 0);
         LogUtil.debug("DetailSensor", "from = " + pageFrom);
      } catch (Exception e) {
         e.printStackTrace();
         pageFrom = 0;
      }

      return pageFrom;
   }

   public final void reportBlemishedPictureClick() {
      SensorEventReporter.trackEvent("B2B_APP_Associatedmerchantgoodsblemishedpicturesclick");
   }

   @Override
   public void onStart() {
      // Because this runs on every onStart, coming back to the screen starts the detail timer
      // again, as long as a bean was set.
      super.onStart();
      PriceDetail.DataBean bean = this.priceDetail;
      if (bean != null) {
         this.trackPriceDetail(bean);
      }

   }

   /**
    * Setting a bean, even the same one again, restarts the timer; a null bean clears the field and
    * starts nothing.
    */
   public final void setPriceDetail(PriceDetail.DataBean bean) {
      this.priceDetail = bean;
      this.trackPriceDetail(bean);
   }

   public final void trackPriceDetail(PriceDetail.DataBean bean) {
      if (bean != null) {
         SensorEventReporter.startActivityProductDetailTimer();
      }

   }

   public final boolean isRecommended() {
      return this.getIntent().getBooleanExtra("price_key_is_recommended", false);
   }

   public static final class TrackingHelper {
      public TrackingHelper() {
      }

      public TrackingHelper(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Codes 0 through 8 map to fixed source labels; any other code, negative ones included,
       * gives an empty string.
       */
      public final String getPageFromName(int page) {
         String pageName;
         switch(page) {
         case 0:
            pageName = "瀑布流";
            break;
         case 1:
            pageName = "首页轮播";
            break;
         case 2:
            pageName = "首页浮窗";
            break;
         case 3:
            pageName = "全局搜索";
            break;
         case 4:
            pageName = "找货";
            break;
         case 5:
            pageName = "活动落地页";
            break;
         case 6:
            pageName = "活动三级页";
            break;
         case 7:
            pageName = "一口价活动搜索";
            break;
         case 8:
            pageName = "全局筛选";
            break;
         default:
            pageName = "";
         }

         LogUtil.debug("DetailSensor", "getPageFromStr = " + pageName);
         return pageName;
      }

      /**
       * Adds up the goods total, service fee and shipping fee, divides each by 100 with
       * NumberUtils.divideAndRound, and sends them as strings in one order confirmation event. Any
       * exception, such as a non-numeric singlePrice, is printed and no event is sent.
       */
      public final void reportOrderConfirm(int count, PriceDetail.DataBean bean, ArrayList<PriceDetail.DataBean.ConvenientData> list, ServiceFee fee) {
         try {
            long totalPrice = 0L;
            if (bean != null) {
               if (!bean.isSuit) {
                  String singlePrice = bean.singlePrice != null ? bean.singlePrice : "0";
                  // For a single item, count 3 and singlePrice "1500" give 4500; a null price
                  // counts as 0.
                  totalPrice = (long)count * Long.parseLong(singlePrice);
               } else if (bean.suitMerchandiseList != null) {
                  // each suit item is bought proportion times per bought suit
                  for (Object item : bean.suitMerchandiseList) {
                     PriceDetail.DataBean.ConvenientData suitData = (PriceDetail.DataBean.ConvenientData)item;
                     long quantity = suitData.proportion * count;
                     String singlePrice = suitData.singlePrice != null ? suitData.singlePrice : "0";
                     // For example, proportion 2, count 3 and price "1000" add 6 × 1000 = 6000 to
                     // the total.
                     totalPrice += quantity * Long.parseLong(singlePrice);
                  }
               }
            }

            // Each extra convenient item adds its buyCount times its own price on top of the main
            // bean's total.
            if (list != null) {
               for (PriceDetail.DataBean.ConvenientData conData : list) {
                  long buyCount = conData.buyCount;
                  String singlePrice = conData.singlePrice != null ? conData.singlePrice : "0";
                  totalPrice += buyCount * Long.parseLong(singlePrice);
               }
            }

            long serviceCharge = 0L;
            long shippingCharge = 0L;
            ServiceFee.Companion.FeeData data;
            // Fees count only when the response code is "0000" and data is present. Each fee also
            // needs its switch to equal TRUE, so a null switch leaves that fee at 0.
            if (fee != null && Intrinsics.areEqual("0000", fee.getCode()) && (data = fee.getData()) != null) {
               if (Intrinsics.areEqual(data.getTradeServiceFeeSwitch(), Boolean.TRUE)) {
                  Long amountTradeServiceFee = data.getAmountTradeServiceFee();
                  serviceCharge = amountTradeServiceFee != null ? amountTradeServiceFee : 0L;
               }

               if (Intrinsics.areEqual(data.getShippingServiceFeeSwitch(), Boolean.TRUE)) {
                  Long shippingServiceFee = data.getShippingServiceFee();
                  shippingCharge = shippingServiceFee != null ? shippingServiceFee : 0L;
               }
            }

            JSONObject properties = new JSONObject();
            properties.put("bid_serviceChargeservic_total_price", String.valueOf(NumberUtils.divideAndRound(totalPrice, 100)));
            properties.put("bid_serviceChargeservic_total_service_charge", String.valueOf(NumberUtils.divideAndRound(serviceCharge, 100)));
            properties.put("bid_serviceChargeservic_total_shipping_charge", String.valueOf(NumberUtils.divideAndRound(shippingCharge, 100)));
            // The grand total divides the summed amounts, e.g. 4500 + 300 + 200 = 5000 is passed
            // to divideAndRound(5000, 100).
            properties.put("bid_serviceChargeservic_total", String.valueOf(NumberUtils.divideAndRound(totalPrice + serviceCharge + shippingCharge, 100)));
            SensorsUtils.trackEventWithProperties("B2B_APP_OrderConfirmation_click", properties);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      /**
       * Unlike reportOrderConfirm, totalPrice is sent as passed, while the service, shipping and
       * overall amounts are divided by 100 first. Errors are printed and the event is skipped.
       */
      public final void reportOrderPay(long totalAmount, long serviceCharge, long shippingCharge, long totalPrice) {
         try {
            JSONObject properties = new JSONObject();
            properties.put("bid_serviceChargeservic_total_price", String.valueOf(totalPrice));
            properties.put("bid_serviceChargeservic_service_charge", String.valueOf(NumberUtils.divideAndRound(serviceCharge, 100)));
            properties.put("bid_serviceChargeservic_shipping_charge", String.valueOf(NumberUtils.divideAndRound(shippingCharge, 100)));
            properties.put("bid_serviceChargeservic_total", String.valueOf(NumberUtils.divideAndRound(totalAmount, 100)));
            SensorsUtils.trackEventWithProperties("B2B_APP_orderdetails_pay_click", properties);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
