/*
 * Gives typed access to the fifteen required children of the margin screen, plus its
 * ConstraintLayout root. inflate loads the activity_margin_invest layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each child by id in a fixed order, and it
 * builds the binding only if all are found. Otherwise it throws a NullPointerException that names
 * the first id that could not be found. Callers read the public final fields and getRoot, and the
 * binding never changes after construction.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityMarginInvestBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idFreezeMarginNumTitle;

  @NonNull
  public final TextView idGetFreezeMarginText;

  @NonNull
  public final TextView idGetFreezeMarginTitle;

  @NonNull
  public final TextView idGetUseMarginText;

  @NonNull
  public final TextView idGetUseMarginTitle;

  @NonNull
  public final ConstraintLayout idMarginCarNumLayout;

  @NonNull
  public final TextView idMarginCashOutText;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View idMarginGoldMiddleLine;

  @NonNull
  public final Button idMarginInvestConfirmButton;

  @NonNull
  public final ImageView idMarginInvestDetailBackImage;

  @NonNull
  public final ConstraintLayout idMarginInvestTitleLayout;

  @NonNull
  public final TextView idMarginInvestTitleText;

  @NonNull
  public final TextView idMarginTipContent;

  @NonNull
  public final TextView idTipText;

  @NonNull
  public final TextView idUseMarginNumTitle;

  /**
   * Private, so bind is the only way to create one, and it calls this only after every lookup
   * returned non-null.
   */
  private ActivityMarginInvestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idFreezeMarginNumTitle, @NonNull TextView idGetFreezeMarginText,
      @NonNull TextView idGetFreezeMarginTitle, @NonNull TextView idGetUseMarginText,
      @NonNull TextView idGetUseMarginTitle, @NonNull ConstraintLayout idMarginCarNumLayout,
      @NonNull TextView idMarginCashOutText, @NonNull View idMarginGoldMiddleLine,
      @NonNull Button idMarginInvestConfirmButton, @NonNull ImageView idMarginInvestDetailBackImage,
      @NonNull ConstraintLayout idMarginInvestTitleLayout, @NonNull TextView idMarginInvestTitleText,
      @NonNull TextView idMarginTipContent, @NonNull TextView idTipText,
      @NonNull TextView idUseMarginNumTitle) {
    this.rootView = rootView;
    this.idFreezeMarginNumTitle = idFreezeMarginNumTitle;
    this.idGetFreezeMarginText = idGetFreezeMarginText;
    this.idGetFreezeMarginTitle = idGetFreezeMarginTitle;
    this.idGetUseMarginText = idGetUseMarginText;
    this.idGetUseMarginTitle = idGetUseMarginTitle;
    this.idMarginCarNumLayout = idMarginCarNumLayout;
    this.idMarginCashOutText = idMarginCashOutText;
    this.idMarginGoldMiddleLine = idMarginGoldMiddleLine;
    this.idMarginInvestConfirmButton = idMarginInvestConfirmButton;
    this.idMarginInvestDetailBackImage = idMarginInvestDetailBackImage;
    this.idMarginInvestTitleLayout = idMarginInvestTitleLayout;
    this.idMarginInvestTitleText = idMarginInvestTitleText;
    this.idMarginTipContent = idMarginTipContent;
    this.idTipText = idTipText;
    this.idUseMarginNumTitle = idUseMarginNumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached; the
   * caller must add getRoot to its own hierarchy.
   */
  @NonNull
  public static ActivityMarginInvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is fixed at false, so the inflater returns the
    // layout's own root (not parent) and sizes it with parent's layout parameters.
    View root = inflater.inflate(R.layout.activity_margin_invest, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginInvestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The block's only normal exit is the return at its end, and every break skips to the throw
    // below with id left at the failed lookup. For example, if id_margin_car_num_layout is absent,
    // the five text views before it are found, break fires with that id, and the lookups after it
    // never run.
    missingId: {
      id = R.id.id_freeze_margin_num_title;
      TextView idFreezeMarginNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (idFreezeMarginNumTitle == null) {
        break missingId;
      }

      id = R.id.id_get_freeze_margin_text;
      TextView idGetFreezeMarginText = ViewBindings.findChildViewById(rootView, id);
      if (idGetFreezeMarginText == null) {
        break missingId;
      }

      id = R.id.id_get_freeze_margin_title;
      TextView idGetFreezeMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (idGetFreezeMarginTitle == null) {
        break missingId;
      }

      id = R.id.id_get_use_margin_text;
      TextView idGetUseMarginText = ViewBindings.findChildViewById(rootView, id);
      if (idGetUseMarginText == null) {
        break missingId;
      }

      id = R.id.id_get_use_margin_title;
      TextView idGetUseMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (idGetUseMarginTitle == null) {
        break missingId;
      }

      id = R.id.id_margin_car_num_layout;
      ConstraintLayout idMarginCarNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMarginCarNumLayout == null) {
        break missingId;
      }

      id = R.id.id_margin_cash_out_text;
      TextView idMarginCashOutText = ViewBindings.findChildViewById(rootView, id);
      if (idMarginCashOutText == null) {
        break missingId;
      }

      id = R.id.id_margin_gold_middle_line;
      View idMarginGoldMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (idMarginGoldMiddleLine == null) {
        break missingId;
      }

      id = R.id.id_margin_invest_confirm_button;
      // findChildViewById returns whatever view has the id, so a view of another class here fails
      // with ClassCastException instead of the missing-view message.
      Button idMarginInvestConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idMarginInvestConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_margin_invest_detail_back_image;
      ImageView idMarginInvestDetailBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idMarginInvestDetailBackImage == null) {
        break missingId;
      }

      id = R.id.id_margin_invest_title_layout;
      ConstraintLayout idMarginInvestTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMarginInvestTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_margin_invest_title_text;
      TextView idMarginInvestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idMarginInvestTitleText == null) {
        break missingId;
      }

      id = R.id.id_margin_tip_content;
      TextView idMarginTipContent = ViewBindings.findChildViewById(rootView, id);
      if (idMarginTipContent == null) {
        break missingId;
      }

      id = R.id.id_tip_text;
      TextView idTipText = ViewBindings.findChildViewById(rootView, id);
      if (idTipText == null) {
        break missingId;
      }

      id = R.id.id_use_margin_num_title;
      TextView idUseMarginNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (idUseMarginNumTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most are TextViews, so swapping
      // two would still compile and bind the wrong views.
      return new ActivityMarginInvestBinding((ConstraintLayout) rootView, idFreezeMarginNumTitle,
          idGetFreezeMarginText, idGetFreezeMarginTitle, idGetUseMarginText, idGetUseMarginTitle,
          idMarginCarNumLayout, idMarginCashOutText, idMarginGoldMiddleLine,
          idMarginInvestConfirmButton, idMarginInvestDetailBackImage, idMarginInvestTitleLayout,
          idMarginInvestTitleText, idMarginTipContent, idTipText, idUseMarginNumTitle);
    }
    // getResourceName yields the package:type/entry form, so the message shows the layout's id
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
