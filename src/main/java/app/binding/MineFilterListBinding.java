/*
 * Holds direct, final references to the views of the filter-list layout, so callers can reach them
 * without repeated ID lookups. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. Bind looks up each required child by ID and throws a
 * NullPointerException naming the first one it cannot find. The root and rootLayout fields point
 * at the same ConstraintLayout, because bind passes the cast root view for both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class MineFilterListBinding {

    public final ConstraintLayout root;
    public final TextView mineFilterListBack;
    public final TextView mineFilterListTitle;
    public final ConstraintLayout mineFilterListTitleLayout;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final MySmartRefreshLayout refreshLayout;

    public MineFilterListBinding(
            ConstraintLayout root,
            TextView mineFilterListBack,
            TextView mineFilterListTitle,
            ConstraintLayout mineFilterListTitleLayout,
            ConstraintLayout rootLayout,
            RecyclerView recyclerView,
            MySmartRefreshLayout refreshLayout) {
        this.root = root;
        this.mineFilterListBack = mineFilterListBack;
        this.mineFilterListTitle = mineFilterListTitle;
        this.mineFilterListTitleLayout = mineFilterListTitleLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root are not resolved
     * against any container, and nothing is attached.
     */
    public static MineFilterListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build matching layout parameters, and
     * attaching is done separately. When attachToParent is true the parent must be non-null,
     * because addView is called on it directly.
     */
    public static MineFilterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mine_filter_list_manager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineFilterListBinding bind(View rootView) {
        // Each lookup first stores its ID here. After any break this still holds the ID of the
        // view that was absent, which the code after the block turns into the exception message.
        int id;
        missingId:
        {
            id = R.id.id_mine_filter_list_back;
            TextView idMineFilterListBack = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idMineFilterListBack == null) {
                break missingId;
            }

            id = R.id.id_mine_filter_list_title;
            TextView idMineFilterListTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idMineFilterListTitle == null) {
                break missingId;
            }

            id = R.id.id_mine_filter_list_title_layout;
            ConstraintLayout idMineFilterListTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idMineFilterListTitleLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout fails
            // here with ClassCastException instead of the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new MineFilterListBinding(
                    rootLayout,
                    idMineFilterListBack,
                    idMineFilterListTitle,
                    idMineFilterListTitleLayout,
                    rootLayout,
                    recyclerview,
                    refreshLayout);
        }
        // Reached only through a break. For example, if recyclerview is absent, id equals
        // R.id.recyclerview and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
