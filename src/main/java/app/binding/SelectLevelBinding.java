/*
 * Holds typed references to the views of R.layout.activity_select_level, including a
 * LevelSelectView. inflate creates the tree and passes its root to bind. bind searches six child
 * IDs in order and builds the binding only when all are present. A missing child stops the search
 * and throws a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.search.LevelSelectView;

public final class SelectLevelBinding {
    public final ConstraintLayout root;

    public final View bottomBg;

    /**
     * Kept as a plain View, so bind applies no cast and accepts any view type under this ID.
     */
    public final View btnBack;

    public final TextView btnConfirm;

    public final View horizontalShadow;

    public final LevelSelectView levelSelectView;

    public final ImageView loadingBg;

    public SelectLevelBinding(ConstraintLayout root, View bottomBg, View btnBack,
            TextView btnConfirm, View horizontalShadow, LevelSelectView levelSelectView,
            ImageView loadingBg) {
        this.root = root;
        this.bottomBg = bottomBg;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.horizontalShadow = horizontalShadow;
        this.levelSelectView = levelSelectView;
        this.loadingBg = loadingBg;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, so the root has no parent
     * and no layout parameters from one.
     */
    public static SelectLevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout parameters during inflation. Attaching happens afterward
     * through addView and needs a non-null parent when attachToParent is true.
     */
    public static SelectLevelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Writes each child's ID into id before its search. For example, if btn_confirm is absent, the
     * first two lookups succeeded and the error names btn_confirm.
     */
    public static SelectLevelBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.bottom_bg;
            View bottomBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.btn_back;
            View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.horizontal_shadow;
            View horizontalShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (horizontalShadow == null) {
                break missingId;
            }

            id = R.id.level_select_view;
            LevelSelectView levelSelectView = (LevelSelectView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelSelectView == null) {
                break missingId;
            }

            id = R.id.loading_bg;
            ImageView loadingBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingBg == null) {
                break missingId;
            }

            // No ConstraintLayout check runs before this cast, so a root of another type fails
            // with ClassCastException only after all six children were found.
            return new SelectLevelBinding((ConstraintLayout) rootView, bottomBg, btnBack,
                    btnConfirm, horizontalShadow, levelSelectView, loadingBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
