/*
 * Styles one home special-area entry's countdown ticker and PAG animation from its forwardType and
 * countdownType, and returns a background drawable for the caller. Type 2 hides both views, while
 * any other type, including null, makes them invisible. Type 3 picks among four states: not
 * started, bidding, hidden session, and a not-yet-started fallback. The first three restart the
 * ticker with notifyFinished as its finish callback, which forwards to the listener from
 * setListener if one is set. Every type-3 state calls updatePagAnimation to keep ticker padding
 * and animation visibility in step.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.dh.auction.view.TimerTickerViewStyleHomeSpecialArea;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class HomeSpecialAreaCountDown {

    public final String TAG = "HomeSpecialAreaCountDownUtils";

    /**
     * Returns null for type 2 and the default branch; for type 3 the drawable matches the state's
     * colours. With isOnlyBackground the ticker's own background is left untouched and only a
     * drawable built with the smaller arguments (8 and 1) is returned. Otherwise the ticker gets
     * one gradient and the caller a separate instance built the same way. isSmallPadding selects
     * the compact label text.
     */
    @Nullable
    public Drawable applyCountdownStyle(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO.EntranceConfigListDTO.EntranceListDTO itemData, TimerTickerViewStyleHomeSpecialArea timerTicker, PAGView pagAnimation, boolean isSmallPadding, boolean isOnlyBackground) {
        Drawable drawable = null;
        // A null forwardType is mapped to 0, so unboxing cannot throw and it falls to the default
        // branch.
        switch (itemData.forwardType == null ? 0 : itemData.forwardType) {
            case 2: {
                // GONE frees the layout space here, unlike the default branch, whose INVISIBLE
                // keeps it.
                timerTicker.setVisibility(View.GONE);
                pagAnimation.setVisibility(View.GONE);
                LogUtil.debug(TAG, "活动落地页-----activitiesStartTimeStamp-----" + itemData.activitiesStartTimeStamp + "-----activitiesEndTimeStamp" + itemData.activitiesEndTimeStamp);
                break;
            }
            case 3: {
                LogUtil.debug(TAG, "暗拍场次-----countdownTimeStamp-----" + itemData.countdownTimeStamp + "-----countdownType" + itemData.countdownType);
                timerTicker.setVisibility(View.VISIBLE);
                timerTicker.setCountdownType(itemData.countdownType);
                // The running countdown shows only for a positive countdownTimeStamp with type 1
                // (not started) or 2 (bidding). Type 3 and every other combination, including type
                // 1 or 2 with a zero or negative stamp, drop to the static branches below.
                if (itemData.countdownTimeStamp > 0 && (itemData.countdownType == 1 || itemData.countdownType == 2)) {
                    if (itemData.countdownType == 1) {
                        LogUtil.debug(TAG, "暗拍场次:未开始countdownTimeStamp:" + itemData.countdownTimeStamp);
                        if (isSmallPadding) {
                            // The compact form shows the start clock time; for example, a
                            // countdownTime at 14:05 gives "14:05开始", formatted in the default
                            // locale.
                            timerTicker.setCountDownName(new SimpleDateFormat("HH:mm",Locale.getDefault()).format(itemData.countdownTime) + "开始");
                            timerTicker.setIsSmall(true);
                            timerTicker.setIsReadyStart(true);
                            updatePagAnimation(timerTicker, pagAnimation, false);
                            timerTicker.cancel().setInterval(itemData.countdownTimeStamp).restart().setFinishListener(this::notifyFinished);
                        } else {
                            timerTicker.setCountDownName("即将开始 ");
                            timerTicker.setIsSmall(false);
                            timerTicker.setIsReadyStart(false);
                            updatePagAnimation(timerTicker, pagAnimation, false);
                            timerTicker.cancel().setInterval(itemData.countdownTimeStamp).restart().setFinishListener(this::notifyFinished);
                        }
                        // Orange gradient for the not-started state; the bidding state below uses
                        // red, and both then set white text.
                        int[] mColor = {ContextCompat.getColor(timerTicker.getContext(), R.color.orange_FF9000), ContextCompat.getColor(timerTicker.getContext(), R.color.orange_FFD230)};
                        if (isOnlyBackground) {
                            drawable = DrawableUtils.gradientCorners(mColor, 8, GradientDrawable.Orientation.LEFT_RIGHT, 1);
                        } else {
                            timerTicker.setBackground(DrawableUtils.gradientCorners(mColor, 50, GradientDrawable.Orientation.LEFT_RIGHT, 5));
                            drawable = DrawableUtils.gradientCorners(mColor, 50, GradientDrawable.Orientation.LEFT_RIGHT, 5);

                        }
                    } else {
                        LogUtil.debug(TAG, "暗拍场次:竞拍中countdownTimeStamp:" + itemData.countdownTimeStamp);
                        if (isSmallPadding) {
                            timerTicker.setCountDownName("马上抢");
                            timerTicker.setIsSmall(true);
                        } else {
                            timerTicker.setCountDownName("后结束");
                            timerTicker.setIsSmall(false);
                        }
                        // Only the bidding state shows the PAG animation; every other state passes
                        // false.
                        updatePagAnimation(timerTicker, pagAnimation, true);
                        timerTicker.cancel().setInterval(itemData.countdownTimeStamp).restart().setFinishListener(this::notifyFinished);
                        int[] mColor = {ContextCompat.getColor(timerTicker.getContext(), R.color.red_FF201D), ContextCompat.getColor(timerTicker.getContext(), R.color.red_FF998B)};
                        if (isOnlyBackground) {
                            drawable = DrawableUtils.gradientCorners(mColor, 8, GradientDrawable.Orientation.LEFT_RIGHT, 1);
                        } else {
                            timerTicker.setBackground(DrawableUtils.gradientCorners(mColor, 50, GradientDrawable.Orientation.LEFT_RIGHT, 5));
                            drawable = DrawableUtils.gradientCorners(mColor, 50, GradientDrawable.Orientation.LEFT_RIGHT, 5);
                        }
                    }
                    timerTicker.setTextColorRes(R.color.white);
                } else {
                    // Type 3 shows the start time with grey outline styling, yet the ticker is
                    // still restarted with countdownTimeStamp.
                    if (itemData.countdownType == 3) {
                        LogUtil.debug(TAG, "暗拍场次:隐藏场次countdownTimeStamp:" + itemData.countdownTime);
                        String countdownTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(itemData.countdownTime) + "开始";
                        timerTicker.setIsReadyStart(true);
                        timerTicker.setIsSmall(false);
                        timerTicker.setCountDownName(countdownTime);
                        updatePagAnimation(timerTicker, pagAnimation, false);
                        timerTicker.cancel().setInterval(itemData.countdownTimeStamp).restart().setFinishListener(this::notifyFinished);
                        if (isOnlyBackground) {
                            int[] mColor = {ContextCompat.getColor(timerTicker.getContext(), R.color.gray_E6E6E6), ContextCompat.getColor(timerTicker.getContext(), R.color.gray_E6E6E6)};
                            drawable = DrawableUtils.gradientCorners(mColor, 8, GradientDrawable.Orientation.LEFT_RIGHT, 1);
                        } else {
                            timerTicker.setBackgroundResource(R.drawable.shape_50_stroke_gray_cccccc);
                            drawable = AppCompatResources.getDrawable(timerTicker.getContext(), R.drawable.shape_50_stroke_gray_cccccc);
                        }
                        timerTicker.setTextColorRes(R.color.text_color_gray_999999);
                    } else {
                        // Fallback state: static ready text and grey styling, and no restart is
                        // issued on the ticker here.
                        LogUtil.debug(TAG, "尚未开始");
                        timerTicker.setCountDownName("尚未开始");
                        timerTicker.setIsReadyStart(false);
                        timerTicker.setIsSmall(false);
                        timerTicker.showReadyText();
                        updatePagAnimation(timerTicker, pagAnimation, false);
                        if (isOnlyBackground) {
                            int[] mColor = {ContextCompat.getColor(timerTicker.getContext(), R.color.gray_E6E6E6), ContextCompat.getColor(timerTicker.getContext(), R.color.gray_E6E6E6)};
                            drawable = DrawableUtils.gradientCorners(mColor, 8, GradientDrawable.Orientation.LEFT_RIGHT, 1);
                        } else {
                            timerTicker.setBackgroundResource(R.drawable.shape_50_stroke_gray_cccccc);
                            drawable = AppCompatResources.getDrawable(timerTicker.getContext(), R.drawable.shape_50_stroke_gray_cccccc);
                        }
                        timerTicker.setTextColorRes(R.color.text_color_gray_999999);
                    }
                }
                break;
            }
            default: {
                timerTicker.setVisibility(View.INVISIBLE);
                pagAnimation.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return drawable;
    }

    /**
     * Showing the animation widens the ticker's left padding from 5 dp to 21 dp, then loads
     * pag_animation_home.pag from assets on each call and plays it. Hiding restores 5 dp and frees
     * the view's cache. Any exception, such as a failed asset load, is printed, and steps already
     * done stay in place.
     */
    public final void updatePagAnimation(TimerTickerViewStyleHomeSpecialArea timerTicker, PAGView pagAni, boolean isShow) {
        try {
            if (isShow) {
                timerTicker.setPadding((int) DimenUtils.dpToPx(21), 0, (int) DimenUtils.dpToPx(5), 0);
                pagAni.setVisibility(View.VISIBLE);
                pagAni.setComposition(PAGFile.Load(pagAni.getContext().getAssets(), "pag_animation_home.pag"));
                pagAni.play();
            } else {
                timerTicker.setPadding((int) DimenUtils.dpToPx(5), 0, (int) DimenUtils.dpToPx(5), 0);
                pagAni.setVisibility(View.INVISIBLE);
                pagAni.freeCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CountDownFinishListener listener;

    /**
     * Runs when a ticker finishes, and does nothing until a listener has been set.
     */
    public final void notifyFinished() {
        if (listener == null) return;
        listener.onFinish();
    }

    public void setListener(CountDownFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the end of a countdown started in applyCountdownStyle.
     */
    public interface CountDownFinishListener {
        void onFinish();
    }
}
