/*
 * Binds the news detail screen's views to final fields so callers reach them directly: a back
 * image, a title layout and text, and a WebView. inflate creates the tree and forwards it to bind,
 * which fetches the four required children in turn and throws, naming the first absent one; the
 * root itself is cast and stored twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityNewsDetailBinding {
    public final ConstraintLayout rootView;

    public final ImageView idNewsDetailBackImage;

    public final ConstraintLayout newsDetailRootLayout;

    public final ConstraintLayout idNewsDetailTitleLayout;

    public final TextView idNewsTitleText;

    /**
     * Only a reference is kept; this class loads nothing into the WebView and does not manage its
     * lifecycle.
     */
    public final WebView webView;

    public ActivityNewsDetailBinding(ConstraintLayout rootView, ImageView idNewsDetailBackImage,
            ConstraintLayout newsDetailRootLayout,
            ConstraintLayout idNewsDetailTitleLayout, TextView idNewsTitleText, WebView webView) {
        this.rootView = rootView;
        this.idNewsDetailBackImage = idNewsDetailBackImage;
        this.newsDetailRootLayout = newsDetailRootLayout;
        this.idNewsDetailTitleLayout = idNewsDetailTitleLayout;
        this.idNewsTitleText = idNewsTitleText;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an unattached tree; the three-argument form is the one that takes a parent for
     * layout parameters.
     */
    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the return is the inflated root; attaching, when asked for,
        // is a separate addView call that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewsDetailBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.id_news_detail_back_image;
            ImageView idNewsDetailBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idNewsDetailBackImage == null) {
                break missingId;
            }

            // Cast, not looked up: the root becomes both rootView and newsDetailRootLayout, and
            // must be a ConstraintLayout.
            ConstraintLayout newsDetailRootLayout = (ConstraintLayout) rootView;

            id = R.id.id_news_detail_title_layout;
            ConstraintLayout idNewsDetailTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idNewsDetailTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_news_title_text;
            TextView idNewsTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idNewsTitleText == null) {
                break missingId;
            }

            id = R.id.web_view;
            // A view under web_view that is not a WebView fails this cast with ClassCastException
            // rather than producing the missing-view error.
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityNewsDetailBinding(newsDetailRootLayout, idNewsDetailBackImage,
                    newsDetailRootLayout, idNewsDetailTitleLayout, idNewsTitleText, webView);
        }
        // Reached only after a break, when id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
