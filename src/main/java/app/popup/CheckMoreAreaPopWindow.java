/*
 * Dropdown panel that shows an area grid driven by a caller-supplied adapter and slides down when
 * opened. createView inflates the layout, finds the views and wires the clicks. The constructor's
 * setupViews then styles those views, so createView must already have run when super returns. show
 * starts the slide before delegating to the base show, and a tap outside the rounded panel
 * dismisses it.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.AuctionTypeOnePopAdapter;

import app.util2.TranslateAnimUtils;
import app.util2.DrawableUtils;
import app.util2.DimenUtils;

public class CheckMoreAreaPopWindow extends BasePopWindow {

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public RecyclerView recycler;

    public Animation slideInAnimation;

    /**
     * setupViews uses recycler and innerLayout, so it depends on createView having filled them
     * during super(context).
     */
    public CheckMoreAreaPopWindow(Context context, WindowManager windowManager) {
        super(context, windowManager);

        setupViews();
    }

    @Override
    public View createView() {
        // 1. 加载布局
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pop_auction_check_more_area, null, false);

        // 2. 查找 View
        mainLayout = view.findViewById(R.id.id_pop_check_more_main_layout);
        innerLayout = view.findViewById(R.id.id_check_more_area_inner_layout);
        recycler = view.findViewById(R.id.id_check_more_area_recycler);

        bindClickListeners();

        return view;
    }

    public void bindClickListeners() {

        // The outer layout fills the window, so any tap outside the panel lands here and closes
        // the popup.
        mainLayout.setOnClickListener(this::onOutsideClick);
        // Consumes taps inside the panel so they never reach the outer dismiss handler.
        innerLayout.setOnClickListener(CheckMoreAreaPopWindow::onInnerClick);
    }

    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show(View parent) {
        // The animation starts before the base show; startSlideAnimation returns early if
        // innerLayout is still null.
        startSlideAnimation();
        super.show(parent);
    }

    @Override
    public void onShown() {
    }

    /**
     * Hands the grid to the caller's adapter through attachRecyclerView. The four-column layout
     * manager was set earlier by setupViews.
     */
    public void attachRecycler(AuctionTypeOnePopAdapter adapter) {
        adapter.attachRecyclerView(recycler);
    }

    public final void setupViews() {
        // Animation style 0 is set here; the visible opening motion comes from
        // startSlideAnimation.
        setAnimationStyle(0);
        recycler.setLayoutManager(new GridLayoutManager(context, 4));

        // Width and the 12dp side margins are applied only when the grid already has layout
        // params. The cast assumes the grid's parent is a ConstraintLayout.
        if (null != recycler.getLayoutParams()) {
            recycler.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            ((ConstraintLayout.LayoutParams) recycler.getLayoutParams()).leftMargin = (int) DimenUtils.dpToPx(12f);
            ((ConstraintLayout.LayoutParams) recycler.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(12f);
            recycler.requestLayout();
        }
        innerLayout.setBackground(DrawableUtils.topRoundedSolid(ContextCompat.getColor(context, R.color.white), 16));
        // Padding is 1, 8, 1 and 12 dp (left, top, right, bottom), and the 108dp minimum height
        // keeps a short or empty grid as a visible panel.
        innerLayout.setPadding((int) DimenUtils.dpToPx(1f), (int) DimenUtils.dpToPx(8f), (int) DimenUtils.dpToPx(1f), (int) DimenUtils.dpToPx(12f));
        innerLayout.setMinHeight((int) DimenUtils.dpToPx(108f));

    }

    public final void startSlideAnimation() {
        if (innerLayout == null) return;

        // Built once and reused on every later show.
        if (slideInAnimation == null) {
            // Arguments give x from 0 to 0 and y from -180dp to 0 over 100 ms, so the panel drops
            // in from above.
            slideInAnimation = TranslateAnimUtils.createTranslate(
                    0.0F, 0.0F,
                    -DimenUtils.dpToPx(180f),
                    0.0F,
                    100L
            );
        }

        innerLayout.startAnimation(slideInAnimation);
    }
}
