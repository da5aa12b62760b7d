/*
 * Binds a device-detail section tree: a params list layout, a checkbox, two RecyclerViews, several
 * texts, an image, and a tip made of a text, a Group and a plain View line. inflate creates it
 * from the include_device_detail_two layout and hands it to bind, and bind can also be called
 * directly on an existing tree. bind fetches eleven children in fixed order and throws, naming the
 * first absent one. The root is cast to ConstraintLayout and stored both as rootView and as
 * picRootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class IncludeDeviceDetailTwoBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout idDeviceDetailParamsListLayout;

    /**
     * Only the reference is held; nothing here links its checked state to either recycler.
     */
    public final CheckBox idDeviceDetailQaParamsOpenListCheck;

    /**
     * Two separate RecyclerViews are bound; neither gets an adapter or layout manager from this
     * class.
     */
    public final RecyclerView idDeviceDetailQaParamsOpenRecycler;

    public final RecyclerView idDeviceDetailQaParamsRecycler;

    public final TextView idDeviceDetailQaParamsText;

    public final TextView idDeviceDetailQaReportText;

    public final ImageView idDeviceQaSignet;

    public final TextView idLetteringTwoText;

    /**
     * Same instance as rootView when built by bind; the root is cast twice in bind, but both casts
     * yield this object.
     */
    public final ConstraintLayout picRootLayout;

    public final TextView picTip;

    public final Group tipGroup;

    /**
     * Typed as plain View because bind stores it without a cast, so any view class under tip_line
     * is accepted.
     */
    public final View tipLine;

    /**
     * Takes the root and picRootLayout as separate arguments, but bind passes the same object for
     * both.
     */
    public IncludeDeviceDetailTwoBinding(ConstraintLayout rootView,
            ConstraintLayout idDeviceDetailParamsListLayout,
            CheckBox idDeviceDetailQaParamsOpenListCheck,
            RecyclerView idDeviceDetailQaParamsOpenRecycler,
            RecyclerView idDeviceDetailQaParamsRecycler, TextView idDeviceDetailQaParamsText,
            TextView idDeviceDetailQaReportText, ImageView idDeviceQaSignet,
            TextView idLetteringTwoText, ConstraintLayout picRootLayout, TextView picTip, Group tipGroup,
            View tipLine) {
        this.rootView = rootView;
        this.idDeviceDetailParamsListLayout = idDeviceDetailParamsListLayout;
        this.idDeviceDetailQaParamsOpenListCheck = idDeviceDetailQaParamsOpenListCheck;
        this.idDeviceDetailQaParamsOpenRecycler = idDeviceDetailQaParamsOpenRecycler;
        this.idDeviceDetailQaParamsRecycler = idDeviceDetailQaParamsRecycler;
        this.idDeviceDetailQaParamsText = idDeviceDetailQaParamsText;
        this.idDeviceDetailQaReportText = idDeviceDetailQaReportText;
        this.idDeviceQaSignet = idDeviceQaSignet;
        this.idLetteringTwoText = idLetteringTwoText;
        this.picRootLayout = picRootLayout;
        this.picTip = picTip;
        this.tipGroup = tipGroup;
        this.tipLine = tipLine;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeDeviceDetailTwoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false and attaching is done with addView, so a true attachToParent
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.include_device_detail_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves eleven children plus the root; a view of the wrong class fails its cast with
     * ClassCastException, and an absent id ends in the missing-view NullPointerException.
     */
    public static IncludeDeviceDetailTwoBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            // If both id_device_detail_params_list_layout and tip_line are absent, the error names
            // the former, since lookups stop at the first null.
            id = R.id.id_device_detail_params_list_layout;
            ConstraintLayout idDeviceDetailParamsListLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailParamsListLayout == null) {
                break missingId;
            }

            id = R.id.id_device_detail_qa_params_open_list_check;
            CheckBox idDeviceDetailQaParamsOpenListCheck = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailQaParamsOpenListCheck == null) {
                break missingId;
            }

            id = R.id.id_device_detail_qa_params_open_recycler;
            RecyclerView idDeviceDetailQaParamsOpenRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailQaParamsOpenRecycler == null) {
                break missingId;
            }

            id = R.id.id_device_detail_qa_params_recycler;
            RecyclerView idDeviceDetailQaParamsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailQaParamsRecycler == null) {
                break missingId;
            }

            id = R.id.id_device_detail_qa_params_text;
            TextView idDeviceDetailQaParamsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailQaParamsText == null) {
                break missingId;
            }

            id = R.id.id_device_detail_qa_report_text;
            TextView idDeviceDetailQaReportText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailQaReportText == null) {
                break missingId;
            }

            id = R.id.id_device_qa_signet;
            ImageView idDeviceQaSignet = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceQaSignet == null) {
                break missingId;
            }

            id = R.id.id_lettering_two_text;
            TextView idLetteringTwoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idLetteringTwoText == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after the first eight children were found; if one of those
            // is absent, the missing-view error comes first.
            ConstraintLayout picRootLayout = (ConstraintLayout) rootView;

            id = R.id.pic_tip;
            TextView picTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (picTip == null) {
                break missingId;
            }

            id = R.id.tip_group;
            Group tipGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipGroup == null) {
                break missingId;
            }

            id = R.id.tip_line;
            // No cast is needed because findChildViewById already returns View; only the null
            // check applies.
            View tipLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipLine == null) {
                break missingId;
            }

            // The root is cast a second time here; it is the same object as picRootLayout.
            return new IncludeDeviceDetailTwoBinding((ConstraintLayout) rootView,
                    idDeviceDetailParamsListLayout, idDeviceDetailQaParamsOpenListCheck,
                    idDeviceDetailQaParamsOpenRecycler, idDeviceDetailQaParamsRecycler,
                    idDeviceDetailQaParamsText, idDeviceDetailQaReportText, idDeviceQaSignet,
                    idLetteringTwoText, picRootLayout, picTip, tipGroup, tipLine);
        }
        // Reached only through a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
