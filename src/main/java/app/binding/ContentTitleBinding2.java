/*
 * Binds an existing view tree holding a title text and a content text and keeps its root as a
 * ConstraintLayout; there is no inflate, so bind only works on a tree that was already created.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ContentTitleBinding2 {
    public final ConstraintLayout rootView;

    public final TextView content;

    public final ConstraintLayout contentTitleLayout;

    public final TextView title;

    /**
     * When called from bind, rootView and contentTitleLayout receive the same instance.
     */
    public ContentTitleBinding2(ConstraintLayout rootView, TextView content,
            ConstraintLayout contentTitleLayout, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.contentTitleLayout = contentTitleLayout;
        this.title = title;
    }

    /**
     * Looks up content, then title; if both are absent the error names content. A root that is not
     * a ConstraintLayout throws ClassCastException, but only after content is found.
     */
    public static ContentTitleBinding2 bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            ConstraintLayout contentTitleLayout = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ContentTitleBinding2(contentTitleLayout, content, contentTitleLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
