/*
 * Binds the activity_scan_ocr_bank_card_code screen: a CameraX PreviewView for the camera feed, a
 * take-picture button, an image view, back, cancel and save texts, a bottom operation bar, and a
 * loading layout with a progress image and text. bind resolves ten children in a fixed order and
 * throws with the resource name of the first one missing. The root is kept in both rootLayout and
 * containerLayout. The inflate overloads pass the freshly inflated root to bind, and getRoot
 * returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class ScanOcrBankCardBinding {
    public final ConstraintLayout rootLayout;
    public final TextView backText;
    /**
     * Typed as AppCompatImageView, so the btn_take_picture element must be that class or a
     * subclass for the cast in bind to succeed.
     */
    public final AppCompatImageView takePictureButton;
    public final TextView cancelButton;
    public final ImageView imageView;
    public final ImageView imageProgress;
    public final ConstraintLayout loadingLayout;
    /**
     * Always the same view as rootLayout, because bind passes the root twice.
     */
    public final ConstraintLayout containerLayout;
    public final TextView progressText;
    public final TextView saveButton;
    /**
     * Cast to the CameraX PreviewView, so the surface_view element in the layout must be a
     * PreviewView.
     */
    public final PreviewView surfaceView;
    public final ConstraintLayout bottomOperateLayout;

    public ScanOcrBankCardBinding(
            ConstraintLayout rootLayout,
            TextView backText,
            AppCompatImageView takePictureButton,
            TextView cancelButton,
            ImageView imageView,
            ImageView imageProgress,
            ConstraintLayout loadingLayout,
            ConstraintLayout containerLayout,
            TextView progressText,
            TextView saveButton,
            PreviewView surfaceView,
            ConstraintLayout bottomOperateLayout) {
        this.rootLayout = rootLayout;
        this.backText = backText;
        this.takePictureButton = takePictureButton;
        this.cancelButton = cancelButton;
        this.imageView = imageView;
        this.imageProgress = imageProgress;
        this.loadingLayout = loadingLayout;
        this.containerLayout = containerLayout;
        this.progressText = progressText;
        this.saveButton = saveButton;
        this.surfaceView = surfaceView;
        this.bottomOperateLayout = bottomOperateLayout;
    }

    /**
     * The order is back, btn_take_picture, cancel_bt, image, image_progress, loading_layout,
     * progress_text, save, surface_view, view_bottom_operate. viewId is assigned just before each
     * lookup, so at the throw it holds the id that returned null.
     */
    public static ScanOcrBankCardBinding bind(View rootView) {
        int viewId = R.id.back;
        TextView backText = (TextView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (backText != null) {
            viewId = R.id.btn_take_picture;
            AppCompatImageView takePictureButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_take_picture);
            if (takePictureButton != null) {
                viewId = R.id.cancel_bt;
                TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_bt);
                if (cancelButton != null) {
                    viewId = R.id.image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (imageView != null) {
                        viewId = R.id.image_progress;
                        ImageView imageProgress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_progress);
                        if (imageProgress != null) {
                            viewId = R.id.loading_layout;
                            ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.loading_layout);
                            if (loadingLayout != null) {
                                // Cast only once the first six lookups succeed. A
                                // non-ConstraintLayout root throws ClassCastException here, before
                                // progress_text is searched.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                viewId = R.id.progress_text;
                                TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.progress_text);
                                if (progressText != null) {
                                    viewId = R.id.save;
                                    TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.save);
                                    if (saveButton != null) {
                                        viewId = R.id.surface_view;
                                        PreviewView surfaceView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.surface_view);
                                        if (surfaceView != null) {
                                            viewId = R.id.view_bottom_operate;
                                            ConstraintLayout bottomOperateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view_bottom_operate);
                                            if (bottomOperateLayout != null) {
                                                // rootLayout occupies both the rootLayout and the
                                                // containerLayout slot.
                                                return new ScanOcrBankCardBinding(rootLayout, backText, takePictureButton, cancelButton, imageView, imageProgress, loadingLayout, rootLayout, progressText, saveButton, surfaceView, bottomOperateLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with save present but surface_view absent, viewId is R.id.surface_view,
        // view_bottom_operate is never checked, and the message names surface_view.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScanOcrBankCardBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params. parent has to be non-null when
        // attachToParent is true, since it receives addView.
        View root = inflater.inflate(R.layout.activity_scan_ocr_bank_card_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanOcrBankCardBinding inflate(
            LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
