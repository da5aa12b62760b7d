/*
 * Shows the privacy and service agreement prompt with agree, disagree and browse buttons, plus a
 * text whose two bracketed agreement titles can be tapped. Each button writes two boolean
 * preferences, is_security_click and key_enable_browse, then reports a type code to the optional
 * OnSecurityClickListener and dismisses. Agree and browse write the preferences on the network
 * executor and return to the main thread to notify and dismiss. Disagree does all of this on the
 * calling thread. Tapping either agreement title reports a code but keeps the popup open.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.AppExecutors;
import app.util2.ColoredClickableSpan;
import app.util2.LogUtil;
import app.util2.SharedPrefs;

/**
 * 安全协议弹窗
 */
public class SecurityProtocolPopup extends BaseFullScreenPopWindow {


    /**
     * May be null; notifyClick then drops every event.
     */
    public OnSecurityClickListener clickListener;

    public SecurityProtocolPopup(Context context) {
        super(context);
        setClippingStatus();
    }

    public ConstraintLayout outsideLayout;
    public ConstraintLayout innerLayout;
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextView browseButton;
    public TextView contentText;
    public TextView titleText;

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_security_protocol, null, false);
        outsideLayout = view.findViewById(R.id.id_security_outside_layout);
        innerLayout = view.findViewById(R.id.id_security_inner_layout);
        agreeButton = view.findViewById(R.id.button_agree);
        disagreeButton = view.findViewById(R.id.button_disagree);
        browseButton = view.findViewById(R.id.button_browse);
        contentText = view.findViewById(R.id.id_text_click_content);
        titleText = view.findViewById(R.id.id_security_title_text);
        setListener();
        setupProtocolText();
        return view;
    }


    public final void setupProtocolText() {
        browseButton.setText("先逛逛");

        // LinkMovementMethod routes taps on the text to the ClickableSpan objects set below;
        // without it the agreement titles would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHintTextColor(Color.TRANSPARENT);
        String textOne = "请充分阅读理解并同意";
        String textTwo = "《平台服务协议》";
        String textThree = "和";
        String textFour = "《用户隐私协议》";
        String textFive = "。我们做出了诸多有利于保护用户个人信息的声明，特向您说明如下:\n1、在向您提供具体服务时，我们可能需要收集和使用您的相关信息：访问网络以展示应用内容；\n2、基于您的明示授权，我们可能会读取媒体影音数据、读取WIFI连接状态、开启拍照/摄像、读取移动网络状态、读取麦克风信息。我们可能会获取设备号信息(以保障您账号与交易安全)等信息，您有权拒绝或取消授权；\n3、基于APP安全运行和交易风控，我们需使用第三方sdk调用您的设备MAC地址、软件安装列表、位置信息、唯一设备识别码(Android ID/IMSI)、线性加速度传感器和陀螺仪；\n4、为提供移动端应用运行时奔溃、卡顿监控服务及提升用户体验：我们会通过buglySDK手机获取你的设备MAC地址、唯一设备标识码、网络信息、APP崩溃日志；\n5、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n6、您可以查询、复制导出、删除您的个人信息；\n7、为确保本应用处于关闭或后台运行状态下可正常接收到客户端推送的信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现功能及服务所必要的；\n8、为了更好地提供消息推送技术服务，采用极光推送SDK本地采集的方式，收集您的设备硬件信息（包括设备型号、设备屏幕分辨率、设备硬件制造商、设备产品名称）、操作系统信息（包括操作系统版本、系统名称、系统语言）、设备标识符（设备IP）、访问网络信息，当您打开(示例应用)内容类推送消息,在征得您的明确同意后会跳转(示例应用)打开相关内容。在未征得您同意的情况下,则不会有关联启动;\n9、当您打开(示例应用)内部下载的文件后，会关联启动第三方APP。";
        // The span offsets below are computed from these part lengths, so rewording a part moves
        // the tappable ranges with it as long as the parts keep this order.
        String total = textOne + textTwo + textThree + textFour + textFive;
        SpannableString spannableString = new SpannableString(total);

        // Covers the first bracketed title: textOne is 10 characters and textTwo is 8, so the
        // range is [10, 18) and a tap reports type 3.
        spannableString.setSpan(new ColoredClickableSpan(mContext.getResources().getColor(R.color.agree_blue)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug("SecurityProtocolPopWindow", "text one");
                notifyClick(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, textOne.length(), textOne.length() + textTwo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Covers the second title and skips the one-character joiner: start 10 + 8 + 1 = 19, end
        // 19 + 8 = 27, and a tap reports type 2.
        spannableString.setSpan(new ColoredClickableSpan(mContext.getResources().getColor(R.color.agree_blue)) {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                super.onClick(widget);
                LogUtil.debug("SecurityProtocolPopWindow", "text two");
                notifyClick(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, textOne.length() + textTwo.length() + textThree.length(), textOne.length() + textTwo.length() + textThree.length() + textFour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);
    }


    /**
     * False until the underlying window exists; after that it mirrors the window's showing state.
     */
    public boolean isPopupShowing() {
        if (null == mPopWindow) {
            return false;
        }
        return mPopWindow.isShowing();
    }


    /**
     * 设置各个控件的事件
     */
    public final void setListener() {
        // Outside and inner taps are only tracked, so tapping the backdrop does not close the
        // prompt; only the three buttons do.
        outsideLayout.setOnClickListener(SecurityProtocolPopup::onOutsideClick);

        innerLayout.setOnClickListener(SecurityProtocolPopup::onInnerClick);

        agreeButton.setOnClickListener(this::onAgreeClick);

        disagreeButton.setOnClickListener(this::onDisagreeClick);

        browseButton.setOnClickListener(this::onBrowseClick);
    }


    @SensorsDataInstrumented
    private void onBrowseClick(View view) {
        browse();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public final void browse() {
        // Returns at once; the preference writes, the type-5 notification and the dismissal all
        // happen later, so the popup is not yet closed when this returns.
        AppExecutors.getInstance().getNetworkExecutor().execute(this::browseInBackground);
    }


    private void notifyBrowse() {
        notifyClick(5);
        popDismiss();
    }

    private void browseInBackground() {
        // Browse leaves consent off but enables browsing: (false, true), against agree's (true,
        // true) and disagree's (false, false).
        SharedPrefs.putBoolean("is_security_click", false);
        SharedPrefs.putBoolean("key_enable_browse", true);
        // Notification and dismissal are posted to the main thread because they touch the listener
        // and the window; by then both preferences are already written.
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::notifyBrowse);
    }

    /**
     * 不同意按钮
     */
    @SensorsDataInstrumented
    private void onDisagreeClick(View v) {
        disagree();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 不同意操作
     */
    public final void disagree() {
        // Unlike agree and browse, these writes run on the caller's thread, so the listener gets
        // type 1 right after them with no thread hop.
        SharedPrefs.putBoolean("is_security_click", false);
        SharedPrefs.putBoolean("key_enable_browse", false);
        notifyClick(1);
        popDismiss();
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        agree();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same flow as browse: background preference writes, then type 0 and dismissal on the main
     * thread.
     */
    public final synchronized void agree() {
        AppExecutors.getInstance().getNetworkExecutor().execute(this::agreeInBackground);
    }


    private void notifyAgree() {
        notifyClick(0);
        popDismiss();
    }

    private void agreeInBackground() {
        SharedPrefs.putBoolean("is_security_click", true);
        SharedPrefs.putBoolean("key_enable_browse", true);
        AppExecutors.getInstance().getMainThreadExecutor().execute(this::notifyAgree);
    }


    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onOutsideClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnSecurityClickListener {

        /**
         * 协议点击事件
         *
         * @param type 0:同意 1:不同意 2：用户隐私协议 3：平台服务协议 5:逛一逛
         */
        void click(int type);
    }

    /**
     * Central dispatch for every type code; with no listener set the code is dropped, but callers
     * still dismiss as usual.
     */
    public final void notifyClick(int type) {
        if (null == clickListener) {
            return;
        }
        clickListener.click(type);
    }

    /**
     * Equivalent to the constructor; pair it with setClickListener, which returns this for
     * chaining.
     */
    public static SecurityProtocolPopup create(Context mContext) {
        return new SecurityProtocolPopup(mContext);
    }


    public SecurityProtocolPopup setClickListener(OnSecurityClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

}
