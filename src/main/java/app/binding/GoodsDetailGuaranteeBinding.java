/*
 * Binds the views of R.layout.include_goods_detail_guarantee_layout to typed fields. inflate
 * builds the layout, attaches it if asked, and defers to bind. bind resolves sixteen child ids one
 * after another and returns an instance only when all of them are present. Otherwise it throws
 * with the resource name of the first gap. The root is stored twice, as rootView and container,
 * and a ConstraintLayout Group sits alongside the plain views.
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
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class GoodsDetailGuaranteeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout guaranteeContent;

  @NonNull
  public final ConstraintLayout guaranteeContentOut;

  @NonNull
  public final ImageView guaranteeLevelImage;

  @NonNull
  public final TextView guaranteeLevelText;

  @NonNull
  public final TextView letteringThreeText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView normalTitleText;

  @NonNull
  public final TextView picTip;

  @NonNull
  public final RecyclerView reportRecycler;

  @NonNull
  public final ImageView reportTitleImage;

  @NonNull
  public final ImageView showIcon;

  @NonNull
  public final View tipLine;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references. Hiding it
   * therefore affects views beyond this field.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final TextView unitOneText;

  @NonNull
  public final TextView unitTwoText;

  /**
   * container is the seventh parameter, between guaranteeLevelText and reportRecycler, and the
   * order differs from the fields. The TextViews from unitOneText to picTip share a type, so
   * swapping any of them would compile and bind the wrong views.
   */
  public GoodsDetailGuaranteeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage,
      @NonNull ConstraintLayout guaranteeContent, @NonNull ConstraintLayout guaranteeContentOut,
      @NonNull ImageView guaranteeLevelImage, @NonNull TextView guaranteeLevelText,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView reportRecycler, @NonNull ImageView reportTitleImage,
      @NonNull ImageView showIcon, @NonNull TextView unitOneText, @NonNull TextView unitTwoText,
      @NonNull TextView letteringThreeText, @NonNull TextView normalTitleText,
      @NonNull TextView levelText, @NonNull TextView picTip, @NonNull Group tipGroup,
      @NonNull View tipLine) {
    this.rootView = rootView;
    this.container = container;
    this.backImage = backImage;
    this.guaranteeContent = guaranteeContent;
    this.guaranteeContentOut = guaranteeContentOut;
    this.guaranteeLevelImage = guaranteeLevelImage;
    this.guaranteeLevelText = guaranteeLevelText;
    this.reportRecycler = reportRecycler;
    this.reportTitleImage = reportTitleImage;
    this.showIcon = showIcon;
    this.unitOneText = unitOneText;
    this.unitTwoText = unitTwoText;
    this.letteringThreeText = letteringThreeText;
    this.normalTitleText = normalTitleText;
    this.levelText = levelText;
    this.picTip = picTip;
    this.tipGroup = tipGroup;
    this.tipLine = tipLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only provides layout parameters. The addView below attaches
    // the view, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_goods_detail_guarantee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailGuaranteeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_guarantee_content_layout;
      ConstraintLayout guaranteeContent = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContent == null) {
        break missingId;
      }

      id = R.id.id_guarantee_content_layout_out;
      ConstraintLayout guaranteeContentOut = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContentOut == null) {
        break missingId;
      }

      id = R.id.id_guarantee_level_image;
      ImageView guaranteeLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeLevelImage == null) {
        break missingId;
      }

      id = R.id.id_guarantee_level_text;
      TextView guaranteeLevelText = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeLevelText == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here, after five lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_guarantee_report_recycler;
      RecyclerView reportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reportRecycler == null) {
        break missingId;
      }

      id = R.id.id_guarantee_report_title_image;
      ImageView reportTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleImage == null) {
        break missingId;
      }

      id = R.id.id_guarantee_show_icon;
      ImageView showIcon = ViewBindings.findChildViewById(rootView, id);
      if (showIcon == null) {
        break missingId;
      }

      id = R.id.id_guarantee_unit_one_text;
      TextView unitOneText = ViewBindings.findChildViewById(rootView, id);
      if (unitOneText == null) {
        break missingId;
      }

      id = R.id.id_guarantee_unit_two_text;
      TextView unitTwoText = ViewBindings.findChildViewById(rootView, id);
      if (unitTwoText == null) {
        break missingId;
      }

      id = R.id.id_lettering_three_text;
      TextView letteringThreeText = ViewBindings.findChildViewById(rootView, id);
      if (letteringThreeText == null) {
        break missingId;
      }

      id = R.id.id_normal_title_text;
      TextView normalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleText == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.pic_tip;
      TextView picTip = ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.tip_group;
      // Group extends View, so it is found by id the same way as any child view.
      Group tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tip_line;
      // Declared as a plain View, so any widget type carrying this id is accepted.
      View tipLine = ViewBindings.findChildViewById(rootView, id);
      if (tipLine == null) {
        break missingId;
      }

      return new GoodsDetailGuaranteeBinding(container, backImage,
          guaranteeContent, guaranteeContentOut, guaranteeLevelImage, guaranteeLevelText,
          container, reportRecycler, reportTitleImage, showIcon, unitOneText, unitTwoText,
          letteringThreeText, normalTitleText, levelText, picTip, tipGroup, tipLine);
    }
    // Reached only through a break. For example, if pic_tip is missing, id holds R.id.pic_tip, and
    // tip_group and tip_line are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
