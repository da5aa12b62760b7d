/*
 * Binds each merchandise media item of a device-detail list into a rounded image row. Pictures
 * show their compressed image, and videos show their cover with a play icon and a dark overlay.
 * convert hands every row to bindImage, which sizes the image as a square at screen width minus
 * 30dp and loads the URL with Glide. When the image arrives, the listener resets the height to the
 * picture's own aspect ratio and hides the placeholder view. Each bound ImageView is recorded in
 * imageViews so that clearImages can drop all their drawables in one pass.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.dh.auction.R;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * des  设备详情 图片列表 适配器
 */

public class DeviceImageVideoListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PriceDetail.DataBean.ModelMerchandise, com.chad.library.adapter.base.viewholder.BaseViewHolder> {


    public static String TAG = "DeviceDetailImageAndVideoListAdapter";

    /**
     * Holds the list passed to the constructor; bindImage compares a row's position against its
     * size only to flag the last item for logging.
     */
    public List<PriceDetail.DataBean.ModelMerchandise> merchandises = new ArrayList<>();
    /**
     * Each distinct RoundRectImageView bound so far, kept once even when rebound; entries stay
     * until clearImages runs.
     */
    public final List<ImageView> imageViews = new ArrayList<>();

    public DeviceImageVideoListAdapter(List<PriceDetail.DataBean.ModelMerchandise> data) {
        super(R.layout.item_device_detail_image_and_video_layout, data);
        this.merchandises = data;
    }

    /**
     * 解析图片
     */
    public static String resolveMediaUrl(PriceDetail.DataBean.ModelMerchandise item, String temp, ImageView play, final View videoCoverView) {

        // Type 1 is a picture: its compressed URL is used and both video indicators are hidden.
        // Type 2 is a video: its cover URL is used and the play icon and overlay are shown. Any
        // other type returns the caller's temp unchanged and leaves visibility as the reused view
        // last had it.
        if (item.type == 1) {
            temp = item.compressedPictureUrl;
            play.setVisibility(View.GONE);
            videoCoverView.setVisibility(View.GONE);
        } else if (item.type == 2) {
            temp = item.videoCoverUrl;
            play.setVisibility(View.VISIBLE);
            videoCoverView.setVisibility(View.VISIBLE);
        }
        return temp;
    }

    /**
     * Removes both drawable and bitmap from every tracked view, then empties the list; an
     * exception is printed and swallowed, and if it happens mid-loop the list is not cleared.
     */
    public void clearImages() {
        try {
            for (ImageView iv : imageViews) {
                iv.setImageDrawable(null);
                iv.setImageBitmap(null);
            }
            imageViews.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lays out one row in a fixed order: find views, size the image square, resolve the URL, reset
     * the reused image, then start the load whose listener finishes the sizing.
     */
    public final void bindImage(final com.chad.library.adapter.base.viewholder.BaseViewHolder tabViewHolder, final
    PriceDetail.DataBean.ModelMerchandise item) {

        // A null item leaves the reused row exactly as its previous binding left it.
        if (item == null) {
            return;
        }
        final RoundRectImageView iv_image = (RoundRectImageView) tabViewHolder.getView(R.id.id_image);
        iv_image.setRectCornerDp(8);
        ImageView iv_image_default = (ImageView) tabViewHolder.getView(R.id.default_iv);
        final View videoCoverView = tabViewHolder.getView(R.id.video_cover_view);
        // The black overlay gets 8dp rounded corners, matching the 8dp corners set on the image
        // above it.
        videoCoverView.setBackground(DrawableUtils.roundedSolid(Color.BLACK, 8));
        final ImageView play = (ImageView) tabViewHolder.getView(R.id.id_play);
        // isFirst and isLast feed only the debug log below.
        boolean isFirst = tabViewHolder.getPosition() == 0;
        boolean isLast = tabViewHolder.getPosition() == merchandises.size() - 1;

        LogUtil.debug(TAG, "isFirstItem:" + isFirst + "--isLastItem:" + isLast);


        // Starts the image square at this width, 30dp less than the screen width. The
        // height is corrected once the picture's real ratio is known.
        final int imageWidth = (int) (iv_image_default.getContext().getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(30.0F));

        // The cast requires the image's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_image.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        iv_image.setLayoutParams(layoutParams);


        String urlStr = "";

        // urlStr starts empty, so an item type other than 1 or 2 yields an empty URL, no load is
        // started and the placeholder stays visible.
        urlStr = resolveMediaUrl(item, urlStr, play, videoCoverView);
        // The placeholder is shown on every bind and hidden only once a load succeeds, so a reused
        // row never keeps a hidden placeholder.
        iv_image_default.setVisibility(View.VISIBLE);

        // 清空复用视图上的旧图片，并记录以便统一释放
        iv_image.setImageDrawable(null);
        // Reused rows hand back the same ImageView, so the contains check keeps each view listed
        // once.
        if (!imageViews.contains(iv_image)) {
            imageViews.add(iv_image);
        }

        if (!TextUtil.isEmptyOrNullString(urlStr)) {
            // Caches both source and resized data on disk; Integer.MIN_VALUE is Glide's
            // Target.SIZE_ORIGINAL, so only the width is constrained and the height follows the
            // source.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(imageWidth, Integer.MIN_VALUE);

            Glide.with(getContext())
                    .load(urlStr)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its normal failure handling to the
                            // target; the placeholder stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Example: imageWidth 1000 and a 800x600 drawable give height = 600 *
                            // (1000 / 800) = 750.
                            int drawableWidth = resource.getIntrinsicWidth();
                            int drawableHeight = resource.getIntrinsicHeight();

                            LogUtil.debug("onResourceReady", "imageWidth: " + drawableWidth + " imageHeight: " + drawableHeight);
                            // 按图片宽高比计算显示高度
                            int height = (int) (drawableHeight * ((float) (imageWidth) / drawableWidth));
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_image.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = height;
                            iv_image.setLayoutParams(layoutParams);
                            iv_image.setImageDrawable(resource);
                            iv_image_default.setVisibility(View.GONE);
                            // Returning true tells Glide the resource is handled, so the
                            // setImageDrawable call above is what puts the image on screen.
                            return true;
                        }
                    }).into(iv_image);
        }
    }

    @Override
    public void convert(final com.chad.library.adapter.base.viewholder.BaseViewHolder tabViewHolder, final PriceDetail.DataBean.ModelMerchandise item) {
        bindImage(tabViewHolder, item);
    }

}
