/*
 * Inflates or wraps the often-buy tags layout, whose one required child is a RecyclerView. inflate
 * hands the new root to bind, which finds the list by ID and throws a NullPointerException naming
 * the ID if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of layout_often_buy_tags. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OftenBuyTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tagsRecycler;

  private OftenBuyTagsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView tagsRecycler) {
    this.rootView = rootView;
    this.tagsRecycler = tagsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OftenBuyTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OftenBuyTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_often_buy_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OftenBuyTagsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labeled block it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.tags_recycler;
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException instead of the missing-ID error.
      return new OftenBuyTagsBinding((ConstraintLayout) rootView, tagsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
