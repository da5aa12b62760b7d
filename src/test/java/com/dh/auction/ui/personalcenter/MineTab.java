package com.dh.auction.ui.personalcenter;

import static com.dh.auction.MainLooper.waitForFrames;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.Fragment;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.MainLooper;

import org.robolectric.Robolectric;

import java.time.Duration;

/** The Mine tab of the main screen, as a person reaches its entries: tap 我的, scroll to the entry, tap it (and the other tabs). */
public final class MineTab {

    private MineTab() {
    }

    /** Opens the main screen and taps its 我的 tab; returns the main screen. */
    public static MainActivity show() {
        return show("我的");
    }

    /** Opens the main screen and taps the tab of the bottom bar that reads so; returns the main screen. */
    public static MainActivity show(String tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitForFrames(() -> onScreen(root, tab) != null);
        click(onScreen(root, tab));
        // taps less than half a second apart count as one (ClickFilter): the person waits, on the
        // test's clock and on the machine's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainLooper.idleFor(600);
        return main;
    }

    /** Opens the main screen on the Mine tab and taps the entry; returns the main screen. */
    public static MainActivity tap(String entry) {
        MainActivity main = show();
        tap(main, entry);
        return main;
    }

    /** Scrolls the Mine tab of this main screen to the entry and taps it. */
    public static void tap(MainActivity main, String entry) {
        View root = main.getWindow().getDecorView();
        waitForFrames(() -> find(root, entry, true) != null);
        // the tab grows as its counters and sections arrive: the entry may move down while it is scrolled to
        waitForFrames(() -> scrolledTo(root, entry));
        click(onScreen(root, entry));
    }

    /** Taps the gear in the Mine tab's title bar and returns the screen it asked to start (the settings). */
    public static Intent openSettings() {
        MainActivity main = show();
        View gear = ((Fragment) main.pagerAdapter.getFragments().get(3)).requireView().findViewById(R.id.id_personal_setting_title_image);
        waitForFrames(gear::isShown);
        gear.performClick();
        waitForFrames(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the entry on the Mine tab and returns the screen it asked to start. */
    public static Intent open(String entry) {
        MainActivity main = tap(entry);
        waitForFrames(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Whether the entry is on the screen; if not, scrolls its scroller up by the part below the screen. */
    private static boolean scrolledTo(View root, String entry) {
        if (onScreen(root, entry) != null) return true;
        TextView v = find(root, entry, true);
        for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof NestedScrollView) {
                NestedScrollView scroller = (NestedScrollView) p.getParent();
                int[] at = new int[2];
                v.getLocationInWindow(at);
                scroller.scrollBy(0, Math.max(0, at[1] + v.getHeight() - root.getHeight() + 120));
                break;
            }
        }
        return false;
    }

    private static TextView onScreen(View root, String text) {
        return find(root, text, false);
    }

    /** The shown TextView with this text that lies on the screen (or below it, if allowed). */
    private static TextView find(View v, String text, boolean belowToo) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int h = v.getRootView().getHeight();
            // its middle lies on the screen
            if (at[0] >= 0 && at[0] < v.getRootView().getWidth() && (belowToo || at[1] + v.getHeight() / 2 < h)) return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text, belowToo);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
