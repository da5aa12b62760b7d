/*
 * Base class for home special-area cards. It inflates the subclass's layout, styles the title
 * strip and card background from the area data, and routes taps on the card after a
 * privacy-consent check. The constructor runs bindViews, bindChildViews and setupClickAndStyle in
 * that order, so subclasses see root and the shared views already bound while their own field
 * initializers have not run yet. The background shape and top margin are applied later through a
 * posted refreshBackStyle, because they depend on the layout params root gets from its parent. The
 * title image is loaded with Glide into a CustomTarget and scaled to the view's width by an image
 * matrix.
 */
package home.special;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.HomeSpecialAreaBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.SharedPrefs;
import app.util2.TextUtil;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.MultiTransformation;

public abstract class SpecialAreaViewHolder {

    /**
     * Every styling and jump method reads this. setupClickAndStyle returns early when it is null,
     * which leaves the card without title styling or a click listener.
     */
    public HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data;
    public MainActivity activity;
    public View root;

    public ConstraintLayout mainLayout;
    public ImageView titleBackImage;
    public View titleLayout;

    /**
     * Set through setShown; subclasses read it through isShown so that exposure is reported only
     * while the card is visible.
     */
    public boolean shown;

    public SpecialAreaViewHolder(MainActivity activity,
                                 HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO data) {
        this.activity = activity;
        this.data = data;
        // getLayoutId is abstract and is called here during construction, so implementations must
        // not rely on subclass fields.
        bindViews();
        bindChildViews();
        setupClickAndStyle();
    }

    public abstract void bindChildViews();

    public abstract void releaseTimers();

    public abstract int getLayoutId();

    public View getRootView() {
        return root;
    }

    public final void bindViews() {
        // root is inflated without a parent, so explicit MATCH_PARENT by WRAP_CONTENT params are
        // set. A LinearLayout parent converts these to its own params type when root is added, and
        // updateBackStyle depends on that.
        root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(layoutParams);

        titleBackImage = root.findViewById(R.id.title_back_im);
        titleLayout = root.findViewById(R.id.id_include_auction_title_layout);
        mainLayout = root.findViewById(R.id.id_home_auction_main_layout);

    }

    public final void setupClickAndStyle() {
        if (data == null) {
            return;
        }
        // When there is a title and a background image, style 2 uses a 90dp title margin over a
        // 171dp image, and any other style uses a 42dp margin over a 123dp image. In both cases
        // the whole main layout becomes clickable.
        if (data.isShowTitle() && !TextUtil.isBlankOrNullString(data.backgroundImageUrl)) {
            if (data.backgroundImageStyle == 2) {

                //背景图片高171
                setTopMargin(90);
                applyTitleBackImage(171, data.backgroundImageUrl);

                mainLayout.setOnClickListener(v -> {
                                    checkSecurityThenJump(activity);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }

                );

            } else {

                //默认格式
                setTopMargin(42);
                applyTitleBackImage(123, data.backgroundImageUrl);
                mainLayout.setOnClickListener(v -> {
                    checkSecurityThenJump(activity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

        } else {
            //无标题或无背景图
            int margin = (data.localMarginStyle == 1 || data.localMarginStyle == 3) ? 0 : 5;
            setTopMargin(margin);
            applyTitleBackImage(0, "");
        }
        // Posted so that updateBackStyle runs after the current main-thread work, by which time
        // root may already sit in its LinearLayout parent.
        mainLayout.post(this::refreshBackStyle);
    }

    public final void checkSecurityThenJump(MainActivity activity) {
        // This is the same consent flow as HomeEntranceJumpUtils.requestEntryJump: the preference
        // is read on an IO thread, then the jump or the protocol popup runs on the main thread.
        io.reactivex.Observable.just("")
                .map(s -> {
                    return SharedPrefs.getBoolean("is_security_click");
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (value) {
                        jumpForData(activity);
                    } else {
                        //隐私打开
                        if (activity != null) {
                            activity.showProtocolPop(activity.rootLayout, 0);
                        }
                    }
                });
    }

    /**
     * 封装跳转逻辑
     */
    public final void jumpForData(MainActivity activity) {
        // Tracking runs before the null checks, so it receives data even when data is null.
        HomeSensorUtil.trackSpecialAreaClick(data);
        if (activity == null || data == null) {
            return;
        }
        if (!data.isCanJump()) return;

        LogUtil.debug("BaseSpecialAreaViewHolder","currentData = "+data.toString());

        // forwardType 2 opens jumpParam as a titled page, using hotZoneName or a fixed fallback
        // title. forwardType 4 opens it in the base WebView, and any other type does nothing.
        if (data.forwardType == 2 && !TextUtil.isBlankOrNullString(data.jumpParam)) {
            if (!TextUtil.isNullString(data.hotZoneName)) {
                JumpUtils.jumpToUrl(data.jumpParam, data.hotZoneName, data.showNavigate, activity);
            } else {
                JumpUtils.jumpToUrl(data.jumpParam, "示例平台", data.showNavigate, activity);
            }
        }
        if (data.forwardType == 4 && !TextUtil.isBlankOrNullString(data.jumpParam)) {
            LogUtil.debug("BaseSpecialAreaViewHolder", "currentData.jumpParam = " + data.jumpParam);
            JumpUtils.openBaseWebView(data.jumpParam, activity);
        }
    }

    private void refreshBackStyle() {
        updateBackStyle();
        LogUtil.debug("BaseSpecialAreaViewHolder", "updateBackStyle");
    }

    public boolean isShown() {
        return shown;
    }

    private void loadImageSafely(String url) {
        try {
            // Exceptions thrown synchronously while starting the load are printed, so they do not
            // escape the posted runnable.
            displayImage(titleBackImage, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void displayImage(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtil.isBlankOrNullString(imageUrl)) {
            return;
        }
        LogUtil.debug("BaseSpecialAreaViewHolder", "displayImage1 = " + imageView.getWidth() + " - " + imageView.getHeight());
        // The view's current size is passed to override, so the load needs to happen after layout;
        // applyTitleBackImage posts this call for that reason.
        Glide.with(activity)
                .load(imageUrl)
                .apply(buildImageOptions(imageView.getWidth(), imageView.getHeight()))
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        try {
                            // Resource 0 clears the drawable when Glide releases the target.
                            imageView.setImageResource(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable drawable,
                                                Transition<? super Drawable> transition) {
                        try {
                            LogUtil.debug("BaseSpecialAreaViewHolder", "displayImage1 = " + imageView.getWidth() + " - " + imageView.getHeight());
                            applyDrawableMatrix(drawable, imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void applyDrawableMatrix(Drawable drawable, ImageView imageView) {
        if (drawable == null || imageView == null) return;
        final int dw = drawable.getIntrinsicWidth();
        final int dh = drawable.getIntrinsicHeight();
        final int vw = imageView.getWidth();
        final int vh = imageView.getHeight();

        float sx = vw / (float) dw;
        float sy = vh / (float) dh;

        float scale = Math.max(sx, sy);
        // The scale fits the view width. For example, a 540px-wide drawable in a 1080px view gives
        // sx = 2.0, so the image is doubled and anchored top-left, and any extra height extends
        // below the view. A non-positive sx, such as from a 0-width view or an intrinsic width of
        // -1, falls back to a scale of 1.
        if (sx > 0) {
            scale = sx;
        } else {
            scale = 1.0f;
        }

        Matrix m = new Matrix();
        LogUtil.debug("BaseSpecialAreaViewHolder", "onResourceReady = " + sx + " - " + sy + " - " + scale + " - " + vw + " - " + vh);

        m.setScale(scale, scale);
        m.postTranslate(0f, 0f);
        // The matrix takes effect only because applyTitleBackImage set ScaleType.MATRIX.
        imageView.setImageMatrix(m);
        try {
            imageView.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final RequestOptions buildImageOptions(int vw, int vh) {
        try {
            // All four corners are rounded by 12dp with no margin. If building the transformation
            // throws, only the size override is kept.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    (int) DimenUtils.dpToPx(12), 0, RoundedCornersTransformation.CornerType.ALL);
            return RequestOptions.bitmapTransform(new MultiTransformation<>(transformation))
                    .override(vw, vh);
        } catch (Exception e) {
            return new RequestOptions().override(vw, vh);
        }
    }

    public final void applyTitleBackImage(int hdp, String url) {
        if (titleBackImage == null) {
            return;
        }
        // A height of 0 or less hides the image. Otherwise the view is changed only when its
        // params are ConstraintLayout params.
        if (hdp <= 0) {
            titleBackImage.setVisibility(View.GONE);
            return;
        }
        if (titleBackImage.getLayoutParams() == null) {
            return;
        }
        if (!(titleBackImage.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        titleBackImage.setVisibility(View.VISIBLE);

        titleBackImage.setScaleType(ImageView.ScaleType.MATRIX);
        try {
            titleBackImage.getLayoutParams().height = (int) DimenUtils.dpToPx(hdp);
            titleBackImage.requestLayout();
            // The load is posted so that it runs after requestLayout has been queued, which gives
            // the new height a chance to apply before displayImage reads the size.
            titleBackImage.post(() -> loadImageSafely(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTopMargin(int marginDp) {
        if (titleLayout == null) {
            return;
        }
        if (titleLayout.getLayoutParams() == null) {
            return;
        }
        // A missing view, missing params or params of another type make this method do nothing.
        if (!(titleLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        try {
            ((ConstraintLayout.LayoutParams) titleLayout.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(marginDp);
            titleLayout.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateBackStyle() {
        try {
            LogUtil.debug("BaseSpecialAreaViewHolder", "currentData.localMarginStyle = " + data.localMarginStyle);
            // The cast succeeds only after a LinearLayout parent has given root its own params.
            // Otherwise the ClassCastException lands in the catch below and nothing is restyled; a
            // null data ends there the same way.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getLayoutParams();
            // Each localMarginStyle sets a margin and a shape. Style 1 gives no top margin and
            // rounded top corners, style 2 a 6dp margin and rounded left corners, and style 3 no
            // margin and a square fill. Any other value gives a 6dp margin with all corners
            // rounded.
            switch (data.localMarginStyle) {
                case 1:
                    params.topMargin = 0;
                    mainLayout.setBackground(
                            DrawableUtils.topRoundedSolid(resolveBackgroundColor(), 12));
                    break;
                case 2:
                    params.topMargin = (int) DimenUtils.dpToPx(6);
                    mainLayout.setBackground(
                            DrawableUtils.leftRoundedSolid(resolveBackgroundColor(), 12));
                    break;
                case 3:
                    params.topMargin = 0;
                    mainLayout.setBackgroundColor(resolveBackgroundColor());
                    break;
                default:
                    params.topMargin = (int) DimenUtils.dpToPx(6);
                    mainLayout.setBackground(
                            DrawableUtils.roundedSolid(resolveBackgroundColor(), 12));
                    break;
            }
            root.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("BaseSpecialAreaViewHolder", "updateBackStyle = " + e.getMessage());
        }
    }

    public final int resolveBackgroundColor() {
        // A blank value, or a string that makes Color.parseColor throw IllegalArgumentException,
        // falls back to white. A value such as '#336699' parses to that opaque color.
        if (!TextUtil.isBlankOrNullString(data.backgroundColor)) {
            try {
                return Color.parseColor(data.backgroundColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Color.WHITE;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

}
