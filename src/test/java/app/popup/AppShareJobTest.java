package app.popup;

import static com.dh.auction.LaunchApp.tapText;
import static com.dh.auction.MainLooper.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.dh.auction.ui.personalcenter.setting.SettingActivity;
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
import app.util2.ClickFilter;
import app.util2.SharedPrefs;

/**
 * Job 51, sharing the app (Mine -> settings -> 分享App -> AppSharePopWindow): the pop-up's QR code
 * and its copy button carry the same registration link, made from the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShareJobTest extends SellerJobs {

    @Test
    public void qrCodeAndCopiedLinkAreTheUsersRegistrationLink() throws Exception {
        ShadowChoreographer.setPaused(true);
        SharedPrefs.putBoolean("is_security_click", true);
        // an earlier test's tap stamps the settings list's click filter on that test's clock
        ClickFilter.lastClickTime = 0;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the person scrolls the settings list down to the entry
        ((RecyclerView) settings.findViewById(R.id.id_setting_item_recycler_view)).scrollToPosition(4);
        waitForFrames(() -> com.dh.auction.LaunchApp.findText(settings.getWindow().getDecorView(), "分享App") != null);
        tapText(settings.getWindow().getDecorView(), "分享App");
        waitForFrames(() -> settings.accountPopup != null && settings.accountPopup.qrCodeImage.getDrawable() != null);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());

        AppSharePopWindow pop = settings.accountPopup;
        assertTrue(pop.copyImage.isShown());
        Bitmap bitmap = ((BitmapDrawable) pop.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String inQr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(inQr.startsWith(ApiUrls.userFissionRegistrationUrl));
        assertTrue(inQr.length() > ApiUrls.userFissionRegistrationUrl.length());

        pop.copyImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(inQr, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
