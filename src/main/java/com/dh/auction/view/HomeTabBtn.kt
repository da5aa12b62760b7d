/*
 * Draws a button that slides between two stacked icons, one showing "to list" and one showing "to
 * top". Changing topStatus starts a 400 ms animation of offset from 0 to height or back. Each
 * frame stores the animated value and redraws, and onDraw shifts both icons up by offset.
 * onSizeChanged fits both icons to the view and sets offset to match topStatus, so animations take
 * their end values from the current height.
 */
package com.dh.auction.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dh.auction.R

class HomeTabBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val toListDrawable: Drawable?
    private val toTopDrawable: Drawable?

    private var offset = 0

    private var animator: ValueAnimator? = null

    /**
     * Setting the value it already has does nothing, so only a real change starts an animation.
     */
    var topStatus: Boolean = true
        set(value){
            if (field == value){
                return
            }
            field = value
            toggleAnimation()
        }

    init {
        toListDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_btn_to_list)
        toTopDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_btn_to_top)

        setBackgroundResource(R.drawable.ic_home_btn_bg)
    }

    private fun updateOffset(animation: ValueAnimator) {
        offset = animation.animatedValue as Int
        invalidate()
    }

    /**
     * Any running animation is cancelled first so that two animators never write offset at once.
     * The new run always starts from a fixed end (height or 0), not from the current offset.
     */
    private fun toggleAnimation(){
        animator?.run {
            if (isRunning) {
                // Listeners are detached before cancelling so that the old run sends no more
                // offset updates.
                removeAllUpdateListeners()
                cancel()
            }
        }

        val animator = if (topStatus) {
            ValueAnimator.ofInt(height, 0)
        } else {
            ValueAnimator.ofInt(0, height)
        }

        this.animator = animator
        animator.addUpdateListener(::updateOffset)
        animator.duration = 400
        animator.start()
    }

    /**
     * With height 100 and offset 40, the to-list icon is drawn at y = -40 and the to-top icon at y
     * = 60. Offset 0 shows only the to-list icon, and offset 100 shows only the to-top icon.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.translate(0f, -1f * offset)
        toListDrawable?.draw(canvas)
        canvas.restore()

        canvas.save()
        canvas.translate(0f, height * 1f - offset)
        toTopDrawable?.draw(canvas)
        canvas.restore()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds match the view because each icon is placed only by the canvas translation in
        // onDraw.
        toListDrawable?.run {
            setBounds(0, 0, w, h)
        }
        toTopDrawable?.run {
            setBounds(0, 0, w, h)
        }
        // A run started with a different height has stale ends, so snap to the current state.
        animator?.run {
            removeAllUpdateListeners()
            cancel()
        }
        offset = if (topStatus) 0 else h

    }

}
