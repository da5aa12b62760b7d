/*
 * Shows a full-screen pop-up holding one image, with tap handling supplied by the caller. initView
 * inflates the binding, and the setters then write into it, so they need initView to have run. The
 * image is loaded from a URL, the close button takes the left listener and the image itself takes
 * the right one.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dh.auction.ui.order.DimensionUtils;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.binding.PushActivityPopupBinding;

public final class ImageCardView extends BaseFullScreenPopWindow {
    public PushActivityPopupBinding binding;
    public String imageUrl;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    public ImageCardView(Context context) {
        super(context);
        this.setClippingStatus();
    }

    @Override
    public View initView() {
        PushActivityPopupBinding popupBinding = PushActivityPopupBinding.inflate(LayoutInflater.from(this.mContext));
        this.binding = popupBinding;
        return popupBinding.getRoot();
    }


    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Centre-crop runs first and the 4 dp rounding second, so the corners are cut on the
        // already-cropped image; reversing the order would lose corners to the crop.
        RequestBuilder<Drawable> transform = (RequestBuilder<Drawable>) Glide.with(this.binding.activityImage).load(imageUrl).transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(DimensionUtils.dpToPxInt(4))});
        transform.into(this.binding.activityImage);
    }


    public final void setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
        // Setting a listener replaces any earlier one on the close button.
        this.binding.closeButton.setOnClickListener(listener);
    }


    public final void setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        // The whole image acts as the tap target for the right-hand action.
        this.binding.activityImage.setOnClickListener(listener);
    }
}
