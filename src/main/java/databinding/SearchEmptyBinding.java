/*
 * Wraps the search empty-state section. SearchActivityBinding and SearchActivityBinding2 also
 * embed it by passing an included view to bind. bind needs two TextViews below the root. It
 * returns a holder in which three ConstraintLayout references point to one object, or throws a
 * NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_search_empty. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class SearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this to the root itself, as it does emptyLayout, so both equal getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptySubText;

  private SearchEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText, @NonNull TextView emptySubText) {
    this.rootView = rootView;
    this.layout = layout;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptySubText = emptySubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate: the parent only provides layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.include_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_text is checked before empty_sub_text, so if both are absent only empty_text is
      // reported.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_sub_text;
      TextView emptySubText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. The holders that
      // embed this section see that exception from their own bind.
      return new SearchEmptyBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, (ConstraintLayout) rootView, emptyText, emptySubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
