/*
 * Configures the shared scanner for order search, with three fixed tabs shown to every user: goods
 * number, delivery number and IMEI/serial, each labelled in plain white text. Every decoded code
 * opens the order-search-by-scan screen with the tab's type. Manual entry maps types 1 to 3 to
 * input types 4 to 6.
 */
package com.dh.auction.ui.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.OrderSearchByScanAct;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

public class CaptureForOrderManageActivity extends CaptureNewActivity {

    @Override
    public void initSubclassState() {
        // Posting defers the default selection of the first tab until after the backgrounds are
        // set, in the same way as the app scan screen.
        codeTypeGroup.post(this::checkBuyGoodsButtonForOrder);
        GradientDrawable codeTypeGroupBackground = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this, R.color.black), 16);
        codeTypeGroup.setBackground(codeTypeGroupBackground);

        StateListDrawable leftSelector = createLeftTabDrawable();
        Drawable midSelector = ContextCompat.getDrawable(this, R.drawable.selector_orange_gray);
        StateListDrawable rightSelector = createRightTabDrawable();

        buyGoodsButton.setBackground(leftSelector);
        buyDeliveryButton.setBackground(midSelector);
        saleGoodsButton.setBackground(rightSelector);
    }

    @Override
    public void onCodeTypeChanged(RadioGroup group, int checkedId) {
        LogUtil.debug("CaptureForOrderManageActivity", "check id = " + checkedId);
        if (checkedId == R.id.id_buy_goods_number_button) {
            flashLightTv.setText("请扫描物品编码");
        } else if (checkedId == R.id.id_buy_delivery_number_button) {
            flashLightTv.setText("请扫描快递单号");
        } else if (checkedId == R.id.id_sale_goods_number_button) {
            // Unlike the app scan screen, the third tab asks for an IMEI or serial number rather
            // than an item code.
            flashLightTv.setText("请扫描IMEI/序列号");
        }
    }

    @Override
    public void handleCode(String result, int selectedCodeType) {
        // The default of 1 covers type 1 and any unexpected value, while 2 and 3 pass through as
        // they are.
        int searchType = 1;
        if (selectedCodeType == 2) {
            searchType = 2;
        } else if (selectedCodeType == 3) {
            searchType = 3;
        }
        Intent intent = new Intent(CaptureForOrderManageActivity.this, OrderSearchByScanAct.class);
        intent.putExtra("key_type", searchType);
        intent.putExtra("key_code_str", result);
        startActivity(intent);
    }

    private void checkBuyGoodsButtonForOrder() {
        codeTypeGroup.check(R.id.id_buy_goods_number_button);
    }

    @Override
    public void initViews() {
        buyGoodsButton.setTextColor(Color.WHITE);
        buyGoodsButton.setText("物品编码");
        buyDeliveryButton.setTextColor(Color.WHITE);
        buyDeliveryButton.setText("快递单号");
        saleGoodsButton.setTextColor(Color.WHITE);
        saleGoodsButton.setText("IMEI/序列号");
    }

    @Override
    public void openManualInput() {
        int selectedType = getSelectedCodeType();
        int inputType = selectedType;
        // Mapping 1, 2 and 3 to 4, 5 and 6 gives the input screen numbers that differ from the 1
        // to 3 sent by the app scan screen; other values pass unchanged. Unlike that screen, no
        // origin extra is sent.
        switch (selectedType) {
            case 1:
                inputType = 4;
                break;
            case 2:
                inputType = 5;
                break;
            case 3:
                inputType = 6;
                break;
        }
        Intent intent = new Intent(this, NumberInputActivity.class);
        intent.putExtra("input_number_type", inputType);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // exitOnPermissionDenied is not set here, so it keeps the value inherited from the base
        // screen.
        updatePermissionTips("相机使用权限说明：\n用于扫描识别二维码、条形码确认快递单号、imei码、SN码、物品编码等。");
    }
}
