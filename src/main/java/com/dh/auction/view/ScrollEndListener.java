/*
 * Forwards the end of each hot-word scroll animation to HotWordEditText.onScrollCycleEnded, which
 * advances to the next word and schedules the next cycle.
 */
package com.dh.auction.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScrollEndListener extends AnimatorListenerAdapter {
    public final HotWordEditText editText;


    public ScrollEndListener(HotWordEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        HotWordEditText.onScrollCycleEnded(editText);
    }
}
