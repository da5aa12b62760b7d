// Small working replacement for the in-house camera module's StickerView (com.dh.camera, whose
// sources are not part of this tree): a transparent layer of bitmap stickers over a photo. A
// sticker is dragged to move it; its corner buttons delete it (top left) or, dragged, rotate and
// scale it (bottom right). Each sticker's matrix is kept in view coordinates in getBank().
package com.dh.camera.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends View {

    /** Apply type for a sticker removed with its delete button. */
    private static final int APPLY_REMOVED = 2;
    /** Apply type for a sticker moved, rotated or scaled. */
    private static final int APPLY_CHANGED = 1;
    /** Click type for a tap where there is no sticker. */
    private static final int CLICK_OUTSIDE = 3;
    /** Click type for a tap on a sticker's rotate button; origin is the sticker's height. */
    private static final int CLICK_CONTROL = 5;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_ROTATE = 2;
    private static final int TOUCH_DELETE = 3;
    private static final int TOUCH_OUTSIDE = 4;

    public interface OnApplyListener {
        void onApply(int type);
    }

    public interface OnTypeClickListener {
        void onTypeClick(int type, MotionEvent event, float origin);
    }

    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float buttonRadius;
    private final int touchSlop;
    private int nextId;
    private Integer current;
    private int touchMode = TOUCH_NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private OnApplyListener onApplyListener;
    private OnTypeClickListener onTypeClickListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        buttonRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        buttonPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.DKGRAY);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void setOnApplyListener(OnApplyListener onApplyListener) {
        this.onApplyListener = onApplyListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    /** Adds a sticker at the centre of the view. */
    public void addBitmap(Bitmap bitmap) {
        addStickerAt(bitmap, getWidth() / 2, getHeight() / 2);
    }

    /** Adds a sticker at the centre of the view. */
    public void addSticker(Bitmap bitmap) {
        addBitmap(bitmap);
    }

    /** Adds a sticker centred on (x, y), no wider than half the view. */
    public void addStickerAt(Bitmap bitmap, int x, int y) {
        if (bitmap == null) {
            return;
        }
        float scale = 1f;
        if (getWidth() > 0 && bitmap.getWidth() > getWidth() / 2f) {
            scale = getWidth() / 2f / bitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x - bitmap.getWidth() * scale / 2, y - bitmap.getHeight() * scale / 2);
        int id = nextId++;
        bank.put(id, new StickerItem(bitmap, matrix));
        current = id;
        postInvalidate();
    }

    public void clear() {
        bank.clear();
        current = null;
        postInvalidate();
    }

    /** True when the touch belongs to this view: it starts on a sticker or one of its buttons. */
    public boolean interceptTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int mode = touchModeAt(event.getX(), event.getY());
            return mode != TOUCH_OUTSIDE;
        }
        return touchMode == TOUCH_MOVE || touchMode == TOUCH_ROTATE || touchMode == TOUCH_DELETE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = touchModeAt(x, y);
                if (touchMode != TOUCH_OUTSIDE) {
                    current = hitSticker(x, y, touchMode);
                    invalidate();
                }
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                StickerItem item = current == null ? null : bank.get(current);
                if (moved && item != null) {
                    if (touchMode == TOUCH_MOVE) {
                        item.matrix.postTranslate(x - lastX, y - lastY);
                    } else if (touchMode == TOUCH_ROTATE) {
                        rotateAndScale(item, lastX, lastY, x, y);
                    }
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                touchMode = TOUCH_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }

    private void onTouchUp(MotionEvent event) {
        StickerItem item = current == null ? null : bank.get(current);
        if (touchMode == TOUCH_DELETE && !moved && current != null) {
            bank.remove(current);
            current = null;
            invalidate();
            apply(APPLY_REMOVED);
        } else if (touchMode == TOUCH_ROTATE && !moved && item != null) {
            if (onTypeClickListener != null) {
                onTypeClickListener.onTypeClick(CLICK_CONTROL, event, bounds(item).height());
            }
        } else if ((touchMode == TOUCH_MOVE || touchMode == TOUCH_ROTATE) && moved) {
            apply(APPLY_CHANGED);
        } else if (touchMode == TOUCH_OUTSIDE && !moved) {
            if (onTypeClickListener != null) {
                onTypeClickListener.onTypeClick(CLICK_OUTSIDE, event, 0f);
            }
        }
    }

    private void apply(int type) {
        if (onApplyListener != null) {
            onApplyListener.onApply(type);
        }
    }

    /** Rotates and scales the sticker about its centre so that its corner follows the finger. */
    private void rotateAndScale(StickerItem item, float fromX, float fromY, float toX, float toY) {
        float[] center = center(item);
        double before = Math.hypot(fromX - center[0], fromY - center[1]);
        double after = Math.hypot(toX - center[0], toY - center[1]);
        if (before < 1) {
            return;
        }
        float scale = (float) (after / before);
        float degrees = (float) Math.toDegrees(Math.atan2(toY - center[1], toX - center[0])
                - Math.atan2(fromY - center[1], fromX - center[0]));
        item.matrix.postScale(scale, scale, center[0], center[1]);
        item.matrix.postRotate(degrees, center[0], center[1]);
    }

    private int touchModeAt(float x, float y) {
        StickerItem selected = current == null ? null : bank.get(current);
        if (selected != null) {
            PointF[] corners = corners(selected);
            if (Math.hypot(x - corners[0].x, y - corners[0].y) <= buttonRadius * 1.5f) {
                return TOUCH_DELETE;
            }
            if (Math.hypot(x - corners[2].x, y - corners[2].y) <= buttonRadius * 1.5f) {
                return TOUCH_ROTATE;
            }
        }
        return topStickerAt(x, y) != null ? TOUCH_MOVE : TOUCH_OUTSIDE;
    }

    private Integer hitSticker(float x, float y, int mode) {
        if (mode == TOUCH_DELETE || mode == TOUCH_ROTATE) {
            return current;
        }
        return topStickerAt(x, y);
    }

    private Integer topStickerAt(float x, float y) {
        List<Integer> ids = new ArrayList<>(bank.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            StickerItem item = bank.get(ids.get(i));
            Matrix inverse = new Matrix();
            if (item.matrix.invert(inverse)) {
                float[] point = {x, y};
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= item.bitmap.getWidth() && point[1] <= item.bitmap.getHeight()) {
                    return ids.get(i);
                }
            }
        }
        return null;
    }

    /** Top-left, top-right, bottom-right and bottom-left corner of the sticker on screen. */
    private PointF[] corners(StickerItem item) {
        float w = item.bitmap.getWidth();
        float h = item.bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        item.matrix.mapPoints(points);
        return new PointF[]{new PointF(points[0], points[1]), new PointF(points[2], points[3]),
                new PointF(points[4], points[5]), new PointF(points[6], points[7])};
    }

    private float[] center(StickerItem item) {
        float[] point = {item.bitmap.getWidth() / 2f, item.bitmap.getHeight() / 2f};
        item.matrix.mapPoints(point);
        return point;
    }

    private RectF bounds(StickerItem item) {
        RectF rect = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
        item.matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<Integer, StickerItem> entry : bank.entrySet()) {
            StickerItem item = entry.getValue();
            if (item.bitmap == null || item.bitmap.isRecycled()) {
                continue;
            }
            canvas.drawBitmap(item.bitmap, item.matrix, null);
            if (entry.getKey().equals(current)) {
                drawControls(canvas, item);
            }
        }
    }

    private void drawControls(Canvas canvas, StickerItem item) {
        PointF[] c = corners(item);
        for (int i = 0; i < 4; i++) {
            PointF a = c[i];
            PointF b = c[(i + 1) % 4];
            canvas.drawLine(a.x, a.y, b.x, b.y, framePaint);
        }
        float r = buttonRadius;
        // Delete: a cross in the top-left button.
        canvas.drawCircle(c[0].x, c[0].y, r, buttonPaint);
        canvas.drawLine(c[0].x - r / 2, c[0].y - r / 2, c[0].x + r / 2, c[0].y + r / 2, markPaint);
        canvas.drawLine(c[0].x - r / 2, c[0].y + r / 2, c[0].x + r / 2, c[0].y - r / 2, markPaint);
        // Rotate and scale: an arc in the bottom-right button.
        canvas.drawCircle(c[2].x, c[2].y, r, buttonPaint);
        canvas.drawArc(new RectF(c[2].x - r / 2, c[2].y - r / 2, c[2].x + r / 2, c[2].y + r / 2), 0, 270, false, markPaint);
    }
}
