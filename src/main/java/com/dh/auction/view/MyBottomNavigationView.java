/*
 * Extends the material bottom navigation bar so that item taps map to tab indices 0 to 4 and are
 * reported through TabChangeListener, with the last accepted item id kept in currentItemId. The
 * goods issue item reports index 4 but does not stay selected, because selection is restored to
 * the previous tab right after. Construction tries to hide that item. Changing its visibility
 * rebuilds the corner badges on the my-auction and personal items, whose margins depend on whether
 * the item is hidden. The badge setters show a plain dot for auction messages and a number for
 * unread coupons.
 */
package com.dh.auction.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;

import com.dh.auction.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.util2.LogUtil;


public class MyBottomNavigationView extends BottomNavigationView {


    public TabChangeListener tabChangeListener;

    /**
     * Id of the tab last accepted as selected; starts on home and is not updated for the goods
     * issue item.
     */
    public int currentItemId = R.id.home_fragment;

    /**
     * Item views and badges found by attachCornerBadges; removeCornerBadges detaches and nulls
     * them.
     */
    public NavigationBarItemView myAuctionItemView;
    public CornerTextView myAuctionCorner;
    public NavigationBarItemView personalItemView;
    public CornerTextView personalCorner;

    public MyBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigation(context);
    }

    private void restoreSelection() {
        setSelectedItemId(currentItemId);
    }

    @SensorsDataInstrumented
    private boolean onItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Log.d("MyBottomNavigationView", "itemId = " + itemId);
        // Reselecting the current tab is tracked but fires no tab change.
        if (currentItemId == itemId) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        if (itemId == R.id.goods_issue_fragment) {
            // Keep the previous tab selected instead of the goods issue item
            postDelayed(() -> restoreSelection(), 1);
            setItemChange(4);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        // Known tabs map to indices 0 to 3; any other id sends no callback but still becomes
        // currentItemId.
        switch (itemId) {
            case R.id.home_fragment:
                setItemChange(0);
                break;
            case R.id.market_fragment:
                setItemChange(1);
                break;
            case R.id.my_auction_fragment:
                setItemChange(2);
                break;
            case R.id.personal_fragment:
                setItemChange(3);
                break;
            default:
                break;
        }

        currentItemId = itemId;
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true;
    }

    public interface TabChangeListener {
        void onTabChanged(int tabIndex);
    }

    private void setItemChange(int index) {
        if (tabChangeListener == null) return;
        tabChangeListener.onTabChanged(index);
    }

    public MyBottomNavigationView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        initNavigation(context);
    }

    public int getItemCurrent() {
        return currentItemId;
    }

    /**
     * Old badges are removed first, so repeated calls leave one badge per item. Treats the first
     * child as the container of item views and gives badges only to items with menu data whose id
     * is my-auction or personal. setGoodsIssueMenuHidden passes its hide flag as hided: when true,
     * the right margins are 28 and 19; otherwise they are 20 and 12.
     */
    @SuppressLint("RestrictedApi")
    public final void attachCornerBadges(Context context, boolean hided) {
        removeCornerBadges();
        if (getChildCount() <= 0) return;
        ViewGroup itemsContainer = (ViewGroup) getChildAt(0);
        int childCount = itemsContainer.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View underContainer = itemsContainer.getChildAt(index);
            if (underContainer instanceof NavigationBarItemView) {
                NavigationBarItemView itemView = (NavigationBarItemView) underContainer;
                if (itemView.getItemData() == null) continue;
                long itemId = itemView.getItemData().getItemId();
                if (itemId == R.id.my_auction_fragment) {
                    myAuctionItemView = itemView;
                    myAuctionCorner = new CornerTextView(context);
                    myAuctionCorner.setSize(8);
                    if (hided) {
                        myAuctionCorner.setRightMargin(28);
                    } else {
                        myAuctionCorner.setRightMargin(20);
                    }
                    itemView.addView(myAuctionCorner);
                } else if (itemId == R.id.personal_fragment) {
                    this.personalItemView = itemView;
                    personalCorner = new CornerTextView(context);
                    if(hided)
                        personalCorner.setRightMargin(19);
                    else
                        personalCorner.setRightMargin(12);
                    itemView.addView(this.personalCorner);
                }
            }
        }
    }

    /**
     * Any exception, including a ClassCastException when the menu is not a MenuBuilder, is printed
     * and swallowed.
     */
    @SuppressLint("RestrictedApi")
    public void setGoodsIssueMenuHidden(boolean hide) {
        try {
            Menu rawMenu = getMenu();
            MenuBuilder menu = (MenuBuilder) rawMenu;
            MenuItem goodsIssueMenuItem = menu.findItem(R.id.goods_issue_fragment);
            if (goodsIssueMenuItem == null) {
                LogUtil.debug("MyBottomNavigationView", "hide = " + hide + " - goodsIssueMenuItem null");
                return;
            }
            // isHided is taken from isVisible(), so the early return fires when the item is
            // already in the requested state. For example, hide = true with the item already
            // invisible returns without rebuilding the badges.
            boolean isHided = goodsIssueMenuItem.isVisible();
            LogUtil.debug("MyBottomNavigationView", "currentVisibility = " + isHided);
            if (isHided == !hide) return;
            goodsIssueMenuItem.setVisible(!hide);
            attachCornerBadges(getContext(), hide);
            LogUtil.debug("MyBottomNavigationView", "hide = " + hide);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from both constructors. Icon tint is turned off so icons draw as supplied, and the
     * background is set. The goods issue item is then hidden, and badges are attached only if its
     * visibility actually changed. Finally the selection listener is hooked.
     */
    public final void initNavigation(Context context) {
        setItemIconTintList(null);
        setItemBackground(null);
        setItemBackgroundResource(2131100132);
        setGoodsIssueMenuHidden(true);
        setupItemListener();
    }

    public final void removeCornerBadges() {
        try {
            // References are nulled after removal, so a second call finds nothing and does
            // nothing.
            if (myAuctionItemView != null && myAuctionCorner != null) {
                myAuctionCorner.setVisibility(INVISIBLE);
                myAuctionItemView.removeView(myAuctionCorner);
                myAuctionItemView = null;
                myAuctionCorner = null;
            }

            if (personalItemView != null && personalCorner != null) {
                personalCorner.setVisibility(INVISIBLE);
                personalItemView.removeView(personalCorner);
                personalItemView = null;
                personalCorner = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupItemListener() {
        setOnNavigationItemSelectedListener(this::onItemSelected);
    }

    public MyBottomNavigationView setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
        return this;
    }

    /**
     * Any positive count shows the auction badge as a dot with empty text; zero or a negative
     * count hides it. Does nothing before badges exist.
     */
    public void setMyAuctionCornerCount(long totalMsg) {
        LogUtil.debug("MyBottomNavigationView", "total msg = " + totalMsg);
        if (myAuctionCorner == null) return;
        if (totalMsg > 0) {
            myAuctionCorner.setVisibility(VISIBLE);
            myAuctionCorner.setText("");
        } else {
            myAuctionCorner.setVisibility(INVISIBLE);
        }
    }

    /**
     * Counts above 99 show the ellipsis string instead of the number: 5 shows "5", 150 shows the
     * ellipsis.
     */
    public void setPersonalCornerCount(int unreadCouponCount) {
        if (personalCorner == null) return;
        if (unreadCouponCount > 0) {
            personalCorner.setVisibility(VISIBLE);
            personalCorner.setText(unreadCouponCount > 99 ? "···" : unreadCouponCount + "");
        } else {
            personalCorner.setVisibility(INVISIBLE);
        }
    }
}
