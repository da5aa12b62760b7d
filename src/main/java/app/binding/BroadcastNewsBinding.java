/*
 * Binds a news-broadcast layout whose root is a ConstraintLayout. It exposes a Banner from the
 * com.youth.banner library, image and text views, and two plain views as final fields. Only bind
 * is offered, so the caller must already have an inflated root. bind searches the root's children
 * for six ids, takes the root itself as rootLayout, then searches for one more id, and builds the
 * binding only when every lookup succeeds. The first absent id is reported through a
 * NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.youth.banner.Banner;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class BroadcastNewsBinding {

    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView broadcastNewsArrowImage;

    public final Banner broadcastNewsBanner;

    public final TextView broadcastNewsNextText;

    public final ImageView broadcastNewsTitleImage;

    /**
     * Typed as a plain View, so its lookup needs no cast and any widget type in the layout
     * satisfies it; systemBannerBackView below works the same way.
     */
    public final View broadcastNewsTitleView;

    public final TextView broadcastNewsUnreadPoint;

    public final View systemBannerBackView;

    /**
     * Parameter order differs from field order: rootLayout is the eighth argument, after
     * broadcastNewsUnreadPoint, so direct callers must follow this list rather than the field
     * declarations.
     */
    public BroadcastNewsBinding(ConstraintLayout rootView, ImageView broadcastNewsArrowImage, Banner broadcastNewsBanner, TextView broadcastNewsNextText, ImageView broadcastNewsTitleImage, View broadcastNewsTitleView, TextView broadcastNewsUnreadPoint, ConstraintLayout rootLayout, View systemBannerBackView) {
        this.rootView = rootView;
        this.broadcastNewsArrowImage = broadcastNewsArrowImage;
        this.broadcastNewsBanner = broadcastNewsBanner;
        this.broadcastNewsNextText = broadcastNewsNextText;
        this.broadcastNewsTitleImage = broadcastNewsTitleImage;
        this.broadcastNewsTitleView = broadcastNewsTitleView;
        this.broadcastNewsUnreadPoint = broadcastNewsUnreadPoint;
        this.rootLayout = rootLayout;
        this.systemBannerBackView = systemBannerBackView;
    }

    /**
     * Works on an already inflated root and fails fast instead of returning a partly filled
     * binding.
     */
    public static BroadcastNewsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.id_broadcast_news_arrow_image;
            ImageView broadcastNewsArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsArrowImage == null) {
                break missingId;
            }

            id = R.id.id_broadcast_news_banner;
            Banner broadcastNewsBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsBanner == null) {
                break missingId;
            }

            id = R.id.id_broadcast_news_next_text;
            TextView broadcastNewsNextText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsNextText == null) {
                break missingId;
            }

            id = R.id.id_broadcast_news_title_image;
            ImageView broadcastNewsTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsTitleImage == null) {
                break missingId;
            }

            id = R.id.id_broadcast_news_title_view;
            View broadcastNewsTitleView = ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsTitleView == null) {
                break missingId;
            }

            id = R.id.id_broadcast_news_unread_point;
            TextView broadcastNewsUnreadPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (broadcastNewsUnreadPoint == null) {
                break missingId;
            }

            // The cast comes before the last lookup, so a root of another type throws
            // ClassCastException before id_system_banner_back_view is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.id_system_banner_back_view;
            View systemBannerBackView = ViewBindings.findChildViewById(rootView, id);
            if (systemBannerBackView == null) {
                break missingId;
            }

            return new BroadcastNewsBinding((ConstraintLayout) rootView, broadcastNewsArrowImage, broadcastNewsBanner, broadcastNewsNextText, broadcastNewsTitleImage, broadcastNewsTitleView, broadcastNewsUnreadPoint, rootLayout, systemBannerBackView);
        }
        // If id_broadcast_news_banner were missing, id would still hold it here and the exception
        // message would end with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
