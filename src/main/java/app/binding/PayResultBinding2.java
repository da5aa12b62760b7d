/*
 * Binds a result layout: a title, a result icon with its title and text, several buttons, a count
 * text, an error icon, a Barrier, and a loading area with its own nested binding. Both inflate
 * overloads end in bind. bind finds every child by id in a fixed order, throws naming the first
 * missing one, and wraps the loading area in HomeProgressBinding before the object is built. The
 * root must be a ConstraintLayout, because bind casts it for both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PayResultBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView backBt;

    @NonNull
    public final ImageView backIm;

    @NonNull
    public final TextView checkBt;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final ImageView errorIm;

    @NonNull
    public final Barrier iconBarrier;

    /**
     * Nested binding rather than a raw view: the loading area's children are reached through this
     * object's own fields.
     */
    @NonNull
    public final HomeProgressBinding loadingLayout;

    /**
     * Same object as rootView, since bind takes it from the root cast rather than from an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView rePayBt;

    @NonNull
    public final TextView refreshBt;

    @NonNull
    public final TextView resultContent;

    @NonNull
    public final ImageView resultIm;

    @NonNull
    public final TextView resultTitle;

    @NonNull
    public final TextView title;

    public PayResultBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView backBt,
                             @NonNull ImageView backIm, @NonNull TextView checkBt,
                             @NonNull TextView countTv, @NonNull ImageView errorIm,
                             @NonNull Barrier iconBarrier, @NonNull HomeProgressBinding loadingLayout,
                             @NonNull ConstraintLayout contentLayout, @NonNull TextView rePayBt,
                             @NonNull TextView refreshBt, @NonNull TextView resultContent,
                             @NonNull ImageView resultIm, @NonNull TextView resultTitle,
                             @NonNull TextView title) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.backIm = backIm;
        this.checkBt = checkBt;
        this.countTv = countTv;
        this.errorIm = errorIm;
        this.iconBarrier = iconBarrier;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.rePayBt = rePayBt;
        this.refreshBt = refreshBt;
        this.resultContent = resultContent;
        this.resultIm = resultIm;
        this.resultTitle = resultTitle;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root: with no parent, the layout gets no parent-based layout params
     * and is not added anywhere.
     */
    @NonNull
    public static PayResultBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayResultBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated layout itself. It is attached by
        // hand below when asked, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_pay_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayResultBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            id = R.id.back_bt;
            TextView backBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.back_im;
            ImageView backIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backIm == null) {
                break missingId;
            }

            id = R.id.check_bt;
            TextView checkBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkBt == null) {
                break missingId;
            }

            id = R.id.count_tv;
            TextView countTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.error_im;
            ImageView errorIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorIm == null) {
                break missingId;
            }

            id = R.id.icon_b;
            Barrier iconBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconBarrier == null) {
                break missingId;
            }

            // Found as a plain View, since only its presence is checked here;
            // HomeProgressBinding.bind then takes it as the root of the nested binding.
            id = R.id.loading_layout;
            View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

            // This cast sits between lookups. If the root is not a ConstraintLayout and the
            // earlier ids exist, this line throws ClassCastException before re_pay_bt is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Order matters for the message: with both refresh_bt and title missing, the break
            // happens at refresh_bt and only that id is reported.
            id = R.id.re_pay_bt;
            TextView rePayBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rePayBt == null) {
                break missingId;
            }

            id = R.id.refresh_bt;
            TextView refreshBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshBt == null) {
                break missingId;
            }

            id = R.id.result_content;
            TextView resultContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resultContent == null) {
                break missingId;
            }

            id = R.id.result_im;
            ImageView resultIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resultIm == null) {
                break missingId;
            }

            id = R.id.result_title;
            TextView resultTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Fifteen values reach the constructor. The argument order must match its parameter
            // list exactly, because several share the TextView type and a swap would still
            // compile.
            return new PayResultBinding2((ConstraintLayout) rootView, backBt, backIm, checkBt,
                    countTv, errorIm, iconBarrier, binding_loadingLayout, contentLayout, rePayBt,
                    refreshBt, resultContent, resultIm, resultTitle, title);
        }
        // Reached only by a break, when id holds the last value assigned, which is the id of the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
