/*
 * Builds a pull-to-refresh header for the SmartRefresh layout that shows one title line whose text
 * follows the refresh state, plus an optional last-update line. The constructor inflates the
 * layout and collapses the arrow and progress images to zero size. It then resolves each state
 * text from the XML attribute, else the matching static default, else a library string resource.
 * onStateChanged and onFinish swap the title during a pull. setLastUpdateTime formats the time
 * and, when preferences were opened, stores it under a key tied to the host context's class.
 */
package com.dh.auction.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dh.auction.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MySmartRefreshHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    /**
     * Set by setLastUpdateTime; onFinish refreshes it only when it is already non-null.
     */
    public Date lastUpdateTime;

    public TextView lastUpdateView;

    public SharedPreferences preferences;

    /**
     * Base preference key; the constructor appends the host context's class name so each screen
     * keeps its own stored time.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";

    public String updateFormat;

    /**
     * Static defaults like this one are shared by every instance and read only in the constructor,
     * so changing one affects only headers created afterwards.
     */
    public static String updateFormatDefault;

    public static String loadingTextDefault;

    /**
     * Each static text is copied into its paired instance field when no XML attribute is given;
     * setting the static to null makes the constructor fall back to the library string resource
     * instead.
     */
    public static String pullDownText = "下拉刷新";
    public String pullDownText2 = "下拉刷新";

    public static String refreshingText = "刷新中...";
    public String refreshingTextValue = "刷新中...";

    public static String releaseText = "松开刷新";
    public String releaseTextValue = "松开刷新";

    public static String secondaryTextDefault;
    public static String finishTextDefault;
    public static String failedTextDefault;

    public String loadingText;
    public String secondaryText;
    public String finishText;
    public String failedText;

    /**
     * Built once from updateFormat in the constructor; later changes to updateFormat are not
     * picked up.
     */
    public DateFormat dateFormat;

    /**
     * Read from styleable index 8; decides whether the update line shows in the None state and
     * keeps its space in Loading.
     */
    public boolean showLastUpdate = false;

    public MySmartRefreshHeader(Context context) {
        this(context, null);
    }

    public MySmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates the header's own layout into this view, so the findViewById calls below resolve
        // against it.
        View.inflate(context, R.layout.my_refresh_header, this);


        this.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.gray_F5F6F8));


        // Assigns both a local and the inherited field, so the superclass code and this
        // constructor work on the same views.
        ImageView arrowView = this.mArrowView = findViewById(R.id.srl_classics_arrow);
        lastUpdateView =  findViewById(R.id.srl_classics_update);
        ImageView progressView = this.mProgressView = findViewById(R.id.srl_classics_progress);
        this.mTitleText =  findViewById(R.id.srl_classics_title);

        // 以下下标为 ClassicsHeader 样式属性的下标
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        LinearLayout.LayoutParams  llLpUpdate  =   new LinearLayout.LayoutParams (
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llLpUpdate.topMargin =0;
        //箭头 和 旋转不同样式 隐藏 不用
        lpProgress.rightMargin = 0;
        lpArrow.rightMargin = 0;

        // Zero width and height with zero margins keep the arrow and progress images in the
        // hierarchy but let them take no space, so only the text is visible.
        lpProgress.width = 0;
        lpProgress.height = 0;
        lpArrow.width = 0;
        lpArrow.height = 0;
        // Index 1 is used as an ordinal into SpinnerStyle.values, keeping the inherited style when
        // the attribute is absent.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];
        showLastUpdate = ta.getBoolean(8,showLastUpdate);
        mFinishDuration = ta.getInt(9, mFinishDuration);

        // An XML drawable wins; otherwise a default ArrowDrawable is created only when the layout
        // gave the image none.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        }else if(mArrowView.getDrawable()==null){
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if(mProgressView.getDrawable() == null){
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        //文字大小
        if (ta.hasValue(19)) {
            // Text sizes are applied in raw pixels and only when set in XML, so the layout's own
            // sizes stay otherwise.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(19, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(18)) {
            lastUpdateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(18, SmartUtil.dp2px(12)));
        }
        if (ta.hasValue(10)) {
            super.setPrimaryColor(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            // Goes through the override below, which also tints the update line.
            setAccentColor(ta.getColor(0, 0));
        }

        //--------------------
        if (ta.hasValue(14)) {
            // Index 14 feeds the pull-down title; every text below follows the same order of
            // styleable value, static default, then string resource.
            pullDownText2 = ta.getString(14);
        } else {
            if (pullDownText != null) {
                pullDownText2 = pullDownText;
            } else {
                pullDownText2 = context.getString(R.string.srl_header_pulling);
            }

        }
        if (ta.hasValue(13)) {
            loadingText = ta.getString(13);
        } else {
            if (loadingTextDefault != null) {
                loadingText = loadingTextDefault;
            } else {
                loadingText = context.getString(R.string.srl_header_loading);
            }
        }
        if (ta.hasValue(16)) {
            releaseTextValue = ta.getString(16);
        } else {
            if (releaseText != null) {
                releaseTextValue = releaseText;
            } else {
                releaseTextValue = context.getString(R.string.srl_header_release);
            }

        }

        if (ta.hasValue(12)) {
            finishText = ta.getString(12);
        } else {
            if (finishTextDefault != null) {
                finishText = finishTextDefault;
            } else {
                finishText = context.getString(R.string.srl_header_finish);
            }
        }
        if (ta.hasValue(11)) {
            failedText = ta.getString(11);
        } else {
            if (failedTextDefault != null) {
                failedText = failedTextDefault;
            } else {
                failedText = context.getString(R.string.srl_header_failed);
            }
        }
        if (ta.hasValue(17)) {
            secondaryText = ta.getString(17);
        } else {
            if (secondaryTextDefault != null) {
                secondaryText = secondaryTextDefault;
            } else {
                secondaryText = context.getString(R.string.srl_header_secondary);
            }

        }
        if (ta.hasValue(15)) {
            refreshingTextValue = ta.getString(15);
        } else {
            if (refreshingText != null) {
                refreshingTextValue = refreshingText;
            } else {
                refreshingTextValue = context.getString(R.string.srl_header_refreshing);
            }

        }
        if (ta.hasValue(21)) {
            updateFormat = ta.getString(21);
        } else {
            if (updateFormatDefault != null) {
                updateFormat = updateFormatDefault;
            } else {
                updateFormat = context.getString(R.string.srl_header_update);
            }
        }

        // Uses the device locale; a pattern SimpleDateFormat cannot parse makes it throw here,
        // during construction.
        dateFormat = new SimpleDateFormat(updateFormat, Locale.getDefault());

        // Recycled only after every attribute read above, since the array must not be read once
        // recycled.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // Hidden at start; onStateChanged shows it in the None state when showLastUpdate is true.
        lastUpdateView.setVisibility(GONE);
        mTitleText.setText(isInEditMode() ? refreshingTextValue : pullDownText2);//初始化文字

        // In the layout editor the header previews the refreshing state, so the arrow is hidden;
        // at runtime the progress image is hidden instead.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

        try {
            // When the host activity already holds fragments, the time is set to now and the
            // constructor returns early, leaving preferences null so this header never saves its
            // time.
            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if ( fm != null && fm.getFragments().size() > 0) {
                    setLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            // A failure while looking up fragments falls through to the preference path below.
            e.printStackTrace();
        }
        // For example, a host class named a.b.Home gives the key LAST_UPDATE_TIMEa.b.Home.
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With no stored value the current time is used, and setLastUpdateTime writes it straight
        // back.
        setLastUpdateTime(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    /**
     * 设置 时间小组键
     */
    public MySmartRefreshHeader setLastUpdateTime(Date time) {
        // Precondition: time must be non-null, as it is formatted at once; it is persisted only
        // when preferences exist and not in edit mode, and this is returned for chaining.
        lastUpdateTime = time;
        lastUpdateView.setText(dateFormat.format(time));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    /**
     * Maps each RefreshState to title text, arrow visibility and arrow rotation; states not listed
     * leave the views unchanged.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ImageView arrowView = this.mArrowView;
        TextView lastUpdateView = this.lastUpdateView;
        switch (newState) {
            case None:
                lastUpdateView.setVisibility(showLastUpdate?VISIBLE:GONE);
                // 继续执行下拉状态的设置
            case PullDownToRefresh:
                mTitleText.setText(pullDownText2);
                arrowView.setVisibility(VISIBLE);
                // Resets the 180-degree rotation that ReleaseToRefresh applies, so the arrow
                // points back to its start.
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            // Refreshing and RefreshReleased share one branch: refreshing text, arrow hidden.
            case RefreshReleased:
                mTitleText.setText(refreshingTextValue);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseTextValue);
                // Arrow visibility is left as the pull state set it; only the rotation changes.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                // INVISIBLE keeps the update line's space when it is enabled, so the title does
                // not shift while loading.
                lastUpdateView.setVisibility(showLastUpdate?INVISIBLE:GONE);
                mTitleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, final boolean success) {
        // Shows the finish or failure text and, on success, stamps the current time; the
        // superclass return value is passed through unchanged.
        mTitleText.setText(success ? finishText : failedText);
        if (success && lastUpdateTime != null) {
            setLastUpdateTime(new Date());
        }
        return super.onFinish(layout, success);
    }

    @Override
    public ClassicsHeader setAccentColor(int color) {
        // Forces full opacity, then gives the update line the same RGB at alpha 0xCC; for example
        // 0x00336699 becomes 0xFF336699, then 0xCC336699, slightly see-through beside the title.
        int fontColor = color | 0xFF000000;
        lastUpdateView.setTextColor((fontColor & 0xFFFFFF) | 0xCC000000);
        return super.setAccentColor(color);
    }
}
