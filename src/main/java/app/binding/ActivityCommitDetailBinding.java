/*
 * Wraps the views of a cancel-pay detail screen in one object with a typed, final field per view,
 * so callers stop calling findViewById themselves. The two inflate methods inflate the layout,
 * optionally attach it to a parent, and hand the root to bind. bind looks up each child by id,
 * stops at the first one it can't find, and otherwise builds the object through the constructor.
 * One field holds a nested CancelPayBinding for an included layout rather than a bare view. Once
 * built, the object only holds references and never looks anything up again.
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

/**
 * Every field is final and set once in the constructor, so a binding always reflects the view tree
 * it was built from; inflating again gives a new binding rather than updating this one.
 */
public final class ActivityCommitDetailBinding {
  /**
   * The top view of the layout, the same object that was passed to bind, and what getRoot returns.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout bottomCommitLayout;

  public final TextView cancelCommitButton;

  public final ImageView cancelDescImage;

  public final TextView cancelDescTitleText;

  public final TextView cancelPayDescContent;

  public final ImageView cancelPayDetailBackImage;

  public final ImageView cancelPayDetailCustomerIconImage;

  public final TextView cancelPayDetailTipText;

  public final TextView cancelPayDetailTitle;

  public final ConstraintLayout cancelPayListLayout;

  public final ConstraintLayout cancelPayReasonLayout;

  public final NestedScrollView cancelPayScroller;

  public final TextView cancelProgressTitleText;

  public final TextView cancelReasonText;

  public final TextView cancelReasonTitleText;

  public final RecyclerView delProgressRecycler;

  /**
   * Holds the binding of an included layout rather than a View, so its children are reached
   * through this object's own fields.
   */
  public final CancelPayBinding includeDetailItem;

  public final ConstraintLayout payDelProgressLayout;

  public final EditText reasonMakeUpEdit;

  public final ImageView reasonPickArrow;

  public final TextView reasonSign;

  /**
   * Only stores the references it is given and checks none of them, so the non-null guarantee on
   * every field comes from bind, not from here.
   */
  public ActivityCommitDetailBinding(ConstraintLayout root, ConstraintLayout bottomCommitLayout,
      TextView cancelCommitButton, ImageView cancelDescImage, TextView cancelDescTitleText,
      TextView cancelPayDescContent, ImageView cancelPayDetailBackImage,
      ImageView cancelPayDetailCustomerIconImage, TextView cancelPayDetailTipText,
      TextView cancelPayDetailTitle, ConstraintLayout cancelPayListLayout,
      ConstraintLayout cancelPayReasonLayout, NestedScrollView cancelPayScroller,
      TextView cancelProgressTitleText, TextView cancelReasonText, TextView cancelReasonTitleText,
      RecyclerView delProgressRecycler, CancelPayBinding includeDetailItem,
      ConstraintLayout payDelProgressLayout, EditText reasonMakeUpEdit, ImageView reasonPickArrow,
      TextView reasonSign) {
    this.root = root;
    this.bottomCommitLayout = bottomCommitLayout;
    this.cancelCommitButton = cancelCommitButton;
    this.cancelDescImage = cancelDescImage;
    this.cancelDescTitleText = cancelDescTitleText;
    this.cancelPayDescContent = cancelPayDescContent;
    this.cancelPayDetailBackImage = cancelPayDetailBackImage;
    this.cancelPayDetailCustomerIconImage = cancelPayDetailCustomerIconImage;
    this.cancelPayDetailTipText = cancelPayDetailTipText;
    this.cancelPayDetailTitle = cancelPayDetailTitle;
    this.cancelPayListLayout = cancelPayListLayout;
    this.cancelPayReasonLayout = cancelPayReasonLayout;
    this.cancelPayScroller = cancelPayScroller;
    this.cancelProgressTitleText = cancelProgressTitleText;
    this.cancelReasonText = cancelReasonText;
    this.cancelReasonTitleText = cancelReasonTitleText;
    this.delProgressRecycler = delProgressRecycler;
    this.includeDetailItem = includeDetailItem;
    this.payDelProgressLayout = payDelProgressLayout;
    this.reasonMakeUpEdit = reasonMakeUpEdit;
    this.reasonPickArrow = reasonPickArrow;
    this.reasonSign = reasonSign;
  }

  /**
   * Builds the binding from an inflated root, throwing NullPointerException when any required
   * child is absent and ClassCastException when a view has the wrong type.
   */
  public static ActivityCommitDetailBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so the throw after it is
    // reached only on failure and the return is the only normal exit.
    missingId: {
      id = R.id.id_bottom_commit_layout;
      // ViewBindings.findChildViewById searches the children of rootView but never matches
      // rootView itself, and it returns null when rootView is not a ViewGroup; in that case bind
      // fails at this first lookup.
      ConstraintLayout bottomCommitLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomCommitLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_commit_button;
      TextView cancelCommitButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelCommitButton == null) {
        break missingId;
      }

      id = R.id.id_cancel_desc_image;
      ImageView cancelDescImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelDescImage == null) {
        break missingId;
      }

      id = R.id.id_cancel_desc_title_text;
      TextView cancelDescTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelDescTitleText == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_desc_content;
      TextView cancelPayDescContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayDescContent == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_detail_back_image;
      ImageView cancelPayDetailBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayDetailBackImage == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_detail_customer_icon_image;
      ImageView cancelPayDetailCustomerIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayDetailCustomerIconImage == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_detail_tip_text;
      TextView cancelPayDetailTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayDetailTipText == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_detail_title;
      TextView cancelPayDetailTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayDetailTitle == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_list_layout;
      ConstraintLayout cancelPayListLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayListLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_reason_layout;
      ConstraintLayout cancelPayReasonLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayReasonLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_scroller;
      NestedScrollView cancelPayScroller = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelPayScroller == null) {
        break missingId;
      }

      id = R.id.id_cancel_progress_title_text;
      TextView cancelProgressTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelProgressTitleText == null) {
        break missingId;
      }

      id = R.id.id_cancel_reason_text;
      TextView cancelReasonText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonText == null) {
        break missingId;
      }

      id = R.id.id_cancel_reason_title_text;
      TextView cancelReasonTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonTitleText == null) {
        break missingId;
      }

      id = R.id.id_del_progress_recycler;
      RecyclerView delProgressRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delProgressRecycler == null) {
        break missingId;
      }

      id = R.id.id_include_detail_item_layout;
      // The included layout's root is fetched as a plain View with no cast, because it is only
      // handed to its own binding below.
      View includeDetailItem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeDetailItem == null) {
        break missingId;
      }
      // Wraps the included view so the caller gets typed access to the included layout's children
      // instead of the raw View.
      CancelPayBinding binding_includeDetailItem = CancelPayBinding.bind(includeDetailItem);

      id = R.id.id_pay_del_progress_layout;
      ConstraintLayout payDelProgressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payDelProgressLayout == null) {
        break missingId;
      }

      id = R.id.id_reason_make_up_edit;
      EditText reasonMakeUpEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonMakeUpEdit == null) {
        break missingId;
      }

      id = R.id.id_reason_pick_arrow;
      ImageView reasonPickArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonPickArrow == null) {
        break missingId;
      }

      id = R.id.id_reason_sign;
      TextView reasonSign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonSign == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityCommitDetailBinding((ConstraintLayout) rootView, bottomCommitLayout,
          cancelCommitButton, cancelDescImage, cancelDescTitleText, cancelPayDescContent,
          cancelPayDetailBackImage, cancelPayDetailCustomerIconImage, cancelPayDetailTipText,
          cancelPayDetailTitle, cancelPayListLayout, cancelPayReasonLayout, cancelPayScroller,
          cancelProgressTitleText, cancelReasonText, cancelReasonTitleText, delProgressRecycler,
          binding_includeDetailItem, payDelProgressLayout, reasonMakeUpEdit, reasonPickArrow,
          reasonSign);
    }
    // At this point id still holds the id of the first lookup that failed; if the commit button
    // were absent, it would hold R.id.id_cancel_commit_button, and getResourceName turns it into
    // its resource name so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException, since that is
    // the type thrown for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the layout_* attributes on the layout's root view are not turned into
   * LayoutParams; use the three-argument form when the root will go into a known container.
   */
  public static ActivityCommitDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommitDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build the root's
    // LayoutParams and attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_commit_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so the two
      // arguments must agree.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  /**
   * Returns the same object as the public root field.
   */
  public ConstraintLayout getRoot() {
    return root;
  }
}
