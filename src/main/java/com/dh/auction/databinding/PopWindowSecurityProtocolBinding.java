/*
 * Binds the security-protocol popup layout to typed references: agree and disagree text buttons,
 * two guide-line views, title, tip, click-content and welcome texts, and inner and outside
 * layouts. inflate builds the view tree from the layout resource and hands it to bind. bind
 * resolves each required child by id in a fixed order and constructs the binding only when every
 * one is found; otherwise it throws, naming the first missing id. The fields are final, so one
 * instance stays tied to one view tree.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowSecurityProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idSecurityButtonAgree;

  @NonNull
  public final TextView idSecurityButtonDisagree;

  /**
   * Typed only as View, so callers can change its visibility or layout but get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View idSecurityGuideLineOne;

  @NonNull
  public final View idSecurityGuideLineTwo;

  @NonNull
  public final ConstraintLayout idSecurityInnerLayout;

  /**
   * The same object as rootView, since bind fills it by casting the root instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout idSecurityOutsideLayout;

  @NonNull
  public final TextView idSecurityTitleText;

  @NonNull
  public final TextView idTextClickContent;

  @NonNull
  public final TextView idTextTipContent;

  @NonNull
  public final TextView idWelcomeTip;

  private PopWindowSecurityProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idSecurityButtonAgree, @NonNull TextView idSecurityButtonDisagree,
      @NonNull View idSecurityGuideLineOne, @NonNull View idSecurityGuideLineTwo,
      @NonNull ConstraintLayout idSecurityInnerLayout,
      @NonNull ConstraintLayout idSecurityOutsideLayout, @NonNull TextView idSecurityTitleText,
      @NonNull TextView idTextClickContent, @NonNull TextView idTextTipContent,
      @NonNull TextView idWelcomeTip) {
    this.rootView = rootView;
    this.idSecurityButtonAgree = idSecurityButtonAgree;
    this.idSecurityButtonDisagree = idSecurityButtonDisagree;
    this.idSecurityGuideLineOne = idSecurityGuideLineOne;
    this.idSecurityGuideLineTwo = idSecurityGuideLineTwo;
    this.idSecurityInnerLayout = idSecurityInnerLayout;
    this.idSecurityOutsideLayout = idSecurityOutsideLayout;
    this.idSecurityTitleText = idSecurityTitleText;
    this.idTextClickContent = idTextClickContent;
    this.idTextTipContent = idTextTipContent;
    this.idWelcomeTip = idWelcomeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowSecurityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the inflated root has no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowSecurityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching by hand keeps the parent's layout params on the
    // root, while still giving bind the inflated view itself. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_window_security_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowSecurityProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.id_security_button_agree;
      TextView idSecurityButtonAgree = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityButtonAgree == null) {
        break missingId;
      }

      id = R.id.id_security_button_disagree;
      TextView idSecurityButtonDisagree = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityButtonDisagree == null) {
        break missingId;
      }

      id = R.id.id_security_guide_line_one;
      // Guide lines are looked up as plain Views, so a view of any type with this id passes the
      // null check.
      View idSecurityGuideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityGuideLineOne == null) {
        break missingId;
      }

      id = R.id.id_security_guide_line_two;
      View idSecurityGuideLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityGuideLineTwo == null) {
        break missingId;
      }

      id = R.id.id_security_inner_layout;
      ConstraintLayout idSecurityInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityInnerLayout == null) {
        break missingId;
      }

      // The outside layout is the root, so no lookup is needed. A root of another type fails this
      // cast with ClassCastException rather than the missing-view error.
      ConstraintLayout idSecurityOutsideLayout = (ConstraintLayout) rootView;

      id = R.id.id_security_title_text;
      TextView idSecurityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityTitleText == null) {
        break missingId;
      }

      id = R.id.id_text_click_content;
      TextView idTextClickContent = ViewBindings.findChildViewById(rootView, id);
      if (idTextClickContent == null) {
        break missingId;
      }

      id = R.id.id_text_tip_content;
      TextView idTextTipContent = ViewBindings.findChildViewById(rootView, id);
      if (idTextTipContent == null) {
        break missingId;
      }

      id = R.id.id_welcome_tip;
      TextView idWelcomeTip = ViewBindings.findChildViewById(rootView, id);
      if (idWelcomeTip == null) {
        break missingId;
      }

      return new PopWindowSecurityProtocolBinding((ConstraintLayout) rootView,
          idSecurityButtonAgree, idSecurityButtonDisagree, idSecurityGuideLineOne,
          idSecurityGuideLineTwo, idSecurityInnerLayout, idSecurityOutsideLayout,
          idSecurityTitleText, idTextClickContent, idTextTipContent, idWelcomeTip);
    }
    // getResourceName turns the failing integer id into its full resource name for the message.
    // For example, if both the title and the welcome views are missing, only the title's id is
    // reported, because the title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
