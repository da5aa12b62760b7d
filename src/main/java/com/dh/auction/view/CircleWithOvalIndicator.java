/*
 * Draws a banner page indicator in one row, with the current page as a rounded bar and every other
 * page as a circle. onMeasure derives both radii and the total width from the inherited config and
 * stores maxRadius. onDraw uses maxRadius as the starting x and as the circles' centre y. With one
 * page or none it draws nothing.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class CircleWithOvalIndicator extends BaseIndicator {

    public CircleWithOvalIndicator(Context context) {
        this(context, null);
    }

    public CircleWithOvalIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWithOvalIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initial radii read from the inherited config; onMeasure recomputes them before any drawing.
     */
    public int normalRadius = config.getNormalWidth() / 2;

    //选中半径
    public int selectedRadius = config.getSelectedWidth() / 2;

    /**
     * The larger of the two radii; it is set in onMeasure and is 0 before that.
     */
    public int maxRadius;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //检查数量是否大于1
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        //起始X坐标位置
        float startX = maxRadius;

        //遍历每个指示器绘制
        for (int i = 0; i < count; i++)
        {
            //设置指示器画笔颜色
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            //当前选中取选中宽度，否则取默认宽度
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            //当前选中取选中半径，否则取默认半径
            int height = config.getCurrentPosition() == i ? selectedRadius : normalRadius;
            //选中的指示器绘制为圆角矩形，其余绘制为圆
            if (config.getCurrentPosition() == i) {
                // The bar spans from half a radius left of startX to 2.5 radii right of it, and
                // vertically from |sel − normal| to sel + normal. With normal width 10 and
                // selected width 20, that is startX − 5 to startX + 25 and y 5 to 15.
                canvas.drawRoundRect(startX - (height >> 1), Math.abs(selectedRadius - normalRadius),
                        startX + height * 2 + (height >> 1), selectedRadius + normalRadius, 50, 50, mPaint);
            } else {
                canvas.drawCircle(startX + height, maxRadius, height, mPaint);
            }
            //当前或下一个指示器为选中时，起始点x额外加上半径，否则只加宽度和间隔
            if (config.getCurrentPosition() == i || config.getCurrentPosition() == i + 1) {
                // Adds an extra radius around the bar. Example with count 3, current 0, widths
                // 10/20 and space 5: the bar starts at startX 10, x becomes 45 and the next circle
                // is centred at 50, then x becomes 60 and the last circle is centred at 65, ending
                // at 70 within the measured 90.
                startX += width + height + config.getIndicatorSpace();
            } else {
                startX += width + config.getIndicatorSpace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指示器数量
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        //默认半径
        normalRadius = config.getNormalWidth() / 2;
        //选中半径
        selectedRadius = config.getSelectedWidth() / 2;
        //选中与默认半径中的较大值
        maxRadius = Math.max(selectedRadius, normalRadius);
        //计算整个指示器宽度 2个最大直径
        int width = (count - 1) * config.getNormalWidth() +
                config.getSelectedWidth() +
                (count - 1) * config.getIndicatorSpace() + 4 * maxRadius;
        //设置高度，指示器有处于位移的操作，所以高度除了考虑选中 也要考虑未选中
        setMeasuredDimension(width, Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }
}
