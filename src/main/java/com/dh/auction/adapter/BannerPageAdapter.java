/*
 * Runs an auto-scrolling, wrapping image banner on a ViewPager, loading each image with Glide.
 * With more than one image, the pages get a copy of the last image in front and a copy of the
 * first at the end; landing on either copy makes the page listener jump without animation to the
 * matching real page, and indices given to the dot indicator and click listener are shifted back
 * by one. A main-thread Handler advances a page every 3000 ms and reposts itself only while the
 * lifecycle is started, looping is enabled and there are at least two pages.
 */
package com.dh.auction.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dh.auction.R;
import com.dh.auction.bean.BannerImageData;
import com.dh.auction.view.PointIndexLayout;
import com.dh.auction.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;

/**
 * 广告轮播页面适配器
 */
public class BannerPageAdapter extends PagerAdapter implements LifecycleObserver {
    private static final String TAG = "BannerPageAdapter";
    private static final long TIME_DELAY = 3000;
    private static final int WHAT = 0x888;

    /**
     * Views actually shown by the pager: pagersData.size() + 2 entries when there are two or more
     * images, otherwise one per image.
     */
    private List<View> pagers = new ArrayList<>();
    private List<BannerImageData> pagersData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private ViewPager mViewPager;
    private PointIndexLayout mPointIndexLayout;

    /**
     * Set by onStart and cleared by onStop; postMessage and the handler both check it, so nothing
     * scrolls while the owner is stopped.
     */
    private boolean isAlive = false;

    private boolean isEnablePageLoop = true;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ViewPager.OnPageChangeListener OnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected = " + position);
            //同时转换小点,必须转换前广告索引
            if (mPointIndexLayout != null) {
                // Dot index is page minus one because page 0 is the leading padding copy.
                mPointIndexLayout.setChecked(position - 1);
            }

            //第一项
            if (position == 0) {
                // With three images the pages are [c, a, b, c, a]: landing on 0 jumps to 3 (the
                // real c) and landing on 4 jumps to 1 (the real a), both without animation so the
                // swap is not seen.
                mViewPager.setCurrentItem(getCount() - 2, false);
            }
            //最后一项
            if (position == getCount() - 1) {
                mViewPager.setCurrentItem(1, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isAlive) {
                return;
            }
            if (!isEnablePageLoop) {
                return;
            }
            // With fewer than two pages there is nothing to scroll, and the loop ends without
            // reposting.
            if (getCount() < 2) {
                return;
            }

            //循环
            int currentItem = (mViewPager.getCurrentItem() + 1) % getCount();
            // The next page wraps by modulo, e.g. with 5 pages it goes from 3 to 4, and the page
            // listener then moves from the padding copy at 4 back to 1.
            mViewPager.setCurrentItem(currentItem, true);
            if (mPointIndexLayout != null) {
                //同时转换小点,必须转换后广告索引
                mPointIndexLayout.setChecked(mViewPager.getCurrentItem() - 1);
            }
            //延迟下一条
            mHandler.sendEmptyMessageDelayed(WHAT, TIME_DELAY);
        }
    };

    /**
     * With a null pager the adapter stays unattached and setDataList returns without effect; at
     * construction there is no data yet, so createPagers builds no pages.
     */
    public BannerPageAdapter(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        mViewPager = viewPager;
        mViewPager.setAdapter(this);
        createPagers();
        setItemClick();
        mViewPager.addOnPageChangeListener(OnPageChangeListener);
    }

    /**
     * Queues one delayed step; setEnablePageLoop and setDataList clear pending messages before
     * calling this so only one step is queued.
     */
    private void postMessage() {
        if (!isAlive) {
            return;
        }
        if (!isEnablePageLoop) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(WHAT, TIME_DELAY);
    }

    private void clearMessage() {
        mHandler.removeMessages(WHAT);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each listener captures its page index; with padding, page i maps to data index i - 1, so a
     * tap on the first real page reports 0, and a lone page reports 0 directly.
     */
    private void setItemClick() {
        for (int i = 0; i < pagers.size(); i++) {
            int index = i;
            pagers.get(i).setOnClickListener(v -> {
                if (mOnItemClickListener == null) {
                    return;
                }

                //点击item之前有切换ViewPager的索引，这里要注意转换索引
                if (getCount() > 1) {
                    mOnItemClickListener.onItemClick(index - 1);
                } else {
                    mOnItemClickListener.onItemClick(index);
                }

            });
        }
    }

    /**
     * 是否允许轮播,默认允许
     *
     * @param enabled
     */
    public void setEnablePageLoop(boolean enabled) {
        // Restarts the timer so a change applies at once; when disabled, the queue is cleared and
        // postMessage posts nothing.
        isEnablePageLoop = enabled;
        clearMessage();
        postMessage();
    }

    public BannerPageAdapter setPointIndexLayout(PointIndexLayout pointIndexLayout) {
        mPointIndexLayout = pointIndexLayout;
        return this;
    }

    public BannerPageAdapter setDataList(List<BannerImageData> dataList) {
        if (mViewPager == null) {
            return this;
        }
        // Old pages, data, dots and pending steps are cleared before loading, so a null list
        // leaves the banner empty.
        clearAll();
        if (dataList == null) {
            return this;
        }
        LogUtil.debug(TAG, "pager = " + dataList.size());
        pagersData.addAll(dataList);
        createPagers();
        if (getCount() > 1) {
            // Starts on page 1, the first real image, instead of the leading padding copy.
            mViewPager.setCurrentItem(1, false);
        }
        setItemClick();
        postMessage();
        return this;
    }

    public List<BannerImageData> getDataList() {
        return pagersData;
    }

    private void createPagers() {
        //循环或一条
        if (pagersData.size() > 1) {
            //在第一个位置，添加一个最后一个item,为了往左翻
            add(getPageView(pagersData.get(pagersData.size() - 1).image));
            for (BannerImageData data : pagersData) {
                add(getPageView(data.image));
            }
            //在最后一个位置，添加一个第一个item,为了往右翻
            add(getPageView(pagersData.get(0).image));
        } else {
            for (BannerImageData data : pagersData) {
                add(getPageView(data.image));
            }
        }
        // Dots count only real images, not padding pages.
        if (mPointIndexLayout != null) {
            mPointIndexLayout.setPoints(pagersData.size()).setChecked(0);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        clearMessage();
        if (pagers != null) {
            pagers.clear();
        }
        if (pagersData != null) {
            pagersData.clear();
        }
        if (mPointIndexLayout != null) {
            mPointIndexLayout.setPoints(0);
        }
    }

    private void add(View view) {
        pagers.add(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, which the rebuilt pagers
        // list needs because its views are new objects.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view itself is the key object, matched by identity in isViewFromObject.
        container.addView(pagers.get(position));
        return pagers.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getPageView(String imagePath) {
        // Needs mViewPager set, since its context builds the view and the Glide request; the
        // placeholder mipmap shows until the image loads.
        RoundRectImageView image = new RoundRectImageView(mViewPager.getContext());
        image.setLayoutParams(new ViewPager.LayoutParams());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ((RequestBuilder) Glide.with(mViewPager.getContext())
                .load(imagePath)
                .placeholder(R.mipmap.benner_image))
                .into(image);

        return image;
    }

    /**
     * Called from onDestroy: it removes pending steps and the page listener and drops the handler
     * and pager references.
     */
    private void release() {
        mHandler.removeMessages(WHAT);
        mHandler = null;
        if (mViewPager != null && OnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(OnPageChangeListener);
        }
        mViewPager = null;
    }

    /**
     * LifecycleObserver接口实现
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(TAG, "-----------LifecycleObserver -- onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(TAG, "-----------LifecycleObserver -- onStart");
        // Starting resumes auto-scroll; onStop halts it and clears any queued step.
        isAlive = true;
        postMessage();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d(TAG, "-----------LifecycleObserver -- onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(TAG, "-----------LifecycleObserver -- onStop");
        isAlive = false;
        clearMessage();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d(TAG, "-----------LifecycleObserver -- onDestroy");
        release();
    }

}
