/*
 * Number stepper built on BidPriceNumView whose plus and minus buttons do not change the value
 * themselves but report a step of +1 or -1 to numCallback. The constructor binds the click
 * listeners after the parent is built. updateButtons re-enables the minus button after each parent
 * update. The setters restyle the buttons and number field when those views exist.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 数量输入框
 */
public final class NumInputView extends BidPriceNumView {
    public static final Companion Companion = new Companion();
    /**
     * Receives the step; while it is null, button clicks have no effect.
     */
    public Function1<? super Integer, Unit> numCallback;

    public NumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClickListeners();
    }

    /**
     * setOnClickListener replaces any listener the parent attached to these buttons, and a missing
     * button is skipped.
     */
    public final void bindClickListeners() {
        View addButton = getAddButton();
        if (addButton != null) {
            addButton.setOnClickListener(v -> onAddClick(NumInputView.this, v));
        }
        View deleteButton = getDeleteButton();
        if (deleteButton != null) {
            deleteButton.setOnClickListener(v -> onDeleteClick(NumInputView.this, v));
        }
    }

    @SuppressWarnings("unchecked")
    public Function1<Integer, Unit> getNumCallback() {
        // The cast is sound for calls: a callback that accepts a supertype of Integer also accepts
        // Integer.
        return (Function1<Integer, Unit>) numCallback;
    }

    public void setAddButtonBack(Drawable d) {
        View addButton = getAddButton();
        if (addButton != null) {
            addButton.setBackground(d);
        }
    }

    public void setDeleteButtonBack(Drawable d) {
        View deleteButton = getDeleteButton();
        if (deleteButton != null) {
            deleteButton.setBackground(d);
        }
    }

    public void setNumBack(Drawable d) {
        View numText = getNumText();
        if (numText != null) {
            numText.setBackground(d);
        }
    }

    public void setNumCallback(Function1<? super Integer, Unit> numCallback) {
        this.numCallback = numCallback;
    }

    @Override
    public void updateButtons() {
        // Parent logic runs first, then the minus button is forced enabled so a press always
        // reaches the callback, whatever state the parent left it in.
        super.updateButtons();
        // 减少按钮始终保持可点击
        TextView deleteButton = getDeleteButton();
        if (deleteButton != null) {
            deleteButton.setEnabled(true);
        }
    }


    private static final void onAddClick(NumInputView numInputView, View it) {
        Function1<? super Integer, Unit> callback = numInputView.numCallback;
        if (callback != null) {
            // Reports +1 only; applying or limiting the step is left to the callback.
            callback.invoke(1);
        }

    }

    private static final void onDeleteClick(NumInputView numInputView, View it) {
        Function1<? super Integer, Unit> callback = numInputView.numCallback;
        if (callback != null) {
            callback.invoke(-1);
        }

    }

    public static final class Companion {
        public Companion() {
        }
    }
}
