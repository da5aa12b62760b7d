/*
 * Binds a personal-centre service section rooted at a ConstraintLayout to three final fields: a
 * RecyclerView, a guideline view and a title text. bind looks the three children up in order and
 * builds the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class MyServiceBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView myServiceRecycler;

    /**
     * Plain View, so its lookup is uncast and any view type with this id is accepted.
     */
    public final View personalServiceGuideLine;

    public final TextView titleMyService;

    public MyServiceBinding(ConstraintLayout rootView, RecyclerView myServiceRecycler, View personalServiceGuideLine,
            TextView titleMyService) {
        this.rootView = rootView;
        this.myServiceRecycler = myServiceRecycler;
        this.personalServiceGuideLine = personalServiceGuideLine;
        this.titleMyService = titleMyService;
    }

    /**
     * Takes an already inflated root; the ConstraintLayout cast happens only after all three
     * lookups succeed.
     */
    public static MyServiceBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.id_personal_center_my_service_recycler;
            RecyclerView myServiceRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (myServiceRecycler == null) {
                break missingId;
            }

            id = R.id.id_personal_service_guide_line;
            View personalServiceGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (personalServiceGuideLine == null) {
                break missingId;
            }

            id = R.id.id_title_my_service;
            TextView titleMyService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleMyService == null) {
                break missingId;
            }

            return new MyServiceBinding((ConstraintLayout) rootView, myServiceRecycler, personalServiceGuideLine,
                    titleMyService);
        }
        // Example: if id_title_my_service is absent, id holds it here and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
