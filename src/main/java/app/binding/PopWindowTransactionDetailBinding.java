/*
 * Binds the pop_window_transaction_detail layout: a close image, a title text, a
 * MySmartRefreshLayout and a RecyclerView under a ConstraintLayout root. inflate passes the new
 * root to bind, which finds the four children by ID and throws a NullPointerException naming the
 * first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class PopWindowTransactionDetailBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView btnClose;
    @NonNull public final TextView tvTitle;
    @NonNull public final MySmartRefreshLayout slRefreshLayout;
    @NonNull public final RecyclerView rvGoods;

    public PopWindowTransactionDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView btnClose, @NonNull TextView tvTitle,
        @NonNull MySmartRefreshLayout slRefreshLayout, @NonNull RecyclerView rvGoods) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.slRefreshLayout = slRefreshLayout;
        this.rvGoods = rvGoods;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true needs a non-null parent, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.pop_window_transaction_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowTransactionDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // tvTitle is found under id_logistics_list_title_text, an ID unlike the field name, so
            // the layout must keep that ID for this field to bind.
            id = R.id.id_logistics_list_title_text;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The refresh layout is typed as MySmartRefreshLayout; a view of another class under
            // refresh_layout throws ClassCastException from this assignment.
            id = R.id.refresh_layout;
            MySmartRefreshLayout slRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (slRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_goods;
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            // The root cast sits in this call, after all four lookups, so a missing ID is always
            // reported before a wrong root type.
            return new PopWindowTransactionDetailBinding((ConstraintLayout) rootView, btnClose,
                tvTitle, slRefreshLayout, rvGoods);
        }
        // Reached only by a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
