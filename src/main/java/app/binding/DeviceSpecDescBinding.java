/*
 * Binds the spec image and two text children of an already-inflated view tree into final fields.
 * Callers inflate the layout themselves and pass its root to bind. bind searches the three child
 * IDs in order and throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class DeviceSpecDescBinding {
    public final ConstraintLayout root;

    public final ImageView idDeviceDetailSpec;

    public final TextView idDeviceDetailSpecDescContent;

    public final ConstraintLayout rootLayout;

    public final TextView idSpecDescText;

    public DeviceSpecDescBinding(ConstraintLayout root,
            ImageView idDeviceDetailSpec, TextView idDeviceDetailSpecDescContent,
            ConstraintLayout rootLayout, TextView idSpecDescText) {
        this.root = root;
        this.idDeviceDetailSpec = idDeviceDetailSpec;
        this.idDeviceDetailSpecDescContent = idDeviceDetailSpecDescContent;
        this.rootLayout = rootLayout;
        this.idSpecDescText = idSpecDescText;
    }

    public static DeviceSpecDescBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.id_device_detail_spec;
            ImageView idDeviceDetailSpec = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailSpec == null) {
                break missingId;
            }

            id = R.id.id_device_detail_spec_desc_content;
            TextView idDeviceDetailSpecDescContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idDeviceDetailSpecDescContent == null) {
                break missingId;
            }

            // The root is cast here rather than searched, so rootLayout and root end up as the
            // same ConstraintLayout. A root of another type throws ClassCastException at this
            // point, after two children were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.id_spec_desc_text;
            TextView idSpecDescText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idSpecDescText == null) {
                break missingId;
            }

            return new DeviceSpecDescBinding((ConstraintLayout) rootView, idDeviceDetailSpec,
                    idDeviceDetailSpecDescContent, rootLayout, idSpecDescText);
        }
        // id still holds the ID of the failed lookup, because each step sets it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
