/*
 * Custom ViewGroup that measures and places its children by hand. A brand list fills the left
 * 23.5% of the width. On the right sit a 42dp horizontal index strip with a more arrow, a model
 * list below it, and an overlay that can expand over the model list. The overlay is a
 * NestedScrollView whose ConstraintLayout receives a dimming view and a three-column grid only
 * from a posted call, because that call reads the scroll view's real height. The arrow toggles the
 * overlay, a tap on the dim area collapses it, and setEnableSerialIndex switches to a layout where
 * the model list fills the right side.
 */
package com.dh.auction.view.search;

import static app.util2.DimenUtils.dpToPx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.LogUtil;

public final class ModelSelectView extends ViewGroup {

    /**
     * Content of backScrollLayout; it holds backView and rvSerialIndexPop once attachBackViews has
     * run.
     */
    @NotNull
    public final ConstraintLayout backLayout;
    @NotNull
    public final NestedScrollView backScrollLayout;
    /**
     * Dimming layer under the grid; it is added only to backLayout, never directly to this view.
     */
    @NotNull
    public final View backView;
    @NotNull
    public final ImageView imMore;
    @NotNull
    public final View imMoreShape;
    @NotNull
    public final View loadingBrandBg;
    @NotNull
    public final View loadingModelBg;
    @NotNull
    public final RecyclerView rvBrand;
    @NotNull
    public final RecyclerView rvModel;
    @NotNull
    public final RecyclerView rvSerialIndex;
    /**
     * Grid shown in the expanded overlay; it is also added only to backLayout.
     */
    @NotNull
    public final RecyclerView rvSerialIndexPop;

    /**
     * When false, onLayout skips the strip, arrow, gradient and overlay and gives the model list
     * the full height on the right.
     */
    public boolean serialIndexEnabled;

    public ModelSelectView(@NotNull Context context, @Nullable AttributeSet attr, int style) {
        super(context, attr, style);

        // Children are added in drawing order, and later ones draw over earlier ones: the overlay
        // covers rvModel and the loading masks cover everything.
        RecyclerView firstLevel = new RecyclerView(context);
        firstLevel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        firstLevel.setBackgroundResource(R.color.gray_F5F6F8);
        addView(firstLevel);
        this.rvBrand = firstLevel;

        RecyclerView secondLevel = new RecyclerView(context);
        secondLevel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        secondLevel.setBackgroundResource(R.color.white);
        addView(secondLevel);
        this.rvSerialIndex = secondLevel;

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.color.white);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(imageView);
        this.imMore = imageView;

        View shapeView = new View(context);
        shapeView.setBackgroundResource(R.drawable.shape_solid_half_black_gradient);
        addView(shapeView);
        this.imMoreShape = shapeView;

        RecyclerView thirdLevel = new RecyclerView(context);
        thirdLevel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        thirdLevel.setBackgroundResource(R.color.white);
        // BlankItemDecoration adds no offsets to model rows.
        thirdLevel.addItemDecoration(new BlankItemDecoration());
        addView(thirdLevel);
        this.rvModel = thirdLevel;

        RecyclerView backRec = new RecyclerView(context);
        backRec.setLayoutManager(new GridLayoutManager(context, 3));
        backRec.setBackgroundResource(R.color.white);
        // Left padding 15dp and bottom padding 10dp; dpToPx returns a float, which the cast
        // truncates.
        backRec.setPadding((int) dpToPx(15.0f), 0, 0, (int) dpToPx(10.0f));
        this.rvSerialIndexPop = backRec;

        View backLay = new View(context);
        backLay.setBackgroundColor(ContextCompat.getColor(context, R.color.black_halt_transparent_99));
        this.backView = backLay;

        ConstraintLayout colorLay = new ConstraintLayout(context);
        this.backLayout = colorLay;

        NestedScrollView nestedScrollView = new NestedScrollView(context);
        // Wrap-content height lets backLayout grow taller than the scroll view, so its content can
        // scroll.
        nestedScrollView.addView(backLayout, new ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        addView(nestedScrollView);
        this.backScrollLayout = nestedScrollView;

        View loadingBrand = new View(context);
        loadingBrand.setBackgroundResource(R.drawable.ic_brands_loading_bg);
        // Clickable, so while visible each mask absorbs taps meant for the lists beneath it.
        loadingBrand.setClickable(true);
        loadingBrand.setVisibility(View.GONE);
        addView(loadingBrand);
        this.loadingBrandBg = loadingBrand;

        View loadingModel = new View(context);
        loadingModel.setBackgroundResource(R.drawable.ic_models_loading_bg);
        loadingModel.setClickable(true);
        loadingModel.setVisibility(View.GONE);
        addView(loadingModel);
        this.loadingModelBg = loadingModel;

        this.serialIndexEnabled = true;

        // Runs later through post, since getHeight() is still 0 during construction; meanwhile the
        // overlay starts collapsed.
        scheduleBackLayout();
        setMoreExpanded(false);

        getBackView().setOnClickListener((View.OnClickListener) (view) -> ModelSelectView.onBackViewClick(ModelSelectView.this, view));

        getImMore().setOnClickListener((View.OnClickListener) (view) -> ModelSelectView.onImMoreClick(ModelSelectView.this, view));

    }

    public ModelSelectView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final void attachBackViews(ModelSelectView modelSelectView) {
        // The dim layer's height is fixed to the scroll view's height at this moment (for example
        // 900px); nothing here updates it on later resizes.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, modelSelectView.backScrollLayout.getHeight());
        modelSelectView.backLayout.addView(modelSelectView.backView, lp);
        ConstraintLayout.LayoutParams pop = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Added after backView, so the grid draws above the dimming layer; neither child gets
        // constraints here.
        modelSelectView.backLayout.addView(modelSelectView.rvSerialIndexPop, pop);
        modelSelectView.backView.requestLayout();
        LogUtil.debug("backScrollLayout", "height = " + modelSelectView.backScrollLayout.getHeight());
    }

    // 展开或收起更多
    public final void setMoreExpanded(final boolean expanded) {
        // Collapsing uses INVISIBLE, and toggleMoreExpanded treats any state other than VISIBLE as
        // collapsed.
        if (expanded) {
            backScrollLayout.setVisibility(VISIBLE);
            imMore.setImageResource(R.mipmap.arrow_up_red);
        } else {
            backScrollLayout.setVisibility(INVISIBLE);
            imMore.setImageResource(R.mipmap.arrow_down_gray);
        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example at 1000x1500px, if dpToPx(42) is 126: brand spans x 0–235 over the full height;
        // strip 235–1000 by 0–126; arrow 874–1000 by 0–126; gradient 826–874 by 21–105; overlay
        // and models 235–1000 by 126–1500.
        this.rvBrand.layout(0, 0, this.rvBrand.getMeasuredWidth(), this.getMeasuredHeight());
        if (this.serialIndexEnabled) {
            this.rvSerialIndex.layout(this.rvBrand.getMeasuredWidth(), 0, this.getMeasuredWidth(), this.rvSerialIndex.getMeasuredHeight());
            this.imMore.layout(this.getMeasuredWidth() - this.imMore.getMeasuredWidth(), 0, this.getMeasuredWidth(), this.imMore.getMeasuredHeight());
            this.imMoreShape.layout(this.getMeasuredWidth() - this.imMore.getMeasuredWidth() - this.imMoreShape.getMeasuredWidth(), (int) dpToPx(7.0f), this.getMeasuredWidth() - this.imMore.getMeasuredWidth(), (int) dpToPx(35.0f));
            this.backScrollLayout.layout(this.rvBrand.getMeasuredWidth(), this.rvSerialIndex.getMeasuredHeight(), this.getMeasuredWidth(), this.getMeasuredHeight());
            this.rvModel.layout(this.rvBrand.getMeasuredWidth(), this.rvSerialIndex.getMeasuredHeight(), this.getMeasuredWidth(), this.getMeasuredHeight());
        } else {
            // Only rvModel is repositioned; the strip, arrow, gradient and overlay keep their last
            // bounds (zero if never laid out).
            this.rvModel.layout(this.rvBrand.getMeasuredWidth(), 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        }

        this.loadingBrandBg.layout(0, 0, this.rvBrand.getMeasuredWidth(), this.getMeasuredHeight());
        // The left edge follows rvModel, so the mask starts at the brand column's right edge in
        // both branches; these bounds override its full-width measurement.
        this.loadingModelBg.layout(this.rvModel.getLeft(), 0, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size first, because every child spec below derives
        // from getMeasuredWidth/Height; 1073741824 is MeasureSpec.EXACTLY, so each child gets
        // exactly the given size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 0.235 and 0.765 split the width; for example 1080px gives 253 and 826 after truncation,
        // one pixel short, but onLayout stretches the right-side views to the full width.
        this.rvBrand.measure(MeasureSpec.makeMeasureSpec((int) ((float) this.getMeasuredWidth() * 0.235F), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
        this.rvSerialIndex.measure(MeasureSpec.makeMeasureSpec((int) ((float) this.getMeasuredWidth() * 0.765F), 1073741824), MeasureSpec.makeMeasureSpec((int) dpToPx(42.0F), 1073741824));
        this.imMore.measure(MeasureSpec.makeMeasureSpec((int) dpToPx(42.0F), 1073741824), MeasureSpec.makeMeasureSpec((int) dpToPx(42.0F), 1073741824));
        this.imMoreShape.measure(MeasureSpec.makeMeasureSpec((int) dpToPx(16.0F), 1073741824), MeasureSpec.makeMeasureSpec((int) dpToPx(28.0F), 1073741824));
        // The height always leaves room for the 42dp strip, even when serialIndexEnabled is false
        // and onLayout gives rvModel the full height.
        this.rvModel.measure(MeasureSpec.makeMeasureSpec((int) ((float) this.getMeasuredWidth() * 0.765F), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight() - (int) dpToPx(42.0F), 1073741824));
        this.backScrollLayout.measure(MeasureSpec.makeMeasureSpec((int) ((float) this.getMeasuredWidth() * 0.765F), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight() - (int) dpToPx(42.0F), 1073741824));
        this.loadingBrandBg.measure(MeasureSpec.makeMeasureSpec((int) ((float) this.getMeasuredWidth() * 0.235F), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
        this.loadingModelBg.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
    }

    public final void setEnableSerialIndex(boolean enabled) {
        this.serialIndexEnabled = enabled;
        // requestLayout makes onLayout rerun with the chosen branch.
        requestLayout();
    }

    public final void scheduleBackLayout() {
        // Posted so that attachBackViews reads the scroll view's height after layout instead of
        // during construction.
        this.backScrollLayout.post(() -> ModelSelectView.attachBackViews(this));
    }

    public final void toggleMoreExpanded() {
        this.setMoreExpanded(this.backScrollLayout.getVisibility() != VISIBLE);
    }

    public final void scheduleMoreUpdate() {
        // Posted so the scroll check runs after pending layout of the strip.
        this.rvSerialIndex.post(() -> ModelSelectView.updateMoreVisibility(ModelSelectView.this));
    }

    @NotNull
    public final ConstraintLayout getBackLayout() {
        return backLayout;
    }

    @NotNull
    public final NestedScrollView getBackScrollLayout() {
        return backScrollLayout;
    }

    @NotNull
    public final View getBackView() {
        return backView;
    }

    @NotNull
    public final ImageView getImMore() {
        return imMore;
    }

    @NotNull
    public final View getImMoreShape() {
        return imMoreShape;
    }

    @NotNull
    public final View getLoadingBrandBg() {
        return loadingBrandBg;
    }

    @NotNull
    public final View getLoadingModelBg() {
        return loadingModelBg;
    }

    @NotNull
    public final RecyclerView getRvBrand() {
        return rvBrand;
    }

    @NotNull
    public final RecyclerView getRvModel() {
        return rvModel;
    }

    @NotNull
    public final RecyclerView getRvSerialIndex() {
        return rvSerialIndex;
    }

    @NotNull
    public final RecyclerView getRvSerialIndexPop() {
        return rvSerialIndexPop;
    }

    @SensorsDataInstrumented
    public static final void onBackViewClick(ModelSelectView modelSelectView, View v) {
        modelSelectView.setMoreExpanded(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static final void onImMoreClick(ModelSelectView modelSelectView, View v) {
        modelSelectView.toggleMoreExpanded();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static final void updateMoreVisibility(ModelSelectView modelSelectView) {
        // If the strip can scroll in neither direction, all index items fit and the arrow and
        // gradient hide; if it can scroll either way, for example right only, both are shown.
        if (!modelSelectView.rvSerialIndex.canScrollHorizontally(-1) && !modelSelectView.rvSerialIndex.canScrollHorizontally(1)) {
            modelSelectView.imMore.setVisibility(View.INVISIBLE);
            modelSelectView.imMoreShape.setVisibility(View.INVISIBLE);
        } else {
            modelSelectView.imMore.setVisibility(VISIBLE);
            modelSelectView.imMoreShape.setVisibility(VISIBLE);
        }
    }
}
