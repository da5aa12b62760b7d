/*
 * Gives typed access to a title bar's views. The static bind method looks up five child views of
 * the given root by resource id, casts the root to ConstraintLayout, and hands everything to the
 * constructor, which only stores the references in public final fields. Each lookup runs only
 * after the previous one found its view. The first null result skips the rest and makes bind
 * throw, so a returned instance never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class BaseTitleBarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView backText;
    @NonNull
    public final ImageView titleBackImage;
    /**
     * Holds the same object as rootLayout, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout titleContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView serviceIm;
    @NonNull
    public final View divider;

    public BaseTitleBarBinding(@NonNull ConstraintLayout root,
                               @NonNull TextView backText,
                               @NonNull ImageView titleBackImage,
                               @NonNull ConstraintLayout titleContainer,
                               @NonNull TextView titleText,
                               @NonNull ImageView serviceIm,
                               @NonNull View divider) {
        this.rootLayout = root;
        this.backText = backText;
        this.titleBackImage = titleBackImage;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.serviceIm = serviceIm;
        this.divider = divider;
    }

    @NonNull
    public static BaseTitleBarBinding bind(@NonNull View root) {
        // Keeps the id of the latest lookup, so after a null result the exception names that id.
        // For example, if the back text is found but the back image is not, id ends as
        // R.id.id_base_title_back_image.
        int id;
        id = R.id.id_base_back_text;
        TextView backText = ViewBindings.findChildViewById(root, id);
        if (backText != null) {
            id = R.id.id_base_title_back_image;
            ImageView backImage = ViewBindings.findChildViewById(root, id);
            if (backImage != null) {
                // The cast runs only after the first two lookups succeed, so a root that is not a
                // ConstraintLayout throws ClassCastException here rather than the
                // NullPointerException below.
                ConstraintLayout titleContainer = (ConstraintLayout) root;
                id = R.id.id_base_title_text;
                TextView titleText = ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    id = R.id.service_im;
                    ImageView serviceIm = ViewBindings.findChildViewById(root, id);
                    if (serviceIm != null) {
                        id = R.id.id_base_title_divider;
                        View divider = ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            return new BaseTitleBarBinding(
                                    titleContainer,
                                    backText,
                                    backImage,
                                    titleContainer,
                                    titleText,
                                    serviceIm,
                                    divider);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the failed lookup into its full
        // package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
