/*
 * Inflates or binds the pop_delivery_list layout and exposes its children as final fields: a
 * RecyclerView, a close image, text views, divider views, an inner layout and a nested binding for
 * the i_progress view. The single-argument inflate delegates to the three-argument one, which
 * inflates the layout and then calls bind. bind finds each child in a fixed order and throws,
 * naming the id, at the first one missing. The i_progress view is wrapped by
 * HomeProgressBinding.bind before the remaining lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * The type Delivery list binding.
 */
public final class DeliveryListBinding {
  /**
   * Returned by getRoot; bind passes the same cast root as containerLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * The Add rv.
   */
  public final RecyclerView addRv;

  /**
   * The Close im.
   */
  public final ImageView closeIm;

  /**
   * The Confirm bt.
   */
  public final TextView confirmBt;

  /**
   * The Des one tv.
   */
  public final TextView desOneTv;

  /**
   * The Des two tv.
   */
  public final TextView desTwoTv;

  /**
   * The Edit bt.
   */
  public final TextView editBt;

  /**
   * The Progress.
   */
  public final HomeProgressBinding progress;

  /**
   * The Inner layout.
   */
  public final ConstraintLayout innerLayout;

  /**
   * The Line one.
   */
  public final View lineOne;

  /**
   * The Line three.
   */
  public final View lineThree;

  /**
   * The Line two.
   */
  public final View lineTwo;

  /**
   * The List title tv.
   */
  public final TextView listTitleTv;

  /**
   * The Container layout.
   */
  public final ConstraintLayout containerLayout;

  /**
   * The Title tv.
   */
  public final TextView titleTv;

  /**
   * Many parameters share a type, so argument order is checked only by bind's call, which passes
   * them in this order.
   */
  public DeliveryListBinding(ConstraintLayout rootView, RecyclerView addRv,
      ImageView closeIm, TextView confirmBt, TextView desOneTv,
      TextView desTwoTv, TextView editBt, HomeProgressBinding progress,
      ConstraintLayout innerLayout, View lineOne, View lineThree,
      View lineTwo, TextView listTitleTv,
      ConstraintLayout containerLayout, TextView titleTv) {
    this.rootView = rootView;
    this.addRv = addRv;
    this.closeIm = closeIm;
    this.confirmBt = confirmBt;
    this.desOneTv = desOneTv;
    this.desTwoTv = desTwoTv;
    this.editBt = editBt;
    this.progress = progress;
    this.innerLayout = innerLayout;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.listTitleTv = listTitleTv;
    this.containerLayout = containerLayout;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate delivery list binding.
   *
   * @param inflater the inflater
   * @return the delivery list binding
   */
  public static DeliveryListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate delivery list binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the delivery list binding
   */
  public static DeliveryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater build LayoutParams
    // suited to that parent without adding the view; the view is then added explicitly below.
    View root = inflater.inflate(R.layout.pop_delivery_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the view is already in
    // parent.
    return bind(root);
  }

  /**
   * Bind delivery list binding.
   *
   * @param rootView the root view
   * @return the delivery list binding
   */
  public static DeliveryListBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id still set
    // to the lookup that failed.
    missingId:
    {
      id = R.id.add_rv;
      RecyclerView addRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addRv == null) {
        break missingId;
      }

      id = R.id.close_im;
      ImageView closeIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIm == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.des_one_tv;
      TextView desOneTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desOneTv == null) {
        break missingId;
      }

      id = R.id.des_two_tv;
      TextView desTwoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desTwoTv == null) {
        break missingId;
      }

      id = R.id.edit_bt;
      TextView editBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editBt == null) {
        break missingId;
      }

      // i_progress is found as a plain View and then wrapped by HomeProgressBinding.bind, so the
      // nested layout's views are reached through the progress field.
      id = R.id.i_progress;
      View progress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      HomeProgressBinding progressBinding = HomeProgressBinding.bind(progress);

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.list_title_tv;
      TextView listTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listTitleTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another class throws
      // ClassCastException here, before the title lookup.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // containerLayout is passed for both rootView and containerLayout, so the two fields hold
      // the same reference.
      return new DeliveryListBinding(containerLayout, addRv, closeIm, confirmBt,
          desOneTv, desTwoTv, editBt, progressBinding, innerLayout, lineOne, lineThree, lineTwo,
          listTitleTv, containerLayout, titleTv);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing edit_bt, for
    // example, is reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
