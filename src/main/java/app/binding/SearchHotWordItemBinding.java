/*
 * Binds a row whose root is a FrameLayout holding a tag text and a word text. inflate creates the
 * row, and bind finds the two texts, throwing on the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.R;

public final class SearchHotWordItemBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView; bind takes it from the root, not by id.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvWord;

    public SearchHotWordItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
                                    @NonNull TextView tvTag, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tvTag = tvTag;
        this.tvWord = tvWord;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHotWordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row itself for bind. With attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.item_search_hot_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHotWordItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            // The root is cast first, so a root that is not a FrameLayout fails with
            // ClassCastException before any id is checked.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.tv_tag;
            TextView tvTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Reached only if tv_tag was found; if both views are absent, the message names
            // tv_tag.
            id = R.id.tv_word;
            TextView tvWord = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            return new SearchHotWordItemBinding((FrameLayout) rootView, frameLayout, tvTag, tvWord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
