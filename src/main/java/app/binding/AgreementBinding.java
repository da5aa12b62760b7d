/*
 * Holds typed references to the views of the agreement screen layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_agreement and pass its root to bind. bind finds each required child by id,
 * wraps the included loading layout in a ProgressPopBinding and constructs the instance. If a
 * child is missing, bind throws a NullPointerException that names that id. getRoot returns the top
 * ConstraintLayout, and every field is final and set once in the constructor, so an instance stays
 * tied to the one tree it was bound from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class AgreementBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * This is the same object as rootView, because bind casts the layout root to ConstraintLayout
   * for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the nested binding of the included loading layout rather than a plain View, so the
   * include's own children are reached through it.
   */
  @NonNull
  public final ProgressPopBinding loadingInclude;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout signedLayout;

  @NonNull
  public final RecyclerView signedRecycler;

  @NonNull
  public final TextView signedTitle;

  @NonNull
  public final ConstraintLayout unsignedLayout;

  @NonNull
  public final RecyclerView unsignedRecycler;

  @NonNull
  public final TextView unsignedTitle;

  /**
   * Stores the views as given and checks none of them. bind is the path that ensures none is null,
   * so code calling this directly must supply that guarantee itself.
   */
  public AgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText,
      @NonNull ProgressPopBinding loadingInclude, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout signedLayout, @NonNull RecyclerView signedRecycler,
      @NonNull TextView signedTitle, @NonNull ConstraintLayout unsignedLayout,
      @NonNull RecyclerView unsignedRecycler, @NonNull TextView unsignedTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.loadingInclude = loadingInclude;
    this.scrollView = scrollView;
    this.signedLayout = signedLayout;
    this.signedRecycler = signedRecycler;
    this.signedTitle = signedTitle;
    this.unsignedLayout = unsignedLayout;
    this.unsignedRecycler = unsignedRecycler;
    this.unsignedTitle = unsignedTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params here. Passing true would make inflate return the parent instead of the layout root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // A lookup that returns null breaks out of this block, which skips the return and falls
    // through to the throw below with id still set to that lookup. Checks run in the listed order,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.id_agreement_back_image;
      // findChildViewById returns null when no descendant has the id. If a view with the id exists
      // but is of another class, the cast throws ClassCastException instead.
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_agreement_list_refresh_layout;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself needs no lookup; the cast fails if the layout's top view is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_agreement_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_agreement_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_protocol_list_include_loading_layout;
      View loadingInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Reached only after the include's root was found, so the nested bind never receives null.
      ProgressPopBinding binding_loadingInclude = ProgressPopBinding.bind(loadingInclude);

      id = R.id.id_protocol_list_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.id_signed_layout;
      ConstraintLayout signedLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signedLayout == null) {
        break missingId;
      }

      id = R.id.id_signed_recycler;
      RecyclerView signedRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signedRecycler == null) {
        break missingId;
      }

      id = R.id.id_signed_title;
      TextView signedTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signedTitle == null) {
        break missingId;
      }

      id = R.id.id_unsigned_layout;
      ConstraintLayout unsignedLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unsignedLayout == null) {
        break missingId;
      }

      id = R.id.id_unsigned_recycler;
      RecyclerView unsignedRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unsignedRecycler == null) {
        break missingId;
      }

      id = R.id.id_unsigned_title;
      TextView unsignedTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unsignedTitle == null) {
        break missingId;
      }

      return new AgreementBinding((ConstraintLayout) rootView, backImage, refreshLayout, rootLayout,
          titleLayout, titleText, binding_loadingInclude, scrollView, signedLayout, signedRecycler,
          signedTitle, unsignedLayout, unsignedRecycler, unsignedTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. For
    // example, if the title text is absent, id still holds R.id.id_agreement_title_text and the
    // message ends with id/id_agreement_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
