/*
 * Holds direct references to the views of one brand search row, so callers can fill the row
 * without looking views up again. inflate builds the row from item_rv_search_brand, adds it to the
 * parent only if asked, and passes it to bind. bind finds the divider and two text views below the
 * root and returns a filled binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class BrandItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView typeNameText;

  public BrandItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView countText, @NonNull TextView typeNameText) {
    this.rootView = rootView;
    this.divider = divider;
    this.countText = countText;
    this.typeNameText = typeNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id always holds the id tried
    // last, so if line is found but tv_count is absent, the message names tv_count.
    missingId: {
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BrandItemBinding((ConstraintLayout) rootView, divider, countText, typeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate the root's layout params, while attaching stays false so the
    // add happens only through the branch below.
    View root = inflater.inflate(R.layout.item_rv_search_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
