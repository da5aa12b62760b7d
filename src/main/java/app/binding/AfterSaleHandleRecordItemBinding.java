/*
 * Holds typed references to the two text views of an inflated record row, built either by
 * inflating the row layout or by binding an existing view. inflate always creates the view and
 * then hands it to bind, which looks up each child by id and fails on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class AfterSaleHandleRecordItemBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTime;

    public AfterSaleHandleRecordItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvDesc, @NonNull TextView tvTime) {
        this.root = root;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AfterSaleHandleRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false so it returns the row itself rather than the
        // parent, which lets bind see the row. Passing parent still lets it build matching layout
        // params.
        View root = inflater.inflate(R.layout.item_after_sale_handle_record, parent, false);

        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSaleHandleRecordItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new AfterSaleHandleRecordItemBinding((ConstraintLayout) rootView, tvDesc, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
