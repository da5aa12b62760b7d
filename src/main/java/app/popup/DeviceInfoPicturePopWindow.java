/*
 * Shows a full-screen picture viewer built on a ViewPager2 and works in two modes. One is a flat
 * list of URLs, optionally with one title per page. The other is trade-voucher groups listed as
 * horizontal thumbnails, where selecting a group loads its pictures into the pager. Page changes
 * update the "k/n" index text and move the thumbnail selection, and after a 200 ms quiet period
 * they send a picture-view analytics event tagged with goodsId and goodsType. Showing starts a
 * repeating timer that asks the adapter to reload unloaded pictures; dismissal clears the
 * pictures, restores the status-bar setting and forwards to any caller's dismiss listener.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.DevicePicturePagerAdapter;
import app.adapter.TradePicTabAdapter;
import app.util2.LogUtil;
import app.util2.SensorsUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AuctionTradePic;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @摘要：图片页面Pop
 */
public class DeviceInfoPicturePopWindow extends BaseFullScreenPopWindow {

    /**
     * Always the listener registered with the base class. Caller listeners are chained through
     * dismissCallback instead of replacing it, so the cleanup in onPopupDismissed always runs.
     */
    public final PopDismissListener dismissListener = isConfirm -> onPopupDismissed(isConfirm);
    /**
     * Despite its name, it runs onFilterCallBack, which records the picture-view event;
     * refreshIndexLater is what posts it.
     */
    public final Runnable hideRunnable = this::onFilterCallBack;

    /**
     * Registered by registerPageListener. Each selection refreshes the index text, moves the
     * thumbnail highlight to the page's group and restarts the 200 ms tracking delay.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            LogUtil.debug("DeviceInfoPicturePopWindow", "position = " + position);
            updateIndexText();
            syncThumbsAt(position);
        }
    };

    /**
     * trackPictureShow sends nothing while either goodsType or goodsId is blank, so tracking stays
     * off until a caller sets both.
     */
    public String goodsType = "";
    public String goodsId = "";

    public ImageView backImage;//关闭图标
    public ConstraintLayout mainLayout;//主Layout
    public TextView titleText;//标题文本
    public TextView indexText;//页码文本
    public ViewPager2 picturePager;
    public RecyclerView indexRecycler;
    @Nullable
    public DevicePicturePagerAdapter pictureAdapter;//图片适配器
    @Nullable
    public PopDismissListener dismissCallback;//覆盖返回
    /**
     * When this adapter holds groups, updateIndexText and findCurrentPictureIndex read pager
     * positions per group instead of as a flat list.
     */
    public TradePicTabAdapter thumbAdapter;
    @Nullable
    public ViewPager2.OnPageChangeCallback pageCallback;

    public DeviceInfoPicturePopWindow(Context context) {
        super(context);
        setClippingStatus();
        setFocusable(true);
        // setListener and initAdapters dereference backImage, picturePager and indexRecycler,
        // which only initView assigns, so those views must already exist when the constructor body
        // runs.
        setListener();
        initAdapters();
        setAnimationStyle(R.style.Animation_bottom_out);
        // Passing the internal listener itself leaves dismissCallback untouched; see the override
        // below.
        setPopDismissListener(dismissListener);
    }

    public static DeviceInfoPicturePopWindow create(Context mContext) {
        return new DeviceInfoPicturePopWindow(mContext);
    }

    @Override
    public BaseFullScreenPopWindow setPopDismissListener(PopDismissListener dismissListener) {
        // Whatever listener is passed, the base class gets the internal one. For example, a
        // caller's listener L is stored as dismissCallback and is invoked from onPopupDismissed
        // after the pictures are cleared.
        PopDismissListener listener = this.dismissListener;
        if (listener != dismissListener) {
            dismissCallback = dismissListener;
        }
        return super.setPopDismissListener(listener);
    }


    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_device_info_picture_show, null, false);
        backImage = view.findViewById(R.id.id_pic_back_image);
        titleText = view.findViewById(R.id.id_picture_title_text);
        // Only the titled-list mode fills the title; every other mode leaves it blank.
        titleText.setText("");
        picturePager = view.findViewById(R.id.id_picture_scroller_pager);
        mainLayout = view.findViewById(R.id.id_picture_main_layout);
        indexText = view.findViewById(R.id.id_picture_index_text);
        indexRecycler = view.findViewById(R.id.index_recycler);
        return view;
    }


    public void stopPictureLoading() {
        if (pictureAdapter != null) {
            pictureAdapter.clearPhotos();
        }
    }


    private void onPictureAlphaChanged(boolean hasVerifyCode, float alphaFloat) {
        mainLayout.setAlpha(alphaFloat);
        // The alpha is applied first, and the popup closes when the adapter reports hasVerifyCode
        // as true.
        if (hasVerifyCode) {
            popDismiss();
        }
    }

    public final void updateThumbVisibility() {
        if (thumbAdapter.getItemCount() > 1) {
            indexRecycler.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the thumbnail row's space when there is one group or none, whereas
            // resetThumbs(true) uses GONE and removes the space.
            indexRecycler.setVisibility(View.INVISIBLE);
        }
    }

    public final void setListener() {
        backImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * Pop消失回调
     */
    private void onPopupDismissed(boolean isConfirm) {
        stopPictureLoading();
        if (dismissCallback != null) {
            dismissCallback.onDismiss(isConfirm);
        }

        // Passing false calls setStatusTextColor(true), the reverse of the call that shouPop
        // makes.
        setStatusBarDark(false);
    }

    /**
     * 筛选回调
     */
    private void onFilterCallBack() {
        LogUtil.debug("DeviceInfoPicturePopWindow", "filterCallBack = " + isShowing());
        // A delayed post that lands after dismissal is dropped, so no event is sent for a closed
        // viewer.
        if (!isShowing()) {
            return;
        }
        int pictureIndex = findCurrentPictureIndex();
        trackPictureShow(pictureIndex);
    }


    public final void setStatusBarDark(boolean isDark) {
        try {
            ((BaseStatusActivity) mContext).setStatusTextColor(!isDark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 埋点--图片点击
     */
    public final void trackPictureShow(int index) {
        LogUtil.debug("DeviceInfoPicturePopWindow", "onPictureShowSensor = " + index + " - goods_type = " + goodsType + " - goods_id = " + goodsId);
        if (TextUtil.isBlankOrNullString(goodsType) || TextUtil.isBlankOrNullString(goodsId)) {
            return;
        }
        // The -1 "not found" result from findCurrentPictureIndex stops here.
        if (index < 0) {
            return;
        }
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("goods_id", goodsId);
            dataObj.put("goods_type", goodsType);
            // picture_no is 1-based, so index 4 is sent as 5.
            dataObj.put("picture_no", index + 1);
            SensorsUtils.trackEventWithProperties("B2B_APP_AuctionProductPicClick", dataObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭Pop
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 预览交易凭证图片
     */
    public DeviceInfoPicturePopWindow showTradePicsAt(ArrayList<AuctionTradePic> items, int bigIndex, int smallIndex, View v) {
        setTradePics(items);
        showThumbsAt(bigIndex, smallIndex, v);
        return this;
    }

    /**
     * 显示Pop
     */
    @Override
    public void shouPop(View v) {
        super.shouPop(v);
        setStatusBarDark(true);
        // The first reload check comes after 10 s; autoHide then repeats every 8 s while the popup
        // is showing.
        scheduleAutoHide(10 * 1000);
    }


    /**
     * 预览图片
     */
    public DeviceInfoPicturePopWindow showPictureList(List<String> urls, int position, View v) {
        // Clearing the thumbnail groups makes updateIndexText use its flat-list branch.
        resetThumbs(true);
        shouPop(v);
        registerPageListener(true);
        // Drops a title callback left over from an earlier showTitledPictureList and blanks the
        // title, because this list has no titles.
        if (picturePager != null && pageCallback != null) {
            picturePager.unregisterOnPageChangeCallback(pageCallback);
            pageCallback = null;
            if (titleText != null) {
                titleText.setText("");
            }
        }
        if (v != null) {
            // The 20 ms delay lets the popup show before the pager gets its data and position;
            // with no anchor view, the data is set at once.
            v.postDelayed(() -> showListAfterDelay(urls, position), 20);
        } else {
            showPictures(urls, position);
        }
        return this;
    }

    /**
     * 预览图片，图片数量和图片标题一一对应
     */
    public DeviceInfoPicturePopWindow showTitledPictureList(List<String> urls, List<String> titles, int position, View v) {
        resetThumbs(true);
        // The callback below calls titles.get(position), so there must be one title per page. On a
        // mismatch the popup is not shown at all, though the thumbnails have already been reset.
        if (urls.size() != titles.size()) {
            return this;
        }
        shouPop(v);
        registerPageListener(true);
        if (picturePager != null) {
            if (pageCallback != null) {
                picturePager.unregisterOnPageChangeCallback(pageCallback);
            }
            // Replaces any earlier title callback, so only one callback sets the title on each
            // page change.
            pageCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (titleText == null) {
                        return;
                    }
                    titleText.setText(titles.get(position));
                }
            };
            picturePager.registerOnPageChangeCallback(pageCallback);
        }
        if (v != null) {
            v.postDelayed(() -> showTitledListAfterDelay(urls, position), 20);
        } else {
            showPictures(urls, position);
        }
        return this;
    }

    public final void scheduleAutoHide(long delayMillis) {
        try {
            // If indexText is null, the exception is caught and no timer starts.
            indexText.postDelayed(() -> autoHide(), delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoHide() {
        try {
            // The chain of posts ends once the popup is no longer showing. A null pictureAdapter
            // after releaseAdapters also ends it, because the exception skips the reschedule.
            if (!isShowing()) {
                return;
            }
            pictureAdapter.refreshUnloadedItems();
            scheduleAutoHide(8 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新图片页码位置
     */
    public final void updateIndexText() {
        if (picturePager == null || indexText == null) {
            return;
        }

        // In group mode, the page position becomes a group and an index within that group. The
        // text shows that index plus 1 over the group size, and a one-picture group always reads
        // 1/1.
        if (thumbAdapter != null && thumbAdapter.getItemCount() > 0) {
            int currentPage = picturePager.getCurrentItem();
            int thumbIndex = thumbAdapter.findGroupForPosition(currentPage);
            int size = thumbAdapter.getPicCount(thumbIndex);
            int indexInIndex = thumbAdapter.getIndexInGroup(currentPage);
            LogUtil.debug("DeviceInfoPicturePopWindow", "size = " + size + " - index = " + thumbIndex + " - page = " + currentPage + " - InIndex = " + indexInIndex);
            if (size == 1) {
                indexText.setText("1/1");
            } else {
                indexText.setText(indexInIndex + 1 + "/" + size);
            }
        } else {
            if (pictureAdapter == null) {
                return;
            }
            // In flat mode, pager item 2 of 5 URLs reads "3/5". An empty list, or a position past
            // the end, gives blank text.
            int currentPage = picturePager.getCurrentItem() + 1;
            int size = pictureAdapter.getPhotoUrls().size();
            LogUtil.debug("DeviceInfoPicturePopWindow", "currentPage = " + currentPage + " - currentPage = " + currentPage);
            if (size == 1) {
                indexText.setText("1/1");
            } else if (size > 1 && currentPage <= size) {
                indexText.setText(currentPage + "/" + size);
            } else {
                indexText.setText("");
            }
        }
    }

    public final void refreshIndexLater() {
        if (!isShowing()) {
            return;
        }
        // Removing the pending post first makes this a debounce: during fast swiping, only a page
        // that stays selected for 200 ms is tracked.
        mainLayout.removeCallbacks(hideRunnable);
        mainLayout.postDelayed(hideRunnable, 200);
    }

    public final void resetThumbs(boolean hideThumbs) {
        if (hideThumbs) {
            thumbAdapter.setPics(new ArrayList<>());
            indexRecycler.setVisibility(View.GONE);
        } else {
            updateThumbVisibility();
        }
    }

    public final void showPictures(List<String> urls, int position) {
        if (pictureAdapter != null) {
            pictureAdapter.setUrls(urls);
        }
        if (picturePager != null) {
            picturePager.setCurrentItem(position, false);
        }
        updateIndexText();
    }


    /**
     * Called by the thumbnail adapter when the selection changes. It loads the pictures from
     * thumbAdapter.getPicSizes() into the pager and jumps to currentPosition. It stops early when
     * the position or list is null, or when there are no pictures.
     */
    public final void onPicturesSelected(Integer groupIndex, AuctionTradePic trade,
                                         Integer currentPosition,
                                         ArrayList<String> items) {
        registerPageListener(true);
        if (currentPosition == null || items == null) {
            return;
        }
        if (thumbAdapter.getPicSizes().size() <= 0) {
            return;
        }
        pictureAdapter.setItems(thumbAdapter.getPicSizes());
        if (picturePager != null) {
            picturePager.setCurrentItem(currentPosition, false);
        }
        updateIndexText();
    }


    public void registerPageListener(boolean register) {
        if (picturePager == null) {
            return;
        }
        if (register) {
            picturePager.registerOnPageChangeCallback(pageChangeListener);
        } else {
            picturePager.unregisterOnPageChangeCallback(pageChangeListener);
        }
    }

    public final void initAdapters() {
        if (pictureAdapter == null) {
            pictureAdapter = new DevicePicturePagerAdapter();
            pictureAdapter.setScrollListener(
                    (hasVerifyCode, alphaF) -> onPictureAlphaChanged(hasVerifyCode, alphaF)
            );
            // Keeps two pages built on each side of the current one, so neighbouring pictures are
            // ready when the user swipes.
            picturePager.setOffscreenPageLimit(2);
            picturePager.setAdapter(this.pictureAdapter);
        }
        if (thumbAdapter == null) {
            thumbAdapter = new TradePicTabAdapter();
            thumbAdapter.onSelectionChanged((idx, tradePic, itemIndex, pics) -> {
                onPicturesSelected(idx, tradePic, itemIndex, pics);
                // The callback has a Kotlin Unit result, and returning null satisfies it from
                // Java.
                return null;
            });

            indexRecycler.setLayoutManager(new LinearLayoutManager(indexRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            indexRecycler.setAdapter(thumbAdapter);
        }
    }


    public void setTradePics(ArrayList<AuctionTradePic> items) {
        // This call only re-checks visibility against the old groups; updateThumbVisibility below
        // repeats the check once the new groups are set.
        resetThumbs(false);
        thumbAdapter.setPics(items);
        updateThumbVisibility();
    }


    public final void selectThumb(int thumbIndex, int itemIndex) {
        // Highlights the group first, then jumps the pager straight to itemIndex without
        // animation.
        thumbAdapter.setSelectedPosition(thumbIndex, true);
        if (picturePager != null) {
            picturePager.setCurrentItem(itemIndex, false);
        }
    }

    public final int findCurrentPictureIndex() {
        // Returns 0 when any part is missing. In flat mode, the pager position itself is the
        // index.
        if (picturePager == null || thumbAdapter == null || pictureAdapter == null) {
            return 0;
        }
        int currentPage = picturePager.getCurrentItem();
        if (thumbAdapter.getItemCount() == 0) {
            return currentPage;
        }
        // A position beyond the loaded URLs gives -1, which trackPictureShow ignores.
        if (currentPage >= pictureAdapter.getPhotoUrls().size()) {
            return -1;
        }
        String selectedUrl = pictureAdapter.getPhotoUrls().get(currentPage);
        // Counts pictures across all groups but matches only inside the selected group, so the
        // result is a position in the combined list. Example: with groups of 3 and 2 pictures,
        // group 1 selected and its second URL showing, the index runs 0, 1, 2 through group 0,
        // then 3, 4, and 4 is returned.
        int index = -1;
        for (int i = 0; i < thumbAdapter.getPics().size(); i++) {
            List<String> list = thumbAdapter.getPics().get(i).getPicList();
            for (String url : list) {
                index++;
                if (i == thumbAdapter.getSelectedPosition() && !TextUtil.isBlankOrNullString(selectedUrl) && selectedUrl.equals(url)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public final void syncThumbsAt(int position) {
        if (thumbAdapter != null) {
            int groupIndex = thumbAdapter.findGroupForPosition(position);
            thumbAdapter.setSelectedPosition(groupIndex, false);
        }
        refreshIndexLater();
    }

    public void releaseAdapters() {
        try {
            if (pictureAdapter != null) {
                pictureAdapter.clearPhotos();
                // With the adapter nulled, the null-guarded methods skip it and initAdapters would
                // create a new one.
                pictureAdapter = null;
            }
            if (picturePager != null) {
                picturePager.setAdapter(new ConcatAdapter());
                picturePager.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showListAfterDelay(List<String> urls, int position) {
        showPictures(urls, position);
    }

    private void showTitledListAfterDelay(List<String> urls, int position) {
        showPictures(urls, position);
    }

    public DeviceInfoPicturePopWindow showThumbsAt(int bigIndex, int smallIndex, View v) {
        shouPop(v);
        if (v != null) {
            // Uses the same 20 ms delay as the list modes, so the selection happens after the
            // popup is shown.
            v.postDelayed(() -> selectThumbAfterDelay(bigIndex, smallIndex), 20);
        } else {
            selectThumb(bigIndex, smallIndex);
        }
        return this;
    }

    private void selectThumbAfterDelay(int bigIndex, int smallIndex) {
        selectThumb(bigIndex, smallIndex);
    }
}
