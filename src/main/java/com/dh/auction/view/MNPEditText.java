/*
 * Keeps a real numeric EditText underneath for input and keyboard handling, but replaces its
 * drawing. onDraw paints six equal boxes and the typed characters, one per box, and never calls
 * the base onDraw. A length filter caps input at six characters. The watcher redraws and notifies
 * the listener after every change, so the listener also hears deletions, with isComplete false.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Verification-code input: a fixed number of digit boxes (6) drawn over a plain EditText. The
 * listener hears every change, with isComplete true once all boxes are filled.
 */
public class MNPEditText extends AppCompatEditText {
    private static final int BOX_COUNT = 6;

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener onTextChangeListener;

    public MNPEditText(Context context) {
        this(context, null);
    }

    public MNPEditText(Context context, AttributeSet attrs) {
        // The two-argument path uses the editTextStyle theme attribute as its default style rather
        // than 0.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MNPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts typed or pasted text to six characters, so the text never exceeds
        // the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setCursorVisible(false);
        // Removing the background drops the default underline, leaving only the drawn boxes.
        setBackground(null);
        setGravity(Gravity.CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#BBBBBB"));
        textPaint.setColor(Color.parseColor("#131415"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (onTextChangeListener != null) {
                    String text = s.toString();
                    onTextChangeListener.onTextChange(text, text.length() == BOX_COUNT);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes and digits replace the EditText's own text drawing. The canvas comes shifted by
        // the field's scroll (a single-line centred field scrolls far sideways), so they are drawn
        // from the scroll position, where the view stands.
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // Box width is the inner width minus five 8 dp gaps, divided by six: a 300 px inner width
        // at density 2 gives (300 - 80) / 6 ≈ 36.7 px per box.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (BOX_COUNT - 1)) / BOX_COUNT;
        float top = getScrollY() + getPaddingTop();
        float bottom = getScrollY() + getHeight() - getPaddingBottom();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline centres the glyphs vertically: ascent is negative, so subtracting half of
        // ascent plus descent moves the baseline below the middle of the box.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = getScrollX() + getPaddingLeft() + i * (boxWidth + gap);
            // The box at index length, the next one to fill, is outlined in orange; once all six
            // are filled, none is.
            boxPaint.setColor(Color.parseColor(i == length ? "#FF4C00" : "#BBBBBB"));
            canvas.drawRect(left, top, left + boxWidth, bottom, boxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + boxWidth / 2f, baseline, textPaint);
            }
        }
    }
}
