/*
 * Wraps the activity_ams_informatiom layout in one object that holds typed references to fifteen
 * of its views, two nested bindings and the root, so callers reach views by field instead of
 * searching by id again. The static inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required id once, converts the two included sub-layouts into their own
 * binding objects, and hands everything to the private constructor. If any id is absent, bind
 * stops at that id and throws with its resource name, so a returned instance has every field set.
 */
package com.dh.auction.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityAmsInformatiomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view to attach to a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idAmsBottomLine;

  @NonNull
  public final ImageView idAmsInfoBackImage;

  @NonNull
  public final ConstraintLayout idAmsInfoLayout;

  @NonNull
  public final NestedScrollView idAmsInfoScroll;

  @NonNull
  public final TextView idAmsInfoTitle;

  @NonNull
  public final TextView idAmsProgressContent;

  @NonNull
  public final TextView idAmsProgressContentTip;

  @NonNull
  public final View idAmsProgressGuideLine;

  @NonNull
  public final ConstraintLayout idAmsProgressLayout;

  @NonNull
  public final TextView idAmsSupplyTitle;

  /**
   * This is a nested binding over the included item layout rather than a view, so its children are
   * reached as idIncludeAmsInfo.<field>.
   */
  @NonNull
  public final ItemAmsListBinding idIncludeAmsInfo;

  /**
   * This is also a nested binding, built from the view found under id_include_ams_info_layout, and
   * it is reached the same way as idIncludeAmsInfo.
   */
  @NonNull
  public final IncludeAmsImageLayoutBinding idIncludeAmsInfoLayout;

  @NonNull
  public final ImageView idProgressArrow;

  @NonNull
  public final TextView idProgressTitleText;

  @NonNull
  public final ConstraintLayout idSupplyDescLayout;

  @NonNull
  public final EditText idSupplyEditText;

  @NonNull
  public final TextView idTextNumberCount;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * missing view. It only stores references and performs no lookups.
   */
  private ActivityAmsInformatiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idAmsBottomLine, @NonNull ImageView idAmsInfoBackImage,
      @NonNull ConstraintLayout idAmsInfoLayout, @NonNull NestedScrollView idAmsInfoScroll,
      @NonNull TextView idAmsInfoTitle, @NonNull TextView idAmsProgressContent,
      @NonNull TextView idAmsProgressContentTip, @NonNull View idAmsProgressGuideLine,
      @NonNull ConstraintLayout idAmsProgressLayout, @NonNull TextView idAmsSupplyTitle,
      @NonNull ItemAmsListBinding idIncludeAmsInfo,
      @NonNull IncludeAmsImageLayoutBinding idIncludeAmsInfoLayout,
      @NonNull ImageView idProgressArrow, @NonNull TextView idProgressTitleText,
      @NonNull ConstraintLayout idSupplyDescLayout, @NonNull EditText idSupplyEditText,
      @NonNull TextView idTextNumberCount) {
    this.rootView = rootView;
    this.idAmsBottomLine = idAmsBottomLine;
    this.idAmsInfoBackImage = idAmsInfoBackImage;
    this.idAmsInfoLayout = idAmsInfoLayout;
    this.idAmsInfoScroll = idAmsInfoScroll;
    this.idAmsInfoTitle = idAmsInfoTitle;
    this.idAmsProgressContent = idAmsProgressContent;
    this.idAmsProgressContentTip = idAmsProgressContentTip;
    this.idAmsProgressGuideLine = idAmsProgressGuideLine;
    this.idAmsProgressLayout = idAmsProgressLayout;
    this.idAmsSupplyTitle = idAmsSupplyTitle;
    this.idIncludeAmsInfo = idIncludeAmsInfo;
    this.idIncludeAmsInfoLayout = idIncludeAmsInfoLayout;
    this.idProgressArrow = idProgressArrow;
    this.idProgressTitleText = idProgressTitleText;
    this.idSupplyDescLayout = idSupplyDescLayout;
    this.idSupplyEditText = idSupplyEditText;
    this.idTextNumberCount = idTextNumberCount;
  }

  /**
   * Returns the same instance on every call. bind has already cast it to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static ActivityAmsInformatiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAmsInformatiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout's
    // own root. Attaching separately below keeps bind from receiving the parent instead of that
    // root.
    View root = inflater.inflate(R.layout.activity_ams_informatiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child id under rootView in a fixed order, and the first id not found
   * is the one reported. For example, if both id_ams_info_layout and id_supply_edit_text are
   * absent, only id_ams_info_layout appears in the message.
   */
  @NonNull
  public static ActivityAmsInformatiomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // break missingId skips the return at the end of the block and falls through to the throw,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.id_ams_bottom_line;
      View idAmsBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (idAmsBottomLine == null) {
        break missingId;
      }

      id = R.id.id_ams_info_back_image;
      ImageView idAmsInfoBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idAmsInfoBackImage == null) {
        break missingId;
      }

      id = R.id.id_ams_info_layout;
      ConstraintLayout idAmsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_info_scroll;
      NestedScrollView idAmsInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (idAmsInfoScroll == null) {
        break missingId;
      }

      id = R.id.id_ams_info_title;
      TextView idAmsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsInfoTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_content;
      TextView idAmsProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressContent == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_content_tip;
      TextView idAmsProgressContentTip = ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressContentTip == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_guide_line;
      View idAmsProgressGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressGuideLine == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_layout;
      ConstraintLayout idAmsProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_supply_title;
      TextView idAmsSupplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsSupplyTitle == null) {
        break missingId;
      }

      id = R.id.id_include_ams_info;
      View idIncludeAmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeAmsInfo == null) {
        break missingId;
      }
      // The included view is wrapped at once, so the nested binding runs its own lookups before
      // any later id here is checked.
      ItemAmsListBinding binding_idIncludeAmsInfo = ItemAmsListBinding.bind(idIncludeAmsInfo);

      id = R.id.id_include_ams_info_layout;
      View idIncludeAmsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeAmsInfoLayout == null) {
        break missingId;
      }
      // This works the same way as the earlier include: the nested binding is built before the
      // lookups for the remaining plain views.
      IncludeAmsImageLayoutBinding binding_idIncludeAmsInfoLayout = IncludeAmsImageLayoutBinding.bind(idIncludeAmsInfoLayout);

      id = R.id.id_progress_arrow;
      ImageView idProgressArrow = ViewBindings.findChildViewById(rootView, id);
      if (idProgressArrow == null) {
        break missingId;
      }

      id = R.id.id_progress_title_text;
      TextView idProgressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idProgressTitleText == null) {
        break missingId;
      }

      id = R.id.id_supply_desc_layout;
      ConstraintLayout idSupplyDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSupplyDescLayout == null) {
        break missingId;
      }

      id = R.id.id_supply_edit_text;
      EditText idSupplyEditText = ViewBindings.findChildViewById(rootView, id);
      if (idSupplyEditText == null) {
        break missingId;
      }

      id = R.id.id_text_number_count;
      TextView idTextNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (idTextNumberCount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityAmsInformatiomBinding((ConstraintLayout) rootView, idAmsBottomLine,
          idAmsInfoBackImage, idAmsInfoLayout, idAmsInfoScroll, idAmsInfoTitle,
          idAmsProgressContent, idAmsProgressContentTip, idAmsProgressGuideLine,
          idAmsProgressLayout, idAmsSupplyTitle, binding_idIncludeAmsInfo,
          binding_idIncludeAmsInfoLayout, idProgressArrow, idProgressTitleText, idSupplyDescLayout,
          idSupplyEditText, idTextNumberCount);
    }
    // getResourceName turns the numeric id into a readable "package:type/name" string, such as
    // com.dh.auction:id/id_ams_info_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
