/*
 * Side panel listing strings under the title 全部, with a total count and a close button. The
 * constructor styles the views from the binding made in initView and wires the clicks. setItems
 * replaces the adapter's data and rewrites the count. The root and the close image dismiss the
 * panel, while taps on the inner panel are only tracked.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.adapter.StringListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DrawableUtils;

import app.binding.ImeiListPopupBinding;

public final class ItemListPopWindow extends FullScreenPop {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Has no initializer, so the value set in initView during super(context) survives into the
     * constructor body.
     */
    public ImeiListPopupBinding binding;
    /**
     * This initializer runs only after super(context) returns, so initView must not touch adapter;
     * the constructor body attaches it to the list afterwards.
     */
    public final StringListAdapter adapter = new StringListAdapter();

    public ItemListPopWindow(Context context) {
        super(context);
        this.setFocusable(true);

        ImeiListPopupBinding popupBinding = this.binding;
        popupBinding.titleText.setText("全部");
        popupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        popupBinding.recyclerView.setAdapter(this.adapter);
        popupBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.white));
        popupBinding.innerLayout.setBackground(DrawableUtils.leftRoundedSolid(ContextCompat.getColor(this.mContext, R.color.white), 16));
        popupBinding.countText.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = popupBinding.recyclerView.getLayoutParams();
        if (layoutParams != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, stretching the list to the panel width.
            layoutParams.width = -1;
        }

        popupBinding.innerLayout.setPadding(0, 0, 0, 0);
        this.setClickListeners();
    }

    /**
     * Returns this for chaining. Example: 3 strings make the label read 共 3 件.
     */
    public final ItemListPopWindow setItems(ArrayList<String> data) {
        this.adapter.setItems(data);
        this.updateCountText();
        return this;
    }

    public final void setClickListeners() {
        ImeiListPopupBinding popupBinding = this.binding;
        popupBinding.rootLayout.setOnClickListener(v -> onRootClick(this, v));
        popupBinding.innerLayout.setOnClickListener(v -> onInnerClick(v));
        popupBinding.closeImage.setOnClickListener(v -> onCloseClick(this, v));
    }

    @Override
    public View initView() {
        this.binding = ImeiListPopupBinding.inflate(LayoutInflater.from(this.mContext));
        return this.binding.getRoot();
    }

    public final void updateCountText() {
        // The count comes from the adapter's getItemCount, so it matches whatever setItems last
        // stored.
        this.binding.countText.setText("共 " + this.adapter.getItemCount() + " 件");
    }

    @SensorsDataInstrumented
    public static final void onRootClick(ItemListPopWindow popWindow, View view) {
        // The background layout covers the screen outside the panel, so a tap there closes the
        // popup.
        popWindow.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(ItemListPopWindow popWindow, View view) {
        popWindow.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onInnerClick(View view) {
        // Only tracks the click; the listener keeps panel taps from reaching the root's dismiss
        // handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
