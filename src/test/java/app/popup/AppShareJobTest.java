package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.personalcenter.remind.MessageRemindActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.net.ApiUrls;

/**
 * Job 38, sharing the app (Mine / settings -> AppSharePopWindow): the pop-up's QR code and its
 * copy button carry the same registration link, made from the signed-in user; two users get
 * different links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShareJobTest {

    @After
    public void tearDown() {
        BaseApplication.updateLoginUser(null);
    }

    @Test
    public void qrCodeAndCopiedLinkAreTheUsersRegistrationLink() throws Exception {
        MessageRemindActivity host = Robolectric.buildActivity(MessageRemindActivity.class).setup().get();
        String first = shownLink(host, 100001L);
        assertTrue(first.startsWith(ApiUrls.userFissionRegistrationUrl));
        assertTrue(first.length() > ApiUrls.userFissionRegistrationUrl.length());

        String second = shownLink(host, 100002L);
        assertNotEquals(first, second);
    }

    /** Opens the pop-up for the user, reads its QR code and presses copy: both must agree. */
    private static String shownLink(MessageRemindActivity host, long userId) throws Exception {
        UserInfo user = new UserInfo();
        user.id = userId;
        BaseApplication.updateLoginUser(user);

        AppSharePopWindow pop = new AppSharePopWindow(host);
        pop.qrCodeImage.layout(0, 0, 400, 400);
        pop.shouPop(host.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        pop.qrCodeImage.layout(0, 0, 400, 400);
        pop.setBackgrounds();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the QR code is drawn", pop.qrCodeImage.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) pop.qrCodeImage.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String inQr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();

        pop.copyImage.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(inQr, copied);
        pop.popDismiss();
        return copied;
    }
}
