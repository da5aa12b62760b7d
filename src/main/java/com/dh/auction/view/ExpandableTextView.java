/*
 * Lays the text out with a StaticLayout at the width passed to setContentText and decides from it
 * whether the text runs past COLLAPSED_LINES. render then sets one of three texts: the plain text,
 * the whole text with a shrink hint, or a shortened text ending in an ellipsis and an expand hint.
 * Every setter re-renders, and setContentText also returns to the collapsed state. performClick
 * toggles only when the text is cut and the hint for the current state is shown; it sets
 * clickHandled but never clears it, which is left to the caller.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut to COLLAPSED_LINES lines with an ellipsis, and can show the whole text. When
 * the expand/shrink hints are shown, a tap toggles the state and marks the click as handled, so
 * that the caller's own click listener can skip it (isClickHandled / setClickHandled).
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_HINT = "展开";
    private static final String SHRINK_HINT = " 收起";

    private String contentText = "";
    private int contentWidth;
    private boolean expanded;
    private boolean showToExpandHint = true;
    private boolean showToShrinkHint = true;
    private boolean clickHandled;
    private boolean cut;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows text laid out for the given width (px, padding included). */
    public void setContentText(String text, int width) {
        contentText = text == null ? "" : text;
        contentWidth = width;
        expanded = false;
        render();
    }

    public void setShowToExpandHint(boolean show) {
        showToExpandHint = show;
        render();
    }

    public void setShowToShrinkHint(boolean show) {
        showToShrinkHint = show;
        render();
    }

    public boolean isClickHandled() {
        return clickHandled;
    }

    public void setClickHandled(boolean clickHandled) {
        this.clickHandled = clickHandled;
    }

    @Override
    public boolean performClick() {
        if (cut && ((!expanded && showToExpandHint) || (expanded && showToShrinkHint))) {
            expanded = !expanded;
            clickHandled = true;
            render();
        }
        // The base performClick still runs afterwards, so attached click listeners fire on
        // toggling taps too; this is why they need isClickHandled.
        return super.performClick();
    }

    private void render() {
        // contentWidth includes padding, so the layout width is what remains after both paddings.
        // Zero or less, as when no width has been given yet, falls back to plain text with no
        // cutting.
        int textWidth = contentWidth - getPaddingLeft() - getPaddingRight();
        if (textWidth <= 0) {
            cut = false;
            setText(contentText);
            return;
        }
        StaticLayout full = new StaticLayout(contentText, getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // cut is kept for performClick, so a text of three lines or fewer never toggles.
        cut = full.getLineCount() > COLLAPSED_LINES;
        if (!cut) {
            setText(contentText);
            return;
        }
        if (expanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
            if (showToShrinkHint) {
                appendHint(builder, SHRINK_HINT);
            }
            setText(builder);
            return;
        }
        String tail = ELLIPSIS + (showToExpandHint ? EXPAND_HINT : "");
        int end = full.getLineEnd(COLLAPSED_LINES - 1);
        float tailWidth = getPaint().measureText(tail);
        int lineStart = full.getLineStart(COLLAPSED_LINES - 1);
        // Starting from the end of the third line, characters are dropped one at a time until that
        // line plus the ellipsis and hint fits the width. The loop stops at the line start, so a
        // tail wider than the line leaves only the first two lines.
        while (end > lineStart
                && getPaint().measureText(contentText, lineStart, end) + tailWidth > textWidth) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText.substring(0, end));
        builder.append(ELLIPSIS);
        if (showToExpandHint) {
            appendHint(builder, EXPAND_HINT);
        }
        setText(builder);
    }

    private static void appendHint(SpannableStringBuilder builder, String hint) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F83E3")), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
