/*
 * Binds a layout built around a camera PreviewView to typed fields. inflate creates the view tree
 * from the ac_camera layout, and bind then finds each required child under the ConstraintLayout
 * root and hands them to the constructor. The lookups run in a fixed order, and the first absent
 * view ends binding with a NullPointerException carrying that view's resource name. The
 * loading_layout child is not stored as a view; it is passed to HomeProgressBinding.bind, which
 * runs in the middle of this bind. All fields are final after construction, and getRoot returns
 * the same root that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import com.dh.auction.view.FocusImageView;
import com.dh.auction.view.TakePictureBt;
import com.dh.auction.view.ToastTextView;

/**
 * Fields are public and set once by the constructor. An instance made by bind has every field
 * non-null.
 */
public final class CameraBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout addBt;

  public final ImageView addIcon;

  public final TextView addTv;

  public final ImageView back;

  public final ImageView bmIcon;

  public final TextView bmTip;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout cPLayout;

  public final RecyclerView cPositionRv;

  public final Group confirmGroup;

  public final ViewPager2 confirmVp;

  public final ImageView exampleIm;

  public final ConstraintLayout exampleLt;

  public final TextView exampleTv;

  public final TextView finishButton;

  public final FocusImageView focusView;

  /**
   * A ConstraintLayout Barrier is a helper whose position follows an edge of the views it
   * references.
   */
  public final Barrier idBarrier;

  /**
   * Holds the nested binding built from the loading_layout child, not the child view itself.
   */
  public final HomeProgressBinding loadingLayout;

  /**
   * The same object as rootView, taken from the cast root rather than looked up by id.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView positionRv;

  public final View preGuideView;

  public final PreviewView preView;

  public final ProgressBar progressView;

  public final TextView pvIndex;

  public final TextView reTake;

  public final ConstraintLayout retakeBt;

  public final ImageView retakeIcon;

  public final RecyclerView scaleRv;

  public final TakePictureBt takeBt;

  public final TextView title;

  public final ConstraintLayout titleLayout;

  public final ToastTextView toastTv;

  /**
   * Stores each argument without checking it; arguments must follow the field order, with rootView
   * and contentLayout given as the same object when built by bind.
   */
  public CameraBinding(ConstraintLayout rootView, ConstraintLayout addBt, ImageView addIcon,
      TextView addTv, ImageView back, ImageView bmIcon, TextView bmTip,
      ConstraintLayout bottomLayout, ConstraintLayout cPLayout, RecyclerView cPositionRv,
      Group confirmGroup, ViewPager2 confirmVp, ImageView exampleIm, ConstraintLayout exampleLt,
      TextView exampleTv, TextView finishButton, FocusImageView focusView, Barrier idBarrier,
      HomeProgressBinding loadingLayout, ConstraintLayout contentLayout, RecyclerView positionRv,
      View preGuideView, PreviewView preView, ProgressBar progressView, TextView pvIndex,
      TextView reTake, ConstraintLayout retakeBt, ImageView retakeIcon, RecyclerView scaleRv,
      TakePictureBt takeBt, TextView title, ConstraintLayout titleLayout,
      ToastTextView toastTv) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.addIcon = addIcon;
    this.addTv = addTv;
    this.back = back;
    this.bmIcon = bmIcon;
    this.bmTip = bmTip;
    this.bottomLayout = bottomLayout;
    this.cPLayout = cPLayout;
    this.cPositionRv = cPositionRv;
    this.confirmGroup = confirmGroup;
    this.confirmVp = confirmVp;
    this.exampleIm = exampleIm;
    this.exampleLt = exampleLt;
    this.exampleTv = exampleTv;
    this.finishButton = finishButton;
    this.focusView = focusView;
    this.idBarrier = idBarrier;
    this.loadingLayout = loadingLayout;
    this.contentLayout = contentLayout;
    this.positionRv = positionRv;
    this.preGuideView = preGuideView;
    this.preView = preView;
    this.progressView = progressView;
    this.pvIndex = pvIndex;
    this.reTake = reTake;
    this.retakeBt = retakeBt;
    this.retakeIcon = retakeIcon;
    this.scaleRv = scaleRv;
    this.takeBt = takeBt;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toastTv = toastTv;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is also the view inflate created.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no layout parameters for the root's layout_
   * attributes and nothing is attached.
   */
  public static CameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand, because inflating with
   * attachToRoot true would return the parent instead of the layout's own root that bind needs.
   * The parent still supplies layout parameters. Passing attachToParent true with a null parent
   * fails at addView with a NullPointerException.
   */
  public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up thirty-one ids in the order written, so the first missing one decides the message.
   * For example, if add_tv and toast_tv were both absent, only add_tv would be named. A view of
   * the wrong type fails its cast with ClassCastException instead.
   */
  public static CameraBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // The success path returns inside this block, so leaving it by break is the only way to reach
    // the throw below.
    missingId: {
      id = R.id.add_bt;
      ConstraintLayout addBt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bm_icon;
      ImageView bmIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bmIcon == null) {
        break missingId;
      }

      id = R.id.bm_tip;
      TextView bmTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bmTip == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.c_p_layout;
      ConstraintLayout cPLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cPLayout == null) {
        break missingId;
      }

      id = R.id.c_position_rv;
      RecyclerView cPositionRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cPositionRv == null) {
        break missingId;
      }

      id = R.id.confirm_group;
      Group confirmGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmGroup == null) {
        break missingId;
      }

      id = R.id.confirm_vp;
      ViewPager2 confirmVp = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmVp == null) {
        break missingId;
      }

      id = R.id.example_im;
      ImageView exampleIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exampleIm == null) {
        break missingId;
      }

      id = R.id.example_lt;
      ConstraintLayout exampleLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exampleLt == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.finish_button;
      TextView finishButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.focus_view;
      // The cast succeeds only if the view at this id is a FocusImageView or a subclass of it; the
      // same holds for TakePictureBt and ToastTextView below.
      FocusImageView focusView = (FocusImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.id_barrier;
      Barrier idBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idBarrier == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Found as a plain View because it is handed to the nested binding rather than stored.
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything HomeProgressBinding.bind throws passes
      // straight out of this method, and the remaining thirteen lookups are never reached.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      // This cast comes after eighteen lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException only if all the earlier views were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.position_rv;
      RecyclerView positionRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positionRv == null) {
        break missingId;
      }

      id = R.id.pre_guide_view;
      // Kept as a plain View with no cast, so a view of any type with this id is accepted.
      View preGuideView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preGuideView == null) {
        break missingId;
      }

      id = R.id.pre_view;
      PreviewView preView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pv_index;
      TextView pvIndex = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pvIndex == null) {
        break missingId;
      }

      id = R.id.re_take;
      TextView reTake = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reTake == null) {
        break missingId;
      }

      id = R.id.retake_bt;
      ConstraintLayout retakeBt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retakeBt == null) {
        break missingId;
      }

      id = R.id.retake_icon;
      ImageView retakeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retakeIcon == null) {
        break missingId;
      }

      id = R.id.scale_rv;
      RecyclerView scaleRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scaleRv == null) {
        break missingId;
      }

      id = R.id.take_bt;
      TakePictureBt takeBt = (TakePictureBt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takeBt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      ToastTextView toastTv = (ToastTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. The thirty-three arguments must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new CameraBinding((ConstraintLayout) rootView, addBt, addIcon, addTv, back, bmIcon,
          bmTip, bottomLayout, cPLayout, cPositionRv, confirmGroup, confirmVp, exampleIm,
          exampleLt, exampleTv, finishButton, focusView, idBarrier, binding_loadingLayout,
          contentLayout, positionRv, preGuideView, preView, progressView, pvIndex, reTake,
          retakeBt, retakeIcon, scaleRv, takeBt, title, titleLayout, toastTv);
    }
    // getResourceName gives the package:type/entry form of the id that was recorded before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
