/*
 * Keeps the page sources in images and shows them through a private PagerAdapter whose count is a
 * large multiple of the list. Pager positions are therefore reduced with modulo wherever they
 * leave the class, in page callbacks, clicks and indicators. setPages is the single path that
 * changes the pages: it resets the pager to the middle of the range, rebuilds the dots and
 * restarts play. Autoplay is one Runnable posted on this view that reposts itself while it runs.
 * Touch-down, detaching and releaseBanner remove it, and restartPlay is the only method that posts
 * it anew.
 */
package com.dh.auction.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dh.auction.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import loader.BannerImageLoader;
import loader.BannerScaleType;

/**
 * Image banner used by the home page and the fixed-price list: a BannerViewPager whose pages are
 * loaded by a BannerImageLoader, paging round endlessly and playing on its own, with an optional
 * row of round indicators. Below the pager lies imageView, which shows the default image while
 * there are no pages. The two screens call some members by different names (setUpView /
 * setupBanner, setDelayedTime / setDelayTime, setViewPagerType / setBannerMode, the image setters
 * and the click listeners); each pair does the same thing.
 */
public class MyBanner extends FrameLayout {

    /** Pages repeat this many times each way, so swiping round never meets an end. */
    private static final int LOOP_ROUNDS = 1000;

    public BannerViewPager mViewPager;
    public ImageView imageView;
    public LinearLayout indicatorLayout;

    /** Gap between two indicator dots, in dp. */
    public int indicatorMargin = 5;

    /**
     * Holds resource ids or URL strings, whatever setPages was given; the loader receives each
     * entry as an Object.
     */
    public final List<Object> images = new ArrayList<>();
    public BannerImageLoader imageLoader;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public boolean autoPlay = true;
    /**
     * Milliseconds between automatic moves. A new value is used from the next repost on, because
     * playTask reads it each time it posts itself.
     */
    public int delayTime = 2000;
    /** 1 shows round indicators under the pages. */
    public int bannerMode = 0;
    public OnBannerClickListener clickListener;
    public ViewPager.OnPageChangeListener pageChangeListener;

    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Moves one page forward with animation and reposts itself. When play is off, there are fewer
     * than two pages or the pager is not built, it stops without reposting, and only restartPlay
     * starts it again.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || images.size() <= 1 || mViewPager == null) return;
            // Adding 1 without wrapping works because setPages starts at size*1000 in a count of
            // size*2000, which leaves size*1000 - 1 forward steps, for example 2999 with three
            // pages.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            postDelayed(this, delayTime);
        }
    };

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are built here, before any setter can run, so a later setupBanner call does
        // nothing.
        setUpView();
    }

    /**
     * Builds the default image, the pager and the indicator row once; later calls do nothing.
     */
    public void setUpView() {
        // mViewPager doubles as the built flag, so a second call cannot add a second set of
        // children.
        if (mViewPager != null) return;
        // Added first, so the pager and the indicator row, added later, draw over it.
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mViewPager = new BannerViewPager(getContext());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager position is reduced modulo the page count, so with three pages
                // position 3001 is reported as 1; the empty check avoids a division by zero.
                if (pageChangeListener != null && !images.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % images.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is reported as a list index and also moves the highlighted dot.
                if (images.isEmpty()) return;
                int real = position % images.size();
                updateIndicators(real);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit 10 dp above the bottom edge, centred, and stay hidden until
        // updateIndicators finds mode 1 and more than one page.
        indicatorParams.bottomMargin = (int) DimenUtils.dpToPx(10);
        indicatorLayout.setVisibility(GONE);
        addView(indicatorLayout, indicatorParams);
    }

    public void setupBanner() {
        setUpView();
    }

    public void setViewPagerType(int type) {
        this.bannerMode = type;
        // The dots are refreshed at once, so the mode change shows without waiting for a page
        // change.
        updateIndicators(getCurrentPosition());
    }

    public void setBannerMode(int mode) {
        setViewPagerType(mode);
    }

    public void setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setScaleType(BannerScaleType type) {
        // The scale type is applied when a page is created, so it reaches the pages built after
        // this call, including those rebuilt by the next setPages.
        this.scaleType = type.scaleType;
    }

    public void setTransformer(ViewPager.PageTransformer transformer) {
        // The true argument is ViewPager's reverse drawing order flag, so later pages draw beneath
        // earlier ones.
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // restartPlay posts a fresh cycle, or, when autoplay is off, only removes the pending one.
        restartPlay();
    }

    public void setDelayedTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayTime(int delayTime) {
        setDelayedTime(delayTime);
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Sets how long one page takes to slide in, in tenths of a second (6 is 600 ms). ViewPager
     * keeps its scroller private, so a scroller with that fixed duration is put in its place.
     */
    public void setScrollSpeed(int speed) {
        final int duration = speed * 100;
        try {
            // The scroller and interpolator are private ViewPager fields reached by reflection;
            // the replacement keeps ViewPager's own interpolator, so only the duration changes.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            field.set(mViewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // Each scroll started through this scroller, including animated setCurrentItem
                    // moves, runs for the fixed duration, and the duration passed in is ignored.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // If a field cannot be found or set, the trace is printed and the pager keeps its own
            // scroller.
            e.printStackTrace();
        }
    }

    /** Background of the default image, shown while there are no pages. */
    public void setBannerDefaultBackRes(int resId) {
        imageView.setBackgroundResource(resId);
    }

    /** Default image shown while there are no pages; 0 clears it. */
    public void setBannerDefaultImageRes(int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    public void setOnPositionSelectedListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnBannerClick(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public int getCurrentSize() {
        return images.size();
    }

    public void setBannerImages(List<Integer> resIds) {
        setPages(resIds);
    }

    public void setImages(List<String> urls) {
        setPages(urls);
    }

    /** A null list removes every page. */
    public void setBannerList(List<String> urls) {
        setPages(urls);
    }

    /**
     * Replaces the pages and starts again from the first one, in the middle of the looped range.
     */
    private void setPages(List<?> list) {
        // Clearing first means a null list leaves no pages at all.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild
        // every page.
        adapter.notifyDataSetChanged();
        if (!images.isEmpty()) {
            // With three pages the pager jumps without animation to 3000, which is list index 0
            // with 3000 positions on either side; a single page uses position 0 and does not loop.
            int start = images.size() > 1 ? images.size() * LOOP_ROUNDS : 0;
            mViewPager.setCurrentItem(start, false);
        }
        // Dots are rebuilt after the jump, so getCurrentPosition already reports the new first
        // page.
        buildIndicators();
        restartPlay();
    }

    public void releaseBanner() {
        removeCallbacks(playTask);
    }

    private int getCurrentPosition() {
        // Returns 0 when there are no pages, so updateIndicators can be called before any pages
        // are set.
        if (images.isEmpty() || mViewPager == null) return 0;
        return mViewPager.getCurrentItem() % images.size();
    }

    private void restartPlay() {
        // Removing first keeps at most one pending post, however often this runs.
        removeCallbacks(playTask);
        if (autoPlay && images.size() > 1) {
            postDelayed(playTask, delayTime);
        }
    }

    private void buildIndicators() {
        if (indicatorLayout == null) return;
        indicatorLayout.removeAllViews();
        int size = (int) DimenUtils.dpToPx(6);
        // The gap is split across both sides of each dot; at density 1.5 the 5 dp gap is 7 px,
        // each side gets 3 px, and two dots end up 6 px apart.
        int gap = (int) DimenUtils.dpToPx(indicatorMargin);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = gap / 2;
            params.rightMargin = gap / 2;
            indicatorLayout.addView(dot, params);
        }
        updateIndicators(getCurrentPosition());
    }

    private void updateIndicators(int current) {
        if (indicatorLayout == null) return;
        // Visibility is decided on each update, so the row shows only in mode 1 with two or more
        // pages.
        indicatorLayout.setVisibility(bannerMode == 1 && images.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each update gives every dot a new oval: the current one opaque white and the others
            // half-transparent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /** Play pauses while a finger is on the banner. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Play resumes when the view returns to a window, and onDetachedFromWindow removes the
        // pending post, so pages do not move while the banner is detached.
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two thousand rounds in all, so three pages give 6000 positions; a single page, or
            // none, is shown as it is, with no loop.
            return images.size() > 1 ? images.size() * LOOP_ROUNDS * 2 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // real is fixed when the page is created, and it is the index the click listener
            // reports.
            final int real = position % images.size();
            // The loader may supply its own ImageView; if it returns null, or there is no loader,
            // a plain ImageView is used, and with no loader that page stays blank.
            ImageView page = imageLoader != null ? imageLoader.createImageView(container.getContext()) : null;
            if (page == null) {
                page = new ImageView(container.getContext());
            }
            page.setScaleType(scaleType);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(real), page);
            }
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBannerClick(real);
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every existing page on
            // notifyDataSetChanged, so a replaced list never keeps old images.
            return POSITION_NONE;
        }
    }
}
