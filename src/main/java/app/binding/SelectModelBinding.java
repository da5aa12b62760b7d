/*
 * Binds the pop_window_select_model pop-up: a banner image, a title, close, clear and confirm
 * buttons, background and shadow views, a divider, RecyclerViews for types and child types, a
 * ModelSelectView, and the ConstraintLayout helpers Group and Layer. bind checks fifteen children
 * in a fixed order and throws with the resource name of the first one missing. The root is cast
 * only in the final constructor call. The inflate overloads inflate the layout and call bind, and
 * getRoot returns the root passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;
import com.dh.auction.view.search.ModelSelectView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class SelectModelBinding {
    public final ConstraintLayout rootLayout;
    public final RoundRectImageView bannerImage;
    public final View bottomBg;
    public final TextView clearSelectButton;
    public final ImageView closeButton;
    public final TextView confirmButton;
    public final View darkBg;
    public final View divider;
    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references. It is
     * looked up by id like any other child.
     */
    public final Group childTypesGroup;
    public final View horizontalShadow;
    /**
     * A ConstraintLayout Layer helper, which can transform the views it references as one unit. It
     * is found by id like the others.
     */
    public final Layer layerContent;
    /**
     * Cast to ModelSelectView, so the model_select_view element must be that class or a subclass.
     */
    public final ModelSelectView modelSelectView;
    public final RecyclerView childTypesRecycler;
    public final RecyclerView typesRecycler;
    public final TextView titleText;
    public final View whiteBg;

    public SelectModelBinding(
            ConstraintLayout rootLayout,
            RoundRectImageView bannerImage,
            View bottomBg,
            TextView clearSelectButton,
            ImageView closeButton,
            TextView confirmButton,
            View darkBg,
            View divider,
            Group childTypesGroup,
            View horizontalShadow,
            Layer layerContent,
            ModelSelectView modelSelectView,
            RecyclerView childTypesRecycler,
            RecyclerView typesRecycler,
            TextView titleText,
            View whiteBg) {
        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.bottomBg = bottomBg;
        this.clearSelectButton = clearSelectButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.darkBg = darkBg;
        this.divider = divider;
        this.childTypesGroup = childTypesGroup;
        this.horizontalShadow = horizontalShadow;
        this.layerContent = layerContent;
        this.modelSelectView = modelSelectView;
        this.childTypesRecycler = childTypesRecycler;
        this.typesRecycler = typesRecycler;
        this.titleText = titleText;
        this.whiteBg = whiteBg;
    }

    /**
     * The lookups go banner_image, bottom_bg, btn_clear_select, btn_close, btn_confirm, dark_bg,
     * divider, group_child_types, horizontal_shadow, layer_content, model_select_view,
     * rv_type_child_types, rv_types, tv_title, white_bg. viewId is set before each lookup and left
     * unchanged on a null result, which is how the message below knows which one failed.
     */
    public static SelectModelBinding bind(View rootView) {
        int viewId = R.id.banner_image;
        RoundRectImageView bannerImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, R.id.banner_image);
        if (bannerImage != null) {
            viewId = R.id.bottom_bg;
            View bottomBg = ViewBindings.findChildViewById(rootView, R.id.bottom_bg);
            if (bottomBg != null) {
                viewId = R.id.btn_clear_select;
                TextView clearSelectButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_clear_select);
                if (clearSelectButton != null) {
                    viewId = R.id.btn_close;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_close);
                    if (closeButton != null) {
                        viewId = R.id.btn_confirm;
                        TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
                        if (confirmButton != null) {
                            viewId = R.id.dark_bg;
                            View darkBg = ViewBindings.findChildViewById(rootView, R.id.dark_bg);
                            if (darkBg != null) {
                                viewId = R.id.divider;
                                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                if (divider != null) {
                                    viewId = R.id.group_child_types;
                                    // Helper widgets like Group take part in the same null check.
                                    // A layout without group_child_types fails here even though
                                    // the Group draws nothing itself.
                                    Group childTypesGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.group_child_types);
                                    if (childTypesGroup != null) {
                                        viewId = R.id.horizontal_shadow;
                                        View horizontalShadow = ViewBindings.findChildViewById(rootView, R.id.horizontal_shadow);
                                        if (horizontalShadow != null) {
                                            viewId = R.id.layer_content;
                                            Layer layerContent = (Layer) ViewBindings.findChildViewById(rootView, R.id.layer_content);
                                            if (layerContent != null) {
                                                viewId = R.id.model_select_view;
                                                ModelSelectView modelSelectView = (ModelSelectView) ViewBindings.findChildViewById(rootView, R.id.model_select_view);
                                                if (modelSelectView != null) {
                                                    viewId = R.id.rv_type_child_types;
                                                    // Two separate RecyclerViews are required:
                                                    // rv_type_child_types first, then rv_types. Either
                                                    // one missing stops binding at that point.
                                                    RecyclerView childTypesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_type_child_types);
                                                    if (childTypesRecycler != null) {
                                                        viewId = R.id.rv_types;
                                                        RecyclerView typesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_types);
                                                        if (typesRecycler != null) {
                                                            viewId = R.id.tv_title;
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                            if (titleText != null) {
                                                                viewId = R.id.white_bg;
                                                                View whiteBg = ViewBindings.findChildViewById(rootView, R.id.white_bg);
                                                                if (whiteBg != null) {
                                                                    // The root is cast only here, after all fifteen
                                                                    // lookups have succeeded. A root that is not a
                                                                    // ConstraintLayout therefore throws
                                                                    // ClassCastException only once every child was
                                                                    // found.
                                                                    return new SelectModelBinding((ConstraintLayout) rootView, bannerImage, bottomBg, clearSelectButton, closeButton, confirmButton, darkBg, divider, childTypesGroup, horizontalShadow, layerContent, modelSelectView, childTypesRecycler, typesRecycler, titleText, whiteBg);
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
                        }
                    }
                }
            }
        }
        // Example: if rv_types is absent, viewId is R.id.rv_types, tv_title and white_bg are never
        // searched, and the message names rv_types.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SelectModelBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means the root is attached only on
        // request. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_window_select_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectModelBinding inflate(
            LayoutInflater inflater) {
        // Gives a detached root with no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Returns the view bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
