/*
 * Wraps SmartRefreshLayout with refresh defaults set in the constructor: load-more off, a
 * material-style header and a classic footer. stopRefresh ends both refresh and load-more and
 * fires a one-shot FinishCallback. finishRefreshDelayed schedules it through the delayedFinish
 * runnable, and cancelDelayedFinish removes that runnable and drops the callback. The use* methods
 * swap the header or footer for other styles after construction.
 */
package com.dh.auction.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dh.auction.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;

import app.util2.DimenUtils;

/**
 * 下拉刷新
 */

public class MySmartRefreshLayout extends SmartRefreshLayout {

    /**
     * One-shot listener: stopRefresh calls it with true and then clears it, and
     * cancelDelayedFinish clears it without calling it.
     */
    public FinishCallback finishCallback;

    public MySmartRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initHeaderAndFooter(context);
    }

    public final void initHeaderAndFooter(Context context) {
        setEnableLoadMore(false);
        // These are static fields of ClassicsFooter, so blanking them applies process-wide, not
        // just to this layout.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        MyMaterialHeader mHeader = new MyMaterialHeader(context);
        ClassicsFooter mFooter = new ClassicsFooter(context);

        setRefreshHeader(mHeader);
        setRefreshFooter(mFooter);
    }

    //重置列表为刷新完成状态
    public MySmartRefreshLayout finishRefreshDelayed(long delay) {
        try {
            // Cancelling first keeps at most one delayed finish pending; it also clears
            // finishCallback, so assign the callback after calling this method.
            cancelDelayedFinish();
            postDelayed(delayedFinish, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    //停止列表刷新状态
    public void stopRefresh() {
        try {
            finishRefresh();
            finishLoadMore();
            // Resets the layout's tag to an empty string each time refresh stops.
            this.setTag("");
            if (finishCallback != null) {
                finishCallback.onFinish(true);//通知回调
            }
            finishCallback = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消停止刷新
    public void cancelDelayedFinish() {
        try {
            this.removeCallbacks(delayedFinish);
            this.finishCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so the runnable exists before any
     * delayed finish; the same instance goes to postDelayed and removeCallbacks, which is what
     * lets removal match.
     */
    public final Runnable delayedFinish = this::stopRefresh;

    //使用自定义下拉
    public void useSmartHeader() {
        try {
            // Errors while building the header are printed and the current header stays in place.
            MySmartRefreshHeader smartHeader = new MySmartRefreshHeader(getContext());
            setRefreshHeader(smartHeader);//设置 下拉刷新 样式
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //使用自定义加载样式
    public void useClassicsFooter() {
        setRefreshFooter(new MyClassicsFooter(getContext()));
    }

    // 下拉时显示时间
    @SuppressLint("SimpleDateFormat")
    public void useDateClassicsHeader() {
        try {
            //下拉时显示时间
            ClassicsHeader dateLastTimeHeader = new ClassicsHeader(getContext());
            // The date pattern comes from a string resource and is parsed with the default locale.
            String format = getContext().getResources().getString(R.string.main_header_update);
            dateLastTimeHeader.setTimeFormat(new SimpleDateFormat(format));
            setRefreshHeader(dateLastTimeHeader);//设置 下拉刷新 样式
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FinishCallback {
        void onFinish(boolean isSuccess);
    }

    //刷新样式
    public static class MyMaterialHeader extends MaterialHeader {

        public MyMaterialHeader(Context context) {
            super(context);
            createOrUpdateValue();
        }

        public final void createOrUpdateValue() {
            int color = Color.parseColor("#FFFF4C00");
            // The same color fills all three scheme entries, so the spinner never changes color.
            this.setColorSchemeColors(color, color, color);
        }
    }

    //加载样式
    public static class MyClassicsFooter extends ClassicsFooter {

        public MyClassicsFooter(Context context) {
            super(context);
            setLoadingStyle(); //初始化加载中样式
        }

        //加载样式
        public final void setLoadingStyle() {
            mTextLoading="加载中...";//loading
            setProgressResource(R.mipmap.icon_loading_image);
            setAccentColorId(R.color.text_color_gray_999999);
            setTextSizeTitle(DimenUtils.pxToPx(13));
            setDrawableSize(15);
            setDrawableMarginRight(8);
        }
    }
}
