/*
 * Shared base for discussion-list screens. It builds JSON request bodies, posts them to the
 * bargaining bid and goods endpoints, and parses the replies into MyDiscussBidList or
 * AuctionDiscussListBean. The request methods return the reply directly from the call, so the
 * subclass runs them on an IO thread. getController returns one AuctionDiscussDevicePopWindow,
 * created lazily for this activity and reused on every call.
 */
package com.dh.auction.ui.personalcenter.discuss;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.bean.params.base.JsonParser;
import com.dh.auction.retrofit.NetRequestTool;
import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.popup.AuctionDiscussDevicePopWindow;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.net.ApiUrls;

public abstract class BaseDiscussOrderListActivity extends BaseStatusActivity {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * kotlin's lazy creates the popup on the first getValue, with synchronized initialisation by
    * default, and returns that same instance afterwards.
    */
   public final Lazy controllerLazy = LazyKt.lazy(new Function0() {
      public final AuctionDiscussDevicePopWindow invoke() {
         return new AuctionDiscussDevicePopWindow(BaseDiscussOrderListActivity.this);
      }
   });

   /**
    * pageNum is set to the requested page whatever the reply contains. Each item is stamped with
    * the requested status, so rows keep the tab they were loaded for. The sign is sent empty.
    */
   public final MyDiscussBidList requestBidList(int status, int pageNum, int pageSize) {
      MyDiscussBidList bidList = this.parseBidList(NetRequestTool.getNetRequestToolInstance()
            .postRequestWithToast(TimeUtil.currentTimeString(), "", ApiUrls.bargainingPolyBidUrl, this.buildBidParams(status, pageNum, pageSize), false));
      bidList.setPageNum(pageNum);
      Iterable<MyDiscussBidList.Companion.BidItem> items = bidList.getItems();
      if (items != null) {
         for (MyDiscussBidList.Companion.BidItem item : items) {
            item.setDiscussStatus(status);
         }
      }

      return bidList;
   }

   /**
    * bidId is sent as biddingNo, and the requested page is copied onto the result.
    */
   public final AuctionDiscussListBean requestDiscussList(int status, long bidId, int pageNum, int pageSize) {
      AuctionDiscussListBean bidDis = this.parseDiscussList(NetRequestTool.getNetRequestToolInstance()
            .postRequestWithToast(TimeUtil.currentTimeString(), "", ApiUrls.bargainingPolyGoodsUrl, this.buildDiscussParams(status, bidId, pageNum, pageSize), false));
      bidDis.pageNum = pageNum;
      return bidDis;
   }

   public final String buildDiscussParams(int status, long bidId, int pageNum, int pageSize) {
      JSONObject paramsObj = new JSONObject();

      try {
         paramsObj.put("status", status);
         paramsObj.put("pageNum", pageNum);
         paramsObj.put("pageSize", pageSize);
         paramsObj.put("biddingNo", bidId);
         // ascOrDesc is sent only for statuses other than 1. From the subclass that means status
         // 2, the second tab.
         if (status != 1) {
            paramsObj.put("ascOrDesc", 1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      String parasStr = paramsObj.toString();
      LogUtil.debug("BaseDiscussOrderListActivity", "parasStr = " + parasStr);
      return parasStr;
   }

   public final String buildBidParams(int status, int pageNum, int pageSize) {
      JSONObject paramsObj = new JSONObject();

      try {
         paramsObj.put("status", status);
         paramsObj.put("pageNum", pageNum);
         paramsObj.put("pageSize", pageSize);
         if (status != 1) {
            paramsObj.put("ascOrDesc", 1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      String parasStr = paramsObj.toString();
      LogUtil.debug("BaseDiscussOrderListActivity", "parasStr = " + parasStr);
      return parasStr;
   }

   /**
    * A blank payload gives an empty bean with no result code, which handleBidListResult treats as
    * a failure. Otherwise Gson maps the whole payload and result_code is forced to "0000".
    */
   public final MyDiscussBidList parseBidList(String result) {
      LogUtil.debug("BaseDiscussOrderListActivity", "result = " + result);
      String dataStr = JsonParser.parseJson(result);
      if (TextUtil.isBlankOrNullString(dataStr)) {
         return new MyDiscussBidList();
      } else {
         MyDiscussBidList data = (new Gson()).fromJson(dataStr, MyDiscussBidList.class);
         data.setResult_code("0000");
         return data;
      }
   }

   /**
    * result_code becomes "0000" only once an "items" key exists. total is read only when present.
    */
   public final AuctionDiscussListBean parseDiscussList(String result) {
      LogUtil.debug("BaseDiscussOrderListActivity", "result = " + result);
      String dataStr = JsonParser.parseJson(result);
      AuctionDiscussListBean discussList = new AuctionDiscussListBean();
      if (TextUtil.isBlankOrNullString(dataStr)) {
         return discussList;
      } else {
         JSONObject dataObject;
         try {
            dataObject = new JSONObject(dataStr);
            if (!dataObject.has("items")) {
               return discussList;
            }

            discussList.result_code = "0000";
            if (dataObject.has("total")) {
               discussList.total = dataObject.getLong("total");
            }

            // The items value is checked as text before it is read as an array, so a blank value
            // gives a successful result with no rows.
            String items = dataObject.getString("items");
            if (TextUtil.isBlankOrNullString(items)) {
               return discussList;
            }

            JSONArray dataArray = dataObject.getJSONArray("items");
            Gson gson = new Gson();
            int i = 0;

             for(int length = dataArray.length(); i < length; ++i) {
                AuctionDiscussListBean.DiscussBean bean = gson.fromJson(dataArray.getString(i), AuctionDiscussListBean.DiscussBean.class);
                discussList.dataList.add(bean);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return discussList;
      }
   }

   public final AuctionDiscussDevicePopWindow getController() {
      return (AuctionDiscussDevicePopWindow)this.controllerLazy.getValue();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
