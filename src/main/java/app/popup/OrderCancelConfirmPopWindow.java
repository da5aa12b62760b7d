/*
 * Centered confirmation popup built on a PopupWindow and configured through a chain: create()
 * builds it, setters restyle the title, content, buttons and divider lines, and build() returns
 * the same object. createView binds the views, wires the clicks and resets the texts to defaults.
 * The setters therefore need createView to have run. Most of them return quietly when a view is
 * missing, but the text setters, setTitleTopMargin and the cancel-button setters do not check.
 * Button taps send true or false to OnResultListener and then dismiss the popup.
 */
package app.popup;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;

public class OrderCancelConfirmPopWindow extends BasePopWindow
{
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView         confirmButton;
    public TextView         cancelButton;
    public TextView         titleText;
    public TextView         contentText;
    public View             lineOne;
    public View             lineTwo;
    
    public OnResultListener listener;
    
    public interface OnResultListener
    {
        void onResult(boolean isConfirm);
    }
    
    public OrderCancelConfirmPopWindow(Context context)
    {
        super(context);
        
        // Animation style 0 turns off the window's enter and exit animation. The full-height
        // window covers the screen behind the centered panel.
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
    
    public static OrderCancelConfirmPopWindow create(Context context)
    {
        return new OrderCancelConfirmPopWindow(context);
    }

    /**
     * Ends a setter chain; each setter has already applied its value to the views.
     */
    public OrderCancelConfirmPopWindow build()
    {
        return this;
    }
    
    @Override
    public View createView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_order_cancel_confirm, null, false);
        
        // 绑定View
        mainLayout = view.findViewById(R.id.id_order_cancel_main_main_layout);
        innerLayout = view.findViewById(R.id.id_order_cancel_inner_layout);
        confirmButton = view.findViewById(R.id.id_cancel_confirm_button);
        cancelButton = view.findViewById(R.id.id_cancel_no_button);
        titleText = view.findViewById(R.id.id_cancel_title_text);
        contentText = view.findViewById(R.id.id_cancel_content_text);
        lineOne = view.findViewById(R.id.id_cancel_line_one);
        lineTwo = view.findViewById(R.id.id_cancel_line_two);
        
        bindListeners();
        resetViews();
        return view;
    }
    
    @Override
    public void show(View showAsDropDown)
    {
        if (popupWindow == null)
        {
            return;
        }
        // The given view only identifies the window to attach to. The popup is centered in that
        // window, whatever the view's own position.
        popupWindow.showAtLocation(showAsDropDown, Gravity.CENTER, 0, 0);
    }
    
    /**
     * Does nothing here, so the height set in the constructor stays in force.
     */
    @Override
    public void updateHeight(View inflate, WindowManager wm)
    {
    
    }
    
    @Override
    public void onShown()
    {
    
    }
    
    /**
     * Lets callers change the focusability that the constructor set to true. It is ignored when
     * there is no popup window.
     */
    public void setPopFocusable(boolean popFocusable)
    {
        if (popupWindow == null)
        {
            return;
        }
        popupWindow.setFocusable(popFocusable);
    }
    
    public OrderCancelConfirmPopWindow setContentSpannable(SpannableString spannable)
    {
        contentText.setText(spannable);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setContentTextColor(@ColorRes int color)
    {
        if (contentText == null)
        {
            return this;
        }
        contentText.setTextColor(ContextCompat.getColor(contentText.getContext(), color));
        return this;
    }
    
    public OrderCancelConfirmPopWindow setTitleTopMargin(int topMargin)
    {
        // Sets the title's top margin in dp and also fixes both side margins at 30dp. No
        // requestLayout follows, so the change takes effect on the next layout pass.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        params.topMargin = (int) DimenUtils.dpToPx(topMargin);
        params.leftMargin = (int) DimenUtils.dpToPx(30);
        params.rightMargin = (int) DimenUtils.dpToPx(30);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setTitleGravity(boolean isCenter)
    {
        if (titleText == null)
        {
            return this;
        }
        if (isCenter)
        {
            titleText.setGravity(Gravity.CENTER);
        }
        else
        {
            titleText.setGravity(Gravity.START | Gravity.LEFT);
        }
        return this;
    }
    
    public OrderCancelConfirmPopWindow setContentWidth(int contentWidth)
    {
        if (contentText == null)
        {
            return this;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentText.getLayoutParams();
        // Width is in dp, and requestLayout applies it at once.
        params.width = (int) DimenUtils.dpToPx(contentWidth);
        contentText.requestLayout();
        return this;
    }
    
    public OrderCancelConfirmPopWindow setContentMargin(int margin)
    {
        if (contentText == null)
        {
            return this;
        }
        // Sets the width to MATCH_PARENT, replacing any value from setContentWidth, and puts
        // margin dp on both sides. No requestLayout is issued here.
        contentText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((ConstraintLayout.LayoutParams) contentText.getLayoutParams()).leftMargin = (int) DimenUtils.dpToPx(margin);
        ((ConstraintLayout.LayoutParams) contentText.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        return this;
    }
    
    /**
     * topMargin is in dp.
     */
    public OrderCancelConfirmPopWindow setContentTopMargin(int topMargin)
    {
        if (contentText == null)
        {
            return this;
        }
        ((ConstraintLayout.LayoutParams) contentText.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(topMargin);
        return this;
    }

    /**
     * Size in sp.
     */
    public OrderCancelConfirmPopWindow setContentTextSize(int size)
    {
        if (contentText == null)
        {
            return this;
        }
        contentText.setTextSize(size);
        return this;
    }

    public OrderCancelConfirmPopWindow setContentVisible(boolean isShow)
    {
        if (contentText == null)
        {
            return this;
        }
        if (isShow)
        {
            contentText.setVisibility(View.VISIBLE);
        }
        else
        {
            contentText.setVisibility(View.GONE);
        }
        return this;
    }
    
    public OrderCancelConfirmPopWindow setContentGravity(boolean isCenter)
    {
        if (contentText == null)
        {
            return this;
        }
        if (isCenter)
        {
            contentText.setGravity(Gravity.CENTER);
        }
        else
        {
            contentText.setGravity(Gravity.START | Gravity.LEFT);
        }
        return this;
    }
    
    public OrderCancelConfirmPopWindow setInnerWidth(int innerWidth)
    {
        if (innerLayout == null)
        {
            return this;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) innerLayout.getLayoutParams();
        // Width is in dp; for example, 280 becomes DimenUtils.dpToPx(280) truncated to int pixels.
        params.width = (int) DimenUtils.dpToPx(innerWidth);
        innerLayout.requestLayout();
        return this;
    }
    
    public OrderCancelConfirmPopWindow setInnerHeight(int innerHeight)
    {
        if (innerLayout == null)
        {
            return this;
        }
        // Height in dp, applied like setInnerWidth.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) innerLayout.getLayoutParams();
        params.height = (int) DimenUtils.dpToPx(innerHeight);
        innerLayout.requestLayout();
        return this;
    }
    
    public OrderCancelConfirmPopWindow setTitleMinHeight(int minHeight)
    {
        if (titleText == null)
        {
            return this;
        }
        titleText.setMinHeight((int) DimenUtils.dpToPx(minHeight));
        return this;
    }
    
    /**
     * Size in sp.
     */
    public OrderCancelConfirmPopWindow setTitleTextSize(int size)
    {
        if (titleText == null)
        {
            return this;
        }
        titleText.setTextSize(size);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setTitleBold(boolean bold)
    {
        if (titleText == null)
        {
            return this;
        }
        // Passing a null typeface keeps the default family and applies only the bold or normal
        // style.
        titleText.setTypeface(null, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        return this;
    }
    
    /**
     * Only makes the button visible; nothing in this class hides it again.
     */
    public OrderCancelConfirmPopWindow setConfirmButtonVisible()
    {
        if (confirmButton == null)
        {
            return this;
        }
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setInnerMargin(int margin)
    {
        if (innerLayout == null)
        {
            return this;
        }
        // Same approach as setContentMargin, applied to the inner panel: MATCH_PARENT width with
        // margin dp on the left and right, replacing any setInnerWidth value.
        innerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((ConstraintLayout.LayoutParams) innerLayout.getLayoutParams()).leftMargin = (int) DimenUtils.dpToPx(margin);
        ((ConstraintLayout.LayoutParams) innerLayout.getLayoutParams()).rightMargin = (int) DimenUtils.dpToPx(margin);
        return this;
    }
    
    /**
     * Takes a resolved color value, unlike setConfirmTextColor and setContentTextColor, which take
     * a resource id.
     */
    public OrderCancelConfirmPopWindow setCancelTextColor(int color)
    {
        cancelButton.setTextColor(color);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setCancelText(String cancelText)
    {
        cancelButton.setText(cancelText);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setCancelVisible(boolean visible)
    {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setConfirmText(String confirmText)
    {
        confirmButton.setText(confirmText);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setConfirmTextColor(@ColorRes int color)
    {
        if (confirmButton == null)
        {
            return this;
        }
        // The resource id is resolved against the button's own context.
        confirmButton.setTextColor(ContextCompat.getColor(confirmButton.getContext(), color));
        return this;
    }
    
    /**
     * Takes a resolved color value and applies it to both divider lines, skipping any line that is
     * not bound.
     */
    public OrderCancelConfirmPopWindow setLineColor(int color)
    {
        if (lineOne != null)
        {
            lineOne.setBackgroundColor(color);
        }
        if (lineTwo != null)
        {
            lineTwo.setBackgroundColor(color);
        }
        return this;
    }
    
    public OrderCancelConfirmPopWindow setContentText(String contentText)
    {
        this.contentText.setText(contentText);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setTitleText(String titleText)
    {
        this.titleText.setText(titleText);
        return this;
    }
    
    public OrderCancelConfirmPopWindow setListener(OnResultListener listener)
    {
        this.listener = listener;
        return this;
    }
    
    /**
     * Restores the defaults after binding: empty title and content, the string_80 and string_333
     * labels on the two buttons, and a 30dp top margin on lineOne. createView calls it after
     * bindListeners.
     */
    public final void resetViews()
    {
        titleText.setText("");
        contentText.setText("");
        confirmButton.setText(context.getResources().getString(R.string.string_80));
        cancelButton.setText(context.getResources().getString(R.string.string_333));
        ((ConstraintLayout.LayoutParams) lineOne.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(30);
        lineOne.requestLayout();
    }
    
    public void bindListeners()
    {
        innerLayout.setOnClickListener(v -> onInnerClick(v));
        confirmButton.setOnClickListener(v -> onCancelClick(v));
        cancelButton.setOnClickListener(v -> onConfirmClick(v));
    }
    
    @SensorsDataInstrumented
    private void onConfirmClick(View v)
    {
        // The result is delivered before dismissing, so the listener runs while the popup is still
        // showing.
        notifyResult(true);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @SensorsDataInstrumented
    private void onCancelClick(View v)
    {
        notifyResult(false);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * With no listener set, a button tap only closes the popup.
     */
    public final void notifyResult(boolean isConfirm)
    {
        if (listener == null)
        {
            return;
        }
        listener.onResult(isConfirm);
    }
    
    @SensorsDataInstrumented
    public static void onInnerClick(View view)
    {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
