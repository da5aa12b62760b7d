/*
 * Shows a logistics reservation: sender address and contact, the express number with a tappable
 * copy suffix, created and reserved times, the courier phone, and the goods in the same package.
 * bindReservation fills every field from a LogReservationData, or resets them to "-" when given
 * null, and keeps the data for toAddressInfo and getExpressPhone. Confirm, modify and call taps
 * are reported to onActionListener with action codes 1, 2 and 3, each with -1 and a new empty
 * WaitSendData. The goods adapter is created lazily on the first getAdapter call, and its holders
 * are released when the window hides.
 */
package app.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.LogReservationData;
import com.dh.auction.bean.ams.WaitSendData;
import com.dh.auction.ui.personalcenter.ams.AMSSensorTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.AfterSaleWaitSendDeviceAdapter;
import app.binding.PopWindowLogBinding;
import app.util2.DateUtil;
import app.util2.TextUtil;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 物流预约弹窗
 */
public final class LogReservationPopWindow extends LogisticsPopup {

  public static final Companion Companion = new Companion(null);

  /**
   * Last value given to bindReservation, possibly null; read by toAddressInfo and getExpressPhone.
   */
  public LogReservationData reservation;
  /**
   * Receives (action code, -1, empty WaitSendData). When it is null, taps are only tracked.
   */
  public Function3<? super Integer, ? super Integer, ? super WaitSendData, Unit> onActionListener;
  public final Lazy<AfterSaleWaitSendDeviceAdapter> adapterLazy;

  public LogReservationPopWindow(Context context) {
    super(context);
    // Must be assigned before getAdapter is called a few lines below; the lazy then builds the
    // adapter on that first call.
    adapterLazy = LazyKt.lazy(GoodsAdapterInitializer.instance);
    PopWindowLogBinding binding = getBinding();

    binding.titleText.setText("预约信息");
    binding.selectLayout.setVisibility(View.GONE);
    binding.deviceRecycler.setLayoutManager(new LinearLayoutManager(context));
    binding.deviceRecycler.setAdapter(getAdapter());
    binding.confirmButton.setText("确认");
    binding.infoContentOneText.setText("修改预约信息>");
    bindListeners();
  }

  @SensorsDataInstrumented
  public static final void onConfirmClick(LogReservationPopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    Function3<? super Integer, ? super Integer, ? super WaitSendData, Unit> listener = popWindow.onActionListener;
    if (listener != null) {
      listener.invoke(1, -1, new WaitSendData());
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public static final void onModifyClick(LogReservationPopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    Function3<? super Integer, ? super Integer, ? super WaitSendData, Unit> listener = popWindow.onActionListener;
    if (listener != null) {
      listener.invoke(2, -1, new WaitSendData());
    }
    // Modify is the only action that also sends its own named tracking event.
    AMSSensorTracker.Companion.trackAction("B2B_APP_After_Information_AgainMake_click",null,null);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 电话图标点击，以操作类型3回调外部
   */
  @SensorsDataInstrumented
  public static final void onCallClick(LogReservationPopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    Function3<? super Integer, ? super Integer, ? super WaitSendData, Unit> listener = popWindow.onActionListener;
    if (listener != null) {
      listener.invoke(3, -1, new WaitSendData());
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 同步物品列表
   */
  public final void updateGoodsList(ArrayList<WaitSendData> list) {
    // The count is refreshed after replacing the data so the title matches the new list.
    getAdapter().replaceData(list);
    updateGoodsCount();
  }

  /**
   * 绑定预约信息
   */
  public final void bindReservation(LogReservationData data) {
    // unit stays null only when data is null, which selects the reset branch below.
    Unit unit = null;
    reservation = data;
    if (data != null) {
      PopWindowLogBinding binding = getBinding();

      TextView textView = binding.logAddressText;
      StringBuilder stringBuilder = new StringBuilder();
      String sendCounty = data.getSendCounty();
      if (sendCounty == null) {
        sendCounty = "-";
      }
      // The address line is county, a space, then address, with "-" for either missing part. For
      // example, a null county and address "Road 1" give "- Road 1".
      stringBuilder= stringBuilder.append(sendCounty).append(' ');
      String sendAddress = data.getSendAddress();
      if (sendAddress == null) {
        sendAddress = "-";
      }
      textView.setText(stringBuilder.append(sendAddress).toString());

      // The contact line follows the same pattern with the sender name and phone.
      binding.logPhoneInfoText.setText(new StringBuilder()
              .append(data.getSendName() == null ? "-" : data.getSendName())
              .append(' ')
              .append(data.getSendPhone() == null ? "-" : data.getSendPhone())
              .toString());
      // The title is set here because the null branch overwrites it with "-".
      binding.infoTitleTwoText.setText("物流单号");
      String expressNo = data.getExpressNo();
      if (expressNo != null) {
        // Only a non-blank number gets the copy span. A null number shows "-" in
        // infoContentTwoText.
        if (!TextUtil.isBlankOrNullString(expressNo)) {
          String str = expressNo + " | 复制";
          SpannableString spanStr = new SpannableString(str);
          int textColor = ContextCompat.getColor(this.mContext, R.color.text_color_gray_999999);
          // The span covers only the " | 复制" suffix: for "SF123"
          // the text has 10 characters and the span is 5 to 10, so tapping the number itself
          // copies nothing.
          spanStr.setSpan(new CopyTextSpan(expressNo, this, textColor), expressNo.length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          // LinkMovementMethod lets the TextView route taps to CopyTextSpan; without it the suffix
          // shows but does nothing.
          binding.infoContentTwoText.setMovementMethod(LinkMovementMethod.getInstance());
          binding.infoContentTwoText.setHintTextColor(0);
          binding.infoContentTwoText.setText(spanStr);
        } else {
          binding.infoContentTwoText.setText("-");
        }
      } else {
        binding.infoContentTwoText.setText("-");
      }
      Long gmtCreated = data.getGmtCreated();
      // A missing timestamp is passed to the formatter as 0L instead of being skipped.
      binding.infoContentThreeText.setText(DateUtil.formatTime(gmtCreated == null ? 0L : gmtCreated.longValue(), "yyyy-MM-dd HH:mm:ss"));
      Long reserveTime = data.getReserveTime();
      binding.infoContentFourText.setText(DateUtil.formatTime(reserveTime == null ? 0L : reserveTime.longValue(), "yyyy-MM-dd HH:mm:ss"));
      String phoneText;
      // A blank or missing courier phone shows the gray placeholder and hides the phone icon, so
      // onCallClick can only fire when a number exists. The listener is reattached on each bind.
      if (!TextUtil.isBlankOrNullString(data.getExpressPhone())) {
        binding.infoContentFiveText.setTextColor(ContextCompat.getColor(this.mContext, R.color.black_131415));
        binding.phoneImage.setVisibility(View.VISIBLE);
        binding.phoneImage.setOnClickListener(v -> onCallClick(LogReservationPopWindow.this, v));
        phoneText = data.getExpressPhone();
      } else {
        binding.infoContentFiveText.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_color_gray_999999));
        binding.phoneImage.setVisibility(View.GONE);
        phoneText = "待分配快递员";
      }
      binding.infoContentFiveText.setText(phoneText);
      // Only a Boolean true shows the modify link. Null and false use INVISIBLE, which keeps the
      // row's space.
      binding.infoContentOneText.setVisibility(Intrinsics.areEqual(data.getUpdateLogistics(), true) ? View.VISIBLE : View.INVISIBLE);
      updateGoodsList(data.getAfterSaleOrderDTOS());
      unit = Unit.INSTANCE;
    }
    // For null data, every text resets to "-", the phone icon and modify link hide, and the goods
    // list empties, so nothing from a previous reservation remains.
    if (unit == null) {
      PopWindowLogBinding binding = getBinding();

      binding.logAddressText.setText("-");
      binding.logPhoneInfoText.setText("-");
      binding.infoTitleTwoText.setText("-");
      binding.infoContentTwoText.setText("-");
      binding.infoContentThreeText.setText("-");
      binding.infoContentFourText.setText("-");
      binding.infoContentFiveText.setText("-");
      binding.phoneImage.setVisibility(View.GONE);
      binding.infoContentOneText.setVisibility(View.INVISIBLE);
      updateGoodsList(new ArrayList<>());
    }
  }

  /**
   * 弹出时上报埋点
   */
  @Override
  public void shouPop(View contentView) {
    super.shouPop(contentView);
    // Each showing sends this tracking event after the base show.
    AMSSensorTracker.Companion.trackAction("B2B_APP_After_Waiting_check_click",null,null);
  }

  /**
   * Maps the stored sender fields to an AddressInfo. A missing id becomes 0, and a missing
   * reservation returns null.
   */
  public final AddressInfo toAddressInfo() {
    LogReservationData reservation = this.reservation;
    if (reservation != null) {
      AddressInfo result = new AddressInfo();
      result.name = reservation.getSendName();
      result.phone = reservation.getSendPhone();
      result.region = reservation.getSendCounty();
      result.addr = reservation.getSendAddress();
      Integer id = reservation.getId();
      result.id = id != null ? id.intValue() : 0L;
      return result;
    }
    return null;
  }

  public final String getExpressPhone() {
    String expressPhone;
    LogReservationData reservation = this.reservation;
    // Returns "" rather than null when there is no reservation or the courier phone is null or
    // blank.
    return (reservation == null || (expressPhone = reservation.getExpressPhone()) == null || TextUtil.isBlankOrNullString(expressPhone)) ? "" : expressPhone;
  }

  public final void bindListeners() {
    PopWindowLogBinding binding = getBinding();

    binding.confirmButton.setOnClickListener(v -> onConfirmClick(LogReservationPopWindow.this, v));
    binding.infoContentOneText.setOnClickListener(v -> onModifyClick(LogReservationPopWindow.this, v));
  }

  /**
   * 刷新商品数量
   */
  public final void updateGoodsCount() {
    // For example, three goods give "同包裹物品列表 (3)".
    getBinding().recyclerTitleText.setText("同包裹物品列表 (" + getAdapter().getItemCount() + ")");
  }

  /**
   * 当弹窗隐藏时释放适配器持有的资源
   */
  @Override
  public void onShowChanged(boolean isShow) {
    // Holders are released only on hide; showing again reuses the same lazily created adapter.
    if (!isShow) {
      getAdapter().releaseHolders();
    }
  }

  public final ArrayList<WaitSendData> getGoodsList() {
    return getAdapter().getDataList();
  }

  public final AfterSaleWaitSendDeviceAdapter getAdapter() {
    // The first call triggers GoodsAdapterInitializer.invoke; later calls return the same adapter.
    return (AfterSaleWaitSendDeviceAdapter) adapterLazy.getValue();
  }

  public final void setOnActionListener(Function3<? super Integer, ? super Integer, ? super WaitSendData, Unit> listener) {
    onActionListener = listener;
  }

  public static final class Companion {
    public Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
