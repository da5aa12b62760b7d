/*
 * Exposes the views of the ac_invoice_title_manager layout as final fields. Three included
 * sub-layouts are wrapped in their own bindings, EmptyListBinding, HomeProgressBinding and
 * BaseTitleBarBinding. The layout also uses two custom views, MySmartRefreshLayout and
 * AuctionOrderTabLayout. inflate produces the tree and calls bind. bind finds each child by id,
 * wraps each include only after its null check, and throws a NullPointerException naming the first
 * missing id. mainBg is not looked up: it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Class for holder ac_invoice_title_manager.xml
*/
public final class InvoiceTitleManagerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView confirmBt;

  /**
   * Like iLoading and iTitle, this is a nested binding built from an included view, so the
   * include's own children are reached through it.
   */
  @NonNull
  public final EmptyListBinding iDefault;

  @NonNull
  public final HomeProgressBinding iLoading;

  @NonNull
  public final BaseTitleBarBinding iTitle;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final ConstraintLayout loadingView;

  /**
   * This is the same object as root, because bind assigns the root view here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout mainBg;

  @NonNull
  public final MySmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView statusRv;

  @NonNull
  public final AuctionOrderTabLayout typeGroup;

  /**
   * Stores the views and nested bindings as given; the null checks happen only in bind.
   */
  public InvoiceTitleManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBt, @NonNull EmptyListBinding iDefault,
      @NonNull HomeProgressBinding iLoading, @NonNull BaseTitleBarBinding iTitle,
      @NonNull RecyclerView itemRv, @NonNull ConstraintLayout loadingView,
      @NonNull ConstraintLayout mainBg, @NonNull MySmartRefreshLayout refreshView,
      @NonNull RecyclerView statusRv, @NonNull AuctionOrderTabLayout typeGroup) {
    this.root = rootView;
    this.confirmBt = confirmBt;
    this.iDefault = iDefault;
    this.iLoading = iLoading;
    this.iTitle = iTitle;
    this.itemRv = itemRv;
    this.loadingView = loadingView;
    this.mainBg = mainBg;
    this.refreshView = refreshView;
    this.statusRv = statusRv;
    this.typeGroup = typeGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvoiceTitleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceTitleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters. The optional addView attaches afterwards,
    // so the layout root is what gets bound.
    View root = inflater.inflate(R.layout.ac_invoice_title_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceTitleManagerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that lookup's resource id, and the
    // remaining children are skipped.
    missingId: {
      id = R.id.confirm_bt;
      TextView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.i_default;
      View iDefault = ViewBindings.findChildViewById(rootView, id);
      if (iDefault == null) {
        break missingId;
      }
      // The include is wrapped only once it is known to be present, so EmptyListBinding.bind is
      // not passed null.
      EmptyListBinding binding_iDefault = EmptyListBinding.bind(iDefault);

      id = R.id.i_loading;
      View iLoading = ViewBindings.findChildViewById(rootView, id);
      if (iLoading == null) {
        break missingId;
      }
      HomeProgressBinding binding_iLoading = HomeProgressBinding.bind(iLoading);

      id = R.id.i_title;
      View iTitle = ViewBindings.findChildViewById(rootView, id);
      if (iTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_iTitle = BaseTitleBarBinding.bind(iTitle);

      id = R.id.item_rv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This is taken from the root with no lookup, so id still holds R.id.loading_view and this
      // step cannot lead to the missing-id path.
      ConstraintLayout mainBg = (ConstraintLayout) rootView;

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.status_rv;
      RecyclerView statusRv = ViewBindings.findChildViewById(rootView, id);
      if (statusRv == null) {
        break missingId;
      }

      id = R.id.type_group;
      AuctionOrderTabLayout typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the root and once as mainBg.
      return new InvoiceTitleManagerBinding((ConstraintLayout) rootView, confirmBt,
          binding_iDefault, binding_iLoading, binding_iTitle, itemRv, loadingView, mainBg,
          refreshView, statusRv, typeGroup);
    }
    // This names the first child that was not found; children after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
