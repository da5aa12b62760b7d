/*
 * Binds the include_discuss_order_empty layout: an icon, two text views and a retry text view,
 * with the root layout exposed twice, as getRoot and as networkErrorLayout. inflate builds the
 * layout and calls bind. bind requires all four children and throws a NullPointerException naming
 * the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_discuss_order_empty. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class DiscussOrderEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind passes the cast root for both, with no ID lookup, so
   * hiding this view hides the whole layout.
   */
  @NonNull
  public final ConstraintLayout networkErrorLayout;

  @NonNull
  public final ImageView networkErrorIcon;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final TextView emptySubText;

  @NonNull
  public final TextView retryButton;

  private DiscussOrderEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout networkErrorLayout, @NonNull ImageView networkErrorIcon, @NonNull TextView emptyTitleText, @NonNull TextView emptySubText, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.networkErrorLayout = networkErrorLayout;
    this.networkErrorIcon = networkErrorIcon;
    this.emptyTitleText = emptyTitleText;
    this.emptySubText = emptySubText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, parent must be non-null, because
    // the root is then added with addView.
    View root = inflater.inflate(R.layout.include_discuss_order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussOrderEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so id then names that view for the
      // message below.
      id = R.id.network_error_icon;
      ImageView networkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorIcon == null) {
        break missingId;
      }

      id = R.id.empty_title_text;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = R.id.empty_sub_text;
      TextView emptySubText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the cast root, and a root of any other type throws a
      // ClassCastException.
      return new DiscussOrderEmptyBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, networkErrorIcon, emptyTitleText, emptySubText, retryButton);
    }
    // Reached only by a break. Turns the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
