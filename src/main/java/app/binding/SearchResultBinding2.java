/*
 * Holds typed references to the views of the activity_search_result layout that carry the ids
 * looked up below, so screen code reaches them through fields instead of repeated lookups. A
 * caller gets an instance either from inflate, which builds the layout from its resource and then
 * hands the new root to bind, or from bind alone when the views already exist. bind finds each
 * view by id below the root, wraps the three included sub-layouts in their own binding objects,
 * and passes everything to the constructor in one call. If any required id is absent, the lookups
 * stop at once and a NullPointerException names that id's resource name, so a partly filled
 * instance is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class SearchResultBinding2 {
  /**
   * Top-level ConstraintLayout of the layout; bind obtains it by casting the view it was given
   * rather than by an id lookup, and getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final TextView btnAddTag;

  public final View btnBack;

  public final View btnSelectLevel;

  public final View btnSelectModel;

  public final TextView btnSelectModel2;

  public final View btnSelectQuality;

  public final View cross;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, so one
   * call shows or hides that whole set together.
   */
  public final Group groupEmpty;

  /**
   * Another Group, so visibility set on it reaches all of its referenced views at once.
   */
  public final Group groupFindGoodsHint;

  /**
   * Group whose visibility change covers every view it references in the layout.
   */
  public final Group groupQuality;

  /**
   * Nested binding built in bind from the view found under R.id.i_recommend; the included layout's
   * inner views are reached through this object, not through fields of this class.
   */
  public final IncludeRecommendBinding iRecommend;

  /**
   * Nested binding built by LoadingLayoutBinding.bind from the view found under R.id.include_d.
   */
  public final LoadingLayoutBinding includeD;

  public final ImageView ivArrow;

  public final ImageView ivEmptyResult;

  public final ImageView ivSelectLevel;

  public final ImageView ivSelectModel;

  public final ImageView loadingBg;

  /**
   * Nested binding built by TagsPanelBinding.bind from the view found under
   * R.id.often_buy_tags_layout.
   */
  public final TagsPanelBinding oftenBuyTagsLayout;

  public final FrameLayout popupWindowContainer;

  public final ConstraintLayout recommendContainer;

  public final MySmartRefreshLayout refreshLayout;

  public final RecyclerView rvResult;

  public final FrameLayout tagsPopContainer;

  public final View triangleLevel;

  public final View triangleModel;

  public final View triangleQuality;

  public final TextView tvAddTagTip;

  public final TextView tvEmptyResult;

  public final TextView tvHint1;

  public final TextView tvHint2;

  public final TextView tvHint3;

  public final TextView tvHint4;

  public final TextView tvLevelCount;

  public final TextView tvModelCount;

  public final TextView tvQualityCount;

  public final TextView tvSelectLevel;

  public final TextView tvSelectModel;

  public final TextView tvSelectQuality;

  /**
   * Stores each argument unchanged in its final field, with no null or type checks of its own;
   * bind only calls it after every lookup has returned a non-null view.
   */
  public SearchResultBinding2(ConstraintLayout rootView, TextView btnAddTag,
      View btnBack, View btnSelectLevel, View btnSelectModel,
      TextView btnSelectModel2, View btnSelectQuality, View cross,
      Group groupEmpty, Group groupFindGoodsHint, Group groupQuality,
      IncludeRecommendBinding iRecommend, LoadingLayoutBinding includeD,
      ImageView ivArrow, ImageView ivEmptyResult,
      ImageView ivSelectLevel, ImageView ivSelectModel,
      ImageView loadingBg, TagsPanelBinding oftenBuyTagsLayout,
      FrameLayout popupWindowContainer, ConstraintLayout recommendContainer,
      MySmartRefreshLayout refreshLayout, RecyclerView rvResult,
      FrameLayout tagsPopContainer, View triangleLevel,
      View triangleModel, View triangleQuality, TextView tvAddTagTip,
      TextView tvEmptyResult, TextView tvHint1, TextView tvHint2,
      TextView tvHint3, TextView tvHint4, TextView tvLevelCount,
      TextView tvModelCount, TextView tvQualityCount,
      TextView tvSelectLevel, TextView tvSelectModel,
      TextView tvSelectQuality) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.btnBack = btnBack;
    this.btnSelectLevel = btnSelectLevel;
    this.btnSelectModel = btnSelectModel;
    this.btnSelectModel2 = btnSelectModel2;
    this.btnSelectQuality = btnSelectQuality;
    this.cross = cross;
    this.groupEmpty = groupEmpty;
    this.groupFindGoodsHint = groupFindGoodsHint;
    this.groupQuality = groupQuality;
    this.iRecommend = iRecommend;
    this.includeD = includeD;
    this.ivArrow = ivArrow;
    this.ivEmptyResult = ivEmptyResult;
    this.ivSelectLevel = ivSelectLevel;
    this.ivSelectModel = ivSelectModel;
    this.loadingBg = loadingBg;
    this.oftenBuyTagsLayout = oftenBuyTagsLayout;
    this.popupWindowContainer = popupWindowContainer;
    this.recommendContainer = recommendContainer;
    this.refreshLayout = refreshLayout;
    this.rvResult = rvResult;
    this.tagsPopContainer = tagsPopContainer;
    this.triangleLevel = triangleLevel;
    this.triangleModel = triangleModel;
    this.triangleQuality = triangleQuality;
    this.tvAddTagTip = tvAddTagTip;
    this.tvEmptyResult = tvEmptyResult;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvLevelCount = tvLevelCount;
    this.tvModelCount = tvModelCount;
    this.tvQualityCount = tvQualityCount;
    this.tvSelectLevel = tvSelectLevel;
    this.tvSelectModel = tvSelectModel;
    this.tvSelectQuality = tvSelectQuality;
  }

  /**
   * Gives the outermost view of this layout, the one to place on screen or add to a container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  public static SearchResultBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchResultBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below; passing parent still
    // lets the inflater build layout params for the root from the parent's type. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws with the root already
    // attached to parent.
    return bind(root);
  }

  public static SearchResultBinding2 bind(View rootView) {
    // Holds the id of the lookup in progress; when a lookup returns null, the break leaves it set
    // to that id so the code after the block can name it.
    int id;
    // Labeled block: each break jumps past the return to the throw, so the constructor runs only
    // once every lookup has succeeded. Lookups run in the order written, so if tv_hint_2 and
    // tv_hint_4 were both absent, tv_hint_2 would be the one reported.
    missingId: {
      id = R.id.btn_add_tag;
      // findChildViewById searches below rootView for the id; if the view found has another type,
      // the cast throws ClassCastException rather than the missing-id error.
      TextView btnAddTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // Kept as a plain View with no cast, so any view class is accepted under this id.
      View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_select_level;
      View btnSelectLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLevel == null) {
        break missingId;
      }

      id = R.id.btn_select_model;
      View btnSelectModel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelectModel == null) {
        break missingId;
      }

      id = R.id.btn_select_model_2;
      TextView btnSelectModel2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelectModel2 == null) {
        break missingId;
      }

      id = R.id.btn_select_quality;
      View btnSelectQuality = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSelectQuality == null) {
        break missingId;
      }

      id = R.id.cross;
      View cross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.group_empty;
      // Cast to Group so the caller can toggle a set of views through this single object.
      Group groupEmpty = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_find_goods_hint;
      Group groupFindGoodsHint = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFindGoodsHint == null) {
        break missingId;
      }

      id = R.id.group_quality;
      Group groupQuality = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupQuality == null) {
        break missingId;
      }

      id = R.id.i_recommend;
      View iRecommend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iRecommend == null) {
        break missingId;
      }
      // The found view becomes the root of the included layout's own binding, which does its own
      // lookups inside that subtree.
      IncludeRecommendBinding binding_iRecommend = IncludeRecommendBinding.bind(iRecommend);

      id = R.id.include_d;
      View includeD = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeD == null) {
        break missingId;
      }
      // Same pattern: the view under include_d is handed to LoadingLayoutBinding.bind as its root.
      LoadingLayoutBinding binding_includeD = LoadingLayoutBinding.bind(includeD);

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_empty_result;
      ImageView ivEmptyResult = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyResult == null) {
        break missingId;
      }

      id = R.id.iv_select_level;
      ImageView ivSelectLevel = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLevel == null) {
        break missingId;
      }

      id = R.id.iv_select_model;
      ImageView ivSelectModel = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSelectModel == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ImageView loadingBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.often_buy_tags_layout;
      View oftenBuyTagsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oftenBuyTagsLayout == null) {
        break missingId;
      }
      // The view under often_buy_tags_layout becomes the root that TagsPanelBinding.bind searches.
      TagsPanelBinding binding_oftenBuyTagsLayout = TagsPanelBinding.bind(oftenBuyTagsLayout);

      id = R.id.popup_window_container;
      FrameLayout popupWindowContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupWindowContainer == null) {
        break missingId;
      }

      id = R.id.recommend_container;
      ConstraintLayout recommendContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Cast to the app's own refresh layout class, so a plain view under this id fails with
      // ClassCastException.
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tags_pop_container;
      FrameLayout tagsPopContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsPopContainer == null) {
        break missingId;
      }

      id = R.id.triangle_level;
      View triangleLevel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (triangleLevel == null) {
        break missingId;
      }

      id = R.id.triangle_model;
      View triangleModel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (triangleModel == null) {
        break missingId;
      }

      id = R.id.triangle_quality;
      View triangleQuality = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (triangleQuality == null) {
        break missingId;
      }

      id = R.id.tv_add_tag_tip;
      TextView tvAddTagTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddTagTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_result;
      TextView tvEmptyResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tv_hint_1;
      TextView tvHint1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint_2;
      TextView tvHint2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint_3;
      TextView tvHint3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint_4;
      TextView tvHint4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_level_count;
      TextView tvLevelCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      id = R.id.tv_model_count;
      TextView tvModelCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvModelCount == null) {
        break missingId;
      }

      id = R.id.tv_quality_count;
      TextView tvQualityCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvQualityCount == null) {
        break missingId;
      }

      id = R.id.tv_select_level;
      TextView tvSelectLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLevel == null) {
        break missingId;
      }

      id = R.id.tv_select_model;
      TextView tvSelectModel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSelectModel == null) {
        break missingId;
      }

      id = R.id.tv_select_quality;
      TextView tvSelectQuality = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuality == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all lookups have passed.
      return new SearchResultBinding2((ConstraintLayout) rootView, btnAddTag, btnBack,
          btnSelectLevel, btnSelectModel, btnSelectModel2, btnSelectQuality, cross, groupEmpty,
          groupFindGoodsHint, groupQuality, binding_iRecommend, binding_includeD, ivArrow,
          ivEmptyResult, ivSelectLevel, ivSelectModel, loadingBg, binding_oftenBuyTagsLayout,
          popupWindowContainer, recommendContainer, refreshLayout, rvResult, tagsPopContainer,
          triangleLevel, triangleModel, triangleQuality, tvAddTagTip, tvEmptyResult, tvHint1, tvHint2,
          tvHint3, tvHint4, tvLevelCount, tvModelCount, tvQualityCount, tvSelectLevel, tvSelectModel,
          tvSelectQuality);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, for instance
    // ending in id/tv_hint_3, so the message says which view is missing rather than printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
