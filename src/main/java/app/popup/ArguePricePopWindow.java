/*
 * Shows a bargaining prompt in a full-screen pop-up with the reserve price, the proposed price and
 * the cut ratio, and reports whether the user agreed. initView inflates the binding and sends the
 * agree, reject and close buttons to the single onClick handler. setData writes into that binding,
 * so it works only after initView has set it. The callback receives true or false together with
 * the current data object.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;


import com.dh.auction.R;
import com.dh.auction.bean.mysale.GoodsArguePriceStatusCheck;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import app.binding.PopWindowGoodsRemoveBinding;

public final class ArguePricePopWindow extends BaseFullScreenPopWindow implements View.OnClickListener {
    public PopWindowGoodsRemoveBinding binding;
    public GoodsArguePriceStatusCheck data;
    public kotlin.jvm.functions.Function2<? super Boolean, ? super GoodsArguePriceStatusCheck, Unit> callback;

    public ArguePricePopWindow(Context context) {
        super(context);
        this.setFocusable(true);
        this.setClippingStatus();
    }

    public final void setData(GoodsArguePriceStatusCheck data) {
        this.data = data;
        // With null data the concatenation prints the null itself, so the label reads "¥null"
        // rather than failing.
        this.binding.tvAuctionPrice.setText("¥" + (this.data != null ? this.data.getReservePrice() : null));
        this.binding.tvArguePrice.setText("¥" + (this.data != null ? this.data.getBargainingPrice() : null));
        // A ratio of 10 renders as the prefix followed by "10%)".
        this.binding.tvArguePriceRatio.setText("(下调" + (this.data != null ? this.data.getDowmRadio() : null) + "%)");
    }

    @Override
    public View initView() {
        PopWindowGoodsRemoveBinding inflate = PopWindowGoodsRemoveBinding.inflate(LayoutInflater.from(this.mContext), null, false);
        this.binding = inflate;
        inflate.btnAgree.setOnClickListener(this);
        inflate.btnReject.setOnClickListener(this);
        inflate.btnClose.setOnClickListener(this);
        return this.binding.getRoot();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Boxing the id lets a null view fall through both branches, so no callback fires, but the
        // pop-up still dismisses.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.btn_agree) {
            if (this.callback != null) {
                this.callback.invoke(true, this.data);
            }
        } else if (viewId != null && viewId == R.id.btn_reject) {
            if (this.callback != null) {
                this.callback.invoke(false, this.data);
            }
        }

        // Every tap, including close, dismisses; close never reaches the callback.
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public final void setCallback(kotlin.jvm.functions.Function2<? super Boolean, ? super GoodsArguePriceStatusCheck, Unit> callback) {
        this.callback = callback;
    }
}
