/*
 * Binds the views of the activity_search_by_type layout into one immutable holder, either by
 * inflating that layout or by wrapping an already inflated root. Both inflate overloads funnel
 * into bind, which looks up each child by id in a fixed order and hands the results to the
 * constructor. One entry is not a view but a nested TagsPanelBinding, built from the found child
 * view. Any absent id ends binding with a NullPointerException naming that id, so a returned
 * instance has all of its fields set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.HotWordEditText;
import com.dh.auction.view.RoundRectImageView;
import com.dh.auction.view.search.ModelSelectView;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the constructor; they refer into the hierarchy passed to bind
 * and are only meaningful while that hierarchy is in use.
 */
public final class SearchByTypeBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView bannerImage;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final View btnBack;

  @NonNull
  public final TextView btnClearSelect;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSelectLevel;

  @NonNull
  public final View btnShowAllType;

  @NonNull
  public final View divider;

  @NonNull
  public final HotWordEditText etKeyword;

  @NonNull
  public final Group groupChildTypes;

  @NonNull
  public final Group groupShowAllTypeBtn;

  @NonNull
  public final View horizontalShadow;

  @NonNull
  public final View horizontalShadow2;

  @NonNull
  public final ImageView ivSearchTag;

  @NonNull
  public final ImageView ivShowAllType;

  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final ModelSelectView modelSelectView;

  /**
   * A nested binding over the often_buy_tags_layout child, built in bind from that child view
   * rather than stored as a raw view.
   */
  @NonNull
  public final TagsPanelBinding oftenBuyTagsLayout;

  @NonNull
  public final FrameLayout popupWindowContainer;

  @NonNull
  public final RecyclerView rvTypeChildTypes;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final View typeVerShadow;

  @NonNull
  public final View shadowUp;

  @NonNull
  public final View shadowDown;

  public SearchByTypeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView bannerImage, @NonNull View bottomBg, @NonNull View btnBack,
      @NonNull TextView btnClearSelect, @NonNull TextView btnSearch,
      @NonNull TextView btnSelectLevel, @NonNull View btnShowAllType, @NonNull View divider,
      @NonNull HotWordEditText etKeyword, @NonNull Group groupChildTypes,
      @NonNull Group groupShowAllTypeBtn, @NonNull View horizontalShadow,
      @NonNull View horizontalShadow2, @NonNull ImageView ivSearchTag,
      @NonNull ImageView ivShowAllType, @NonNull ImageView loadingBg,
      @NonNull ModelSelectView modelSelectView, @NonNull TagsPanelBinding oftenBuyTagsLayout,
      @NonNull FrameLayout popupWindowContainer, @NonNull RecyclerView rvTypeChildTypes,
      @NonNull RecyclerView rvTypes, @NonNull View typeVerShadow, @NonNull View shadowUp, @NonNull View shadowDown) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bottomBg = bottomBg;
    this.btnBack = btnBack;
    this.btnClearSelect = btnClearSelect;
    this.btnSearch = btnSearch;
    this.btnSelectLevel = btnSelectLevel;
    this.btnShowAllType = btnShowAllType;
    this.divider = divider;
    this.etKeyword = etKeyword;
    this.groupChildTypes = groupChildTypes;
    this.groupShowAllTypeBtn = groupShowAllTypeBtn;
    this.horizontalShadow = horizontalShadow;
    this.horizontalShadow2 = horizontalShadow2;
    this.ivSearchTag = ivSearchTag;
    this.ivShowAllType = ivShowAllType;
    this.loadingBg = loadingBg;
    this.modelSelectView = modelSelectView;
    this.oftenBuyTagsLayout = oftenBuyTagsLayout;
    this.popupWindowContainer = popupWindowContainer;
    this.rvTypeChildTypes = rvTypeChildTypes;
    this.rvTypes = rvTypes;
    this.typeVerShadow = typeVerShadow;
    this.shadowUp = shadowUp;
    this.shadowDown = shadowDown;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller attaches or
   * sets as content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static SearchByTypeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the parent's addView is called on it
   * directly.
   */
  @NonNull
  public static SearchByTypeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_search_by_type, parent, false);
    // Adding after inflation gives the same result as inflating with attach set, while keeping the
    // returned view the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order; the first missing id jumps to the shared throw and
   * later lookups are skipped. A view found under an id but of a different class fails its cast
   * with ClassCastException instead.
   */
  @NonNull
  public static SearchByTypeBinding2 bind(@NonNull View rootView) {
    // Always set to the id about to be looked up, so the throw after the block reports the view
    // that was actually missing.
    int id;
    missingId: {
      // Example: if banner_image is present but bottom_bg is absent, the break leaves id equal to
      // R.id.bottom_bg and the message names that resource.
      id = R.id.banner_image;
      RoundRectImageView bannerImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_select;
      TextView btnClearSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearSelect == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_select_level;
      TextView btnSelectLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLevel == null) {
        break missingId;
      }

      id = R.id.btn_show_all_type;
      View btnShowAllType = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      HotWordEditText etKeyword = (HotWordEditText) ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.group_child_types;
      Group groupChildTypes = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupChildTypes == null) {
        break missingId;
      }

      id = R.id.group_show_all_type_btn;
      Group groupShowAllTypeBtn = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupShowAllTypeBtn == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow;
      View horizontalShadow = ViewBindings.findChildViewById(rootView, id);
      if (horizontalShadow == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow_2;
      View horizontalShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalShadow2 == null) {
        break missingId;
      }

      id = R.id.iv_search_tag;
      ImageView ivSearchTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTag == null) {
        break missingId;
      }

      id = R.id.iv_show_all_type;
      ImageView ivShowAllType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowAllType == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ImageView loadingBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.model_select_view;
      ModelSelectView modelSelectView = (ModelSelectView) ViewBindings.findChildViewById(rootView, id);
      if (modelSelectView == null) {
        break missingId;
      }

      // Fetched as a plain View because only its presence is checked here; typing happens in the
      // nested bind call below.
      id = R.id.often_buy_tags_layout;
      View oftenBuyTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (oftenBuyTagsLayout == null) {
        break missingId;
      }
      // Runs only after the null check, and any exception thrown from it propagates out of this
      // method before the remaining lookups run.
      TagsPanelBinding binding_oftenBuyTagsLayout = TagsPanelBinding.bind(oftenBuyTagsLayout);

      id = R.id.popup_window_container;
      FrameLayout popupWindowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupWindowContainer == null) {
        break missingId;
      }

      id = R.id.rv_type_child_types;
      RecyclerView rvTypeChildTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTypeChildTypes == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.type_ver_shadow;
      View typeVerShadow = ViewBindings.findChildViewById(rootView, id);
      if (typeVerShadow == null) {
        break missingId;
      }

      // Handled outside the labeled-break path: a miss throws at once with shadow_up's own
      // resource name, since id still holds type_ver_shadow's id.
      View shadowUp = ViewBindings.findChildViewById(rootView, R.id.shadow_up);
      if (shadowUp == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shadow_up)));
      }
      // Same immediate-throw pattern as shadowUp, reporting shadow_down's resource name.
      View shadowDown = ViewBindings.findChildViewById(rootView, R.id.shadow_down);
      if (shadowDown == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shadow_down)));
      }
      // A root that is not a ConstraintLayout fails here with ClassCastException, after all child
      // lookups have already succeeded.
      return new SearchByTypeBinding2((ConstraintLayout) rootView, bannerImage, bottomBg, btnBack,
          btnClearSelect, btnSearch, btnSelectLevel, btnShowAllType, divider, etKeyword,
          groupChildTypes, groupShowAllTypeBtn, horizontalShadow, horizontalShadow2, ivSearchTag,
          ivShowAllType, loadingBg, modelSelectView, binding_oftenBuyTagsLayout, popupWindowContainer,
          rvTypeChildTypes, rvTypes, typeVerShadow, shadowUp, shadowDown);
    }
    // Only reachable via a break, so id names the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
