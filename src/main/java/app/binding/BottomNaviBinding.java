/*
 * Holds direct references to every view of the bottom navigation layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new view to bind, or passes an already inflated view straight to bind. bind looks up each of the
 * 22 child views by id in a fixed order and builds the object only once all are found. The first
 * absent view aborts binding with a NullPointerException naming its id. Every field is final and
 * set once in the constructor, so the references never change after binding.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dh.auction.R;
import com.dh.auction.view.CornerTextView;
import com.dh.auction.view.HomeTabBtn;

public final class BottomNaviBinding {
    /**
     * The layout's top view; bind casts the view it is given to ConstraintLayout, so root and the
     * view passed to bind are the same object.
     */
    public final ConstraintLayout root;

    public final ConstraintLayout backSell;

    public final View backView;

    public final View btnAuction;

    public final View btnHome;

    public final View btnMessage;

    public final View btnMine;

    public final ImageView btnSell;

    public final HomeTabBtn homeTab;

    public final ConstraintLayout homeTabContainer;

    public final View horizontalShadow;

    public final ImageView ivAuction;

    public final ImageView ivHome;

    /**
     * Unlike the other tab icons this one is typed as LottieAnimationView, so the view bind finds
     * under iv_message must be of that class or the assignment throws ClassCastException.
     */
    public final LottieAnimationView ivMessage;

    public final ImageView ivMine;

    public final CornerTextView messageNum;

    public final CornerTextView mineNum;

    public final ConstraintLayout pagContainer;

    public final ImageView tipIm;

    public final TextView tvAuction;

    public final TextView tvHome;

    public final TextView tvMessage;

    public final TextView tvMine;

    /**
     * Stores the given references without checking them; only bind guarantees that none is null,
     * so building an instance directly carries no such guarantee.
     */
    public BottomNaviBinding(ConstraintLayout root, ConstraintLayout backSell, View backView,
            View btnAuction, View btnHome, View btnMessage, View btnMine, ImageView btnSell,
            HomeTabBtn homeTab, ConstraintLayout homeTabContainer, View horizontalShadow,
            ImageView ivAuction, ImageView ivHome, LottieAnimationView ivMessage, ImageView ivMine,
            CornerTextView messageNum, CornerTextView mineNum, ConstraintLayout pagContainer,
            ImageView tipIm, TextView tvAuction, TextView tvHome, TextView tvMessage,
            TextView tvMine) {
        this.root = root;
        this.backSell = backSell;
        this.backView = backView;
        this.btnAuction = btnAuction;
        this.btnHome = btnHome;
        this.btnMessage = btnMessage;
        this.btnMine = btnMine;
        this.btnSell = btnSell;
        this.homeTab = homeTab;
        this.homeTabContainer = homeTabContainer;
        this.horizontalShadow = horizontalShadow;
        this.ivAuction = ivAuction;
        this.ivHome = ivHome;
        this.ivMessage = ivMessage;
        this.ivMine = ivMine;
        this.messageNum = messageNum;
        this.mineNum = mineNum;
        this.pagContainer = pagContainer;
        this.tipIm = tipIm;
        this.tvAuction = tvAuction;
        this.tvHome = tvHome;
        this.tvMessage = tvMessage;
        this.tvMine = tvMine;
    }

    /**
     * Returns the same view that was passed to bind, which after inflate is the freshly inflated
     * layout, not the parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument form exists here; when attachToParent is true, parent must be
     * non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static BottomNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new layout itself rather than
        // parent, while a non-null parent still supplies layout params; the addView below attaches
        // it only when asked.
        View root = inflater.inflate(R.layout.layout_bottom_navi_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws only after the layout has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose content follows this layout, including one inflated elsewhere;
     * rootView must be a ConstraintLayout, since it is cast without a check at the end.
     */
    @NonNull
    public static BottomNaviBinding bind(@NonNull View rootView) {
        // id always holds the identifier of the lookup that ran last, so after a break it names
        // the view that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the error path; lookups stop at the first miss, e.g. if back_sell is present
        // but back_view is absent, the exception names back_view and nothing later is checked.
        missingId: {
            id = R.id.back_sell;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when none matches.
            ConstraintLayout backSell = ViewBindings.findChildViewById(rootView, id);
            if (backSell == null) {
                break missingId;
            }

            id = R.id.back_view;
            View backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.btn_auction;
            View btnAuction = ViewBindings.findChildViewById(rootView, id);
            if (btnAuction == null) {
                break missingId;
            }

            id = R.id.btn_home;
            View btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btn_message;
            View btnMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnMessage == null) {
                break missingId;
            }

            id = R.id.btn_mine;
            View btnMine = ViewBindings.findChildViewById(rootView, id);
            if (btnMine == null) {
                break missingId;
            }

            id = R.id.btn_sell;
            ImageView btnSell = ViewBindings.findChildViewById(rootView, id);
            if (btnSell == null) {
                break missingId;
            }

            id = R.id.home_tab;
            HomeTabBtn homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.home_tab_container;
            ConstraintLayout homeTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeTabContainer == null) {
                break missingId;
            }

            id = R.id.horizontal_shadow;
            View horizontalShadow = ViewBindings.findChildViewById(rootView, id);
            if (horizontalShadow == null) {
                break missingId;
            }

            id = R.id.iv_auction;
            ImageView ivAuction = ViewBindings.findChildViewById(rootView, id);
            if (ivAuction == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_message;
            LottieAnimationView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_mine;
            ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.message_num;
            CornerTextView messageNum = ViewBindings.findChildViewById(rootView, id);
            if (messageNum == null) {
                break missingId;
            }

            id = R.id.mine_num;
            CornerTextView mineNum = ViewBindings.findChildViewById(rootView, id);
            if (mineNum == null) {
                break missingId;
            }

            id = R.id.pag_container;
            ConstraintLayout pagContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagContainer == null) {
                break missingId;
            }

            id = R.id.tip_im;
            ImageView tipIm = ViewBindings.findChildViewById(rootView, id);
            if (tipIm == null) {
                break missingId;
            }

            id = R.id.tv_auction;
            TextView tvAuction = ViewBindings.findChildViewById(rootView, id);
            if (tvAuction == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_mine;
            TextView tvMine = ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new BottomNaviBinding((ConstraintLayout) rootView, backSell, backView, btnAuction, btnHome, btnMessage, btnMine, btnSell, homeTab, homeTabContainer, horizontalShadow, ivAuction, ivHome, ivMessage, ivMine, messageNum, mineNum, pagContainer, tipIm, tvAuction, tvHome, tvMessage, tvMine);
        }
        // getResourceName turns the numeric id back into its full resource name for the message;
        // it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is caught here, so the failure ends binding and reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
