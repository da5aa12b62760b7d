/*
 * Custom round check box: onDraw paints an outer stroked ring, an inner filled disc and, when
 * checked, a white tick, choosing ring and fill colours from the checked flag on every draw. The
 * constructor creates the paints and path and reads the unchecked colours from resources.
 * initPaints then styles the paints and installs a click listener. A tap toggles checked, reports
 * the new state to onCheckedChangeListener and redraws; setIsChecked changes the state without
 * notifying the listener.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义单选框
 */
public final class CheckedView extends View {
    /**
     * 圆的画笔
     *
     * @属性: ringPaint
     * @类型: Paint
     */
    public final Paint ringPaint;


    /**
     * 默认颜色
     *
     * @属性: unCheckColor
     * @类型: int
     */
    public int unCheckColor;

    //默认边框颜色
    public int unCheckStrokeColor;

    /**
     * 填充颜色
     *
     * @属性: checkedColor
     * @类型: int
     */
    public int checkedColor;

    /**
     * 默认颜色
     *
     * @属性: unCheckColor
     * @类型: int
     */
    public final int getUnCheckColor() {
        return this.unCheckColor;
    }

    /**
     * 默认颜色
     *
     * @属性: unCheckColor
     * @类型: int
     */
    public final void setUnCheckColor(int param) {
        // Invalidates so that the next onDraw, which reads this field directly, uses the new
        // colour.
        this.unCheckColor = param;
        this.invalidate();
    }

    //默认边框颜色
    public final int getUnCheckStrokeColor() {
        return this.unCheckStrokeColor;
    }

    //默认边框颜色
    public final void setUnCheckStrokeColor(int param) {
        this.unCheckStrokeColor = param;
        this.invalidate();
    }

    /**
     * 填充的画笔
     *
     * @属性: fillPaint
     * @类型: Paint
     */
    public final Paint fillPaint;

    /**
     * 选择的画笔
     *
     * @属性: checkPaint
     * @类型: Paint
     */
    public final Paint checkPaint;

    /**
     * 画对勾的Path路径
     *
     * @属性: checkPath
     * @类型: Path
     */
    public final Path checkPath;

    /**
     * 是否选中
     *
     * @属性: checked
     * @类型: boolean
     */
    public boolean checked;

    public CheckedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after the constructor has created the three paints. Stroke widths are in dp: 1dp
     * for the ring and 2dp for the tick.
     */
    public final void initPaints() {
        this.ringPaint.setColor(Color.WHITE);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setDither(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.ringPaint.setStrokeWidth(DimenUtils.dpToPx(1.0F));
        this.checkedColor = Color.RED;
        this.fillPaint.setColor(Color.RED);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setDither(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.checkPaint.setColor(Color.WHITE);
        this.checkPaint.setAntiAlias(true);
        this.checkPaint.setDither(true);
        this.checkPaint.setStyle(Paint.Style.STROKE);
        this.checkPaint.setStrokeCap(Paint.Cap.ROUND);
        this.checkPaint.setStrokeWidth(DimenUtils.dpToPx(2.0F));

        CheckedView checkedView = this;
        // Installed during construction, so every instance toggles on tap without further setup.
        checkedView.setOnClickListener(view -> onViewClick(checkedView, view));
    }

    @SensorsDataInstrumented
    public static final void onViewClick(CheckedView checkedView, View v) {
        Intrinsics.checkNotNullParameter(checkedView, "this$0");
        // The flag is flipped before the listener call, so the listener receives the new state.
        checkedView.checked = !checkedView.checked;
        if (checkedView.onCheckedChangeListener != null) {
            checkedView.onCheckedChangeListener.invoke(checkedView.checked);
        }

        checkedView.invalidate();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.checked) {
            // Colours are assigned from the flag on every draw, so a state or colour change only
            // needs invalidate, not new paints.
            this.ringPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.transparent));
            this.fillPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.orange_FF4C00));
        } else {
            this.ringPaint.setColor(this.unCheckStrokeColor);
            this.fillPaint.setColor(this.unCheckColor);
        }

        // The ring is drawn 1dp inside the smaller half-dimension, so its 1dp stroke stays within
        // the view, and the fill 2dp inside. In a 30×40px view the radii are 15px − 1dp and 15px −
        // 2dp.
        canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), (float)Math.min(this.getWidth() / 2, this.getHeight() / 2) - DimenUtils.dpToPx(1.0F), this.ringPaint);
        canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), (float)Math.min(this.getWidth() / 2, this.getHeight() / 2) - DimenUtils.dpToPx(2.0F), this.fillPaint);
        if (this.checked) {
            this.checkPath.reset();
            // The tick runs through thirds of the view using integer division; for a 30×30px view
            // it goes (10,15) to (15,20) to (20,10).
            this.checkPath.moveTo((float)(this.getWidth() / 3), (float)(this.getHeight() / 2));
            this.checkPath.lineTo((float)(this.getWidth() / 2), (float)(this.getHeight() * 2 / 3));
            this.checkPath.lineTo((float)(this.getWidth() * 2 / 3), (float)(this.getHeight() / 3));
            canvas.drawPath(this.checkPath, this.checkPaint);
        }

    }

    //设置选中状态
    public final void setIsChecked(boolean isChecked) {
        // Unlike a tap, this does not invoke onCheckedChangeListener.
        this.checked = isChecked;
        this.invalidate();
    }

    public final Function1<Boolean, Unit> getOnCheckedChangeListener() {
        return (Function1<Boolean, Unit>)this.onCheckedChangeListener;
    }

    public final void setOnCheckedChangeListener(Function1<? super Boolean, Unit> param) {
        this.onCheckedChangeListener = param;
    }

    public static final CheckedView.Companion Companion = new CheckedView.Companion((DefaultConstructorMarker)null);
    /**
     * 选择事件监听
     *
     * @属性: onCheckedChangeListener
     * @类型: Function1<? super Boolean, Unit>
     */
    public Function1<? super Boolean, Unit> onCheckedChangeListener;

    public CheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paints and path are created before initPaints, which configures them.
        this.ringPaint = new Paint();
        this.fillPaint = new Paint();
        this.checkPaint = new Paint();
        this.checkPath = new Path();
        // The unchecked fill and ring colours come from resources here, while the checked colours
        // are fixed inside onDraw.
        this.unCheckColor = ContextCompat.getColor(this.getContext(), R.color.black_halt_transparent);
        this.unCheckStrokeColor = ContextCompat.getColor(this.getContext(), R.color.white);
        this.initPaints();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
