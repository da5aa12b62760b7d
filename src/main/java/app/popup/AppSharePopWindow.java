/*
 * Shows a bottom-sliding share sheet that invites others to register. It builds a registration
 * link from ApiUrls' base plus an encrypted form of the current user's id, renders that link as a
 * QR code sized to its image view, and copies the same link to the clipboard on request. Taps on
 * the main layout, the inner layout or the close icon dismiss the sheet. The WeChat icon only
 * reports share type 1 to the OnShareClickListener and leaves everything else to it. initViews
 * looks up the views before setBackgrounds and setClickListeners run, and both of those skip any
 * view that is still null.
 */
package app.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.net.ApiUrls;
import app.util2.AesCipherUtils;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.qrcode.QrCodeGenerator;

/**
 * @摘要：App分享Pop
 */
public final class AppSharePopWindow extends FullScreenPop {

    public static final Companion Companion = new Companion();

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public ConstraintLayout innerBackLayout;
    public ImageView qrCodeImage;//二维码
    public ImageView wechatImage;//微信
    public ImageView copyImage;//复制图标
    public ImageView closeImage;//关闭图标
    public NestedScrollView scrollView;//滚动控件
    public View lineView;
    public OnShareClickListener clickListener;
    /**
     * Holds the last encrypted user id. It stays empty until getUserCode runs with a logged-in
     * user, and it keeps its previous value when no user is found.
     */
    public String encodedUserId = "";

    public AppSharePopWindow(Context context) {
        super(context);
        setClippingStatus();
        setFocusable(true);
        setAnimationStyle(R.style.Animation_bottom_in);
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_app_share, null, false);
        initViews(contentView);
        return contentView;
    }

    public final void initViews(View contentView) {
        mainLayout = contentView.findViewById(R.id.id_app_share_main_layout);
        innerLayout = contentView.findViewById(R.id.id_app_share_inner_layout);
        innerBackLayout = contentView.findViewById(R.id.id_app_share_inner_back_layout);
        qrCodeImage = contentView.findViewById(R.id.id_qa_code_image);
        wechatImage = contentView.findViewById(R.id.id_app_share_we_chart_image);
        copyImage = contentView.findViewById(R.id.id_app_share_copy_image);
        closeImage = contentView.findViewById(R.id.id_app_share_close_image);
        scrollView = contentView.findViewById(R.id.id_app_share_scroll_view);
        lineView = contentView.findViewById(R.id.id_app_share_line_view);
        //设置背景
        setBackgrounds();
        //设置点击
        setClickListeners();
    }


    public final void setBackgrounds() {

        if (qrCodeImage != null) {
            // Posting defers the work until the view has been laid out, so getWidth and getHeight
            // return the real size instead of 0 and the QR bitmap matches the view.
            qrCodeImage.post(() -> {
                String registrationUrl = ApiUrls.userFissionRegistrationUrl + getUserCode();
                Bitmap bitmap = QrCodeGenerator.generate(registrationUrl, qrCodeImage.getWidth(), qrCodeImage.getHeight(), null);
                // A null bitmap leaves the image view empty instead of failing.
                if (bitmap != null) {
                    qrCodeImage.setImageBitmap(bitmap);
                }
            });
        }
        if (lineView != null) {
            Drawable lineDrawable = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.black_131415), 50);
            lineView.setBackground(lineDrawable);
        }
        if (innerBackLayout != null) {
            Drawable backDrawable = DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 16);
            innerBackLayout.setBackground(backDrawable);
        }
    }

    public final String getUserCode() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo != null) {
            // The id is re-encrypted on every call, so the QR code and the copied link both
            // reflect whoever is logged in at that moment.
            encodedUserId = AesCipherUtils.encryptAesUrlSafe(String.valueOf(userInfo.id), "AES_KEY_16_BYTES");
        }
        // String.valueOf turns a null value into the text "null" instead of throwing, so a link
        // string is always produced.
        return String.valueOf(encodedUserId);
    }

    //设置点击事件
    public final void setClickListeners() {
        if (mainLayout != null) {
            mainLayout.setOnClickListener(this::onMainLayoutClick);
        }
        if (innerLayout != null) {
            innerLayout.setOnClickListener(this::onInnerLayoutClick);
        }
        if (innerBackLayout != null) {
            // A static reference works here because the handler touches no instance state.
            innerBackLayout.setOnClickListener(AppSharePopWindow::onInnerBackClick);
        }
        if (closeImage != null) {
            closeImage.setOnClickListener(this::onCloseImageClick);
        }
        if (wechatImage != null) {
            wechatImage.setOnClickListener(this::onWechatClick);
        }
        if (copyImage != null) {
            copyImage.setOnClickListener(this::onCopyClick);
        }
    }

    //主页面点击关闭
    @SensorsDataInstrumented
    private void onMainLayoutClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //内部点击
    @SensorsDataInstrumented
    private void onInnerLayoutClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //关闭点击
    @SensorsDataInstrumented
    private void onCloseImageClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //微信点击
    @SensorsDataInstrumented
    private void onWechatClick(View view) {
        // Type 1 is the only value this class sends; the listener decides what it means.
        notifyShareClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //复制点击
    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        // The same link the QR code encodes, so copying and scanning lead to the same registration
        // page.
        String share = ApiUrls.userFissionRegistrationUrl + getUserCode();
        TextUtil.copyToClipboard(share, mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //内部点击忽略点击
    @SensorsDataInstrumented
    public static final void onInnerBackClick(View view) {
        // Having a listener makes this view clickable, so taps on it are consumed here and do not
        // pass to a view underneath that would dismiss the popup.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    //通知分享点击类型
    public final void notifyShareClick(int type) {
        // Without a listener, the WeChat tap is only tracked.
        if (clickListener != null) {
            clickListener.click(type);
        }
    }

    //设置分享点击监听
    public final void setOnShareClickListener(OnShareClickListener listener) {
        clickListener = listener;
    }

    public interface OnShareClickListener {
        void click(int type);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
