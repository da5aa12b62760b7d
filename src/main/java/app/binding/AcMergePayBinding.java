/*
 * Holds typed references to the views of the ac_merge_pay layout, so callers avoid repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind looks up each child by
 * resource id in a fixed order, wraps the included sub-layouts in their own binding classes, and
 * builds the holder only when every lookup succeeds. A missing view ends binding with a
 * NullPointerException naming the resource, so no partly filled instance is returned. All fields
 * are final and set once in the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class AcMergePayBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBt;

  @NonNull
  public final ConstraintLayout bottomLt;

  @NonNull
  public final TextView bottomTv;

  /**
   * Included layouts are stored as their own bindings rather than as bare Views, so callers reach
   * the include's children through these fields.
   */
  @NonNull
  public final EmptyListBinding emptyLayout;

  @NonNull
  public final HomeProgressBinding iLoading;

  @NonNull
  public final BaseTitleBarBinding iTitle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Same object as rootView, because bind assigns both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView orderRv;

  @NonNull
  public final MySmartRefreshLayout refreshView;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RecyclerView payMethodRv;

  public AcMergePayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBt,
      @NonNull ConstraintLayout bottomLt, @NonNull TextView bottomTv,
      @NonNull EmptyListBinding emptyLayout, @NonNull HomeProgressBinding iLoading,
      @NonNull BaseTitleBarBinding iTitle, @NonNull ConstraintLayout loadingLayout,
      @NonNull ConstraintLayout container, @NonNull RecyclerView orderRv,
      @NonNull MySmartRefreshLayout refreshView, @NonNull TextView tipTv, @NonNull RecyclerView payMethodRv) {
    this.rootView = rootView;
    this.bottomBt = bottomBt;
    this.bottomLt = bottomLt;
    this.bottomTv = bottomTv;
    this.emptyLayout = emptyLayout;
    this.iLoading = iLoading;
    this.iTitle = iTitle;
    this.loadingLayout = loadingLayout;
    this.container = container;
    this.orderRv = orderRv;
    this.refreshView = refreshView;
    this.tipTv = tipTv;
    this.payMethodRv = payMethodRv;
  }

  /**
   * Returns the ConstraintLayout kept in rootView, the object a caller places on screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static AcMergePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMergePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself, which bind
    // needs; when attachToParent is true, the root is added to the parent afterwards with addView.
    View root = inflater.inflate(R.layout.ac_merge_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMergePayBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // The labeled block lets each failed lookup exit with id still holding the missing resource.
    // If no break happens, every lookup succeeded and the method returns from inside the block.
    missingId: {
      id = R.id.bottom_bt;
      TextView bottomBt = ViewBindings.findChildViewById(rootView, id);
      if (bottomBt == null) {
        break missingId;
      }

      id = R.id.bottom_lt;
      ConstraintLayout bottomLt = ViewBindings.findChildViewById(rootView, id);
      if (bottomLt == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included root is turned into its own binding right after it is found, before the next
      // lookup runs.
      EmptyListBinding binding_emptyLayout = EmptyListBinding.bind(emptyLayout);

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

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the container, so this step cannot fail and
      // leaves id unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.order_rv;
      RecyclerView orderRv = ViewBindings.findChildViewById(rootView, id);
      if (orderRv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // This view is checked outside the id/break pattern. When it is missing, the exception is
      // thrown here with its own resource name, and id still refers to tip_tv.
      RecyclerView payMethodRv = ViewBindings.findChildViewById(rootView, R.id.pay_method_rv);
      if (payMethodRv == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pay_method_rv)));
      }
      return new AcMergePayBinding((ConstraintLayout) rootView, bottomBt, bottomLt, bottomTv,
          binding_emptyLayout, binding_iLoading, binding_iTitle, loadingLayout, container, orderRv,
          refreshView, tipTv, payMethodRv);
    }
    // Reached only through break, so id names the first lookup that returned null. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
