package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box in list rows and popups. Taps on it toggle it like any CheckBox.
 */
public class MyCheckedBox extends AppCompatCheckBox {

    public MyCheckedBox(Context context) {
        super(context);
    }

    public MyCheckedBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckedBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
