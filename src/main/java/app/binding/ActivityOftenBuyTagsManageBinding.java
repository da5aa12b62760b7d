/*
 * Gives final-field access to the views of R.layout.activity_often_buy_tags_manage. Both inflate
 * overloads end in bind. bind finds fifteen views under the root by ID in a fixed order, wraps one
 * of them in a HomeProgressBinding, and then calls the constructor. Three of the fields are
 * ConstraintLayout Groups, so callers can change the visibility of whole sets of views through one
 * reference. The first view not found stops binding with a NullPointerException naming its
 * resource ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.auction.R;

public final class ActivityOftenBuyTagsManageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted and no cast can fail;
   * emptyBg is held the same way.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final View emptyBg;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupOperate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyResult;

  /**
   * Binding made by HomeProgressBinding.bind on the view found under this ID.
   */
  @NonNull
  public final HomeProgressBinding loadingLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTagsManage;

  @NonNull
  public final TextView tvEmptyResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument unchanged with no checks; only bind ensures all sixteen references are
   * non-null.
   */
  public ActivityOftenBuyTagsManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnBack, @NonNull TextView btnCancel, @NonNull TextView btnComplete,
      @NonNull TextView btnSort, @NonNull View emptyBg, @NonNull Group groupEmpty,
      @NonNull Group groupNormal, @NonNull Group groupOperate, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmptyResult, @NonNull HomeProgressBinding loadingLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvTagsManage,
      @NonNull TextView tvEmptyResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.btnSort = btnSort;
    this.emptyBg = emptyBg;
    this.groupEmpty = groupEmpty;
    this.groupNormal = groupNormal;
    this.groupOperate = groupOperate;
    this.ivBack = ivBack;
    this.ivEmptyResult = ivEmptyResult;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.rvTagsManage = rvTagsManage;
    this.tvEmptyResult = tvEmptyResult;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, cast to ConstraintLayout before construction.
    return rootView;
  }

  @NonNull
  public static ActivityOftenBuyTagsManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOftenBuyTagsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params. Adding happens just
    // below when asked, and it needs a non-null parent, since addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_often_buy_tags_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOftenBuyTagsManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Steps run in a fixed order and each sets id before its search, so only the first absent view
    // is reported even if several are missing.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // matches, which is what triggers each break.
      View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      TextView btnComplete = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      TextView btnSort = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.group_empty;
      // If a view with this ID exists but is not a Group, the cast throws ClassCastException
      // instead of the missing-view error.
      Group groupEmpty = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_normal_status;
      Group groupNormal = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_operate_status;
      Group groupOperate = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupOperate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Built right away; a later failed lookup discards it together with everything else found so
      // far.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_tags_manage;
      RecyclerView rvTagsManage = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvTagsManage == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; otherwise
      // ClassCastException is thrown after every lookup passed.
      return new ActivityOftenBuyTagsManageBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnComplete, btnSort, emptyBg, groupEmpty, groupNormal, groupOperate, ivBack,
          ivEmptyResult, binding_loadingLayout, refreshLayout, rvTagsManage, tvEmptyResult,
          tvTitle);
    }
    // getResourceName returns package:type/entry, so a missing title view gives a message ending
    // in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
