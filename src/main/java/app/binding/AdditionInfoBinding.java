/*
 * Wraps the views of the layout_union_after_sale_seller_appeal layout in typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id and passes all of them to the
 * constructor. It fails fast: the first child that cannot be found stops the lookups and raises a
 * NullPointerException naming that id, so a binding never comes out of bind with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class AdditionInfoBinding {
  public final ConstraintLayout root;

  public final TextView additionInfoTag;

  /**
   * A ConstraintLayout Group: changing its visibility shows or hides every view it references at
   * once. groupPhoto and groupVideo work the same way.
   */
  public final Group groupAdditionInfo;

  public final Group groupPhoto;

  public final Group groupVideo;

  public final TextView photoTag;

  public final RecyclerView photoRecycler;

  public final RecyclerView videoRecycler;

  public final TextView additionInfoText;

  public final TextView videoTag;

  /**
   * Stores the views as given without checking them; only bind guarantees that none of them is
   * null.
   */
  public AdditionInfoBinding(ConstraintLayout root, TextView additionInfoTag,
      Group groupAdditionInfo, Group groupPhoto, Group groupVideo, TextView photoTag,
      RecyclerView photoRecycler, RecyclerView videoRecycler, TextView additionInfoText,
      TextView videoTag) {
    this.root = root;
    this.additionInfoTag = additionInfoTag;
    this.groupAdditionInfo = groupAdditionInfo;
    this.groupPhoto = groupPhoto;
    this.groupVideo = groupVideo;
    this.photoTag = photoTag;
    this.photoRecycler = photoRecycler;
    this.videoRecycler = videoRecycler;
    this.additionInfoText = additionInfoText;
    this.videoTag = videoTag;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so root layout attributes that depend on a containing ViewGroup are not
   * applied and nothing is attached.
   */
  public static AdditionInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdditionInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, and the root is added by hand afterwards, so bind
    // receives the same root either way. With attachToParent true, a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_union_after_sale_seller_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdditionInfoBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the missing one. Checks run in the order shown: if both
    // rv_photo and rv_video are absent, the message names rv_photo.
    missingId: {
      id = R.id.addition_info_tag;
      TextView additionInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (additionInfoTag == null) {
        break missingId;
      }

      id = R.id.group_addition_info;
      Group groupAdditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupAdditionInfo == null) {
        break missingId;
      }

      id = R.id.group_photo;
      Group groupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoto == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.photo_tag;
      TextView photoTag = ViewBindings.findChildViewById(rootView, id);
      if (photoTag == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.tv_addition_info;
      TextView additionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionInfoText == null) {
        break missingId;
      }

      id = R.id.video_tag;
      TextView videoTag = ViewBindings.findChildViewById(rootView, id);
      if (videoTag == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child exists.
      return new AdditionInfoBinding((ConstraintLayout) rootView, additionInfoTag, groupAdditionInfo,
          groupPhoto, groupVideo, photoTag, photoRecycler, videoRecycler, additionInfoText,
          videoTag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
