/*
 * Collects typed references to the required views of one popup layout so callers reach them
 * through final fields instead of repeated lookups. The static bind method is the entry point. It
 * takes an already inflated root and finds each child by resource id in a fixed order. It casts
 * each child to its widget type and passes the whole set to the constructor. If a child is absent,
 * bind stops at that id and throws an exception naming it, so it never returns a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AnnularProgressBar;
import com.dh.auction.view.RoundRectImageView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: each field is final and is assigned exactly once by the constructor, so a
 * binding keeps pointing at the same views for its lifetime.
 */
public final class BrandFilterPopupBinding {

    /**
     * Root of the bound layout; bind fills it from the view it was passed, after casting that view
     * to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    public final RoundRectImageView bannerImage;

    public final ConstraintLayout bottomButtonLayout;

    public final ConstraintLayout brandDoubleListLayout;

    public final TextView brandListConfirm;

    public final TextView brandListResetButton;

    public final RecyclerView brandModelNumber;

    /**
     * Same view as {@link #rootLayout}.
     */
    public final ConstraintLayout container;

    public final RecyclerView brandRadioGroup;

    public final AnnularProgressBar updateProgress;

    public final ImageView loadingImage;

    public final ConstraintLayout loadingLayout;

    public final TextView loadingText;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so this shows or hides a set of views together.
     */
    public final Group moreGroup;

    public final ImageView moreImage;

    /**
     * Held as a plain View because bind does not cast it, so any view class under pop_back_view is
     * accepted.
     */
    public final View popBackView;

    public final NestedScrollView scrollView;

    public final ConstraintLayout serialInnerLayout;

    public final RecyclerView serialPopRecycler;

    public final RecyclerView serialRecycler;

    /**
     * Also uncast, like popBackView, so the layout may use any view class under the shape id.
     */
    public final View shape;

    public final ConstraintLayout typeLayout;

    public final RecyclerView typeOneRecycler;

    public final RecyclerView typeTwoRecycler;

    /**
     * Stores each argument as given without checking for null; only bind makes sure every
     * reference is non-null, so code calling this directly must do the same.
     */
    public BrandFilterPopupBinding(
        ConstraintLayout rootLayout,
        RoundRectImageView bannerImage,
        ConstraintLayout bottomButtonLayout,
        ConstraintLayout brandDoubleListLayout,
        TextView brandListConfirm,
        TextView brandListResetButton,
        RecyclerView brandModelNumber,
        ConstraintLayout container,
        RecyclerView brandRadioGroup,
        AnnularProgressBar updateProgress,
        ImageView loadingImage,
        ConstraintLayout loadingLayout,
        TextView loadingText,
        Group moreGroup,
        ImageView moreImage,
        View popBackView,
        NestedScrollView scrollView,
        ConstraintLayout serialInnerLayout,
        RecyclerView serialPopRecycler,
        RecyclerView serialRecycler,
        View shape,
        ConstraintLayout typeLayout,
        RecyclerView typeOneRecycler,
        RecyclerView typeTwoRecycler
    ) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.bottomButtonLayout = bottomButtonLayout;
        this.brandDoubleListLayout = brandDoubleListLayout;
        this.brandListConfirm = brandListConfirm;
        this.brandListResetButton = brandListResetButton;
        this.brandModelNumber = brandModelNumber;
        this.container = container;
        this.brandRadioGroup = brandRadioGroup;
        this.updateProgress = updateProgress;
        this.loadingImage = loadingImage;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.moreGroup = moreGroup;
        this.moreImage = moreImage;
        this.popBackView = popBackView;
        this.scrollView = scrollView;
        this.serialInnerLayout = serialInnerLayout;
        this.serialPopRecycler = serialPopRecycler;
        this.serialRecycler = serialRecycler;
        this.shape = shape;
        this.typeLayout = typeLayout;
        this.typeOneRecycler = typeOneRecycler;
        this.typeTwoRecycler = typeTwoRecycler;
    }

    @NonNull
    public static BrandFilterPopupBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed and the code after the block can name it.
        int id;
        // Any break leaves this block and falls through to the exception below; the only normal
        // way out is the return at its end, reached when every lookup succeeded.
        missingId: {
            id = R.id.banner_image;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. A view that exists under the id but has another class throws
            // ClassCastException at this cast rather than taking the missing-view path.
            RoundRectImageView bannerImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.id_bottom_button_layout;
            ConstraintLayout bottomButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonLayout == null) {
                break missingId;
            }

            id = R.id.id_brand_double_list_layout;
            ConstraintLayout brandDoubleListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (brandDoubleListLayout == null) {
                break missingId;
            }

            id = R.id.id_brand_list_confirm;
            TextView brandListConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brandListConfirm == null) {
                break missingId;
            }

            id = R.id.id_brand_list_reset_button;
            TextView brandListResetButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brandListResetButton == null) {
                break missingId;
            }

            id = R.id.id_brand_model_number;
            RecyclerView brandModelNumber = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (brandModelNumber == null) {
                break missingId;
            }

            // The root is cast here, between the brand_model_number and brand_radio_group lookups.
            // A root that is not a ConstraintLayout therefore raises ClassCastException only after
            // the first six children were found; if one of those is missing, the missing-view
            // exception comes first.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.id_brand_radio_group;
            RecyclerView brandRadioGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (brandRadioGroup == null) {
                break missingId;
            }

            id = R.id.id_pop_data_update_progress;
            AnnularProgressBar updateProgress = (AnnularProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (updateProgress == null) {
                break missingId;
            }

            id = R.id.loading_im;
            ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.more_group;
            Group moreGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (moreGroup == null) {
                break missingId;
            }

            id = R.id.more_image;
            ImageView moreImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.pop_back_view;
            View popBackView = ViewBindings.findChildViewById(rootView, id);
            if (popBackView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serial_inner_layout;
            ConstraintLayout serialInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (serialInnerLayout == null) {
                break missingId;
            }

            id = R.id.serial_pop_recycler;
            RecyclerView serialPopRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (serialPopRecycler == null) {
                break missingId;
            }

            id = R.id.serial_recycler;
            RecyclerView serialRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (serialRecycler == null) {
                break missingId;
            }

            id = R.id.shape;
            View shape = ViewBindings.findChildViewById(rootView, id);
            if (shape == null) {
                break missingId;
            }

            id = R.id.type_lt;
            ConstraintLayout typeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (typeLayout == null) {
                break missingId;
            }

            id = R.id.type_one_rv;
            RecyclerView typeOneRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (typeOneRecycler == null) {
                break missingId;
            }

            id = R.id.type_two_rv;
            RecyclerView typeTwoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (typeTwoRecycler == null) {
                break missingId;
            }

            // The same cast root is passed as the first and eighth arguments, filling both
            // rootLayout and container. Arguments match by position and several share a type such
            // as RecyclerView or ConstraintLayout, so a swap here still compiles but binds the
            // wrong views.
            return new BrandFilterPopupBinding(container, bannerImage, bottomButtonLayout,
                brandDoubleListLayout, brandListConfirm, brandListResetButton, brandModelNumber,
                container, brandRadioGroup, updateProgress, loadingImage, loadingLayout, loadingText,
                moreGroup, moreImage, popBackView, scrollView, serialInnerLayout, serialPopRecycler,
                serialRecycler, shape, typeLayout, typeOneRecycler, typeTwoRecycler);
        }
        // getResourceName turns the failing id into its full package:type/entry name; a missing
        // loading_tv gives a name ending in :id/loading_tv. An id unknown to the resources makes
        // this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so the example above reads "Missing
        // required view with ID:" followed by the name ending in :id/loading_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
