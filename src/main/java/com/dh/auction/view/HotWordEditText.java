/*
 * Draws a rotating list of hot words as placeholder text whenever the field is empty, sliding the
 * current word up out of view while the next one slides in. setHotWords replaces the list and
 * restarts the cycle. startAnimator posts createAnimator, which builds a 500 ms animator and
 * schedules its first run 3.9 s later. Each frame sets textOffset and redraws. When an animation
 * ends, ScrollEndListener calls onScrollCycleEnded, which advances currentIndex and schedules the
 * next run. The cycle only starts with two or more words.
 */
package com.dh.auction.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * 热词搜索框
 */
public class HotWordEditText extends AppCompatEditText {
    public final List<String> hotWords = new ArrayList<>();
    public ValueAnimator scrollAnimator;
    public int currentIndex = 0;
    public float textOffset = 0f;
    public String prefix = "";
    /**
     * True while a delayed run is pending, so repeated scheduleNextCycle calls post only one run.
     */
    public boolean scheduled;

    public HotWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getText() != null && !TextUtil.isBlankOrNullString(getText().toString())) {
            return;
        }
        // 没有热词时不绘制
        if (hotWords == null || hotWords.isEmpty()) {
            return;
        }
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics(); // 获取字体度量
        getPaint().setColor(getCurrentHintTextColor());
        float startX = getPaddingLeft(); // 起始X坐标，限定左边距离
        // Centres the baseline vertically. For height 40, ascent -12 and descent 4 it gives 20 + 8
        // - 4 = 24.
        float startY1 = getHeight() / 2f + (fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.descent; // 绘制的文本基线高度，根据字体高度居中，下同
        int nextIndex = (currentIndex + 1) % hotWords.size();
        if (currentIndex >= hotWords.size() || nextIndex >= hotWords.size()) {
            return;
        }
        canvas.drawText(prefix + ellipsizeText(hotWords.get(currentIndex)), startX, startY1 + textOffset, getPaint());
        // The next word waits one view height below the first. As textOffset goes from 0 to
        // -height, both words move up until the next word sits on the first baseline.
        float startY2 = startY1 + getHeight();
        canvas.drawText(prefix + ellipsizeText(hotWords.get(nextIndex)), startX, startY2 + textOffset, getPaint());
    }

    public void setHotWordsWithHint(List<String> hotWords) {
        setHotWords(hotWords, true);
    }

    public void refreshHint(boolean showPrefixHint) {
        setHotWords(hotWords, showPrefixHint);
    }

    public void setHotWords(List<String> hotWords, boolean showPrefixHint) {
        if (hotWords == null || hotWords.isEmpty()) {
            this.hotWords.clear();
            if (showPrefixHint) {
                setHint(prefix + getContext().getText(R.string.string_search_hint_1));
            } else {
                setHint(getContext().getText(R.string.string_search_hint));
            }
        } else {
            // The list is copied before clearing because refreshHint passes this.hotWords itself,
            // and clear() would otherwise empty the source.
            List<String> words = new ArrayList<>(hotWords);
            this.hotWords.clear();
            this.hotWords.addAll(words);
            // Keeps currentIndex inside a shorter new list.
            if (currentIndex >= this.hotWords.size()) {
                currentIndex = 0;
            }
            cancelAnimator();
            textOffset = 0f;
            startAnimator();
            setHint("");
        }
        invalidate();
    }

    public String getCurHotWord() {
        if (hotWords != null && !hotWords.isEmpty() && currentIndex < hotWords.size()) {
            return hotWords.get(currentIndex);
        }
        return "";
    }

    public final void startAnimator() {
        if (hotWords != null && hotWords.size() > 1) {
            post(this::createAnimator);
        }
    }

    public final void cancelAnimator() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

    }

    private void createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, -getHeight());
        animator.addUpdateListener(this::updateOffset);
        animator.addListener(new ScrollEndListener(this));
        animator.setDuration(500); // 动画时长
        animator.setRepeatCount(0); // 动画重复次数，0代表不重复
        scrollAnimator = animator;
        scheduleNextCycle();
    }

    private void updateOffset(ValueAnimator valueAnimator) {
        // Uses the animated fraction and the current height rather than the animated value, so the
        // offset follows the view's present height.
        textOffset = valueAnimator.getAnimatedFraction() * (-getHeight());
        invalidate();
    }

    /**
     * 稍作延时进入下次滚动
     */
    public final void scheduleNextCycle() {
        if (scrollAnimator != null && !scheduled) {
            this.scheduled = true;
            // Waits 3.9 s, so each word stays still that long before its 500 ms slide.
            this.postDelayed(this::runScrollCycle, 3900L);
        }
    }

    private void runScrollCycle() {
        scheduled = false;
        // The animator may have been cancelled while this run was pending.
        if (scrollAnimator != null) {
            scrollAnimator.start();
        }
    }

    public static void onScrollCycleEnded(HotWordEditText editText) {
        editText.advanceIndex();
        editText.scheduleNextCycle();
    }

    public final void advanceIndex() {
        // 滚动后重置偏移量
        textOffset = 0;
        // With no words the index resets to 0. Otherwise it wraps; for example, with 3 words,
        // index 2 becomes 0.
        if (hotWords.size() == 0) {
            currentIndex = 0;
        } else {
            currentIndex = (currentIndex + 1) % hotWords.size();
        }
    }

    /**
     * Drops one trailing character at a time and re-measures with ".." appended, until the text
     * plus horizontal padding fits the view width. A word that already fits comes back unchanged,
     * and any exception returns the original word.
     */
    public final String ellipsizeText(String str) {
        if (TextUtil.isBlankOrNullString(str)) {
            return str;
        }
        try {
            int padding = Math.max(getPaddingLeft(), getPaddingStart());
            int padding2 = Math.max(getPaddingRight(), getPaddingEnd());
            float strWidth = getPaint().measureText(str);
            LogUtil.debug("getFinalStr", "getFinalStr = " + strWidth + " - " + padding + " - " + padding2);
            String retStr = str;
            String specialStr = "";
            while (strWidth + padding + padding2 > getWidth() && !TextUtil.isBlankOrNullString(retStr)) {
                retStr = retStr.substring(0, retStr.length() - 1);
                strWidth = getPaint().measureText(retStr + "..");
                specialStr = "..";
            }
            return retStr + specialStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
