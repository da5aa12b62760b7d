/*
 * Pages through device pictures, one PhotoView per PicSizeBean from the parent adapter, and loads
 * each compressed URL with Glide in one of three modes. With fitToView set, it hands off to the
 * parent's loadImage once the view has a size. With a positive target width and height, it loads
 * into a CustomTarget at that size and records on the item whether the load finished. Otherwise
 * Glide loads straight into the view. Each bound PhotoView is remembered so clearPhotos can drop
 * its image, refreshUnloadedItems rebinds unfinished items, and a tap or drag is forwarded to the
 * ScrollListener as a left scroll with percent 1.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.dh.auction.R;
import com.dh.auction.bean.PicSizeBean;
import com.dh.auction.photo.PhotoView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.request.target.CustomTarget;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtil;

public class DevicePicturePagerAdapter extends ImageListAdapter {

    /**
     * May be null, in which case dispatchScroll does nothing.
     */
    public ScrollListener scrollListener;
    /**
     * Each distinct PhotoView that has been bound; the contains check stops recycled holders from
     * being added twice, and only clearPhotos empties the list.
     */
    public final ArrayList<PhotoView> photoViews = new ArrayList<>();
    /**
     * Checked before the target size, so it wins when both are set.
     */
    public boolean fitToView = false;
    public boolean clickMode = false;
    /**
     * The sized mode is used only when both targetWidth and targetHeight are above 0; a 0 in
     * either falls through to the direct load.
     */
    public int targetWidth = 0;
    public int targetHeight = 0;

    public void clearPhotos() {
        // If a view throws, the exception is caught outside the loop, so the remaining views are
        // not cleared and the list is not emptied.
        try {
            for (PhotoView pv : photoViews) {
                pv.setImageDrawable(null);
                pv.setImageBitmap(null);
                LogUtil.debug("DeviceInfoPagerAdapter", "clearPhotos");
            }
            photoViews.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds each item whose load flag is false. In the sized mode the flag is set false at the
     * start of a load and true only on success or clear, so failed or still-running loads are
     * bound again.
     */
    public void refreshUnloadedItems() {
        for (int i = 0; i < getItems().size(); i++) {
            // The try sits inside the loop so one bad item does not stop the rest from being
            // checked.
            try {
                PicSizeBean picSizeBean = getItems().get(i);
                LogUtil.debug("DeviceInfoPagerAdapter", "onCheckUnLoadFinishAndUpdate = " + i + " - " + picSizeBean.isLoadFinish() + " - " + picSizeBean.getUrl());
                if (!picSizeBean.isLoadFinish()) {
                    notifyItemChanged(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicSizeBean item = getItems().get(position);
        PictureViewHolder viewHolder = (PictureViewHolder) holder;

        String url = ImageListAdapter.Companion.buildCompressedUrl(item.getUrl());

        // A recycled holder may still have a sized request running; clearing it stops a late
        // result for the old item from landing in this view.
        if (viewHolder.glideTarget != null) {
            Glide.with(viewHolder.photoView.getContext()).clear(viewHolder.glideTarget);
            viewHolder.glideTarget = null;
        }
        // Empties the view before the new load so the previous item's picture does not show while
        // loading.
        viewHolder.photoView.setImageDrawable(null);
        viewHolder.photoView.setImageBitmap(null);

        LogUtil.debug("DeviceInfoPagerAdapter", "oss params url = " + position + " - url = " + url + " - " + targetWidth + " - " + targetHeight);
        if (fitToView) {
            PictureViewHolder.getLoadingLayout(viewHolder).setVisibility(View.VISIBLE);
            // The view must be measured before the image can be fitted to it
            if (viewHolder.photoView.getWidth() > 0 && viewHolder.photoView.getHeight() > 0) {
                loadImage(viewHolder, url);
            } else {
                // Posted to the view's message queue so the load runs after the pending layout has
                // given the view a size.
                viewHolder.photoView.post(() -> loadImage(viewHolder, url));
            }
        } else if (targetWidth > 0 && targetHeight > 0) {
            PictureViewHolder.getLoadingLayout(viewHolder).setVisibility(View.VISIBLE);
            // Marked unfinished first so refreshUnloadedItems retries this item if the load never
            // succeeds.
            item.setLoadFinish(false);
            // The target is kept on the holder so the next bind can cancel it; override makes
            // Glide deliver a drawable sized to the target.
            viewHolder.glideTarget = Glide.with(viewHolder.photoView.getContext())
                    .load(url)
                    .error(R.mipmap.icon_view_pager_holder)
                    .override(targetWidth, targetHeight)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            LogUtil.debug("DeviceInfoPagerAdapter", "glide result 1 = " + position + " - " + resource.getIntrinsicWidth() + " - " + resource.getIntrinsicHeight());
                            showDrawable(resource, viewHolder);
                            item.setLoadFinish(true);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            showDrawable(errorDrawable, viewHolder);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            showDrawable(null, viewHolder);
                            item.setLoadFinish(true);
                        }
                    });
        } else {
            // Glide writes straight into the view here with no callback, so the loading overlay is
            // hidden at once.
            PictureViewHolder.getLoadingLayout(viewHolder).setVisibility(View.INVISIBLE);
            Glide.with(viewHolder.photoView.getContext())
                    .load(url)
                    .error(R.mipmap.icon_view_pager_holder)
                    .into(viewHolder.photoView);
        }
        // Only one of the two listeners is attached on each bind; both lead to the same scroll
        // dispatch.
        if (clickMode) {
            viewHolder.photoView.setOnClickListener(this::onPictureClick);
        } else {
            // The drag coordinates are ignored.
            viewHolder.photoView.setOnViewDragListener((x, y) -> onDrag());
        }
        // A list check, so each bind scans every view collected so far.
        if (!photoViews.contains(viewHolder.photoView)) {
            photoViews.add(viewHolder.photoView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info_picture_pager, parent, false);
        return new PictureViewHolder(view);
    }

    /**
     * A non-null drawable goes back through Glide into the view instead of being set directly; the
     * loading overlay is hidden either way, and any exception is caught and printed.
     */
    public void showDrawable(Drawable resource, PictureViewHolder viewHolder) {
        try {
            if (resource == null) {
                viewHolder.photoView.setImageDrawable(null);
            } else {
                Glide.with(viewHolder.photoView.getContext())
                        .load(resource)
                        .into(viewHolder.photoView);
            }
            PictureViewHolder.getLoadingLayout(viewHolder).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands off to the parent's overload, passing this holder's loading overlay.
     */
    private void loadImage(PictureViewHolder viewHolder, String url) {
        loadImage(viewHolder.photoView, url, PictureViewHolder.getLoadingLayout(viewHolder));
    }

    /**
     * Both internal callers pass true and 1, so a tap or drag reads as a full scroll to the left.
     */
    public final void dispatchScroll(boolean toLeft, float percent) {
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScroll(toLeft, percent);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public List<String> getPhotoUrls() {
        return getUrls();
    }

    /**
     * Replaces the items through the parent and returns this for chaining; setFitToView is the one
     * setter that does not return this.
     */
    public DevicePicturePagerAdapter setUrls(List<String> urls) {
        setItemsFromUrls(urls);
        return this;
    }

    public DevicePicturePagerAdapter setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    /**
     * Read only on the next bind, so rows that are already bound keep their old size until they
     * are rebound.
     */
    public DevicePicturePagerAdapter setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
        return this;
    }

    public DevicePicturePagerAdapter setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
        return this;
    }

    public void setFitToView(boolean fitToView) {
        this.fitToView = fitToView;
    }

    public DevicePicturePagerAdapter setClickMode(boolean clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    @SensorsDataInstrumented
    private void onPictureClick(View v) {
        dispatchScroll(true, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDrag() {
        dispatchScroll(true, 1);
    }

    public interface ScrollListener {
        void onScroll(boolean toLeft, float percent);
    }

    /**
     * glideTarget holds only a sized-mode request and stays null in the other two modes.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;
        public ConstraintLayout loadingLayout;
        private CustomTarget<Drawable> glideTarget;

        public PictureViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.id_info_picture_show_image);
            loadingLayout = itemView.findViewById(R.id.id_image_loading_layout);
        }

        /**
         * Static accessor returning the holder's loading overlay.
         */
        public static ConstraintLayout getLoadingLayout(PictureViewHolder viewHolder) {
            return viewHolder.loadingLayout;
        }
    }
}
