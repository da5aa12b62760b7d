/*
 * Holds typed references to the views of the activity_picking layout. An instance comes from
 * inflate, which inflates that layout and passes the root to bind, or from calling bind on an
 * existing root. bind resolves each required child ID in a fixed order and turns the four included
 * subtrees into SignInputBinding objects as it finds them. It returns a binding only when every
 * lookup succeeds, and the first missing ID is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout and is stored both as rootView and as
 * pickingLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PickingBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The four include fields share the type SignInputBinding, each built over a different
     * subtree. Swapping two of their arguments in bind would still compile.
     */
    @NonNull
    public final SignInputBinding includeGoodsNo;

    @NonNull
    public final SignInputBinding includeImei;

    @NonNull
    public final SignInputBinding includeOrderNo;

    @NonNull
    public final SignInputBinding includeSealed;

    /**
     * The same object as rootView when built by bind, because bind assigns the cast root here
     * instead of looking up an ID.
     */
    @NonNull
    public final ConstraintLayout pickingLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    public PickingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView agreeTv,
            @NonNull ImageView backImage,
            @NonNull TextView confirmButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull SignInputBinding includeGoodsNo,
            @NonNull SignInputBinding includeImei,
            @NonNull SignInputBinding includeOrderNo,
            @NonNull SignInputBinding includeSealed,
            @NonNull ConstraintLayout pickingLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.agreeTv = agreeTv;
        this.backImage = backImage;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.includeGoodsNo = includeGoodsNo;
        this.includeImei = includeImei;
        this.includeOrderNo = includeOrderNo;
        this.includeSealed = includeSealed;
        this.pickingLayout = pickingLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PickingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root and not
        // parent, and parent only supplies layout params. If attachToParent is true with a null
        // parent, addView throws.
        View root = inflater.inflate(R.layout.activity_picking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The check order starts here. For example, with both agree_tv and title_text absent,
            // only agree_tv is named in the exception.
            id = R.id.agree_tv;
            TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
            if (agreeTv != null) {
                id = R.id.back_image;
                ImageView backImage = ViewBindings.findChildViewById(rootView, id);
                if (backImage != null) {
                    id = R.id.confirm_button;
                    TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
                    if (confirmButton != null) {
                        id = R.id.content_layout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.include_goods_no;
                            View includeGoodsNo = ViewBindings.findChildViewById(rootView, id);
                            if (includeGoodsNo != null) {
                                // Each include is wrapped the moment it is found. An error raised
                                // by SignInputBinding.bind for include_goods_no therefore surfaces
                                // before include_imei is looked for.
                                SignInputBinding binding_includeGoodsNo = SignInputBinding.bind(includeGoodsNo);
                                id = R.id.include_imei;
                                View includeImei = ViewBindings.findChildViewById(rootView, id);
                                if (includeImei != null) {
                                    SignInputBinding binding_includeImei = SignInputBinding.bind(includeImei);
                                    id = R.id.include_order_no;
                                    View includeOrderNo = ViewBindings.findChildViewById(rootView, id);
                                    if (includeOrderNo != null) {
                                        SignInputBinding binding_includeOrderNo = SignInputBinding.bind(includeOrderNo);
                                        id = R.id.include_sealed;
                                        View includeSealed = ViewBindings.findChildViewById(rootView, id);
                                        if (includeSealed != null) {
                                            SignInputBinding binding_includeSealed = SignInputBinding.bind(includeSealed);
                                            // Cast done after the four includes, leaving id
                                            // unchanged. A root that is not a ConstraintLayout
                                            // throws ClassCastException here rather than the
                                            // missing-view exception.
                                            ConstraintLayout pickingLayout = (ConstraintLayout) rootView;
                                            id = R.id.scroll_view;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.title_text;
                                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                if (titleText != null) {
                                                    // The root is cast again for the rootView argument,
                                                    // which cannot fail once the cast for pickingLayout
                                                    // has passed.
                                                    return new PickingBinding((ConstraintLayout) rootView, agreeTv, backImage, confirmButton, contentLayout, binding_includeGoodsNo, binding_includeImei, binding_includeOrderNo, binding_includeSealed, pickingLayout, scrollView, titleText);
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
        // Reached only when a lookup returned null. id still holds that lookup's ID, and
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
