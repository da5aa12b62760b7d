/*
 * Builds a bottom sheet for choosing an after-sale type, where 1 means received goods and 2 means
 * not received. Tapping either item stores the code in selectedType, redraws the check icons
 * through refreshSelection, calls the registered listener and then dismisses. The close icon and
 * the outer container only dismiss. shouPop switches the status bar with changeStatusBar(true),
 * and the dismiss listener set in the constructor switches it back. getTypeText and
 * getSelectedType expose the last choice to the caller.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.AfterSaleTypePopBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 售后类型选择弹窗
 */
public final class AfterSaleTypePopWindow extends StatusBarPop {

  public static final Companion Companion = new Companion(null);

  /**
   * Assigned in initView; every method that reads it throws UninitializedPropertyAccessException
   * if it is still null.
   */
  public AfterSaleTypePopBinding binding;
  public Function1<? super Integer, Unit> onTypeSelectedListener;
  /**
   * 1 means received and 2 means not received. The initial 0 shows no check icon and makes
   * getTypeText return the prompt title.
   */
  public int selectedType;

  public AfterSaleTypePopWindow(Context context) {
    super(context);
    setFocusable(true);
    setAnimationStyle(R.anim.bottom_in);
    // The constructor reads binding after super(context) returns, so initView must already have
    // filled it; otherwise the Kotlin helper throws.
    AfterSaleTypePopBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    binding.title.setText("请选择售后类型");

    binding.itemOne.itemIcon.setImageResource(R.mipmap.already_receive_image);
    binding.itemOne.itemTv.setText("已收货售后");

    binding.itemTwo.itemIcon.setImageResource(R.mipmap.not_receive_image);
    TextView itemTwo = binding.itemTwo.itemTv;
    // The first five characters are the item label. The span range 5 to str.length() (17 here)
    // covers the space and the hint, which are drawn gray at 12dp in normal style, while the label
    // keeps the TextView's own style.
    String str = "未收货退款" + " 针对物品漏发、少发情况";
    SpannableString spanStr = new SpannableString(str);
    spanStr.setSpan(
        new ForegroundColorSpan(
            ContextCompat.getColor(this.mContext, R.color.text_color_gray_999999)),
        5,
        str.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spanStr.setSpan(new AbsoluteSizeSpan(12, true), 5, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spanStr.setSpan(new StyleSpan(Typeface.NORMAL), 5, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    itemTwo.setText(spanStr);
    // Restores the status bar that shouPop changed whenever the pop reports a dismissal.
    setPopDismissListener(isDismiss -> onPopDismissed(AfterSaleTypePopWindow.this, isDismiss));
    bindListeners();
  }

  @SensorsDataInstrumented
  public static final void onNotReceivedClick(AfterSaleTypePopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    // Stores code 2 and notifies the listener before popDismiss, so getSelectedType can read the
    // choice back after the window closes.
    popWindow.selectType(2);
    popWindow.popDismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 关闭按钮点击即关闭弹窗
   */
  @SensorsDataInstrumented
  public static final void onCloseClick(AfterSaleTypePopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    popWindow.popDismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 点击外层容器直接关闭弹窗
   */
  @SensorsDataInstrumented
  public static final void onCancelClick(AfterSaleTypePopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    popWindow.popDismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 切换到“已收货售后”并回调外部
   */
  @SensorsDataInstrumented
  public static final void onReceivedClick(AfterSaleTypePopWindow popWindow, View v) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    // Same order as the not-received handler, with code 1.
    popWindow.selectType(1);
    popWindow.popDismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 视图初始化入口，供框架调用
   */
  @Override
  public View initView() {
    // Inflated once and kept in binding, which the constructor and every other method then read.
    AfterSaleTypePopBinding inflate = AfterSaleTypePopBinding.inflate(LayoutInflater.from(this.mContext));
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
    binding = inflate;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    ConstraintLayout root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  /**
   * 更新当前选中的类型并处理回调
   */
  public final void selectType(int type) {
    // The field is set before refreshSelection because that method reads it to pick the visible
    // check icon.
    selectedType = type;
    refreshSelection();
    Function1<? super Integer, Unit> callback = onTypeSelectedListener;
    // Without a registered listener, the choice is only kept locally.
    if (callback != null) {
      callback.invoke(Integer.valueOf(1));
    }
  }

  /**
   * 控制“未收货”选项的可见性，列表包含类型2时显示
   */
  public final void updateNotReceivedVisibility(ArrayList<Integer> availableTypes) {
    // A null list counts as lacking type 2, so the not-received row is hidden. For example, [1]
    // hides it and [1, 2] shows it. GONE removes the row's space rather than leaving a gap.
    boolean allowNotReceived = availableTypes != null && availableTypes.contains(Integer.valueOf(2));
    AfterSaleTypePopBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    binding.itemTwo.getRoot().setVisibility(allowNotReceived ? View.VISIBLE : View.GONE);
  }

  /**
   * 绑定选项点击、关闭等事件
   */
  public final void bindListeners() {
    AfterSaleTypePopBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    binding.closeIcon.setOnClickListener(v -> onCloseClick(AfterSaleTypePopWindow.this, v));
    binding.container.setOnClickListener(v -> onCancelClick(AfterSaleTypePopWindow.this, v));
    // innerLayout gets its own listener, so taps inside the card are consumed there and do not
    // reach the container's dismiss handler.
    binding.innerLayout.setOnClickListener(v -> onHelpClick(v));

    binding.itemOne.root.setOnClickListener(v ->
      onReceivedClick(AfterSaleTypePopWindow.this, v));

    binding.itemTwo.root.setOnClickListener(v ->
      onNotReceivedClick(AfterSaleTypePopWindow.this, v));
  }

  /**
   * 弹窗展示时切换状态栏并按当前选中状态刷新勾选图标
   */
  @Override
  public void shouPop(View contentView) {
    super.shouPop(contentView);
    // refreshSelection shows the check for the choice kept from the previous opening.
    changeStatusBar(true);
    refreshSelection();
  }

  /**
   * 更新列表选中勾选图标，同步当前模式
   */
  public final void refreshSelection() {
    AfterSaleTypePopBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // INVISIBLE keeps each icon's space, so the rows do not shift when the selection changes. A
    // selectedType other than 1 or 2 hides both icons.
    binding.itemOne.checkIcon.setVisibility(selectedType == 1 ? View.VISIBLE : View.INVISIBLE);
    binding.itemTwo.checkIcon.setVisibility(selectedType == 2 ? View.VISIBLE : View.INVISIBLE);
  }

  public static final void onPopDismissed(AfterSaleTypePopWindow popWindow, boolean isDismiss) {
    Intrinsics.checkNotNullParameter(popWindow, "this$0");
    popWindow.changeStatusBar(false);
  }

  /**
   * 内部布局点击，仅上报点击事件
   */
  @SensorsDataInstrumented
  public static final void onHelpClick(View v) {

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * 根据选中类型返回标题文本
   */
  public final String getTypeText() {
    // Codes outside 1 and 2, including the initial 0, fall back to the prompt title shown at the
    // top of the sheet.
    String string;
    switch (selectedType) {
      case 1:
        string = "已收货售后";
        break;
      case 2:
        string = "未收货退款";
        break;
      default:
        string = "请选择售后类型";
        break;
    }
    return string;
  }

  /**
   * 对外暴露当前选中类型
   */
  public final int getSelectedType() {
    return selectedType;
  }

  /**
   * 允许外部注册监听器以响应类型选择结果
   */
  public final void setOnTypeSelectedListener(Function1<? super Integer, Unit> listener) {
    onTypeSelectedListener = listener;
  }

  /**
   * 伴生对象用于集中管理实例化逻辑
   */
  public static final class Companion {
    public Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final AfterSaleTypePopWindow create(Context context) {
      return new AfterSaleTypePopWindow(context);
    }
  }
}
