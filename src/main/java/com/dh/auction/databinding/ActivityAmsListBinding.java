/*
 * Wraps the activity_ams_list layout in one object holding typed references to eight views, one
 * nested binding for an included layout, and the root. inflate builds the tree and passes its root
 * to bind. bind resolves each id once in a fixed order and either returns a fully populated
 * instance or throws naming the first missing id.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

public final class ActivityAmsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idAmsButtonGuideLine;

  /**
   * This is a nested binding for an included layout, not a view, so its children are reached
   * through its own fields.
   */
  @NonNull
  public final IncludeDefaultWithoutDataBinding idAmsDefaultLayout;

  @NonNull
  public final ImageView idAmsListBackImage;

  @NonNull
  public final ConstraintLayout idAmsListLayout;

  @NonNull
  public final RecyclerView idAmsListRecycler;

  @NonNull
  public final MySmartRefreshLayout idAmsListRefreshLayout;

  /**
   * The root must be a ConstraintLayout; bind casts it when it constructs the instance.
   */
  @NonNull
  public final ImageView idAmsListSearchImage;

  @NonNull
  public final AuctionOrderTabLayout idAmsListSelectorLayout;

  @NonNull
  public final EditText idAmsSearchListEdit;

  /**
   * The constructor is only reachable from bind, after every lookup has succeeded; it stores
   * references and does nothing else.
   */
  private ActivityAmsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idAmsButtonGuideLine,
      @NonNull IncludeDefaultWithoutDataBinding idAmsDefaultLayout,
      @NonNull ImageView idAmsListBackImage, @NonNull ConstraintLayout idAmsListLayout,
      @NonNull RecyclerView idAmsListRecycler,
      @NonNull MySmartRefreshLayout idAmsListRefreshLayout,
      @NonNull ImageView idAmsListSearchImage,
      @NonNull AuctionOrderTabLayout idAmsListSelectorLayout,
      @NonNull EditText idAmsSearchListEdit) {
    this.rootView = rootView;
    this.idAmsButtonGuideLine = idAmsButtonGuideLine;
    this.idAmsDefaultLayout = idAmsDefaultLayout;
    this.idAmsListBackImage = idAmsListBackImage;
    this.idAmsListLayout = idAmsListLayout;
    this.idAmsListRecycler = idAmsListRecycler;
    this.idAmsListRefreshLayout = idAmsListRefreshLayout;
    this.idAmsListSearchImage = idAmsListSearchImage;
    this.idAmsListSelectorLayout = idAmsListSelectorLayout;
    this.idAmsSearchListEdit = idAmsSearchListEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the returned view is the layout root itself. A true
    // attachToParent is honoured by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ams_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is named when several are absent. If both
   * id_ams_list_recycler and id_ams_search_list_edit are missing, the exception names
   * id_ams_list_recycler.
   */
  @NonNull
  public static ActivityAmsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, leaving id set to the
    // id that failed.
    missingId: {
      id = R.id.id_ams_button_guide_line;
      View idAmsButtonGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idAmsButtonGuideLine == null) {
        break missingId;
      }

      id = R.id.id_ams_default_layout;
      View idAmsDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsDefaultLayout == null) {
        break missingId;
      }
      // The included view is bound immediately, so failures inside that nested binding surface
      // before later ids such as id_ams_list_back_image are checked.
      IncludeDefaultWithoutDataBinding binding_idAmsDefaultLayout = IncludeDefaultWithoutDataBinding.bind(idAmsDefaultLayout);

      id = R.id.id_ams_list_back_image;
      ImageView idAmsListBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListBackImage == null) {
        break missingId;
      }

      // The resource id has a double underscore while the field name idAmsListLayout does not; the
      // id must keep this spelling for the lookup to succeed.
      id = R.id.id_ams_list__layout;
      ConstraintLayout idAmsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_list_recycler;
      RecyclerView idAmsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_list_refresh_layout;
      MySmartRefreshLayout idAmsListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_list_search_image;
      ImageView idAmsListSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListSearchImage == null) {
        break missingId;
      }

      id = R.id.id_ams_list_selector_layout;
      AuctionOrderTabLayout idAmsListSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsListSelectorLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_search_list_edit;
      EditText idAmsSearchListEdit = ViewBindings.findChildViewById(rootView, id);
      if (idAmsSearchListEdit == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast fails if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityAmsListBinding((ConstraintLayout) rootView, idAmsButtonGuideLine,
          binding_idAmsDefaultLayout, idAmsListBackImage, idAmsListLayout, idAmsListRecycler,
          idAmsListRefreshLayout, idAmsListSearchImage, idAmsListSelectorLayout, idAmsSearchListEdit);
    }
    // This is reached only through break. The numeric id is converted to its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
