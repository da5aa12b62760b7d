/*
 * Wraps include_order_goods_empty. inflate builds the views and hands the root to bind, which
 * resolves the icon, title, subtitle and button by id, in that order. If any lookup fails, bind
 * throws a NullPointerException naming that id; otherwise it returns a binding holding all four
 * views. emptyContainer is not looked up: it is the root view, the same object getRoot returns.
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
 * Holds the views of include_order_goods_empty. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderGoodsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyButton;

  private OrderGoodsEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyContainer, @NonNull ImageView emptyIcon, @NonNull TextView emptyTitle, @NonNull TextView emptySubtitle, @NonNull TextView emptyButton) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.emptyButton = emptyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGoodsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root itself when attachToParent is true, so a null
   * parent is only valid with false.
   */
  @NonNull
  public static OrderGoodsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_goods_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGoodsEmptyBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break it is the first missing one. For example, with
    // empty_title and empty_button both absent, the message names empty_title, because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_button;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; it fills both
      // rootView and emptyContainer.
      return new OrderGoodsEmptyBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, emptyIcon, emptyTitle, emptySubtitle, emptyButton);
    }
    // Runs only after a break; it turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
