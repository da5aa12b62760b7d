/*
 * A checkbox with its button drawable removed and its text right-aligned. Its checked look comes
 * entirely from a selector background.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dh.auction.R;

import androidx.appcompat.content.res.AppCompatResources;

public class AuctionCheckedBox extends AppCompatCheckBox {
    public AuctionCheckedBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBoxStyle();
    }

    public final void checkBoxStyle() {
        //关闭checkbox的button属性
        setButtonDrawable(null);
        setGravity(Gravity.RIGHT);
        // If the selector cannot be loaded, the error is printed and the checkbox keeps its
        // default background.
        try {
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.selector_check_box_new));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
