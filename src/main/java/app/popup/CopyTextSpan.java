/*
 * A clickable span that LogReservationPopWindow.bindReservation places over the " | 复制" suffix. A
 * tap logs the stored express number, copies it to the clipboard using the pop window's context,
 * and records the click.
 */
package app.popup;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ColoredClickableSpan;
import app.util2.LogUtil;
import app.util2.TextUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 物流单号后的“复制”点击文本
 */
public final class CopyTextSpan extends ColoredClickableSpan {
  public final String expressNo;

  public final LogReservationPopWindow popWindow;

  /**
   * 点击自动复制物流单号
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onClick(view);
    LogUtil.debug("LogInfoPopWindow", "spanStr = " + expressNo);
    // Copies expressNo rather than the tapped text, so the suffix itself never reaches the
    // clipboard.
    TextUtil.copyToClipboard(expressNo, popWindow.mContext);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  public CopyTextSpan(String expressNo, LogReservationPopWindow popWindow, int textColor) {
    super(textColor);
    this.expressNo = expressNo;
    this.popWindow = popWindow;
  }
}
