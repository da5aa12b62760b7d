/*
 * Scanner screen for searching within one order. It relabels and styles the three code-type tabs
 * of the inherited capture screen and selects the goods-code tab once the view is ready. Switching
 * tabs changes the hint in flashLightTv. A scanned code, or a tap on manual input, opens
 * OrderDetailNewSearchActivity with the order number taken from the scan config, plus the code and
 * its type when a code was scanned.
 */
package com.dh.auction.ui.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.ZxingConfigAdd;
import com.dh.auction.ui.activity.scan.CaptureNewActivity;

public class OrderDetailNewScanActivity extends CaptureNewActivity {

    @Override
    public void initSubclassState() {
        // Posted to the group's message queue so the tab is checked after the view is attached,
        // which also fires onCodeTypeChanged and sets the first hint.
        codeTypeGroup.post(
                this::selectBuyGoodsType
        );
        // The group background is solid black, with rounded left corners of radius 16.
        GradientDrawable codeTypeGroupNormalDrawable  = DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this, R.color.black), 16);
        codeTypeGroup.setBackground(codeTypeGroupNormalDrawable);
        StateListDrawable buyGoodsDrawable = createLeftTabDrawable();
        Drawable buyDeliveryDrawable = ContextCompat.getDrawable(this, R.drawable.selector_orange_gray);
        StateListDrawable saleGoodsDrawable = createRightTabDrawable();
        buyGoodsButton.setBackground(buyGoodsDrawable);
        buyDeliveryButton.setBackground(buyDeliveryDrawable);
        saleGoodsButton.setBackground(saleGoodsDrawable);
    }

    @Override
    public void onCodeTypeChanged(RadioGroup group, int checkedId) {
        LogUtil.debug("OrderDetailNewScanActivity",
                "check id = " + checkedId
        );
        // Each tab sets its own hint. An id that matches none of the three leaves the current text
        // unchanged.
        if (checkedId == R.id.id_buy_goods_number_button) {
            flashLightTv.setText("请扫描物品编码");
        } else if (checkedId == R.id.id_buy_delivery_number_button) {
            flashLightTv.setText("请扫描快递单号");
        } else if (checkedId == R.id.id_sale_goods_number_button) {
            flashLightTv.setText("请扫描IMEI/序列号");
        }
    }

    @Override
    public void handleCode(String result, int type) {
        // Passes the scanned code, its type and the order number to the search screen. This
        // activity stays on the back stack.
        Intent intent = new Intent(this, OrderDetailNewSearchActivity.class);
        intent.putExtra("order_detail_scan_result_code", result);
        intent.putExtra("order_detail_scan_type", type);
        intent.putExtra("key_order_no_for_search", getConfigOrderNo());
        startActivity(intent);
    }

    @Override
    public void initViews() {
        buyGoodsButton.setText("物品编码");
        buyDeliveryButton.setText("快递单号");
        saleGoodsButton.setText("IMEI/序列号");
    }

    @Override
    public void openManualInput() {
        // Opens the same search screen with only the order number, so the code is typed there.
        Intent intent = new Intent(this, OrderDetailNewSearchActivity.class);
        intent.putExtra("key_order_no_for_search", getConfigOrderNo());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate, and replaces the camera permission explanation with one for
        // scanning codes in orders.
        updatePermissionTips(
                "相机使用权限说明：\n用于扫描识别二维码、条形码确认快递单号、imei码、SN码、物品编码等。"
        );
    }

    /**
     * The order number comes from the reserve params of the scan config. When the config is not a
     * ZxingConfigAdd, the method returns an empty string.
     */
    public final String getConfigOrderNo() {
        String orderNo = "";
        if (config instanceof ZxingConfigAdd) {
            orderNo = ((ZxingConfigAdd) config).getReserveParams();
        }
        LogUtil.debug("OrderDetailNewScanActivity",
                "config orderNo = " + orderNo
        );
        return orderNo;
    }

    private void selectBuyGoodsType() {
        codeTypeGroup.check(R.id.id_buy_goods_number_button);
    }

}
