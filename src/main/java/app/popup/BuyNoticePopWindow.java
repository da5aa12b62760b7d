/*
 * Shows a full-height, centered purchase-notice popup whose HTML body is loaded into a WebView,
 * and makes the user wait through a countdown before a tap on the agree button counts as a real
 * agreement. The countdown starts once the user scrolls the content down. If the page fits without
 * scrolling, it starts instead as soon as the page finishes loading while the popup is shown. A
 * hand animation may auto-scroll the content unless a stored flag says it already ran. That flag
 * and the no-remind date are kept in SharedPrefs, and the listener learns whether each agree click
 * was valid.
 */
package app.popup;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.popup.GradientDrawables;
import app.util2.SharedPrefs;

/**
 * 购买须知弹窗
 */
public class BuyNoticePopWindow extends BasePopWindow {
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView agreeButton;
    public TextView closeButton;
    public WebView contentWebView;
    public NestedScrollView scrollView;
    public ImageView moveHandImage;
    public CheckBox noRemindCheckBox;
    public CountDownTimer countDownTimer;

    /**
     * Becomes true only when a countdown finishes and is never reset here; until then agree clicks
     * are reported as invalid and the popup stays open.
     */
    public boolean scrolled;
    public OnStateChangeListener listener;

    //滚动距离，用来控制滑动结束时，手的出现和消失
    public int scrollViewDistance = 300;
    //是否正在倒计时
    public boolean counting;


    public BuyNoticePopWindow(Context context, String content) {
        super(context);

        // Animation style 0 turns off the window's enter and exit animation, and match-parent
        // height with focus lets the popup cover the screen and receive key input.
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }


    /**
     * Needs contentWebView, so it must run after createView. When the page finishes, it reveals
     * the agree button and checkbox. If the popup is showing, no countdown has run or is running,
     * and the scroll view cannot move either way, it starts the countdown at once, because no
     * scroll event would ever fire for such content.
     */
    public void setContent(String rich) {
        Log.e("detailViewModel", "setContent---rich:" + rich);
        WebView webView = contentWebView;
        String data = rich;
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        JSHookAop.loadDataWithBaseURL(webView, null, data, "text/html", "UTF-8", null);
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成
                super.onPageFinished(view, url);
                Log.d("BuyNoticePopWindow", "页面加载完成");

                agreeButton.setVisibility(View.VISIBLE);
                noRemindCheckBox.setVisibility(View.VISIBLE);

                //弹窗正在显示且内容无法上下滚动时，直接开启倒计时
                if (isShowing() && !scrolled && !counting && !scrollView.canScrollVertically(-1) && !scrollView.canScrollVertically(1)) {
                    startCountDown();
                }
            }
        });
    }


    @Override
    public View createView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_buy_notice_layout, null, false);


        mainLayout = contentView.findViewById(R.id.id_order_cancel_main_main_layout);
        innerLayout = contentView.findViewById(R.id.id_order_cancel_inner_layout);
        agreeButton = contentView.findViewById(R.id.id_agree_button);
        // Disabled until the first countdown tick; even once enabled, clicks count as valid only
        // after the countdown finishes.
        agreeButton.setEnabled(false);
        closeButton = contentView.findViewById(R.id.id_buy_notice_close_tv);
        contentWebView = contentView.findViewById(R.id.id_content_text);
        scrollView = contentView.findViewById(R.id.id_buy_notice_sv);
        moveHandImage = contentView.findViewById(R.id.id_move_hand_iv);
        noRemindCheckBox = contentView.findViewById(R.id.id_no_remind_cb);

        //初始化事件
        initListeners();

        //延时执行手指移动动画
        scheduleHandAnimation();
        return contentView;
    }

    /**
     * 继承BasePopWindow的两个方法，此处不需要实现
     */
    @Override
    public void updateHeight(View contentView, WindowManager activity) {

    }

    @Override
    public void onShown() {

    }


    @Override
    public void show(View parentView) {
        if (popupWindow == null) {
            return;
        }
        // Centers the popup on the parent's window; does nothing when popupWindow is null.
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }


    public void initListeners() {
        mainLayout.setOnClickListener(BuyNoticePopWindow::onOuterLayoutClick);
        innerLayout.setOnClickListener(BuyNoticePopWindow::onInnerLayoutClick);
        agreeButton.setOnClickListener(this::onAgreeClick);
        closeButton.setOnClickListener(this::onCloseClick);

        // Below API 23 no scroll listener is set, so the countdown can then start only from
        // onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Any downward offset starts the countdown once, including the auto-scroll
                    // done by the hand animation; the scrolled and counting flags stop repeat
                    // starts.
                    if (scrollY > 0 && !scrolled && !counting) {
                        startCountDown();
                    }
                }
            });
        }
    }

    /**
     * 手指移动动画，并滚动NestedScrollView
     */
    public final void startHandAnimation() {
        moveHandImage.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -500);
        translateAnimation.setDuration(1000);
        moveHandImage.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, scrollViewDistance,1500);
                        Log.e("detailViewModel", "onAnimationEnd---scrollViewDistance:" + scrollViewDistance);
                        if (scrollViewDistance == 600) {
                            moveHandImage.setVisibility(View.GONE);
                            SharedPrefs.putBooleanSync("buy_notice_hand_show", true);
                        }
                        scrollViewDistance += scrollViewDistance;
                    }
                }, 100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveHandImage.startAnimation(translateAnimation);
            }
        }, 1100);
    }

    public final void startCountDown() {
        // Agree is disabled at the start, and onTick re-enables it with the seconds left. Only
        // onFinish sets scrolled, which makes clicks valid, and it also swaps in the final label
        // and the orange background.
        agreeButton.setEnabled(false);
        counting = true;
        // Runs 6000 ms with a tick every 1000 ms. millisUntilFinished / 1000 truncates, so 4990 ms remaining shows
        // as 4.
        countDownTimer = new CountDownTimer(6000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                agreeButton.setEnabled(true);
                agreeButton.setText(context.getString(R.string.buy_notice_button, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                agreeButton.setText(R.string.string_i_konw);
                agreeButton.setEnabled(true);
                agreeButton.setBackground(GradientDrawables.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
                BuyNoticePopWindow.this.scrolled = true;
                counting = false;
            }
        };
        countDownTimer.start();
    }

    /**
     * Leaves counting unchanged; onCloseClick clears it itself.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }


    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        if (!scrolled) {
            //没有下滑，无效点击
            notifyListener(false);
        } else {
            //有效点击
            notifyListener(true);
            dismiss();
            cancelCountDown();

            //保存选项
            if (noRemindCheckBox.isChecked()){
                String currentDate = getCurrentDate();
                SharedPrefs.putString("buy_notice_not_remind_to_today", currentDate);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Formats the current time as a yyyy-MM-dd string in the default locale and time zone, the
     * form stored for the no-remind choice.
     */
    public final String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date crunchifyCurrentDate = calendar.getTime();
        return formatter.format(crunchifyCurrentDate);
    }
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // Closing never notifies the listener; stopping the timer and clearing counting lets a
        // later scroll or page load start a fresh countdown.
        dismiss();
        cancelCountDown();
        counting = false;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void notifyListener(boolean isValid) {
        // With no listener set, the click result is dropped.
        if (listener == null) return;
        listener.onStateChanged(isValid);
    }

    public BuyNoticePopWindow setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isValid);
    }


    public static BuyNoticePopWindow create(Context context, String content) {
        return new BuyNoticePopWindow(context, content);
    }

    @SensorsDataInstrumented
    public static void onOuterLayoutClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 延时执行手指动画
     */
    public final void scheduleHandAnimation(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!SharedPrefs.getBoolean("buy_notice_hand_show")){
                    startHandAnimation();
                }
            }
        },500);
    }

}
