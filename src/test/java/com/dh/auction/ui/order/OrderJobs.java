package com.dh.auction.ui.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.CaptureForAppActivity;
import com.dh.auction.ui.activity.scan.CaptureNewActivity;
import com.dh.auction.ui.activity.scan.NumberInputActivity;
import com.dh.auction.ui.personalcenter.MineTab;

import org.robolectric.RuntimeEnvironment;

/** What the order-job tests share: tapping on the screens and their popups, and scrolling their lists, as a person does. */
public final class OrderJobs {

    /** Waits (moving the clock) until the text is shown under root, then, a moment later as a person does, taps it; returns the tapped text view. */
    public static View tap(View root, String text) {
        BuyerJobs.waitFor(() -> LaunchApp.findText(root, text) != null);
        nextTap();
        View found = LaunchApp.findText(root, text);
        LaunchApp.tapText(root, text);
        return found;
    }

    /** Taps the shown text that contains text as a person does: the click lands on the nearest clickable view that holds it. */
    public static void tapContaining(View root, String text) {
        BuyerJobs.waitFor(() -> BuyerJobs.findTextContaining(root, text) != null);
        nextTap();
        View v = BuyerJobs.findTextContaining(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Touches the middle of the view through its window, as a finger does: the touch goes to what is drawn there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The popup window shown after before, once it is showing. */
    public static PopupWindow shownPopup(PopupWindow before) {
        BuyerJobs.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the screen that the app starts next, once it has asked for it (the app may ask after a request). */
    public static <T extends android.app.Activity> T openStarted(Class<T> expected) {
        BuyerJobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return BuyerJobs.openNext(expected);
    }

    /**
     * Scrolls the list that holds view down, as a person swipes, until the text is shown in it.
     * The rows may come by a request of their own, after the part of the list that view is in.
     */
    public static void scrollTo(View view, String text) {
        View v = view;
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (BuyerJobs.findTextContaining(list, text) == null && !deadline.passed()) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull(text, BuyerJobs.findTextContaining(list, text));
    }

    /**
     * Opens the Mine tab's scanner as a person does, by the scan icon in the tab's title bar, and
     * picks the code type (its tab's text); returns the scanner. The person has let the app use
     * the camera.
     */
    public static CaptureForAppActivity openScanner(String codeType) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = MineTab.show();
        View scan = main.findViewById(R.id.id_home_page_scan_image_two);
        BuyerJobs.waitFor(scan::isShown);
        scan.performClick();
        return pickCodeType(openStarted(CaptureForAppActivity.class), codeType);
    }

    /** Picks the scanner's code type (its tab's text) as a person does; returns the scanner. */
    public static <T extends CaptureNewActivity> T pickCodeType(T scanner, String codeType) {
        // the scanner picks its first code type a moment after it opens; the person picks theirs after that
        BuyerJobs.waitFor(() -> scanner.codeTypeGroup.getCheckedRadioButtonId() != View.NO_ID);
        tapContaining(scanner.getWindow().getDecorView(), codeType);
        return scanner;
    }

    /** Taps the scanner's 手动输入 and returns the screen to type the code in. */
    public static NumberInputActivity typeByHand(CaptureNewActivity scanner) {
        tap(scanner.getWindow().getDecorView(), "手动输入");
        return openStarted(NumberInputActivity.class);
    }

    /** A person's taps lie more than the app's double-tap filter (ClickFilter, 500 ms of the wall clock) apart. */
    public static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private OrderJobs() {
    }
}
