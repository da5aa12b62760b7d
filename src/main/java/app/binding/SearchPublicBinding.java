/*
 * Binds the public search screen layout, activity_search_public, to typed fields. These cover the
 * keyword box and search button, a status list, a result list inside a refresh layout, an
 * empty-state group and an included loading layout. inflate builds the layout and hands its root
 * to bind. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first absent id. The returned object keeps only these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class SearchPublicBinding {
  public final ConstraintLayout rootLayout;

  public final EditText keywordEdit;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of every view it
   * references.
   */
  public final Group emptyGroup;

  public final ImageView backImage;

  public final ImageView emptyImage;

  public final View divider;

  /**
   * Nested binding built from the included loading layout's root.
   */
  public final HomeProgressBinding loadingBinding;

  /**
   * Same object as rootLayout.
   */
  public final ConstraintLayout rootContainer;

  public final RecyclerView recyclerView;

  public final MySmartRefreshLayout refreshLayout;

  public final ImageView scanImage;

  public final TextView searchButton;

  /**
   * Typed as RecyclerView; a view of another class under status_radio makes bind throw
   * ClassCastException.
   */
  public final RecyclerView statusRadio;

  public final ConstraintLayout titleLayout;

  public final TextView titleText;

  public final TextView emptyText;

  /**
   * Keeps the arguments as given; presence is checked only in bind.
   */
  public SearchPublicBinding(ConstraintLayout rootLayout, EditText keywordEdit,
      Group emptyGroup, ImageView backImage, ImageView emptyImage,
      View divider, HomeProgressBinding loadingBinding,
      ConstraintLayout rootContainer, RecyclerView recyclerView,
      MySmartRefreshLayout refreshLayout, ImageView scanImage,
      TextView searchButton, RecyclerView statusRadio,
      ConstraintLayout titleLayout, TextView titleText,
      TextView emptyText) {
    this.rootLayout = rootLayout;
    this.keywordEdit = keywordEdit;
    this.emptyGroup = emptyGroup;
    this.backImage = backImage;
    this.emptyImage = emptyImage;
    this.divider = divider;
    this.loadingBinding = loadingBinding;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scanImage = scanImage;
    this.searchButton = searchButton;
    this.statusRadio = statusRadio;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  public ConstraintLayout getRootView() {
    return rootLayout;
  }

  public static SearchPublicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  public static SearchPublicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts; if
    // attachment is asked for, it follows by hand.
    View root = inflater.inflate(R.layout.activity_search_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent required id, and ClassCastException if the
   * root or a found child has an unexpected class.
   */
  public static SearchPublicBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_keyword;
      EditText keywordEdit = ViewBindings.findChildViewById(rootView, id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Only the include's root is located here; HomeProgressBinding.bind then handles its inner
      // views.
      View loadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadingBinding == null) {
        break missingId;
      }
      HomeProgressBinding binding_loadingBinding = HomeProgressBinding.bind(loadingBinding);

      // The root cast sits after six lookups, so it is checked only once those views are present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.status_radio;
      RecyclerView statusRadio = ViewBindings.findChildViewById(rootView, id);
      if (statusRadio == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView fills rootLayout and rootContainer alike.
      return new SearchPublicBinding((ConstraintLayout) rootView, keywordEdit, emptyGroup,
          backImage, emptyImage, divider, binding_loadingBinding, rootLayout, recyclerView,
          refreshLayout, scanImage, searchButton, statusRadio, titleLayout, titleText, emptyText);
    }
    // Example: with every view up to scan_image present but search_button absent, id is
    // search_button here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
