/*
 * Throttles taps through two independent channels, each a static interval plus the time of its
 * previous call; the methods are synchronized because those timestamps are shared across callers.
 */
package app.util2;

public class ClickFilter {

    //两次点击按钮之间的点击间隔不能少于500毫秒
    public static long clickInterval = 500;

    public static long lastClickTime = 0;

    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        long timeD = now - lastClickTime;
        // Stored even when the tap is refused: with taps at 1000, 1400 and 1800 each gap is 400,
        // so every tap after the first is refused.
        lastClickTime = now;
        boolean isFirstClick = timeD > clickInterval;
        LogUtil.debug("ClickFilterUtil", "isFirstClick = " + isFirstClick + " - " + now + " - " + lastClickTime + " - " + timeD);
        return isFirstClick;
    }

    public static synchronized boolean isSecondClickAllowed() {
        long now = System.currentTimeMillis();
        long timeD = now - lastSecondClickTime;
        lastSecondClickTime = now;
        boolean isFirstClick = timeD > secondClickInterval;
        LogUtil.debug("ClickFilterUtil", "isFirstClick = " + isFirstClick + " - " + now + " - " + lastSecondClickTime + " - " + timeD);
        return isFirstClick;
    }

    public static long secondClickInterval = 510;

    public static long lastSecondClickTime = 0;

}
