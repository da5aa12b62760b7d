/*
 * Holds typed references to the views of the discussion search list layout, so callers reach them
 * without repeated lookups. inflate builds activity_auction_discuss_search_list_layout and hands
 * its root to bind. bind looks up each child by id in a fixed order and wraps the two included
 * sub-layouts in their own binding objects. It then passes everything to the constructor. The
 * first absent view stops the lookups and is reported by resource name in a NullPointerException.
 * Beyond the final view references it keeps, an instance holds no state.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class DiscussSearchListBinding {
  /**
   * The view passed to bind as rootView; rootContainer below refers to the same object.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView backImage;

  public final RecyclerView recyclerView;

  public final MySmartRefreshLayout refreshLayout;

  /**
   * A second list, separate from recyclerView, found under its own id.
   */
  public final RecyclerView discussListView;

  /**
   * Same object as rootLayout, because bind passes the cast root for both constructor parameters.
   */
  public final ConstraintLayout rootContainer;

  public final ConstraintLayout titleLayout;

  public final TextView checkedCountText;

  public final TextView changeListTypeText;

  public final ConstraintLayout checkAllBottomLayout;

  public final Button checkAllButton;

  public final CheckBox checkAllCheckBox;

  public final Button disagreeButton;

  public final NestedScrollView defaultScrollLayout;

  public final ImageView scanImage;

  public final EditText searchEdit;

  public final ImageView searchClearIcon;

  public final TextView noSearchText;

  /**
   * Nested binding built from the included progress layout's root, so its inner views are reached
   * through this object.
   */
  public final HomeProgressBinding loadingBinding;

  /**
   * Nested binding built from the included default layout's root in the same way as
   * loadingBinding.
   */
  public final EmptyListBinding includedDefaultBinding;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument unchanged, with no checks; only bind verifies that the views exist, so a
   * direct call may store nulls.
   */
  public DiscussSearchListBinding(ConstraintLayout rootLayout,
      ImageView backImage, RecyclerView recyclerView,
      MySmartRefreshLayout refreshLayout, RecyclerView discussListView,
      ConstraintLayout rootContainer, ConstraintLayout titleLayout,
      TextView checkedCountText, TextView changeListTypeText,
      ConstraintLayout checkAllBottomLayout, Button checkAllButton,
      CheckBox checkAllCheckBox, Button disagreeButton,
      NestedScrollView defaultScrollLayout, ImageView scanImage,
      EditText searchEdit, ImageView searchClearIcon,
      TextView noSearchText, HomeProgressBinding loadingBinding,
      EmptyListBinding includedDefaultBinding, @NonNull ConstraintLayout layoutFilter, @NonNull Button btnSearch, @NonNull Button btnReset, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.discussListView = discussListView;
    this.rootContainer = rootContainer;
    this.titleLayout = titleLayout;
    this.checkedCountText = checkedCountText;
    this.changeListTypeText = changeListTypeText;
    this.checkAllBottomLayout = checkAllBottomLayout;
    this.checkAllButton = checkAllButton;
    this.checkAllCheckBox = checkAllCheckBox;
    this.disagreeButton = disagreeButton;
    this.defaultScrollLayout = defaultScrollLayout;
    this.scanImage = scanImage;
    this.searchEdit = searchEdit;
    this.searchClearIcon = searchClearIcon;
    this.noSearchText = noSearchText;
    this.loadingBinding = loadingBinding;
    this.includedDefaultBinding = includedDefaultBinding;
    this.layoutFilter = layoutFilter;
    this.btnSearch = btnSearch;
    this.btnReset = btnReset;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind as rootView.
   */
  public ConstraintLayout getRootView() {
    return rootLayout;
  }

  /**
   * No parent is given, so layout params from the root element's XML are not applied, and the
   * caller must attach the returned root itself.
   */
  public static DiscussSearchListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  public static DiscussSearchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and that
    // root is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_auction_discuss_search_list_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as attaching during inflate, and the
      // returned view stays the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found. Throws ClassCastException
   * if rootView is not a ConstraintLayout or a found view has a different class than its field.
   */
  public static DiscussSearchListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if the back image is found but the recycler view is not, id still holds
    // id_auction_discuss_recycler_view when the break runs, so the message names that view.
    missingId: {
      id = R.id.id_auction_discuss_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_auction_discuss_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.id_auction_discuss_refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.id_auction_discuss_rv;
      RecyclerView discussListView = ViewBindings.findChildViewById(rootView, id);
      if (discussListView == null) {
        break missingId;
      }

      // The cast sits after four lookups, so a root of the wrong type fails only once those four
      // views were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_auction_discuss_title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_checked_count_text;
      TextView checkedCountText = ViewBindings.findChildViewById(rootView, id);
      if (checkedCountText == null) {
        break missingId;
      }

      id = R.id.id_discuss_change_list_type_tv;
      TextView changeListTypeText = ViewBindings.findChildViewById(rootView, id);
      if (changeListTypeText == null) {
        break missingId;
      }

      id = R.id.id_discuss_check_all_bottom_layout;
      ConstraintLayout checkAllBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAllBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_discuss_check_all_button;
      Button checkAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButton == null) {
        break missingId;
      }

      id = R.id.id_discuss_check_all_check_box;
      CheckBox checkAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (checkAllCheckBox == null) {
        break missingId;
      }

      id = R.id.id_discuss_check_all_disagree_button;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_default_scroll_layout;
      NestedScrollView defaultScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultScrollLayout == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_search_list_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_search_no_delete_icon;
      ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = R.id.id_discuss_no_search_text;
      TextView noSearchText = ViewBindings.findChildViewById(rootView, id);
      if (noSearchText == null) {
        break missingId;
      }

      id = R.id.id_order_ams_list_progress_layout;
      View loadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadingBinding == null) {
        break missingId;
      }
      // The include's root is found like any other child and then handed to
      // HomeProgressBinding.bind to build the nested binding.
      HomeProgressBinding binding_loadingBinding = HomeProgressBinding.bind(loadingBinding);

      id = R.id.include_without_discuss_list_default_layout;
      View includedDefaultBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedDefaultBinding == null) {
        break missingId;
      }
      // Same pattern for the empty list include: find its root, then bind it with
      // EmptyListBinding.
      EmptyListBinding binding_includedDefaultBinding = EmptyListBinding.bind(includedDefaultBinding);

      // These lookups pass the id directly and throw on the spot with the same message format; id
      // is not updated, so the shared error path below never handles them.
      ConstraintLayout layoutFilter = ViewBindings.findChildViewById(rootView, R.id.layout_filter);
      if (layoutFilter == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_filter)));
      }
      Button btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_search)));
      }
      Button btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
      if (btnReset == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_reset)));
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
      }
      // rootView is cast again for the first parameter, and rootLayout is that same object, so
      // both root fields end up equal.
      return new DiscussSearchListBinding((ConstraintLayout) rootView, backImage, recyclerView,
          refreshLayout, discussListView, rootLayout, titleLayout, checkedCountText,
          changeListTypeText, checkAllBottomLayout, checkAllButton, checkAllCheckBox, disagreeButton,
          defaultScrollLayout, scanImage, searchEdit, searchClearIcon, noSearchText,
          binding_loadingBinding, binding_includedDefaultBinding, layoutFilter, btnSearch, btnReset, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
