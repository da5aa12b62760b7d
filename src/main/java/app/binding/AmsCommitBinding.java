/*
 * Gives typed, final references to the views of the activity_ams_commit layout, so callers don't
 * have to look views up again. Control enters through inflate, which builds the view tree and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated.
 * bind finds each child by id under the root and wraps included sub-layouts in their own binding
 * classes. Only when every lookup succeeds does it hand all references to the constructor; a
 * missing view ends the call with a NullPointerException that names the resource id.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Every field is final and set once by the constructor, so an instance describes one inflated
 * tree. A new tree needs a new call to bind.
 */
public final class AmsCommitBinding {
  /**
   * The top view of the tree, the same object getRoot returns. bind casts the passed root view to
   * ConstraintLayout, so a tree whose top view is another type fails with a ClassCastException
   * before any lookup runs.
   */
  public final ConstraintLayout root;

  public final View bLine;

  public final View cLine;

  public final RecyclerView cloudVideoRecycler;

  public final TextView commitTipText;

  /**
   * A nested binding rather than a raw view: bind finds the view with id i_new_reason and passes
   * it to QuestionPanelBinding.bind.
   */
  public final QuestionPanelBinding newReason;

  public final Button commitButton;

  public final ConstraintLayout commitLayout;

  public final ImageView customerIcon;

  public final ImageView infoBackImage;

  public final ConstraintLayout infoLayout;

  /**
   * bind fills this from the same cast of rootView that it uses for root, so both fields name one
   * view and no separate child is looked up for it.
   */
  public final ConstraintLayout contentLayout;

  public final NestedScrollView infoScroll;

  public final TextView infoTitle;

  /**
   * A nested binding built by VersionCheckProgressBinding.bind on the view with id
   * id_include_after_sale_loading_progress.
   */
  public final VersionCheckProgressBinding loadingProgress;

  /**
   * A nested binding built by AmsItemBinding.bind on the view with id id_include_ams_info.
   */
  public final AmsItemBinding infoInclude;

  public final AmsTypeSelectBinding typeSelect;

  /**
   * A nested binding built by AmsSupplyBinding.bind on the view with id
   * id_include_explain_layout_one, so the field name and the id differ.
   */
  public final AmsSupplyBinding explainLayout;

  public final ConstraintLayout videoLayout;

  public final TextView imsReasonText;

  /**
   * Filled from the view whose id is line; search by that id, not by the field name, when tracing
   * it in the layout.
   */
  public final View lineView;

  public final RecyclerView localPhotoRecycler;

  public final RecyclerView localVideoRecycler;

  public final TextView mTitle;

  public final TextView makeButton;

  public final ImageView makeCloseImage;

  public final EditText makeEditText;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references;
   * those views remain children of their own parent.
   */
  public final Group makeInputGroup;

  public final TextView makeRmbIcon;

  public final TextView makeTip;

  public final ConstraintLayout makeUpLayout;

  public final TextView otherC;

  public final TextView otherT;

  public final ConstraintLayout otherTipLayout;

  public final TextView photoLocalTipText;

  public final Group reasonGroup;

  public final RecyclerView reasonRecycler;

  public final TextView reasonSign;

  public final Group tipGroup;

  public final View tipLine;

  public final ConstraintLayout tipLayout;

  public final TextView tipOne;

  public final TextView tipThree;

  public final TextView tipTwo;

  public final TextView unMakeButton;

  public final TextView videoLocalTipText;

  public final TextView videoTipText;

  public final TextView videoTitleText;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final TextView makeUpTitleText;

  @NonNull
  public final View cloudVideoSpace;

  @NonNull
  public final View makeUpDivider;

  public AmsCommitBinding(ConstraintLayout root, View bLine, View cLine,
      RecyclerView cloudVideoRecycler, TextView commitTipText, QuestionPanelBinding newReason,
      Button commitButton, ConstraintLayout commitLayout, ImageView customerIcon,
      ImageView infoBackImage, ConstraintLayout infoLayout, ConstraintLayout contentLayout,
      NestedScrollView infoScroll, TextView infoTitle, VersionCheckProgressBinding loadingProgress,
      AmsItemBinding infoInclude, AmsTypeSelectBinding typeSelect, AmsSupplyBinding explainLayout,
      ConstraintLayout videoLayout, TextView imsReasonText, View lineView,
      RecyclerView localPhotoRecycler, RecyclerView localVideoRecycler, TextView mTitle,
      TextView makeButton, ImageView makeCloseImage, EditText makeEditText, Group makeInputGroup,
      TextView makeRmbIcon, TextView makeTip, ConstraintLayout makeUpLayout, TextView otherC,
      TextView otherT, ConstraintLayout otherTipLayout, TextView photoLocalTipText,
      Group reasonGroup, RecyclerView reasonRecycler, TextView reasonSign, Group tipGroup,
      View tipLine, ConstraintLayout tipLayout, TextView tipOne, TextView tipThree, TextView tipTwo,
      TextView unMakeButton, TextView videoLocalTipText, TextView videoTipText,
      TextView videoTitleText, @NonNull TextView reasonTitle, @NonNull TextView makeUpTitleText, @NonNull View cloudVideoSpace, @NonNull View makeUpDivider) {
    this.root = root;
    this.bLine = bLine;
    this.cLine = cLine;
    this.cloudVideoRecycler = cloudVideoRecycler;
    this.commitTipText = commitTipText;
    this.newReason = newReason;
    this.commitButton = commitButton;
    this.commitLayout = commitLayout;
    this.customerIcon = customerIcon;
    this.infoBackImage = infoBackImage;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.infoScroll = infoScroll;
    this.infoTitle = infoTitle;
    this.loadingProgress = loadingProgress;
    this.infoInclude = infoInclude;
    this.typeSelect = typeSelect;
    this.explainLayout = explainLayout;
    this.videoLayout = videoLayout;
    this.imsReasonText = imsReasonText;
    this.lineView = lineView;
    this.localPhotoRecycler = localPhotoRecycler;
    this.localVideoRecycler = localVideoRecycler;
    this.mTitle = mTitle;
    this.makeButton = makeButton;
    this.makeCloseImage = makeCloseImage;
    this.makeEditText = makeEditText;
    this.makeInputGroup = makeInputGroup;
    this.makeRmbIcon = makeRmbIcon;
    this.makeTip = makeTip;
    this.makeUpLayout = makeUpLayout;
    this.otherC = otherC;
    this.otherT = otherT;
    this.otherTipLayout = otherTipLayout;
    this.photoLocalTipText = photoLocalTipText;
    this.reasonGroup = reasonGroup;
    this.reasonRecycler = reasonRecycler;
    this.reasonSign = reasonSign;
    this.tipGroup = tipGroup;
    this.tipLine = tipLine;
    this.tipLayout = tipLayout;
    this.tipOne = tipOne;
    this.tipThree = tipThree;
    this.tipTwo = tipTwo;
    this.unMakeButton = unMakeButton;
    this.videoLocalTipText = videoLocalTipText;
    this.videoTipText = videoTipText;
    this.videoTitleText = videoTitleText;
    this.reasonTitle = reasonTitle;
    this.makeUpTitleText = makeUpTitleText;
    this.cloudVideoSpace = cloudVideoSpace;
    this.makeUpDivider = makeUpDivider;
  }

  /**
   * Returns the same view as the root field, for placing the tree in a window or container after
   * inflate was called with attachToParent false.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the tree is attached nowhere.
   */
  public static AmsCommitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * When attachToParent is false, parent may be null and serves only the inflater.
   */
  public static AmsCommitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false and attaches by hand below. That way the inflater returns the layout's
    // own root rather than the parent, and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.activity_ams_commit, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind failure leaves the new tree already added to
      // parent.
      parent.addView(root);
    }
    // Any missing view makes bind throw here, so this method either returns a complete binding or
    // throws; it never returns null.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the listed ids. Lookups run in a
   * fixed order, so when several views are absent the message names the earliest. For example, if
   * both c_line and tip_one are missing, the exception reports c_line.
   */
  public static AmsCommitBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labelled block lets each failed check jump out with break to the shared throw after the
    // block, with the failing id still held in id. Reaching the return inside the block skips that
    // throw.
    missingId: {
      id = R.id.b_line;
      View bLine = ViewBindings.findChildViewById(rootView, id);
      if (bLine == null) {
        break missingId;
      }

      id = R.id.c_line;
      View cLine = ViewBindings.findChildViewById(rootView, id);
      if (cLine == null) {
        break missingId;
      }

      id = R.id.cloud_video_recycler;
      RecyclerView cloudVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoRecycler == null) {
        break missingId;
      }

      id = R.id.commit_tip_tv;
      TextView commitTipText = ViewBindings.findChildViewById(rootView, id);
      if (commitTipText == null) {
        break missingId;
      }

      id = R.id.i_new_reason;
      // The included layout's root is found as a plain View. Its null check comes before the
      // nested bind so that QuestionPanelBinding.bind is never handed null.
      View newReason = ViewBindings.findChildViewById(rootView, id);
      if (newReason == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children; its result, not the raw view,
      // is what the constructor receives.
      QuestionPanelBinding binding_newReason = QuestionPanelBinding.bind(newReason);

      id = R.id.id_ams_commit_button;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.id_ams_commit_layout;
      ConstraintLayout commitLayout = ViewBindings.findChildViewById(rootView, id);
      if (commitLayout == null) {
        break missingId;
      }

      id = R.id.id_ams_detail_customer_icon_image;
      ImageView customerIcon = ViewBindings.findChildViewById(rootView, id);
      if (customerIcon == null) {
        break missingId;
      }

      id = R.id.id_ams_info_back_image;
      ImageView infoBackImage = ViewBindings.findChildViewById(rootView, id);
      if (infoBackImage == null) {
        break missingId;
      }

      id = R.id.id_ams_info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // No lookup and no null check are needed here: the root itself serves as this field. A root
      // of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_ams_info_scroll;
      NestedScrollView infoScroll = ViewBindings.findChildViewById(rootView, id);
      if (infoScroll == null) {
        break missingId;
      }

      id = R.id.id_ams_info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.id_include_after_sale_loading_progress;
      View loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }
      // Same pattern as the other includes: the raw view is checked first, then wrapped by its
      // binding class.
      VersionCheckProgressBinding binding_loadingProgress = VersionCheckProgressBinding.bind(loadingProgress);

      id = R.id.id_include_ams_info;
      View infoInclude = ViewBindings.findChildViewById(rootView, id);
      if (infoInclude == null) {
        break missingId;
      }
      AmsItemBinding binding_infoInclude = AmsItemBinding.bind(infoInclude);

      id = R.id.id_include_ams_type_select;
      View typeSelect = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect == null) {
        break missingId;
      }
      AmsTypeSelectBinding binding_typeSelect = AmsTypeSelectBinding.bind(typeSelect);

      id = R.id.id_include_explain_layout_one;
      View explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }
      AmsSupplyBinding binding_explainLayout = AmsSupplyBinding.bind(explainLayout);

      id = R.id.id_video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.ims_reason_text;
      TextView imsReasonText = ViewBindings.findChildViewById(rootView, id);
      if (imsReasonText == null) {
        break missingId;
      }

      id = R.id.line;
      // The local is named line, but the constructor stores it in lineView.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.local_photo_recycler;
      RecyclerView localPhotoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (localPhotoRecycler == null) {
        break missingId;
      }

      id = R.id.local_video_recycler;
      RecyclerView localVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (localVideoRecycler == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.make_bt;
      TextView makeButton = ViewBindings.findChildViewById(rootView, id);
      if (makeButton == null) {
        break missingId;
      }

      id = R.id.make_close_im;
      ImageView makeCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (makeCloseImage == null) {
        break missingId;
      }

      id = R.id.make_et;
      EditText makeEditText = ViewBindings.findChildViewById(rootView, id);
      if (makeEditText == null) {
        break missingId;
      }

      id = R.id.make_input_group;
      // findChildViewById finds a Group like any other child, because a Group is itself a view
      // placed in the layout.
      Group makeInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (makeInputGroup == null) {
        break missingId;
      }

      id = R.id.make_rmb_icon;
      TextView makeRmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (makeRmbIcon == null) {
        break missingId;
      }

      id = R.id.make_tip;
      TextView makeTip = ViewBindings.findChildViewById(rootView, id);
      if (makeTip == null) {
        break missingId;
      }

      id = R.id.make_up_lt;
      ConstraintLayout makeUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeUpLayout == null) {
        break missingId;
      }

      id = R.id.other_c;
      TextView otherC = ViewBindings.findChildViewById(rootView, id);
      if (otherC == null) {
        break missingId;
      }

      id = R.id.other_t;
      TextView otherT = ViewBindings.findChildViewById(rootView, id);
      if (otherT == null) {
        break missingId;
      }

      id = R.id.other_tip_lt;
      ConstraintLayout otherTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTipLayout == null) {
        break missingId;
      }

      id = R.id.photo_local_tip_text;
      TextView photoLocalTipText = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalTipText == null) {
        break missingId;
      }

      id = R.id.reason_group;
      Group reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      id = R.id.reason_recycler;
      RecyclerView reasonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecycler == null) {
        break missingId;
      }

      id = R.id.reason_sign;
      TextView reasonSign = ViewBindings.findChildViewById(rootView, id);
      if (reasonSign == null) {
        break missingId;
      }

      id = R.id.tip_group;
      Group tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tip_line;
      View tipLine = ViewBindings.findChildViewById(rootView, id);
      if (tipLine == null) {
        break missingId;
      }

      id = R.id.tip_lt;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_one;
      TextView tipOne = ViewBindings.findChildViewById(rootView, id);
      if (tipOne == null) {
        break missingId;
      }

      id = R.id.tip_three;
      TextView tipThree = ViewBindings.findChildViewById(rootView, id);
      if (tipThree == null) {
        break missingId;
      }

      id = R.id.tip_two;
      TextView tipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipTwo == null) {
        break missingId;
      }

      id = R.id.un_make_bt;
      TextView unMakeButton = ViewBindings.findChildViewById(rootView, id);
      if (unMakeButton == null) {
        break missingId;
      }

      id = R.id.video_local_tip_text;
      TextView videoLocalTipText = ViewBindings.findChildViewById(rootView, id);
      if (videoLocalTipText == null) {
        break missingId;
      }

      id = R.id.video_tip_text;
      TextView videoTipText = ViewBindings.findChildViewById(rootView, id);
      if (videoTipText == null) {
        break missingId;
      }

      id = R.id.video_title_text;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // From here on, each view is checked outside the break pattern. A miss throws directly with
      // the same message text, and id is not updated, so the shared throw below never reports
      // these four.
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, R.id.reason_title);
      if (reasonTitle == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.reason_title)));
      }
      TextView makeUpTitleText = ViewBindings.findChildViewById(rootView, R.id.make_up_title_text);
      if (makeUpTitleText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.make_up_title_text)));
      }
      View cloudVideoSpace = ViewBindings.findChildViewById(rootView, R.id.cloud_video_space);
      if (cloudVideoSpace == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cloud_video_space)));
      }
      View makeUpDivider = ViewBindings.findChildViewById(rootView, R.id.make_up_divider);
      if (makeUpDivider == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.make_up_divider)));
      }
      // Reached only when every lookup above succeeded, so every argument is non-null. The four
      // nested bindings are passed in place of their raw root views, and rootView is cast again
      // for root.
      return new AmsCommitBinding((ConstraintLayout) rootView, bLine, cLine, cloudVideoRecycler,
          commitTipText, binding_newReason, commitButton, commitLayout, customerIcon, infoBackImage,
          infoLayout, contentLayout, infoScroll, infoTitle, binding_loadingProgress,
          binding_infoInclude, binding_typeSelect, binding_explainLayout, videoLayout,
          imsReasonText, line, localPhotoRecycler, localVideoRecycler, mTitle, makeButton,
          makeCloseImage, makeEditText, makeInputGroup, makeRmbIcon, makeTip, makeUpLayout, otherC,
          otherT, otherTipLayout, photoLocalTipText, reasonGroup, reasonRecycler, reasonSign,
          tipGroup, tipLine, tipLayout, tipOne, tipThree, tipTwo, unMakeButton, videoLocalTipText,
          videoTipText, videoTitleText, reasonTitle, makeUpTitleText, cloudVideoSpace, makeUpDivider);
    }
    // Reached only through a break. id still holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns it into the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so inflate and bind
    // declare nothing and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
