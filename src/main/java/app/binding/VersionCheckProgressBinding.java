/*
 * Binds a text view and a ProgressBar from an already-inflated tree and has no inflate of its own.
 * The caller passes the tree's root to bind, which throws a NullPointerException naming the first
 * of the two child IDs it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class VersionCheckProgressBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout rootLayout;

    public final TextView idProgressLoadText;

    public final ProgressBar idVersionCheckProgress;

    public VersionCheckProgressBinding(ConstraintLayout root, ConstraintLayout rootLayout,
            TextView idProgressLoadText, ProgressBar idVersionCheckProgress) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.idProgressLoadText = idProgressLoadText;
        this.idVersionCheckProgress = idVersionCheckProgress;
    }

    public static VersionCheckProgressBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            // The root cast comes first, so a root of another type throws ClassCastException
            // before any child search. This one cast object is later passed as both root and
            // rootLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.id_progress_load_text;
            TextView idProgressLoadText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idProgressLoadText == null) {
                break missingId;
            }

            id = R.id.id_version_check_progress;
            ProgressBar idVersionCheckProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idVersionCheckProgress == null) {
                break missingId;
            }

            return new VersionCheckProgressBinding(rootLayout, rootLayout,
                    idProgressLoadText, idVersionCheckProgress);
        }
        // id is the ID of whichever of the two searches returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
