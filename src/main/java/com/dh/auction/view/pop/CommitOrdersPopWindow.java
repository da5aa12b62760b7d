package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.bean.BidGoodsDataInfo;
import app.util2.TextUtil;

/**
 * Popup for choosing how many units of an item to buy. The count is kept between 1 and the item's
 * stock.
 */
public class CommitOrdersPopWindow extends BasePopWindowWrapper {

    private OnBuyConfirmListener mOnBuyConfirmListener;

    public interface OnBuyConfirmListener {
        //点击确定按钮回调
        void buyNum(int num);
    }

    private TextView levelText;
    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView contentText;
    private TextView numberText;
    private TextView buyNumberText;
    private TextView deleteText;
    private TextView addText;
    private BidGoodsDataInfo mDeviceDetailData;
    private static final String TAG = "CommitOrdersPopWindow";
    private Button buyButton;
    private ImageView cancelImage;

    public CommitOrdersPopWindow(Context context) {
        super(context);
        // Height and animation are applied only when the base class created a window.
        if (basePopWindow == null) {
            return;
        }
        // Full height lets mainLayout cover the screen and catch taps outside innerLayout.
        basePopWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    public CommitOrdersPopWindow setDeviceDetailData(BidGoodsDataInfo deviceDetailData) {
        mDeviceDetailData = deviceDetailData;
        setParamsText();
        return this;
    }

    private CommitOrdersPopWindow setParamsText() {
        // With no detail data, the texts keep whatever they showed before.
        if (mDeviceDetailData == null) {
            return this;
        }
        levelText.setText(mDeviceDetailData.evaluationLevel);
        contentText.setText("      "
                + mDeviceDetailData.product
                + TextUtil.formatSpecs(mDeviceDetailData.specDesc)
                + TextUtil.formatSpecs(mDeviceDetailData.skuDesc));
        numberText.setText("库存 ：" + mDeviceDetailData.skuNum);
        return this;
    }

    public CommitOrdersPopWindow setOnBuyConfirmListener(OnBuyConfirmListener onBuyConfirmListener) {
        mOnBuyConfirmListener = onBuyConfirmListener;
        return this;
    }

    private void setConfirm(int buyNum) {
        if (mOnBuyConfirmListener == null) {
            return;
        }
        mOnBuyConfirmListener.buyNum(buyNum);
    }

    /**
     * Left empty, so sizing comes only from the constructor.
     */
    @Override
    protected void initHeight(View anchor, WindowManager windowManager) {

    }

    @Override
    protected void onShowPop() {

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_window_commit_orders, null, false);
        mainLayout = view.findViewById(R.id.id_pop_commit_orders_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_commit_orders_inner_layout);
        levelText = view.findViewById(R.id.id_pop_commit_order_level_text);
        contentText = view.findViewById(R.id.id_pop_commit_order_device_params_text);
        numberText = view.findViewById(R.id.id_pop_commit_order_device_number);
        deleteText = view.findViewById(R.id.id_pop_window_commit_order_delete);
        buyNumberText = view.findViewById(R.id.id_pop_commit_order_buy_number_value);
        addText = view.findViewById(R.id.id_pop_window_commit_order_add);
        buyButton = view.findViewById(R.id.id_commit_order_buy_button);
        cancelImage = view.findViewById(R.id.id_commit_order_cancel_image);
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        mainLayout.setOnClickListener(v -> popDismiss());
        innerLayout.setOnClickListener(v -> {

        });
        deleteText.setOnClickListener(v -> delete());
        addText.setOnClickListener(v -> add());
        // The chosen count is reported before the popup is dismissed.
        buyButton.setOnClickListener(v -> {
            buy();
            popDismiss();
        });
        cancelImage.setOnClickListener(v -> popDismiss());
    }

    private void buy() {
        if (mDeviceDetailData == null) {
            return;
        }
        // buyNumberText must hold a plain integer, or parseInt throws NumberFormatException.
        int buyNum = Integer.parseInt(buyNumberText.getText().toString());
        setConfirm(buyNum);
    }

    private void add() {
        if (mDeviceDetailData == null) {
            return;
        }
        int num = Integer.parseInt(buyNumberText.getText().toString());
        // The count is capped at skuNum. With stock 3 and the text at 3, add leaves it at 3.
        if (num >= mDeviceDetailData.skuNum) {
            return;
        }
        ++num;
        buyNumberText.setText("" + num);
    }

    private void delete() {
        if (mDeviceDetailData == null) {
            return;
        }
        int num = Integer.parseInt(buyNumberText.getText().toString());
        // The lower bound is 1, so a count of 1 stays 1.
        if (num == 1) {
            return;
        }
        --num;
        buyNumberText.setText("" + num);
    }

    @Override
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }
        // Centred over parent. With full height, the popup fills the screen.
        basePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
