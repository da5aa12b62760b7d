/*
 * Acts as a layer over its parent that holds one child the user can drag within the layer's bounds
 * through ViewDragHelper. Touches inside the child go to the helper, which captures the child and
 * clamps each move to the layer's edges. On release it stores the final left and top, and onLayout
 * puts the child back there after each layout pass. The default child is an image with a close
 * icon and a text label. Tapping the child sends 1 to clickCallback; tapping the close icon hides
 * the layer and sends 2.
 */
package com.dh.auction.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import app.auction.AuctionSensorUtil
import app.util2.DimenUtils
import app.util2.LogUtil
import com.dh.auction.R

open class ViewDragLayout(context: Context) : ConstraintLayout(context) {
    /**
     * The view that the hit test and onLayout follow; the add methods or setChildView set it.
     * While it is null, no touch reaches the helper.
     */
    private var childView: View? = null
    /**
     * Receives 1 for a tap on the child and 2 for a tap on the close icon.
     */
    var clickCallback: ((Int) -> Unit)? = null
    /**
     * Touch input reaches the helper only through onInterceptTouchEvent and onTouchEvent below.
     */
    private var dragHelper: ViewDragHelper = ViewDragHelper.create(
        this,
        object : ViewDragHelper.Callback() {
            // A positive range lets the helper start a drag on a child that also handles clicks;
            // the range is 0 or less when the child fills the layer.
            override fun getViewHorizontalDragRange(child: View): Int {
                return this@ViewDragLayout.measuredWidth - child.measuredWidth
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return this@ViewDragLayout.measuredHeight - child.measuredHeight
            }

            // Any touched child may be captured.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return true
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                var newTop = top
                // Keeps the child fully inside vertically. Example: with layer height 1000 and
                // child height 100, maxTop is 900, so a top of 950 becomes 900 and -20 becomes 0.
                // A child taller than the layer stays at 0.
                val maxTop = Math.max(0, this@ViewDragLayout.height - child.height)
                if (newTop < 0) {
                    newTop = 0
                } else if (newTop > maxTop) {
                    newTop = maxTop
                }
                return newTop
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                var newLeft = left
                // Same clamp horizontally: a width of 1080 and a child of 200 allow left values
                // from 0 to 880.
                val maxLeft = Math.max(0, this@ViewDragLayout.width - child.width)
                if (newLeft < 0) {
                    newLeft = 0
                } else if (newLeft > maxLeft) {
                    newLeft = maxLeft
                }
                return newLeft
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                LogUtil.debug(
                    "ViewDragLayout",
                    "onViewReleased = " + xvel + " + " + yvel + " + " + releasedChild.top + " + " + releasedChild.left
                )
                // These stay -1 until the first release, and onLayout restores the child only once
                // both are set.
                leftPosition = releasedChild.left
                topPosition = releasedChild.top
            }
        })
    /**
     * -1 means no drag has ended yet, so the child keeps the place its constraints give it.
     */
    private var leftPosition: Int = -1
    private var topPosition: Int = -1

    /**
     * Open, so a subclass can bind other actions. The close icon is looked up by id 8, which
     * getDefaultChildView assigns. A child without it makes the !! throw; the exception is caught,
     * and the whole-child click listener is already set by then.
     */
    open fun setDefaultListener(child: View) {
        try {
            child.setOnClickListener {
                AuctionSensorUtil.trackNewCustomerBenefitsClick()
                clickCallback?.invoke(1)
            }
            child.findViewById<View>(8)!!.setOnClickListener {
                // Hides this whole layer, not just the child.
                visibility = GONE
                clickCallback?.invoke(2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes to the label with id 880 in the current child; if the child or the label is missing,
     * the error is only logged.
     */
    fun setDefaultValueText(valueStr: String) {
        try {
            childView!!.findViewById<TextView>(880)!!.text = valueStr
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the view for the touch test and onLayout only; it isn't added to the layout and gets
     * no listeners.
     */
    fun setChildView(view: View) {
        childView = view
    }

    /**
     * Each call builds a new container. The ids 88, 8 and 880 are what the close icon's
     * constraint, setDefaultListener and setDefaultValueText look up.
     */
    open fun getDefaultChildView(): View {
        val imageView = ImageView(context)
        imageView.id = 88
        imageView.setImageResource(R.mipmap.new_guest_text_image)
        // The image is constrained to all four container edges, so it is centred between them.
        val layoutParams = LayoutParams(
            DimenUtils.dpToPx(56f).toInt(), DimenUtils.dpToPx(46f).toInt()
        )
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.rightToRight = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        layoutParams.topMargin = DimenUtils.dpToPx(11f).toInt()
        layoutParams.bottomMargin = DimenUtils.dpToPx(17f).toInt()
        val closeView = ImageView(context)
        closeView.id = 8
        closeView.setImageResource(R.mipmap.close_gray_back)
        closeView.scaleType = ImageView.ScaleType.FIT_START
        val closeParams = LayoutParams(
            DimenUtils.dpToPx(24f).toInt(),
            DimenUtils.dpToPx(39f).toInt()
        )
        // The close icon sits at the container's top, right of the image.
        closeParams.leftToRight = imageView.id
        closeParams.topToTop = LayoutParams.PARENT_ID
        val textView = TextView(context)
        textView.id = 880
        textView.text = ""
        textView.background = AppCompatResources.getDrawable(context, R.mipmap.new_guest_text_back)
        textView.setPadding(
            DimenUtils.dpToPx(6f).toInt(),
            DimenUtils.dpToPx(5f).toInt(),
            DimenUtils.dpToPx(6f).toInt(),
            DimenUtils.dpToPx(7f).toInt()
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        // The label has only a bottom constraint, so it sits at the container's bottom and, with
        // no horizontal constraint, at its left edge.
        val textParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(26f).toInt())
        textParams.bottomToBottom = LayoutParams.PARENT_ID
        val constraintLayout = ConstraintLayout(context)
        constraintLayout.addView(imageView, layoutParams)
        constraintLayout.addView(closeView, closeParams)
        constraintLayout.addView(textView, textParams)
        return constraintLayout
    }

    fun addDefaultChild() {
        // The child starts at the bottom, centred horizontally.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.rightToRight = LayoutParams.PARENT_ID
        childView = getDefaultChildView()
        addView(childView, layoutParams)
        // Listeners are bound after the child is added; since setDefaultListener is open, a
        // subclass's version runs here.
        setDefaultListener(childView!!)
    }

    /**
     * Same as addDefaultChild, but the caller's constraints choose the starting place.
     */
    fun addChildView(layoutParams: LayoutParams) {
        childView = getDefaultChildView()
        addView(childView, layoutParams)
        setDefaultListener(childView!!)
    }

    fun attachTo(constraintLayout: ConstraintLayout) {
        // MATCH_PARENT, so the drag range covers the whole parent.
        constraintLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Compares the event's coordinates in this layer with the child's x/y box, which includes
     * translation; points on the edge count as outside. A null event or child gives false.
     */
    fun isTouchInside(event: MotionEvent?, childView: View?): Boolean {
        var intercept = false
        if (event != null && childView != null) {
            val x = childView.x
            val width = childView.width + x
            val y = childView.y
            val height = childView.height + y
            if (event.x > x && event.x < width && event.y > y && event.y < height) {
                intercept = true
            }
            LogUtil.debug(
                "ViewDragLayout",
                "isIntercept = " + childView.width + " - " + x + " - " + width + " - " + childView.height + " - " + y + " - " + height + " - intercept = " + intercept
            )
        }
        return intercept
    }

    // 重新布局时把子视图放回拖动结束的位置
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The parent pass first lays the child out by its constraints. The saved position is then
        // re-clamped to the current size, for example after the layer shrinks, and applied as
        // offsets. Example: a saved left of 900, width 1080 and child 200 give 880, so the child
        // moves by 880 minus its laid-out left.
        super.onLayout(changed, left, top, right, bottom)
        val child = childView
        if (child != null) {
            var savedLeft = leftPosition
            if (savedLeft >= 0) {
                val savedTop = topPosition
                if (savedTop >= 0) {
                    savedLeft = Math.min(savedLeft, Math.max(0, width - child.width))
                    val clampedTop = Math.min(savedTop, Math.max(0, height - child.height))
                    val offsetLeftAndRight = savedLeft - child.left
                    val offsetTopAndBottom = clampedTop - child.top
                    child.offsetLeftAndRight(offsetLeftAndRight)
                    child.offsetTopAndBottom(offsetTopAndBottom)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only gestures that start inside the child are offered to the helper; once it detects a
        // drag, the rest of the gesture comes to onTouchEvent.
        return if (isTouchInside(ev, childView)) {
            val intercepted = if (dragHelper != null && ev != null) {
                val shouldInterceptTouchEvent = dragHelper.shouldInterceptTouchEvent(ev)
                LogUtil.debug("ViewDragLayout", "onInterceptTouchEvent = $shouldInterceptTouchEvent")
                shouldInterceptTouchEvent
            } else {
                super.onInterceptTouchEvent(ev)
            }
            intercepted
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move.
        // If the helper throws, handling falls back to the default. While a view is captured,
        // every event goes to the helper even outside the child.
        return if (isTouchInside(ev, childView) || dragHelper.capturedView != null) {
            try {
                if (dragHelper != null && ev != null) {
                    dragHelper.processTouchEvent(ev)
                }
                LogUtil.debug("ViewDragLayout", "onTouchEvent = ")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return super.onTouchEvent(ev)
            }
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    /**
     * Needs this layer already added with ConstraintLayout params, as attachTo does; otherwise the
     * cast throws uncaught. Values are dp, converted to pixels.
     */
    fun setMarginsDp(left: Int, top: Int, right: Int, bottom: Int) {
        val params = layoutParams as LayoutParams
        params.leftMargin = DimenUtils.dpToPx(left.toFloat()).toInt()
        params.topMargin = DimenUtils.dpToPx(top.toFloat()).toInt()
        params.rightMargin = DimenUtils.dpToPx(right.toFloat()).toInt()
        params.bottomMargin = DimenUtils.dpToPx(bottom.toFloat()).toInt()
    }

    companion object
}
