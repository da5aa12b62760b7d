/*
 * Binds the tag detail popup of pop_window_show_tag_detail: a title, model and level texts each
 * with a hint, a scroll view, a close button and two plain background views. inflate inflates the
 * layout and passes it to bind. bind checks nine children in a fixed nested order and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class TagDetailPopupBinding {
    public final ConstraintLayout root;
    public final ImageView btnClose;
    /**
     * darkBg and whiteBg are typed as plain View, so a view of any type under those ids binds
     * without a cast error.
     */
    public final View darkBg;
    public final NestedScrollView scrollView;
    public final TextView tvLevelHint;
    public final TextView tvLevels;
    public final TextView tvModelHint;
    public final TextView tvModels;
    public final TextView tvTitle;
    public final View whiteBg;

    public TagDetailPopupBinding(ConstraintLayout root, ImageView btnClose, View darkBg, NestedScrollView scrollView, TextView tvLevelHint, TextView tvLevels, TextView tvModelHint, TextView tvModels, TextView tvTitle, View whiteBg) {
        this.root = root;
        this.btnClose = btnClose;
        this.darkBg = darkBg;
        this.scrollView = scrollView;
        this.tvLevelHint = tvLevelHint;
        this.tvLevels = tvLevels;
        this.tvModelHint = tvModelHint;
        this.tvModels = tvModels;
        this.tvTitle = tvTitle;
        this.whiteBg = whiteBg;
    }

    /**
     * Nine nested checks, one per child. The return in the innermost block is the only exit that
     * does not throw.
     */
    public static TagDetailPopupBinding bind(View rootView) {
        // id is updated ahead of each lookup only for the exception message.
        int id = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
        if (btnClose != null) {
            id = R.id.dark_bg;
            View darkBg = ViewBindings.findChildViewById(rootView, R.id.dark_bg);
            if (darkBg != null) {
                id = R.id.scroll_view;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                if (scrollView != null) {
                    id = R.id.tv_level_hint;
                    TextView tvLevelHint = ViewBindings.findChildViewById(rootView, R.id.tv_level_hint);
                    if (tvLevelHint != null) {
                        id = R.id.tv_levels;
                        TextView tvLevels = ViewBindings.findChildViewById(rootView, R.id.tv_levels);
                        if (tvLevels != null) {
                            id = R.id.tv_model_hint;
                            TextView tvModelHint = ViewBindings.findChildViewById(rootView, R.id.tv_model_hint);
                            if (tvModelHint != null) {
                                id = R.id.tv_models;
                                TextView tvModels = ViewBindings.findChildViewById(rootView, R.id.tv_models);
                                if (tvModels != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (tvTitle != null) {
                                        id = R.id.white_bg;
                                        View whiteBg = ViewBindings.findChildViewById(rootView, R.id.white_bg);
                                        if (whiteBg != null) {
                                            // The cast assumes the popup root is a
                                            // ConstraintLayout; it runs only after all nine
                                            // children are found.
                                            return new TagDetailPopupBinding((ConstraintLayout) rootView, btnClose, darkBg, scrollView, tvLevelHint, tvLevels, tvModelHint, tvModels, tvTitle, whiteBg);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check drops through to here, with id naming the view whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The only inflate overload. The caller must pass a parent, or pass null with attachToParent
     * false, since true calls addView on the parent.
     */
    public static TagDetailPopupBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so attaching is left to the attachToParent check
        // below.
        View root = layoutInflater.inflate(R.layout.pop_window_show_tag_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
