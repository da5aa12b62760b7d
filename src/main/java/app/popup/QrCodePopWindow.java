/*
 * Popup showing a QR code generated from a string, with a fixed scanning hint. The app icon bitmap
 * is passed into the generator along with the string. initView finds the views via bindViews, and
 * the constructor sets the click listeners. Each view access is null-checked, so a missing id
 * skips only that step. loadQrCode and setQrBitmap return this for chaining. A background tap
 * dismisses, while taps on the inner panel are only tracked.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.qrcode.QrCodeGenerator;
import app.util2.DrawableUtils;

// 二维码弹窗
public final class QrCodePopWindow extends FullScreenPop {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final QrCodePopWindow create(Context context) {
            return new QrCodePopWindow(context);
        }
    }

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;

    public TextView tipText;
    public ImageView qrImage;

    public QrCodePopWindow(Context context) {
        super(context);
        setFocusable(true);
        setClippingStatus();
        // Runs after initView has bound the views; otherwise both null checks skip and no tap
        // closes the popup.
        setClickListeners();
    }

    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.main_layout);
        innerLayout = view.findViewById(R.id.inner_layout);

        tipText = view.findViewById(R.id.tip_text);
        qrImage = view.findViewById(R.id.qr_image);

        if (tipText != null) {
            // The hint sits on a rounded, semi-transparent dark background, and its text is fixed
            // here.
            tipText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.black_halt_transparent_DD), 50));
            tipText.setText("使用“控制端-设备连接”扫描二维码");
        }
    }

    @Override
    public View initView() {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_qr_code, null, false);
        bindViews(contentView);
        return contentView;
    }

    public final void setClickListeners() {
        if (mainLayout != null) {
            mainLayout.setOnClickListener((v)->{
                // A tap on the full-screen background closes the popup.
                onOutsideClick(this, v);
            });
        }
        if (innerLayout != null) {
            innerLayout.setOnClickListener((v)->{
                // Consumes inner taps so they never reach the background's dismiss handler.
                onInnerClick(v);
            });
        }
    }

    @SensorsDataInstrumented
    public static final void onOutsideClick(QrCodePopWindow popWindow, View v) {
        popWindow.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onInnerClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final QrCodePopWindow loadQrCode(Resources resources, String url) {
        final Resources mResources = resources;
        final String mUrl = url;

        // Decodes the launcher icon on every call and hands it to the generator along with the
        // string.
        final Bitmap rawBitmap = BitmapFactory.decodeResource(mResources, R.mipmap.ic_launcher_auction);
        // The size is fixed at 500 by 500, independent of qrImage's own dimensions.
        final Bitmap qrBitmap = QrCodeGenerator.generate(mUrl, 500, 500, rawBitmap);
        setQrBitmap(qrBitmap);
        return this;
    }

    public final QrCodePopWindow setQrBitmap(Bitmap bitmap) {
        if (qrImage != null) {
            // Does nothing if qr_image is absent from the layout, but still returns this.
            qrImage.setImageBitmap(bitmap);
        }
        return this;
    }
}
