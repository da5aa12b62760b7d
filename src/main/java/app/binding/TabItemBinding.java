/*
 * Binds an existing tab item tree, a marker view and a text inside a ConstraintLayout root that is
 * stored as both rootView and tabRootLayout; there is no inflate, so callers supply the tree.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class TabItemBinding {
    public final ConstraintLayout rootView;

    /**
     * Plain View with no cast, so any view class under checked_view is accepted.
     */
    public final View checkedView;

    public final ConstraintLayout tabRootLayout;

    public final TextView tabText;

    public TabItemBinding(ConstraintLayout rootView, View checkedView,
            ConstraintLayout tabRootLayout, TextView tabText) {
        this.rootView = rootView;
        this.checkedView = checkedView;
        this.tabRootLayout = tabRootLayout;
        this.tabText = tabText;
    }

    /**
     * Looks up checked_view, then casts the root, then looks up tab_text; a root that is not a
     * ConstraintLayout throws ClassCastException before tab_text is checked.
     */
    public static TabItemBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.checked_view;
            View checkedView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkedView == null) {
                break missingId;
            }

            ConstraintLayout tabRootLayout = (ConstraintLayout) rootView;

            id = R.id.tab_text;
            TextView tabText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            return new TabItemBinding(tabRootLayout, checkedView, tabRootLayout, tabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
