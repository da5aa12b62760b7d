/*
 * Binds the item_search_relative_key_word layout: a keyword text and two text views named for
 * auction and fixed price, under a ConstraintLayout root. Only the three-argument inflate exists,
 * so callers always state a parent and whether to attach. It inflates detached and delegates to
 * bind, which looks up the three children in order and throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class SearchKeywordItemBinding {

    public final ConstraintLayout root;

    public final TextView btnAuction;

    public final TextView btnFixedPrice;

    public final TextView tvKeyword;

    public SearchKeywordItemBinding(ConstraintLayout root, TextView btnAuction, TextView btnFixedPrice,
                                    TextView tvKeyword) {
        this.root = root;
        this.btnAuction = btnAuction;
        this.btnFixedPrice = btnFixedPrice;
        this.tvKeyword = tvKeyword;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is false, parent may be null; when it is true, parent must be non-null,
     * since addView is called on it.
     */
    public static SearchKeywordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_search_relative_key_word, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchKeywordItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_auction;
            TextView btnAuction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnAuction == null) {
                break missingId;
            }

            id = R.id.btn_fixed_price;
            TextView btnFixedPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFixedPrice == null) {
                break missingId;
            }

            id = R.id.tv_keyword;
            TextView tvKeyword = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            // The root cast comes last, after the three lookups; a root of another class throws
            // ClassCastException.
            return new SearchKeywordItemBinding((ConstraintLayout) rootView, btnAuction, btnFixedPrice, tvKeyword);
        }
        // If tv_keyword alone is missing, both button lookups pass and id ends at R.id.tv_keyword,
        // the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
