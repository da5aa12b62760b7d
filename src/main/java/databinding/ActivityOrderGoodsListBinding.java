/*
 * Wraps the order goods list screen, either by inflating activity_order_goods_list_legacy or by
 * taking an existing tree. It resolves the header controls, refresh layout, list, empty scroll
 * area and two included sections into fields. bind checks each id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The empty and loading includes are
 * then checked again by their own bind methods. The root must be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_order_goods_list_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityOrderGoodsListBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and returned by getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final OrderGoodsEmptyBinding emptyLayout;

  @NonNull
  public final OrderGoodsLoadingBinding loadingLayout;

  private ActivityOrderGoodsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout, @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull ImageView searchIcon, @NonNull EditText searchInput, @NonNull ImageView clearIcon, @NonNull ImageView scanIcon, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView emptyScrollView, @NonNull OrderGoodsEmptyBinding emptyLayout, @NonNull OrderGoodsLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.scanIcon = scanIcon;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyScrollView = emptyScrollView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so inflate returns the layout root itself; the
    // lines below do the attaching.
    View root = inflater.inflate(R.layout.activity_order_goods_list_legacy, parent, false);
    // With attachToParent true and a null parent, the next line throws, because addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderGoodsListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it holding the id of the view that was
    // missing.
    int id;
    // Any null result breaks out of this block to the throw below; control reaches the constructor
    // only when all twelve lookups succeed.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findChildViewById is generic, so assigning its result here casts it; a view of another
      // class under refresh_layout fails at this line with a ClassCastException.
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_scroll_view;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // The nested bind runs its own id checks on the empty include and throws from inside if one
      // of them is absent.
      OrderGoodsEmptyBinding emptyLayout = OrderGoodsEmptyBinding.bind(emptyLayoutView);

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      OrderGoodsLoadingBinding loadingLayout = OrderGoodsLoadingBinding.bind(loadingLayoutView);

      // The arguments must follow the constructor's parameter order; the root cast fails if the
      // root is not a ConstraintLayout.
      return new ActivityOrderGoodsListBinding((ConstraintLayout) rootView, headerLayout, backIcon, titleText, searchIcon, searchInput, clearIcon, scanIcon, refreshLayout, recyclerView, emptyScrollView, emptyLayout, loadingLayout);
    }
    // Only the first failure is reported: if header_layout is absent, the message names it even
    // when later ids are missing too, because the search ends at that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
