/*
 * A filter-bar button built in code: a text label, an 8 dp arrow to its right, and a count badge
 * above the arrow. Its state is currentType plus cornerNum. updateState maps each CheckState to a
 * text color, an arrow image (unless one is pinned through setImageStableRes) and badge
 * visibility. setButtonCheck and refreshCheck move between the states, and refreshCheck toggles
 * between up and down. DISABLE is left unchanged by setButtonCheck and refreshCheck; only a direct
 * updateState call moves out of it.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import app.util2.DimenUtils;
import com.dh.auction.ui.order.DimensionUtils;

public class ScreenRadioButton extends ConstraintLayout {
    public ImageView arrowIv;
    public TextView cornerBt;
    public TextView contentTv;

    public int cornerNum = 0;
    public CheckState currentType = CheckState.UN_CHECK_DOWN;

    /**
     * -1 means no arrow is pinned. Any other value stops updateState from swapping the arrow
     * image.
     */
    public int stableImageRes = -1;

    public ScreenRadioButton(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The count is applied first, which shows the badge when the count is above 0. Each case then
     * sets the final visibility. For example, (CHECK_DOWN, 3) gives orange text, the orange down
     * arrow and a visible "3". (UN_CHECK_DOWN, 3) keeps the text "3" but hides the badge.
     */
    public void updateState(CheckState type, int corner) {
        setCornerNum(corner);
        currentType = type;

        switch (currentType) {
            case CHECK_UP:
                setContentTextColor(R.color.orange_FF4C00);
                if (stableImageRes == -1) {
                    setImageArrowRes(R.mipmap.icon_arrow_up_orange);
                }
                setCornerVisible(corner > 0);
                break;
            case CHECK_DOWN:
                setContentTextColor(R.color.orange_FF4C00);
                if (stableImageRes == -1) {
                    setImageArrowRes(R.mipmap.icon_arrow_down_orange);
                }
                setCornerVisible(corner > 0);
                break;
            case UN_CHECK_DOWN:
                setContentTextColor(R.color.black_131415);
                if (stableImageRes == -1) {
                    setImageArrowRes(R.mipmap.icon_arrow_down_gray);
                }
                setCornerVisible(false);
                break;
            case DISABLE:
                setContentTextColor(R.color.text_color_gray_999999);
                if (stableImageRes == -1) {
                    setImageArrowRes(R.mipmap.icon_arrow_down_gray);
                }
                setCornerVisible(false);
                break;
        }
    }

    public final void initViews(Context context) {
        // Starts at full opacity with the tag that setEnabledJustColor uses for its enabled case.
        this.setEnabledJustColor(true);

        //左侧文字
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setText("品牌机型");
        contentTv.setId(666);   //初始设置id，给arrowIv作为
        contentTv.setTextColor(ContextCompat.getColor(context, R.color.orange_camera_FF4C00));

        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        this.addView(contentTv, contentParams);

        //右侧箭头
        arrowIv = new ImageView(context);
        arrowIv.setId(888);//初始设置id，给cornerBt作为
        arrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
        arrowIv.setScaleType(ImageView.ScaleType.CENTER);

        // The arrow is fixed at 8×8 dp and centered vertically on the label; setImageSize can
        // change this size later.
        float w = DimensionUtils.dpToPx(8);
        float h = DimensionUtils.dpToPx(8);
        ConstraintLayout.LayoutParams arrowParams = new ConstraintLayout.LayoutParams((int) w, (int) h);
        arrowParams.leftToRight = contentTv.getId();
        arrowParams.topToTop = contentTv.getId();
        arrowParams.bottomToBottom = contentTv.getId();
        arrowParams.leftMargin = (int) DimensionUtils.dpToPx(4);
        this.addView(arrowIv, arrowParams);

        //右上角数字
        cornerBt = new TextView(context);
        cornerBt.setId(999);
        cornerBt.setText("");
        cornerBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        cornerBt.setTextColor(ContextCompat.getColor(context, R.color.orange_camera_FF4C00));
        cornerBt.setPadding((int) DimenUtils.dpToPx(3f), 0, (int) DimenUtils.dpToPx(3f), (int) DimenUtils.dpToPx(1f));
        cornerBt.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_corner_stroke_50_orange));

        // This call replaces the padding set a few lines above, so the badge's horizontal padding
        // is 4.8 dp, not 3 dp.
        cornerBt.setPadding((int) DimenUtils.dpToPx(4.8f), 0, (int) DimenUtils.dpToPx(4.8f), (int) DimenUtils.dpToPx(1f));
        cornerBt.setMinWidth((int) DimenUtils.dpToPx(15f));

        ConstraintLayout.LayoutParams cornerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The badge starts at the arrow's right edge, and its bottom is anchored to the arrow's
        // top.
        cornerParams.leftToRight = arrowIv.getId();
        cornerParams.bottomToTop = arrowIv.getId();
        cornerParams.bottomMargin = -(int) DimenUtils.dpToPx(4f);
        // The height is fixed at 15 dp and the minimum width is 15 dp, so a one-digit count gets
        // at least a 15×15 dp box.
        cornerParams.height = (int) DimenUtils.dpToPx(15f);
        this.addView(cornerBt, cornerParams);
    }

    /**
     * Toggles the button. Unchecked or down becomes CHECK_UP, CHECK_UP becomes down or unchecked,
     * and DISABLE is left as is.
     */
    public void refreshCheck() {
        switch (currentType) {
            case DISABLE:
                break;
            case UN_CHECK_DOWN:
            case CHECK_DOWN:
                setButtonCheck(true);
                break;
            case CHECK_UP:
                setButtonCheck(false);
                break;
        }
    }

    public void hideCornerNum() {
        if (cornerBt == null) {
            return;
        }
        // GONE is kept by setCornerVisible(false). The badge only comes back through
        // setCornerVisible(true), for example from a count above 0.
        cornerBt.setVisibility(View.GONE);
    }

    public void setCornerVisible(boolean visible) {
        if (cornerBt == null) {
            return;
        }
        if (visible) {
            cornerBt.setVisibility(View.VISIBLE);
        } else {
            // A badge hidden with GONE stays GONE. Otherwise it becomes INVISIBLE and keeps its
            // space in the layout.
            if (cornerBt.getVisibility() == View.GONE) {
                return;
            }
            cornerBt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checking always gives CHECK_UP. Unchecking gives CHECK_DOWN when the stored count is above
     * 0, otherwise UN_CHECK_DOWN. The count is passed through unchanged.
     */
    public void setButtonCheck(boolean check) {
        if (currentType == CheckState.DISABLE) {
            // do nothing
            return;
        }
        if (check) {
            updateState(CheckState.CHECK_UP, cornerNum);
        } else {
            if (cornerNum > 0) {
                updateState(CheckState.CHECK_DOWN, cornerNum);
            } else {
                updateState(CheckState.UN_CHECK_DOWN, cornerNum);
            }
        }
    }

    public void setContentText(String text) {
        if (contentTv == null) {
            return;
        }
        contentTv.setText(text);
    }

    public void setContentTextColor(int res) {
        if (contentTv == null) {
            return;
        }
        contentTv.setTextColor(ContextCompat.getColor(getContext(), res));
    }

    public void setCornerNum(int cornerNum) {
        // The count is stored even before the badge exists, so later state changes reuse it.
        this.cornerNum = cornerNum;
        if (cornerBt == null) {
            return;
        }
        // A count of 0 still writes "0" into the badge, but the badge is hidden.
        String num = cornerNum + "";
        setCornerVisible(cornerNum > 0);
        cornerBt.setText(num);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            // Disabling also dims the button to 40% opacity.
            setAlpha(0.4f);
        }
    }

    /**
     * Changes only the opacity and the tag. The view's enabled flag stays the same, so clicks are
     * still delivered.
     */
    public void setEnabledJustColor(boolean enabled) {
        if (enabled) {
            setAlpha(1f);
            setTag("88800");
        } else {
            setAlpha(0.4f);
            setTag("");
        }
    }

    public TextView getContentTv() {
        return contentTv;
    }

    public void setImageArrowRes(int resId) {
        if (arrowIv == null) {
            return;
        }
        arrowIv.setImageResource(resId);
    }

    public int getCornerNum() {
        return cornerNum;
    }

    public CheckState getCurrentType() {
        return currentType;
    }

    public void setImageSize(int sizeDp) {
        if (arrowIv == null) {
            return;
        }

        // The cast holds because initViews adds the arrow to this ConstraintLayout. requestLayout
        // then applies the new size.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) arrowIv.getLayoutParams();
        params.width = (int) DimenUtils.dpToPx(sizeDp);
        params.height = (int) DimenUtils.dpToPx(sizeDp);
        arrowIv.requestLayout();
    }

    public void setImageStableRes(int resId) {
        // Stored before the null check, so the pinned image also blocks later state arrows when
        // the arrow view is missing.
        stableImageRes = resId;
        if (arrowIv == null) {
            return;
        }
        arrowIv.setImageResource(resId);
    }

    public enum CheckState {
        CHECK_DOWN, CHECK_UP, UN_CHECK_DOWN, DISABLE
    }
}
