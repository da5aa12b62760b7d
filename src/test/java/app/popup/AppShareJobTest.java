/*
 * Checks the app-share pop-up under Robolectric by driving the UI as a user would. The test opens
 * the pop-up from the Mine tab, waits until its QR image has a drawable, decodes that bitmap with
 * ZXing and checks the decoded text against the registration URL prefix. It then taps the copy
 * button and expects the clipboard to hold exactly the decoded text.
 */
package app.popup;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.MineTab;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;

import app.net.ApiUrls;

/**
 * Sharing the app (Mine -> 分享App -> AppSharePopWindow): the pop-up's QR code
 * and its copy button carry the same registration link, made from the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShareJobTest extends SellerJobs {

    @Test
    public void qrCodeAndCopiedLinkAreTheUsersRegistrationLink() throws Exception {
        // With the choreographer paused, frames run only when the clock is advanced, so the wait
        // below decides when the pop-up lays out and draws.
        ShadowChoreographer.setPaused(true);
        MainActivity main = MineTab.tap("分享App");
        // The pop-up and its QR drawable can appear some frames after the tap, so all three
        // conditions are polled together rather than read once.
        waitForFrames(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ImageView qr = shown == null ? null : shown.getContentView().findViewById(R.id.id_qa_code_image);
            return qr != null && shown.isShowing() && qr.getDrawable() != null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView qrCode = pop.findViewById(R.id.id_qa_code_image);
        View copy = pop.findViewById(R.id.id_app_share_copy_image);
        assertTrue(qrCode.isShown() && copy.isShown());
        Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel row by row, with the stride equal to the width,
        // which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells the reader the image holds only an unrotated code, which fits a
        // generated bitmap and skips code detection.
        String inQr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(inQr.startsWith(ApiUrls.userFissionRegistrationUrl));
        // Longer than the prefix, so the link carries something after the base URL instead of the
        // bare URL.
        assertTrue(inQr.length() > ApiUrls.userFissionRegistrationUrl.length());

        // performClick calls the copy button's click listener directly, with no touch events
        // involved.
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text must equal the decoded QR text exactly.
        assertEquals(inQr, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
