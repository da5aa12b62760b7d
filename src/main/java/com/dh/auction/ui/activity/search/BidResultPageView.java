/*
 * Drives the empty or error panel and the loading spinner of a bid result screen. bindViews looks
 * up the views from the activity, wires the refresh button and applies the no-network look. Every
 * other method assumes bindViews has already run, since the view fields stay null until then. A
 * refresh tap travels through onRefreshClick and dispatchAction to the registered OnRetryListener
 * with code 1. updateDefaultContent and setLoadingVisible then switch what the user sees.
 */
package com.dh.auction.ui.activity.search;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BidResultPageView {

    public static final Companion Companion = new Companion(null);

    public ImageView defaultImage;
    public TextView defaultTitleText;
    public TextView defaultContentText;
    public TextView refreshButton;
    public NestedScrollView defaultScrollView;
    public ConstraintLayout withoutListLayout;

    public ConstraintLayout loadingLayout;
    public ImageView loadingImage;

    public OnRetryListener listener;

    private static final int ACTION_RETRY = 1;

    /**
     * Static click handler that the refresh button's lambda calls. It forwards a retry to the
     * listener first, then reports the tap to the analytics helper.
     */
    @SensorsDataInstrumented
    public static void onRefreshClick(BidResultPageView page, View view) {
        page.dispatchAction(ACTION_RETRY);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindViews(AppCompatActivity activity) {
        this.defaultScrollView = activity.findViewById(R.id.id_bid_result_default_scroll_layout);
        this.withoutListLayout = activity.findViewById(R.id.id_bid_result_without_list_layout);
        this.defaultImage = activity.findViewById(R.id.id_bid_result_without_list_default_icon);
        this.defaultTitleText = activity.findViewById(R.id.id_bid_result_without_list_tip_text);
        this.defaultContentText = activity.findViewById(R.id.id_bid_result_without_list_tip_content_text);
        this.refreshButton = activity.findViewById(R.id.id_bid_result_default_refresh_button);
        // Goes through the setter, which rejects a null lookup at once, so a missing layout id
        // fails here rather than on first use.
        setLoadingLayout((ConstraintLayout) activity.findViewById(R.id.id_bid_result_home_page_new_progress_layout));
        this.loadingImage = activity.findViewById(R.id.id_bid_result_for_image_progress);
        refreshButton.setOnClickListener(view -> onRefreshClick(this, view));
        // Runs last because it touches defaultTitleText, defaultImage, loadingImage and
        // loadingLayout, and all of them must be assigned above.
        showNoNetworkState();
    }

    /**
     * Restyles the title and swaps in the no-network icon but changes no visibility. It also
     * starts the spinner's rotation, so the loading image is already turning whenever the loading
     * layout is shown.
     */
    public void showNoNetworkState() {
        defaultTitleText.setTextColor(ContextCompat.getColor(defaultTitleText.getContext(), R.color.text_color_gray_999999));
        defaultTitleText.setGravity(Gravity.CENTER);
        defaultTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        defaultImage.setImageResource(R.mipmap.without_network_icon);
        loadingImage.startAnimation(AnimationUtils.loadAnimation(loadingImage.getContext(), R.anim.unfinish_rotate));
        getLoadingLayout().setBackgroundResource(R.color.transparent);
    }

    public final void updateDefaultContent(boolean visible, float scaleRate, int imgResId, String titleStr, String contentStr, boolean enableRefresh) {
        // With visible false only the scroll view is hidden. The image, texts and button keep
        // their earlier values, so showing the panel again needs a fresh call with content.
        if (!visible) {
            defaultScrollView.setVisibility(View.GONE);
        } else {
            defaultScrollView.setVisibility(View.VISIBLE);
            defaultImage.setImageResource(imgResId);
            defaultTitleText.setText(titleStr);
            defaultContentText.setText(contentStr);
            // enableRefresh decides whether the retry path through the refresh button can be
            // reached at all.
            if (enableRefresh) {
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                refreshButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the layout's visibility changes here; the rotation started in showNoNetworkState is
     * left running either way.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            getLoadingLayout().setVisibility(View.VISIBLE);
        } else {
            getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the bound layout, or throws the Kotlin uninitialized-property exception when
     * bindViews has not run.
     */
    public final ConstraintLayout getLoadingLayout() {
        ConstraintLayout loadingLayout = this.loadingLayout;
        if (loadingLayout != null) {
            return loadingLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingLayout");
        // Never reached, because the line above always throws.
        return null;
    }

    /**
     * With no listener set the action is silently dropped. The refresh button, for example, passes
     * 1.
     */
    public void dispatchAction(int actionType) {
        OnRetryListener onRetryListener = this.listener;
        if (onRetryListener != null) {
            onRetryListener.onRetry(actionType);
        }

    }

    public void setLoadingLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.loadingLayout = constraintLayout;
    }

    public void setListener(OnRetryListener onRetryListener) {
        this.listener = onRetryListener;
    }

    public interface OnRetryListener {
        void onRetry(int actionType);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
