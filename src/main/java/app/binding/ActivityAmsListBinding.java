/*
 * Gives typed, final references to the views of R.layout.activity_ams_list. inflate builds the
 * tree, and bind resolves each required child by id in a fixed order and passes all of them to the
 * constructor. Two included sections are wrapped in HomeProgressBinding and EmptyListBinding
 * rather than kept as plain views. The first missing id stops binding with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TabRecyclerView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class ActivityAmsListBinding {
  /**
   * The inflated root cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout dispatchLayout;

  public final ImageView idAmsListBackImage;

  public final NestedScrollView idAmsListDefaultScrollLayout;

  public final ConstraintLayout idAmsListLayout;

  public final RecyclerView idAmsListRecycler;

  public final MySmartRefreshLayout idAmsListRefreshLayout;

  public final ImageView idAmsListSearchImage;

  public final TabRecyclerView idAmsListTabRecycler;

  public final EditText idAmsSearchListEdit;

  public final TextView idGoodsListTitleText;

  /**
   * Filled from the id id_order_ams_list_progress_layout, so the field name does not match its id;
   * search by the id when editing the layout.
   */
  public final HomeProgressBinding progressLayout;

  public final ImageView idScanImage;

  public final ImageView idSearchNoDeleteIcon;

  /**
   * Filled from the id include_without_ams_list_default_layout and stored as an EmptyListBinding,
   * not as the included View.
   */
  public final EmptyListBinding defaultLayout;

  public final TextView patchButton;

  public final RecyclerView rvFilter;

  public final ImageView serviceIm;

  public final TextView tipText;

  /**
   * Parameters are positional and several share a type (ImageViews, TextViews, RecyclerViews,
   * nested bindings), so a reordering compiles silently; bind must pass them in this exact order.
   */
  public ActivityAmsListBinding(ConstraintLayout rootView,
      ConstraintLayout dispatchLayout, ImageView idAmsListBackImage,
      NestedScrollView idAmsListDefaultScrollLayout, ConstraintLayout idAmsListLayout,
      RecyclerView idAmsListRecycler, MySmartRefreshLayout idAmsListRefreshLayout,
      ImageView idAmsListSearchImage, TabRecyclerView idAmsListTabRecycler,
      EditText idAmsSearchListEdit, TextView idGoodsListTitleText,
      HomeProgressBinding progressLayout, ImageView idScanImage,
      ImageView idSearchNoDeleteIcon, EmptyListBinding defaultLayout,
      TextView patchButton, RecyclerView rvFilter, ImageView serviceIm,
      TextView tipText) {
    this.rootView = rootView;
    this.dispatchLayout = dispatchLayout;
    this.idAmsListBackImage = idAmsListBackImage;
    this.idAmsListDefaultScrollLayout = idAmsListDefaultScrollLayout;
    this.idAmsListLayout = idAmsListLayout;
    this.idAmsListRecycler = idAmsListRecycler;
    this.idAmsListRefreshLayout = idAmsListRefreshLayout;
    this.idAmsListSearchImage = idAmsListSearchImage;
    this.idAmsListTabRecycler = idAmsListTabRecycler;
    this.idAmsSearchListEdit = idAmsSearchListEdit;
    this.idGoodsListTitleText = idGoodsListTitleText;
    this.progressLayout = progressLayout;
    this.idScanImage = idScanImage;
    this.idSearchNoDeleteIcon = idSearchNoDeleteIcon;
    this.defaultLayout = defaultLayout;
    this.patchButton = patchButton;
    this.rvFilter = rvFilter;
    this.serviceIm = serviceIm;
    this.tipText = tipText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAmsListBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from one.
    return inflate(inflater, null, false);
  }

  public static ActivityAmsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and adding to the parent is done explicitly below, so root is
    // the layout's own root view and not the parent.
    View root = inflater.inflate(R.layout.activity_ams_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAmsListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a break out of this labeled block, id still holds the id whose lookup returned null,
    // which the code after the block reports.
    missingId: {
      id = R.id.dispatch_layout;
      ConstraintLayout dispatchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dispatchLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_list_back_image;
      ImageView idAmsListBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListBackImage == null) {
        break missingId;
      }

      id = R.id.id_ams_list_default_scroll_layout;
      NestedScrollView idAmsListDefaultScrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListDefaultScrollLayout == null) {
        break missingId;
      }

      // The id has a double underscore; keep that spelling, because the lookup matches the
      // resource name exactly.
      id = R.id.id_ams_list__layout;
      ConstraintLayout idAmsListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_list_recycler;
      RecyclerView idAmsListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_list_refresh_layout;
      // The cast needs the view to be a MySmartRefreshLayout or a subclass; any other class under
      // this id throws a ClassCastException rather than the missing-id error.
      MySmartRefreshLayout idAmsListRefreshLayout = (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_list_search_image;
      ImageView idAmsListSearchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListSearchImage == null) {
        break missingId;
      }

      id = R.id.id_ams_list_tab_recycler;
      TabRecyclerView idAmsListTabRecycler = (TabRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idAmsListTabRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_search_list_edit;
      EditText idAmsSearchListEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (idAmsSearchListEdit == null) {
        break missingId;
      }

      id = R.id.id_goods_list_title_text;
      TextView idGoodsListTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idGoodsListTitleText == null) {
        break missingId;
      }

      id = R.id.id_order_ams_list_progress_layout;
      // Looked up as a plain View, because only its presence is checked here; the typed wrapper is
      // made on the next line.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      HomeProgressBinding binding_progressLayout = HomeProgressBinding.bind(progressLayout);

      id = R.id.id_scan_image;
      ImageView idScanImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idScanImage == null) {
        break missingId;
      }

      id = R.id.id_search_no_delete_icon;
      ImageView idSearchNoDeleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idSearchNoDeleteIcon == null) {
        break missingId;
      }

      id = R.id.include_without_ams_list_default_layout;
      View defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }
      // The wrapper, not the raw included View, is what the constructor receives.
      EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

      id = R.id.patch_button;
      TextView patchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (patchButton == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.service_im;
      ImageView serviceIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded; a root that is not a ConstraintLayout fails this
      // cast with a ClassCastException.
      return new ActivityAmsListBinding((ConstraintLayout) rootView, dispatchLayout,
          idAmsListBackImage, idAmsListDefaultScrollLayout, idAmsListLayout, idAmsListRecycler,
          idAmsListRefreshLayout, idAmsListSearchImage, idAmsListTabRecycler, idAmsSearchListEdit,
          idGoodsListTitleText, binding_progressLayout, idScanImage, idSearchNoDeleteIcon,
          binding_defaultLayout, patchButton, rvFilter, serviceIm, tipText);
    }
    // Converts the recorded id into its full resource name for the exception message, so a missing
    // rv_filter is reported as an entry ending in "id/rv_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
