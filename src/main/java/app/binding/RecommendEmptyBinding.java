/*
 * Inflates or wraps the empty-recommendation layout with its icon, two texts and a refresh button,
 * all held as fields. Each inflate path ends in bind, which looks up the four children in a fixed
 * order. bind either builds the binding from all four or throws for the first one missing, after
 * which callers read the fields and getRoot.
 */
package app.binding;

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
 * Holds the views of layout_recommend_empty. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class RecommendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipContentText;

  @NonNull
  public final TextView defaultRefreshButton;

  private RecommendEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView defaultIcon, @NonNull TextView tipText, @NonNull TextView tipContentText, @NonNull TextView defaultRefreshButton) {
    this.rootView = rootView;
    this.defaultIcon = defaultIcon;
    this.tipText = tipText;
    this.tipContentText = tipContentText;
    this.defaultRefreshButton = defaultRefreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root even when a parent is given, and
    // the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.layout_recommend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path, so reaching the
    // return at its end means all four views were found.
    missingId: {
      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tip_content_text;
      TextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.default_refresh_button;
      TextView defaultRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRefreshButton == null) {
        break missingId;
      }

      return new RecommendEmptyBinding((ConstraintLayout) rootView, defaultIcon, tipText, tipContentText, defaultRefreshButton);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing tip text,
    // for example, reports the tip_text entry. An ID with no resource name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
