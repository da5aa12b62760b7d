/*
 * Binds a row of the sign item layout: a checked image, a name, a content text, a copy button and
 * three sign texts, all inside a ConstraintLayout root. bind nests one null check per lookup
 * instead of using a labeled block, and every failed check falls out of the nest to the single
 * throw at the end. The fields carry no nullness annotations, but bind returns only when every
 * lookup is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class SignItemBinding {
    /**
     * root and layout both hold the root view that bind received.
     */
    public final ConstraintLayout root;
    public final ImageView checkedImage;
    public final TextView content;
    public final TextView copyButton;
    public final ConstraintLayout layout;
    public final TextView name;
    public final TextView signOne;
    public final TextView signThree;
    public final TextView signTwo;

    public SignItemBinding(ConstraintLayout root, ImageView checkedImage, TextView content, TextView copyButton, ConstraintLayout layout, TextView name, TextView signOne, TextView signThree, TextView signTwo) {
        this.root = root;
        this.checkedImage = checkedImage;
        this.content = content;
        this.copyButton = copyButton;
        this.layout = layout;
        this.name = name;
        this.signOne = signOne;
        this.signThree = signThree;
        this.signTwo = signTwo;
    }

    public static SignItemBinding bind(View rootView) {
        // id follows the lookups only to name the missing view in the exception; the lookups
        // themselves pass the constants directly.
        int id = R.id.checked_image;
        ImageView checkedImage = ViewBindings.findChildViewById(rootView, R.id.checked_image);
        if (checkedImage != null) {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                id = R.id.copy_button;
                TextView copyButton = ViewBindings.findChildViewById(rootView, R.id.copy_button);
                if (copyButton != null) {
                    // The cast sits inside the nest, so a root of another type throws
                    // ClassCastException only after the first three lookups succeed.
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    id = R.id.name;
                    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                    if (name != null) {
                        id = R.id.sign_one;
                        TextView signOne = ViewBindings.findChildViewById(rootView, R.id.sign_one);
                        if (signOne != null) {
                            id = R.id.sign_three;
                            TextView signThree = ViewBindings.findChildViewById(rootView, R.id.sign_three);
                            if (signThree != null) {
                                id = R.id.sign_two;
                                TextView signTwo = ViewBindings.findChildViewById(rootView, R.id.sign_two);
                                if (signTwo != null) {
                                    return new SignItemBinding((ConstraintLayout) rootView, checkedImage, content, copyButton, layout, name, signOne, signThree, signTwo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. id holds the id of that failed lookup, because
        // each id assignment comes before its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
