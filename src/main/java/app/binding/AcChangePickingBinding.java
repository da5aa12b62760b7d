/*
 * Gives typed, final references to the views of the layout R.layout.ac_change_picking, so callers
 * reach them without looking each one up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id, casts it to its widget type and
 * hands everything to the constructor. The three included sections are wrapped in their own
 * ContentTitleBinding2 objects. If any child is absent, binding stops with a NullPointerException
 * naming the missing id, so a caller never receives a partly filled binding.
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

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AcChangePickingBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the view a
   * caller attaches to a window or a parent.
   */
  public final ConstraintLayout rootView;

  public final ImageView aIm;

  public final TextView aTip;

  public final ConstraintLayout aTipLt;

  public final ImageView backIm;

  public final TextView confirmBt;

  public final ConstraintLayout goodInfoLt;

  public final TextView goodTitleTv;

  public final TextView inputContent;

  public final EditText inputEt;

  public final ConstraintLayout inputLt;

  public final TextView inputSign;

  public final TextView inputTitle;

  /**
   * itemOne, itemThree and itemTwo hold nested bindings for included sections rather than raw
   * views, so their children are reached through those bindings.
   */
  public final ContentTitleBinding2 itemOne;

  public final ContentTitleBinding2 itemThree;

  public final ContentTitleBinding2 itemTwo;

  public final ImageView loadIm;

  public final ConstraintLayout loadLayout;

  public final TextView loadTv;

  /**
   * Refers to the same object as rootView, because bind casts the one root it receives and passes
   * it into both parameters.
   */
  public final ConstraintLayout rootView2;

  public final ImageView questionIm;

  public final ImageView scanIm;

  public final ConstraintLayout scrollInnerLayout;

  public final NestedScrollView scrollLt;

  public final ImageView serviceIm;

  public final TextView tipTv;

  public final ConstraintLayout titleLt;

  public final TextView titleTv;

  /**
   * Arguments are positional, and many share a type (the three ContentTitleBinding2 items, the
   * TextViews, the ImageViews), so a swapped pair still compiles; keep bind's argument order in
   * step with this list.
   */
  public AcChangePickingBinding(ConstraintLayout rootView,
      ImageView aIm, TextView aTip, ConstraintLayout aTipLt,
      ImageView backIm, TextView confirmBt, ConstraintLayout goodInfoLt,
      TextView goodTitleTv, TextView inputContent, EditText inputEt,
      ConstraintLayout inputLt, TextView inputSign, TextView inputTitle,
      ContentTitleBinding2 itemOne, ContentTitleBinding2 itemThree,
      ContentTitleBinding2 itemTwo, ImageView loadIm, ConstraintLayout loadLayout,
      TextView loadTv, ConstraintLayout rootView2, ImageView questionIm,
      ImageView scanIm, ConstraintLayout scrollInnerLayout,
      NestedScrollView scrollLt, ImageView serviceIm, TextView tipTv,
      ConstraintLayout titleLt, TextView titleTv) {
    this.rootView = rootView;
    this.aIm = aIm;
    this.aTip = aTip;
    this.aTipLt = aTipLt;
    this.backIm = backIm;
    this.confirmBt = confirmBt;
    this.goodInfoLt = goodInfoLt;
    this.goodTitleTv = goodTitleTv;
    this.inputContent = inputContent;
    this.inputEt = inputEt;
    this.inputLt = inputLt;
    this.inputSign = inputSign;
    this.inputTitle = inputTitle;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.loadIm = loadIm;
    this.loadLayout = loadLayout;
    this.loadTv = loadTv;
    this.rootView2 = rootView2;
    this.questionIm = questionIm;
    this.scanIm = scanIm;
    this.scrollInnerLayout = scrollInnerLayout;
    this.scrollLt = scrollLt;
    this.serviceIm = serviceIm;
    this.tipTv = tipTv;
    this.titleLt = titleLt;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AcChangePickingBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static AcChangePickingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.ac_change_picking, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id throws while the root is already inside the
    // parent.
    return bind(root);
  }

  public static AcChangePickingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, and id
    // always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.a_im;
      // findChildViewById searches below the root, not the root itself; a view found under this id
      // but of another class fails the cast with a ClassCastException instead of reaching the
      // missing-id path.
      ImageView aIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aIm == null) {
        break missingId;
      }

      id = R.id.a_tip;
      TextView aTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aTip == null) {
        break missingId;
      }

      id = R.id.a_tip_lt;
      ConstraintLayout aTipLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (aTipLt == null) {
        break missingId;
      }

      id = R.id.back_im;
      ImageView backIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmBt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.good_info_lt;
      ConstraintLayout goodInfoLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodInfoLt == null) {
        break missingId;
      }

      id = R.id.good_title_tv;
      TextView goodTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodTitleTv == null) {
        break missingId;
      }

      id = R.id.input_content;
      TextView inputContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_lt;
      ConstraintLayout inputLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLt == null) {
        break missingId;
      }

      id = R.id.input_sign;
      TextView inputSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputSign == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.item_one;
      // Included layouts are looked up as a plain View and then wrapped by
      // ContentTitleBinding2.bind; the wrapper, not the View, is what gets stored.
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      ContentTitleBinding2 binding_itemOne = ContentTitleBinding2.bind(itemOne);

      id = R.id.item_three;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      ContentTitleBinding2 binding_itemThree = ContentTitleBinding2.bind(itemThree);

      id = R.id.item_two;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      ContentTitleBinding2 binding_itemTwo = ContentTitleBinding2.bind(itemTwo);

      id = R.id.load_im;
      ImageView loadIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadIm == null) {
        break missingId;
      }

      id = R.id.load_layout;
      ConstraintLayout loadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.load_tv;
      TextView loadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadTv == null) {
        break missingId;
      }

      // No lookup happens here and id still holds R.id.load_tv; a root that is not a
      // ConstraintLayout throws a ClassCastException at this cast, before the remaining lookups
      // run.
      ConstraintLayout rootView2_ = (ConstraintLayout) rootView;

      id = R.id.question_im;
      ImageView questionIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionIm == null) {
        break missingId;
      }

      id = R.id.scan_im;
      ImageView scanIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIm == null) {
        break missingId;
      }

      id = R.id.scroll_inner_layout;
      ConstraintLayout scrollInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollInnerLayout == null) {
        break missingId;
      }

      id = R.id.scroll_lt;
      NestedScrollView scrollLt = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLt == null) {
        break missingId;
      }

      id = R.id.service_im;
      ImageView serviceIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_lt;
      ConstraintLayout titleLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again here for
      // rootView.
      return new AcChangePickingBinding((ConstraintLayout) rootView, aIm, aTip, aTipLt, backIm,
          confirmBt, goodInfoLt, goodTitleTv, inputContent, inputEt, inputLt, inputSign, inputTitle,
          binding_itemOne, binding_itemThree, binding_itemTwo, loadIm, loadLayout, loadTv,
          rootView2_, questionIm, scanIm, scrollInnerLayout, scrollLt, serviceIm, tipTv, titleLt,
          titleTv);
    }
    // getResourceName turns the recorded id into its full package:type/entry name, so a missing
    // title_tv yields a message ending in "id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
