/*
 * Groups the title bar, the text buttons and a FrameLayout container of R.layout.activity_web_view
 * into typed final fields. inflate builds the tree and passes its root to bind, which searches
 * seven child IDs in order. bind returns the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. There is no separate rootLayout field; root is
 * the only reference to the top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class WebViewBinding {
    public final ConstraintLayout root;

    public final TextView btnCustomerService;

    public final TextView idProtocolDownLoadText;

    public final TextView idWebBackText;

    public final TextView idWebTitleText;

    public final ImageView idWebViewBackImage;

    /**
     * A FrameLayout container. bind only finds and casts it, and nothing in this binding adds
     * children to it.
     */
    public final FrameLayout idWebViewContainer;

    public final ConstraintLayout idWebViewTitleLayout;

    public WebViewBinding(ConstraintLayout root, TextView btnCustomerService,
            TextView idProtocolDownLoadText, TextView idWebBackText, TextView idWebTitleText,
            ImageView idWebViewBackImage, FrameLayout idWebViewContainer,
            ConstraintLayout idWebViewTitleLayout) {
        this.root = root;
        this.btnCustomerService = btnCustomerService;
        this.idProtocolDownLoadText = idProtocolDownLoadText;
        this.idWebBackText = idWebBackText;
        this.idWebTitleText = idWebTitleText;
        this.idWebViewBackImage = idWebViewBackImage;
        this.idWebViewContainer = idWebViewContainer;
        this.idWebViewTitleLayout = idWebViewTitleLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no layout parameters from a
     * container.
     */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes attach as false and adds the root afterward when attachToParent is true.
     * That path needs a non-null parent, because addView is called on it directly.
     */
    public static WebViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each child's ID in id before its search, so a break leaves id naming the child that
     * was null. For example, if id_web_back_text is absent, the first two searches succeeded and
     * the message names that entry. Each cast throws ClassCastException if the layout has a
     * different view type under that ID.
     */
    public static WebViewBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.btn_customer_service;
            TextView btnCustomerService = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnCustomerService == null) {
                break missingId;
            }

            id = R.id.id_protocol_down_load_text;
            TextView idProtocolDownLoadText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idProtocolDownLoadText == null) {
                break missingId;
            }

            id = R.id.id_web_back_text;
            TextView idWebBackText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWebBackText == null) {
                break missingId;
            }

            id = R.id.id_web_title_text;
            TextView idWebTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWebTitleText == null) {
                break missingId;
            }

            id = R.id.id_web_view_back_image;
            ImageView idWebViewBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWebViewBackImage == null) {
                break missingId;
            }

            id = R.id.id_web_view_container;
            FrameLayout idWebViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWebViewContainer == null) {
                break missingId;
            }

            id = R.id.id_web_view_title_layout;
            ConstraintLayout idWebViewTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWebViewTitleLayout == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all seven searches, so a root
            // of another type is the last failure bind can hit.
            return new WebViewBinding((ConstraintLayout) rootView, btnCustomerService,
                    idProtocolDownLoadText, idWebBackText, idWebTitleText, idWebViewBackImage,
                    idWebViewContainer, idWebViewTitleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
