/*
 * Full-screen image viewer that loads a Uri with Glide after the popup is shown. initView finds
 * the views, wires the clicks and posts a height adjustment. That adjustment stretches the image
 * from its top down to a bottom guide line once layout has run. Only the back image dismisses;
 * outside taps are only tracked.
 */
package app.popup;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.LogUtil;

public class PicturePopWindow extends BaseFullScreenPopWindow {

    public ConstraintLayout outsideLayout;
    public ImageView pictureImage;
    public ImageView backImage;
    public View bottomLine;

    public PicturePopWindow(Context context) {
        super(context);
        // Set on the underlying popup window held by the base class.
        mPopWindow.setFocusable(true);
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_picture_show, null, false);

        outsideLayout = contentView.findViewById(R.id.id_picture_pop_outside_layout);
        pictureImage = contentView.findViewById(R.id.id_picture_show_image);
        backImage = contentView.findViewById(R.id.id_web_view_back_image);

        bottomLine = contentView.findViewById(R.id.id_pic_pop_bottom_line);

        setListener();

        // Deferred with post because the getTop values it reads are meaningful only after the
        // views have been laid out.
        postAdjustHeight();

        return contentView;
    }

    public void showPicture(View anchor, Uri uri) {
        // The popup is shown first; if pictureImage is null, loading is skipped but the popup
        // stays open.
        super.shouPop(anchor);
        if(pictureImage == null) return;

        Glide.with(mContext).load(uri).into(pictureImage);
    }

    public final void setListener() {
        outsideLayout.setOnClickListener(PicturePopWindow::onOutsideClick);
        backImage.setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    public static void onOutsideClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static PicturePopWindow create(Context context) {
        return new PicturePopWindow(context);
    }



    private void adjustImageHeight() {
        int topY = pictureImage.getTop();
        int endY = bottomLine.getTop();
        // Example: image top 120 and line top 1800 give a height of 1680 px, so the image ends
        // exactly at the guide line.
        int height = endY-topY;
        LogUtil.debug("PicturePopWindow", "top = " + topY + " - bottom = " + endY + " - height = " + height);
        pictureImage.getLayoutParams().height = height;
        pictureImage.requestLayout();
    }

    public final void postAdjustHeight() {
        pictureImage.post(this::adjustImageHeight);
    }
}
