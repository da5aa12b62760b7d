/*
 * Binds the pop_window_log_time_picker layout to typed fields: a close image, a title, an inner
 * ConstraintLayout and two RecyclerViews named for days and hours. inflate creates the tree and
 * delegates to bind, which finds each child by id in order and throws on the first one missing, so
 * a returned instance never holds a null view. The RecyclerViews are only exposed here; nothing in
 * this class sets their adapters or layout managers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class LogTimePickerBinding {

    public final ConstraintLayout root;

    public final ImageView closeImage;

    public final RecyclerView dayRecycler;

    public final RecyclerView hourRecycler;

    public final ConstraintLayout innerLayout;

    /**
     * Same instance as root, taken from rootView by cast.
     */
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public LogTimePickerBinding(ConstraintLayout root, ImageView closeImage, RecyclerView dayRecycler,
                                RecyclerView hourRecycler, ConstraintLayout innerLayout, ConstraintLayout rootLayout,
                                TextView titleText) {
        this.root = root;
        this.closeImage = closeImage;
        this.dayRecycler = dayRecycler;
        this.hourRecycler = hourRecycler;
        this.innerLayout = innerLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the caller places getRoot()
     * itself.
     */
    public static LogTimePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 将布局文件绑定到View
     */
    public static LogTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for LayoutParams; attaching is done by hand below, which needs
        // parent non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.pop_window_log_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LogTimePickerBinding bind(View rootView) {
        int id;
        missingId:
        {
            // findChildViewById searches the views beneath rootView, not rootView itself, which is
            // why the root is taken by cast rather than by lookup.
            id = R.id.close_image;
            ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.day_recycler;
            RecyclerView dayRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dayRecycler == null) {
                break missingId;
            }

            id = R.id.hour_recycler;
            RecyclerView hourRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hourRecycler == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            // A view with this id that is not a ConstraintLayout makes the cast throw
            // ClassCastException rather than the missing-view error.
            ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LogTimePickerBinding((ConstraintLayout) rootView, closeImage, dayRecycler, hourRecycler,
                    innerLayout, rootLayout, titleText);
        }
        // id names whichever lookup failed: a missing hour_recycler breaks with id equal to
        // R.id.hour_recycler after close_image and day_recycler succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
