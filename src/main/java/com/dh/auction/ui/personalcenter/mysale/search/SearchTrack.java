/*
 * Sends analytics events through the shared sellerTrack instance. trackAction attaches the current
 * user's seller id as seller_id, or an empty string when no user is signed in, and then sends the
 * named event. Any failure while building or sending the event is printed and swallowed.
 */
package com.dh.auction.ui.personalcenter.mysale.search;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

import org.json.JSONObject;

import app.util2.SensorsUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchTrack {
  public static final SellerTrack sellerTrack = new SellerTrack((DefaultConstructorMarker) null);

  public static final class SellerTrack {
    public SellerTrack() {}

    public SellerTrack(DefaultConstructorMarker marker) {
      this();
    }

    public final String getSellerId() {
      UserInfo userInfo = BaseApplication.getCurrentUser();
      return userInfo != null ? String.valueOf(userInfo.sellerUserId) : "";
    }

    public final void trackAction(String action) {
      Intrinsics.checkNotNullParameter(action, "action");
      try {
        JSONObject properties = new JSONObject();
        properties.put("seller_id", getSellerId());
        SensorsUtils.trackEventWithProperties(action, properties);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
