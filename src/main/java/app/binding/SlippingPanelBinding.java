/*
 * Binds a panel of five SlippingViewKt children under a ConstraintLayout root. bind casts the root
 * first, then looks the five up by id in order and passes them to the constructor. It throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.SlippingViewKt;

public final class SlippingPanelBinding {
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, set by casting the root.
     */
    public final ConstraintLayout rootContainer;

    public final SlippingViewKt eightView;

    public final SlippingViewKt levelView;

    public final SlippingViewKt nightView;

    public final SlippingViewKt sevenView;

    public final SlippingViewKt sixView;

    /**
     * rootContainer comes second here, before the five views, unlike bindings that place it among
     * the children.
     */
    public SlippingPanelBinding(ConstraintLayout rootView, ConstraintLayout rootContainer,
            SlippingViewKt eightView, SlippingViewKt levelView, SlippingViewKt nightView,
            SlippingViewKt sevenView, SlippingViewKt sixView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.eightView = eightView;
        this.levelView = levelView;
        this.nightView = nightView;
        this.sevenView = sevenView;
        this.sixView = sixView;
    }

    public static SlippingPanelBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A break out of this block skips the return and lands on the error path, with id holding
        // the view not found.
        missingId: {
            // This cast runs before any lookup, so a root of another class fails with
            // ClassCastException even when every child is present.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.eight;
            SlippingViewKt eightView = (SlippingViewKt) ViewBindings.findChildViewById(rootView, id);
            if (eightView == null) {
                break missingId;
            }

            id = R.id.level;
            SlippingViewKt levelView = (SlippingViewKt) ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.night;
            SlippingViewKt nightView = (SlippingViewKt) ViewBindings.findChildViewById(rootView, id);
            if (nightView == null) {
                break missingId;
            }

            id = R.id.seven;
            SlippingViewKt sevenView = (SlippingViewKt) ViewBindings.findChildViewById(rootView, id);
            if (sevenView == null) {
                break missingId;
            }

            id = R.id.six;
            SlippingViewKt sixView = (SlippingViewKt) ViewBindings.findChildViewById(rootView, id);
            if (sixView == null) {
                break missingId;
            }

            return new SlippingPanelBinding((ConstraintLayout) rootView, rootContainer, eightView,
                    levelView, nightView, sevenView, sixView);
        }
        // Reached only through a break; for example a missing six view reports the resource name
        // of R.id.six.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
