/*
 * Binds an already inflated title row, with its main and sale sections, arrows, images and
 * divider, to typed fields. Unlike the screen bindings it offers only bind, so the caller supplies
 * a view inflated elsewhere, such as the root of an include. bind looks up each child in a fixed
 * order and casts the root partway through. It throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class SaleTitleBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView arrowImage;

  public final TextView contentText;

  public final View divider;

  /**
   * A ConstraintLayout Barrier helper, which positions other views from the layout and draws
   * nothing itself.
   */
  public final Barrier lineBarrier;

  public final ConstraintLayout mainLayout;

  /**
   * Same object as rootLayout.
   */
  public final ConstraintLayout rootContainer;

  public final ImageView saleArrowImage;

  public final ConstraintLayout saleLayout;

  public final ImageView saleTitleImage;

  public final TextView saleTitleText;

  public final ImageView titleImage;

  public final TextView titleText;

  /**
   * Stores references unchecked; bind is the only method here that verifies them.
   */
  public SaleTitleBinding(ConstraintLayout rootLayout, ImageView arrowImage,
      TextView contentText, View divider, Barrier lineBarrier,
      ConstraintLayout mainLayout, ConstraintLayout rootContainer,
      ImageView saleArrowImage, ConstraintLayout saleLayout,
      ImageView saleTitleImage, TextView saleTitleText,
      ImageView titleImage, TextView titleText) {
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.contentText = contentText;
    this.divider = divider;
    this.lineBarrier = lineBarrier;
    this.mainLayout = mainLayout;
    this.rootContainer = rootContainer;
    this.saleArrowImage = saleArrowImage;
    this.saleLayout = saleLayout;
    this.saleTitleImage = saleTitleImage;
    this.saleTitleText = saleTitleText;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  /**
   * No inflate exists, so this is the only factory. rootView must be a ConstraintLayout that holds
   * all eleven looked-up ids, each with a matching view class.
   */
  public static SaleTitleBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.arrow_im;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.line_bar;
      Barrier lineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lineBarrier == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The cast comes after the first five lookups, so a wrong root type is reported only when
      // those five views exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sale_arrow_im;
      ImageView saleArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (saleArrowImage == null) {
        break missingId;
      }

      id = R.id.sale_lt;
      ConstraintLayout saleLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleLayout == null) {
        break missingId;
      }

      id = R.id.sale_title_im;
      ImageView saleTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (saleTitleImage == null) {
        break missingId;
      }

      id = R.id.sale_title_two;
      TextView saleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (saleTitleText == null) {
        break missingId;
      }

      id = R.id.title_im;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root fills both rootLayout and rootContainer.
      return new SaleTitleBinding((ConstraintLayout) rootView, arrowImage, contentText, divider,
          lineBarrier, mainLayout, rootLayout, saleArrowImage, saleLayout, saleTitleImage,
          saleTitleText, titleImage, titleText);
    }
    // The message names the first id in lookup order that was absent. For example, it names
    // line_bar if the arrow, content and divider views were found but the barrier was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
