/*
 * Binds the ac_real_time layout to a back image, a close image, a confirm text view and the root
 * ConstraintLayout. inflate creates the tree and calls bind, which checks the three children in
 * order and throws a NullPointerException naming the first missing id. The root is taken by cast
 * and stored twice, as root and rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class RealTimeBinding {

    public final ConstraintLayout root;

    public final ImageView backIm;

    public final ImageView closeIm;

    /**
     * Found under the resource id confirm_bt.
     */
    public final TextView confirmButton;

    public final ConstraintLayout rootLayout;

    public RealTimeBinding(ConstraintLayout root, ImageView backIm, ImageView closeIm, TextView confirmButton,
                           ConstraintLayout rootLayout) {
        this.root = root;
        this.backIm = backIm;
        this.closeIm = closeIm;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Null parent, no attaching: the caller places getRoot() in a hierarchy.
     */
    public static RealTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static RealTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; a true attachToParent with a null parent fails at addView.
        View view = inflater.inflate(R.layout.ac_real_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RealTimeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_im;
            ImageView backIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backIm == null) {
                break missingId;
            }

            id = R.id.close_im;
            ImageView closeIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIm == null) {
                break missingId;
            }

            id = R.id.confirm_bt;
            TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; reached only once
            // all three children were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new RealTimeBinding((ConstraintLayout) rootView, backIm, closeIm, confirmButton, rootLayout);
        }
        // For a layout missing close_im, id stays R.id.close_im after back_im passes, and that
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
