/*
 * Holds typed references to the views of the include_my_auction_title layout: a search EditText, a
 * title TextView, a TransformRadioGroup and the ConstraintLayout root, which is exposed both
 * through getRoot and as idMyAuctionTitleLayout. Both inflate overloads end in bind. bind looks
 * each child up by resource id and either returns a fully populated instance or throws, naming the
 * first id it could not find, so callers never receive a binding with a null field.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TransformRadioGroup;

public final class IncludeMyAuctionTitleBinding implements ViewBinding {
  /**
   * Root of the inflated tree; idMyAuctionTitleLayout holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText idMyAuctionSearchEdit;

  @NonNull
  public final TextView idMyAuctionTitle;

  @NonNull
  public final ConstraintLayout idMyAuctionTitleLayout;

  @NonNull
  public final TransformRadioGroup idTransformGroupMyAuction;

  private IncludeMyAuctionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText idMyAuctionSearchEdit, @NonNull TextView idMyAuctionTitle,
      @NonNull ConstraintLayout idMyAuctionTitleLayout,
      @NonNull TransformRadioGroup idTransformGroupMyAuction) {
    this.rootView = rootView;
    this.idMyAuctionSearchEdit = idMyAuctionSearchEdit;
    this.idMyAuctionTitle = idMyAuctionTitle;
    this.idMyAuctionTitleLayout = idMyAuctionTitleLayout;
    this.idTransformGroupMyAuction = idTransformGroupMyAuction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyAuctionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into params and
    // nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyAuctionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params, and always passes false
    // so that attaching is done below under the caller's flag. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_my_auction_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMyAuctionTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception below names exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.id_my_auction_search_edit;
      EditText idMyAuctionSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (idMyAuctionSearchEdit == null) {
        break missingId;
      }

      id = R.id.id_my_auction_title;
      TextView idMyAuctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (idMyAuctionTitle == null) {
        break missingId;
      }

      // The title layout is the root itself, so it needs no lookup; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout idMyAuctionTitleLayout = (ConstraintLayout) rootView;

      id = R.id.id_transform_group_my_auction;
      TransformRadioGroup idTransformGroupMyAuction = ViewBindings.findChildViewById(rootView, id);
      if (idTransformGroupMyAuction == null) {
        break missingId;
      }

      return new IncludeMyAuctionTitleBinding((ConstraintLayout) rootView, idMyAuctionSearchEdit,
          idMyAuctionTitle, idMyAuctionTitleLayout, idTransformGroupMyAuction);
    }
    // Reached only through a break. It turns the failing id into its full package:type/entry
    // resource name; for example, a missing search edit yields a message ending in
    // id/id_my_auction_search_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
