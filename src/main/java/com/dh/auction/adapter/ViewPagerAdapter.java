/*
 * Supplies a ViewPager with a fixed count of three pages, each a newly created ImageView showing
 * the same banner image. imageList tracks the pages that are currently instantiated.
 */
package com.dh.auction.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图的Adapter
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<ImageView> imageList;

    public ViewPagerAdapter() {
        imageList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing by identity
        // matches each page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setImageResource(R.mipmap.benner_image);
        container.addView(view);
        imageList.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removes the page from both the container and the tracked list, so imageList holds only
        // the live pages.
        imageList.remove(object);
    }
}
