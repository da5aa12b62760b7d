/*
 * Gives typed access to every view in the pop_window_brand_model layout, a popup holding several
 * recycler lists, a banner, a title and confirm and cancel buttons. inflate builds the tree from
 * the layout and hands its root to bind. bind finds each of the 22 child views by id, checks it is
 * present, casts it and passes them all to the constructor; the root itself becomes both rootView
 * and rootLayout. If any lookup returns null, bind throws a NullPointerException naming that id,
 * so no half-filled binding is ever returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class BrandModelPopupBinding
{
  /**
   * The popup's root view and the value getRoot returns; rootLayout refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView bannerImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout brandModelRecyclerInnerLayout;

  /**
   * bind only finds this list and the other RecyclerView fields; setting their adapters and layout
   * managers is left to callers.
   */
  @NonNull
  public final RecyclerView brandRecycler;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Held as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View loadingView;

  /**
   * Filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView modelRecycler;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together; it
   * is found by id like any other view.
   */
  @NonNull
  public final Group moreGroup;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RecyclerView oneTypeRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout serialInnerLayout;

  @NonNull
  public final RecyclerView serialPopRecycler;

  @NonNull
  public final RecyclerView serialRecycler;

  @NonNull
  public final View shape;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView twoTypeRecycler;

  @NonNull
  public final View typeLine;

  /**
   * Assigns each argument to its field unchecked; non-null values depend on bind, since the
   * annotations do nothing at run time.
   */
  public BrandModelPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView bannerImage, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout brandModelRecyclerInnerLayout,
      @NonNull RecyclerView brandRecycler, @NonNull TextView cancelButton,
      @NonNull ImageView closeImage, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout innerLayout, @NonNull View loadingView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView modelRecycler,
      @NonNull Group moreGroup, @NonNull ImageView moreImage, @NonNull RecyclerView oneTypeRecycler,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout serialInnerLayout,
      @NonNull RecyclerView serialPopRecycler, @NonNull RecyclerView serialRecycler,
      @NonNull View shape, @NonNull TextView titleText, @NonNull RecyclerView twoTypeRecycler,
      @NonNull View typeLine) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bottomLayout = bottomLayout;
    this.brandModelRecyclerInnerLayout = brandModelRecyclerInnerLayout;
    this.brandRecycler = brandRecycler;
    this.cancelButton = cancelButton;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.innerLayout = innerLayout;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.modelRecycler = modelRecycler;
    this.moreGroup = moreGroup;
    this.moreImage = moreImage;
    this.oneTypeRecycler = oneTypeRecycler;
    this.scrollView = scrollView;
    this.serialInnerLayout = serialInnerLayout;
    this.serialPopRecycler = serialPopRecycler;
    this.serialRecycler = serialRecycler;
    this.shape = shape;
    this.titleText = titleText;
    this.twoTypeRecycler = twoTypeRecycler;
    this.typeLine = typeLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here, so callers always pass a parent and flag; a null parent with
   * false behaves as plain inflation, with the root left unattached.
   */
  @NonNull
  public static BrandModelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the popup's own root; the parent, if given, only
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.pop_window_brand_model, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly and a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root is bound the same way as a root passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static BrandModelPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup leaves this labeled block through break, skipping the return and falling
    // through to the throw with id still holding the failing id.
    missingId: {
      id = R.id.banner_image;
      // If the view with this id is not a RoundRectImageView, the cast throws ClassCastException
      // rather than the missing-view error.
      RoundRectImageView bannerImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brand_model_recycler_inner_layout;
      ConstraintLayout brandModelRecyclerInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (brandModelRecyclerInnerLayout == null) {
        break missingId;
      }

      id = R.id.brand_recycler;
      RecyclerView brandRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (brandRecycler == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast comes after nine lookups, so a root that is not a ConstraintLayout fails here
      // only once those views are all present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.model_recycler;
      RecyclerView modelRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (modelRecycler == null) {
        break missingId;
      }

      id = R.id.more_group;
      // Group is a View subclass, which is why the same child search can return it.
      Group moreGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (moreGroup == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.one_type_recycler;
      RecyclerView oneTypeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (oneTypeRecycler == null) {
        break missingId;
      }

      // Only the NestedScrollView is bound here; any children it scrolls that lack ids in this
      // list get no field.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serial_inner_layout;
      ConstraintLayout serialInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (serialInnerLayout == null) {
        break missingId;
      }

      id = R.id.serial_pop_recycler;
      RecyclerView serialPopRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (serialPopRecycler == null) {
        break missingId;
      }

      id = R.id.serial_recycler;
      RecyclerView serialRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (serialRecycler == null) {
        break missingId;
      }

      id = R.id.shape;
      View shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.two_type_recycler;
      RecyclerView twoTypeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (twoTypeRecycler == null) {
        break missingId;
      }

      id = R.id.type_line;
      View typeLine = ViewBindings.findChildViewById(rootView, id);
      if (typeLine == null) {
        break missingId;
      }

      // The root is cast again for rootView, which is the same object as rootLayout.
      return new BrandModelPopupBinding((ConstraintLayout) rootView, bannerImage, bottomLayout,
          brandModelRecyclerInnerLayout, brandRecycler, cancelButton, closeImage, confirmButton,
          innerLayout, loadingView, rootLayout, modelRecycler, moreGroup, moreImage,
          oneTypeRecycler, scrollView, serialInnerLayout, serialPopRecycler, serialRecycler, shape,
          titleText, twoTypeRecycler, typeLine);
    }
    // Reached only by a break. Lookups run in this fixed order, so if both more_group and shape
    // are absent, the message names more_group, since it is looked up first; getResourceName gives
    // the package:id/name form, ending in id/more_group.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the log shows which id the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
