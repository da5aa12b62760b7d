/*
 * Binds the item_rv_search_by_type layout, a ConstraintLayout root with a type-name TextView and
 * an underline View. The only inflate here takes a parent and an attach flag; it creates the tree
 * and calls bind. bind requires both children and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Class for holder item_rv_search_by_type.xml
*/
public final class SearchTypeItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View underline;

  public SearchTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTypeName,
      @NonNull View underline) {
    this.root = rootView;
    this.tvTypeName = tvTypeName;
    this.underline = underline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate addView, so the
    // method returns the item root.
    View root = inflater.inflate(R.layout.item_rv_search_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. If tv_type_name is present but underline is
      // absent, control breaks out with id at R.id.underline.
      return new SearchTypeItemBinding((ConstraintLayout) rootView, tvTypeName, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
