/*
 * Holds typed references to the views of the ac_invoice_title_detail layout, looked up once so
 * callers use fields instead of repeated ID searches. Both inflate overloads end in bind, which
 * checks a fixed list of IDs under the root, wraps four included sub-layouts in their own binding
 * types, and passes everything to the constructor. The root view is stored twice, as rootView and
 * container, so both fields and getRoot share one object. If any required ID is absent, bind
 * throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Every field is final and assigned only in the constructor, so a binding never starts pointing at
 * other views; to bind a different view tree, create a new instance through inflate or bind.
 */
public final class AcInvoiceTitleDetailBinding {
    /**
     * When built through bind this is the same object as container, because bind passes the cast
     * root for both parameters.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView attachOneCheckTv;
    @NonNull public final TextView attachOneContent;
    @NonNull public final ImageView attachOneIm;
    @NonNull public final ConstraintLayout attachOneLt;
    @NonNull public final TextView attachOneTip;
    @NonNull public final TextView attachOneTitle;
    @NonNull public final TextView attachTwoCheckTv;
    @NonNull public final TextView attachTwoContent;
    @NonNull public final ImageView attachTwoIm;
    @NonNull public final ConstraintLayout attachTwoLt;
    @NonNull public final TextView attachTwoTip;
    @NonNull public final TextView attachTwoTitle;
    /**
     * The barriers are looked up under b_ IDs rather than IDs matching these field names, so a
     * rename in the layout must be matched in bind.
     */
    @NonNull public final Barrier barrierFive;
    @NonNull public final Barrier barrierFour;
    @NonNull public final Barrier barrierOne;
    @NonNull public final Barrier barrierSeven;
    @NonNull public final Barrier barrierSix;
    @NonNull public final Barrier barrierThree;
    @NonNull public final Barrier barrierTitle;
    @NonNull public final Barrier barrierTwo;
    @NonNull public final ConstraintLayout bottomLt;
    @NonNull public final TextView commitBt;
    /**
     * The four State fields hold nested bindings for included sub-layouts, not raw views; each is
     * built by that binding type's own bind from the view found under an i_ prefixed ID.
     */
    @NonNull public final EmptyListBinding defaultState;
    @NonNull public final ContentBarrierBinding infoState;
    @NonNull public final HomeProgressBinding loadingState;
    @NonNull public final BaseTitleBarBinding titleState;
    @NonNull public final TextView infoEight;
    @NonNull public final TextView infoFive;
    @NonNull public final TextView infoFour;
    @NonNull public final ConstraintLayout infoLt;
    @NonNull public final TextView infoOne;
    @NonNull public final TextView infoSeven;
    @NonNull public final TextView infoSix;
    @NonNull public final TextView infoThree;
    @NonNull public final TextView infoTwo;
    @NonNull public final ConstraintLayout loadingView;
    /**
     * Filled by the root itself rather than a child lookup, so it is the same object as rootView.
     */
    @NonNull public final ConstraintLayout container;
    @NonNull public final TextView titleEight;
    @NonNull public final TextView titleFive;
    @NonNull public final TextView titleFour;
    @NonNull public final TextView titleOne;
    @NonNull public final TextView titleSeven;
    @NonNull public final TextView titleSix;
    @NonNull public final TextView titleThree;
    @NonNull public final TextView titleTwo;

    public AcInvoiceTitleDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView attachOneCheckTv, @NonNull TextView attachOneContent,
        @NonNull ImageView attachOneIm, @NonNull ConstraintLayout attachOneLt,
        @NonNull TextView attachOneTip, @NonNull TextView attachOneTitle,
        @NonNull TextView attachTwoCheckTv, @NonNull TextView attachTwoContent,
        @NonNull ImageView attachTwoIm, @NonNull ConstraintLayout attachTwoLt,
        @NonNull TextView attachTwoTip, @NonNull TextView attachTwoTitle, @NonNull Barrier barrierFive,
        @NonNull Barrier barrierFour, @NonNull Barrier barrierOne, @NonNull Barrier barrierSeven,
        @NonNull Barrier barrierSix, @NonNull Barrier barrierThree, @NonNull Barrier barrierTitle,
        @NonNull Barrier barrierTwo, @NonNull ConstraintLayout bottomLt,
        @NonNull TextView commitBt, @NonNull EmptyListBinding defaultState,
        @NonNull ContentBarrierBinding infoState, @NonNull HomeProgressBinding loadingState,
        @NonNull BaseTitleBarBinding titleState, @NonNull TextView infoEight,
        @NonNull TextView infoFive, @NonNull TextView infoFour, @NonNull ConstraintLayout infoLt,
        @NonNull TextView infoOne, @NonNull TextView infoSeven, @NonNull TextView infoSix,
        @NonNull TextView infoThree, @NonNull TextView infoTwo,
        @NonNull ConstraintLayout loadingView, @NonNull ConstraintLayout container,
        @NonNull TextView titleEight, @NonNull TextView titleFive, @NonNull TextView titleFour,
        @NonNull TextView titleOne, @NonNull TextView titleSeven, @NonNull TextView titleSix,
        @NonNull TextView titleThree, @NonNull TextView titleTwo) {
        this.rootView = rootView;
        this.attachOneCheckTv = attachOneCheckTv;
        this.attachOneContent = attachOneContent;
        this.attachOneIm = attachOneIm;
        this.attachOneLt = attachOneLt;
        this.attachOneTip = attachOneTip;
        this.attachOneTitle = attachOneTitle;
        this.attachTwoCheckTv = attachTwoCheckTv;
        this.attachTwoContent = attachTwoContent;
        this.attachTwoIm = attachTwoIm;
        this.attachTwoLt = attachTwoLt;
        this.attachTwoTip = attachTwoTip;
        this.attachTwoTitle = attachTwoTitle;
        this.barrierFive = barrierFive;
        this.barrierFour = barrierFour;
        this.barrierOne = barrierOne;
        this.barrierSeven = barrierSeven;
        this.barrierSix = barrierSix;
        this.barrierThree = barrierThree;
        this.barrierTitle = barrierTitle;
        this.barrierTwo = barrierTwo;
        this.bottomLt = bottomLt;
        this.commitBt = commitBt;
        this.defaultState = defaultState;
        this.infoState = infoState;
        this.loadingState = loadingState;
        this.titleState = titleState;
        this.infoEight = infoEight;
        this.infoFive = infoFive;
        this.infoFour = infoFour;
        this.infoLt = infoLt;
        this.infoOne = infoOne;
        this.infoSeven = infoSeven;
        this.infoSix = infoSix;
        this.infoThree = infoThree;
        this.infoTwo = infoTwo;
        this.loadingView = loadingView;
        this.container = container;
        this.titleEight = titleEight;
        this.titleFive = titleFive;
        this.titleFour = titleFour;
        this.titleOne = titleOne;
        this.titleSeven = titleSeven;
        this.titleSix = titleSix;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
    }

    /**
     * Returns rootView, which is also container when built by bind; this is the view to place on
     * screen after inflate(inflater).
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout parameters from a parent
     * until it is added to one.
     */
    @NonNull
    public static AcInvoiceTitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcInvoiceTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so LayoutInflater can build layout
        // parameters for the root from it; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.ac_invoice_title_detail, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the freshly inflated root, so the layout resource must contain every ID
        // bind checks, or this call throws.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by ID, in ascending order of ID name, and stops at
     * the first one not found. Example: if both b_two and commit_bt are absent, b_two is checked
     * first, so the message names b_two. rootView must be a ConstraintLayout, or the cast further
     * down throws ClassCastException.
     */
    @NonNull
    public static AcInvoiceTitleDetailBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break it still names the ID that failed, which the
        // code after the block turns into the error message.
        int id;
        // Labeled block: any break missingId skips to the throw below, and the only normal exit is
        // the return at the end, so the method either returns a full binding or throws.
        missingId: {
            id = R.id.attach_one_check_tv;
            // findChildViewById takes its return type from this assignment, so a view with this ID
            // but of another type throws ClassCastException here rather than returning null; null
            // means no child has the ID.
            TextView attachOneCheckTv = ViewBindings.findChildViewById(rootView, id);
            if (attachOneCheckTv == null) {
                break missingId;
            }

            id = R.id.attach_one_content;
            TextView attachOneContent = ViewBindings.findChildViewById(rootView, id);
            if (attachOneContent == null) {
                break missingId;
            }

            id = R.id.attach_one_im;
            ImageView attachOneIm = ViewBindings.findChildViewById(rootView, id);
            if (attachOneIm == null) {
                break missingId;
            }

            id = R.id.attach_one_lt;
            ConstraintLayout attachOneLt = ViewBindings.findChildViewById(rootView, id);
            if (attachOneLt == null) {
                break missingId;
            }

            id = R.id.attach_one_tip;
            TextView attachOneTip = ViewBindings.findChildViewById(rootView, id);
            if (attachOneTip == null) {
                break missingId;
            }

            id = R.id.attach_one_title;
            TextView attachOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (attachOneTitle == null) {
                break missingId;
            }

            id = R.id.attach_two_check_tv;
            TextView attachTwoCheckTv = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoCheckTv == null) {
                break missingId;
            }

            id = R.id.attach_two_content;
            TextView attachTwoContent = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoContent == null) {
                break missingId;
            }

            id = R.id.attach_two_im;
            ImageView attachTwoIm = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoIm == null) {
                break missingId;
            }

            id = R.id.attach_two_lt;
            ConstraintLayout attachTwoLt = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoLt == null) {
                break missingId;
            }

            id = R.id.attach_two_tip;
            TextView attachTwoTip = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoTip == null) {
                break missingId;
            }

            id = R.id.attach_two_title;
            TextView attachTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (attachTwoTitle == null) {
                break missingId;
            }

            // The barrier IDs use a b_ prefix, so they sort, and are checked, before bottom_lt and
            // after the attach_ IDs.
            id = R.id.b_five;
            Barrier barrierFive = ViewBindings.findChildViewById(rootView, id);
            if (barrierFive == null) {
                break missingId;
            }

            id = R.id.b_four;
            Barrier barrierFour = ViewBindings.findChildViewById(rootView, id);
            if (barrierFour == null) {
                break missingId;
            }

            id = R.id.b_one;
            Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
            if (barrierOne == null) {
                break missingId;
            }

            id = R.id.b_seven;
            Barrier barrierSeven = ViewBindings.findChildViewById(rootView, id);
            if (barrierSeven == null) {
                break missingId;
            }

            id = R.id.b_six;
            Barrier barrierSix = ViewBindings.findChildViewById(rootView, id);
            if (barrierSix == null) {
                break missingId;
            }

            id = R.id.b_three;
            Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
            if (barrierThree == null) {
                break missingId;
            }

            id = R.id.b_title;
            Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
            if (barrierTitle == null) {
                break missingId;
            }

            id = R.id.b_two;
            Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
            if (barrierTwo == null) {
                break missingId;
            }

            id = R.id.bottom_lt;
            ConstraintLayout bottomLt = ViewBindings.findChildViewById(rootView, id);
            if (bottomLt == null) {
                break missingId;
            }

            id = R.id.commit_bt;
            TextView commitBt = ViewBindings.findChildViewById(rootView, id);
            if (commitBt == null) {
                break missingId;
            }

            id = R.id.i_default;
            // Included layouts are fetched as plain View because only their nested binding needs
            // typed children; this null check covers the include itself, not its contents.
            View defaultState = ViewBindings.findChildViewById(rootView, id);
            if (defaultState == null) {
                break missingId;
            }
            // Delegates to the nested binding's bind, which does its own lookups inside
            // defaultState; if that call throws, the exception leaves this method before the
            // remaining lookups run.
            EmptyListBinding defaultStateBinding = EmptyListBinding.bind(defaultState);

            id = R.id.i_info;
            View infoState = ViewBindings.findChildViewById(rootView, id);
            if (infoState == null) {
                break missingId;
            }
            ContentBarrierBinding infoStateBinding = ContentBarrierBinding.bind(infoState);

            id = R.id.i_loading;
            View loadingState = ViewBindings.findChildViewById(rootView, id);
            if (loadingState == null) {
                break missingId;
            }
            HomeProgressBinding loadingStateBinding = HomeProgressBinding.bind(loadingState);

            id = R.id.i_title;
            View titleState = ViewBindings.findChildViewById(rootView, id);
            if (titleState == null) {
                break missingId;
            }
            BaseTitleBarBinding titleStateBinding = BaseTitleBarBinding.bind(titleState);

            id = R.id.info_eight;
            TextView infoEight = ViewBindings.findChildViewById(rootView, id);
            if (infoEight == null) {
                break missingId;
            }

            id = R.id.info_five;
            TextView infoFive = ViewBindings.findChildViewById(rootView, id);
            if (infoFive == null) {
                break missingId;
            }

            id = R.id.info_four;
            TextView infoFour = ViewBindings.findChildViewById(rootView, id);
            if (infoFour == null) {
                break missingId;
            }

            id = R.id.info_lt;
            ConstraintLayout infoLt = ViewBindings.findChildViewById(rootView, id);
            if (infoLt == null) {
                break missingId;
            }

            id = R.id.info_one;
            TextView infoOne = ViewBindings.findChildViewById(rootView, id);
            if (infoOne == null) {
                break missingId;
            }

            id = R.id.info_seven;
            TextView infoSeven = ViewBindings.findChildViewById(rootView, id);
            if (infoSeven == null) {
                break missingId;
            }

            id = R.id.info_six;
            TextView infoSix = ViewBindings.findChildViewById(rootView, id);
            if (infoSix == null) {
                break missingId;
            }

            id = R.id.info_three;
            TextView infoThree = ViewBindings.findChildViewById(rootView, id);
            if (infoThree == null) {
                break missingId;
            }

            id = R.id.info_two;
            TextView infoTwo = ViewBindings.findChildViewById(rootView, id);
            if (infoTwo == null) {
                break missingId;
            }

            // Right after this lookup the root itself is cast to ConstraintLayout for container,
            // so a root of another type throws ClassCastException only when every earlier ID was
            // found; a missing earlier ID is reported first.
            id = R.id.loading_view;
            ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root layout itself backs the container field.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The title_ lookups come last; the root is already cast by now, so a failure here
            // reports the missing ID, not a type error.
            id = R.id.title_eight;
            TextView titleEight = ViewBindings.findChildViewById(rootView, id);
            if (titleEight == null) {
                break missingId;
            }

            id = R.id.title_five;
            TextView titleFive = ViewBindings.findChildViewById(rootView, id);
            if (titleFive == null) {
                break missingId;
            }

            id = R.id.title_four;
            TextView titleFour = ViewBindings.findChildViewById(rootView, id);
            if (titleFour == null) {
                break missingId;
            }

            id = R.id.title_one;
            TextView titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.title_seven;
            TextView titleSeven = ViewBindings.findChildViewById(rootView, id);
            if (titleSeven == null) {
                break missingId;
            }

            id = R.id.title_six;
            TextView titleSix = ViewBindings.findChildViewById(rootView, id);
            if (titleSix == null) {
                break missingId;
            }

            id = R.id.title_three;
            TextView titleThree = ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = R.id.title_two;
            TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            // container fills both the first parameter (rootView) and the later container
            // parameter, which makes the two fields one object. The argument order must match the
            // constructor's parameter order exactly; swapping two TextViews would still compile
            // and bind the wrong views.
            return new AcInvoiceTitleDetailBinding(container, attachOneCheckTv,
                attachOneContent, attachOneIm, attachOneLt, attachOneTip, attachOneTitle,
                attachTwoCheckTv, attachTwoContent, attachTwoIm, attachTwoLt, attachTwoTip,
                attachTwoTitle, barrierFive, barrierFour, barrierOne, barrierSeven, barrierSix,
                barrierThree, barrierTitle, barrierTwo, bottomLt, commitBt, defaultStateBinding,
                infoStateBinding, loadingStateBinding, titleStateBinding, infoEight, infoFive,
                infoFour, infoLt, infoOne, infoSeven, infoSix, infoThree, infoTwo, loadingView,
                container, titleEight, titleFive, titleFour, titleOne, titleSeven,
                titleSix, titleThree, titleTwo);
        }
        // Reached only through a break; id still holds the failing ID, and getResourceName turns
        // it into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing view fails at bind time instead of later
        // when a field is used; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
