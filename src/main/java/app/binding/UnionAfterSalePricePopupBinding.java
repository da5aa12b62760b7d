/*
 * Binds the pop_window_union_after_sale_price layout: a ConstraintLayout root with a background
 * View, cancel and confirm TextViews, an EditText for the price and three further TextViews.
 * Callers get an instance from inflate, which builds the tree and calls bind, or by calling bind
 * on a root they already have. bind looks up the seven children in order and throws a
 * NullPointerException naming the first id that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Class for holder pop_window_union_after_sale_price.xml
*/
public final class UnionAfterSalePricePopupBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etInputPrice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchecked; bind confirms each is present before calling this.
   */
  public UnionAfterSalePricePopupBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etInputPrice,
      @NonNull TextView tvHint, @NonNull TextView tvMaxPrice, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInputPrice = etInputPrice;
    this.tvHint = tvHint;
    this.tvMaxPrice = tvMaxPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnionAfterSalePricePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionAfterSalePricePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the popup root is what gets bound; the addView below attaches
    // it if asked.
    View root = inflater.inflate(R.layout.pop_window_union_after_sale_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionAfterSalePricePopupBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id at that child. A layout lacking only tv_max_price passes
    // five lookups, fails on the sixth and never searches tv_title.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // This id is spelled btnCancel, while the confirm button uses btn_confirm. Each lookup uses
      // the name exactly as the resource table defines it.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_price;
      EditText etInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (etInputPrice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_max_price;
      TextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new UnionAfterSalePricePopupBinding((ConstraintLayout) rootView, bg, btnCancel,
          btnConfirm, etInputPrice, tvHint, tvMaxPrice, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
