/*
 * Binds the tag panel's views from a tree inflated elsewhere: a background, two image buttons, a
 * ConstraintLayout Group, the tag list and a shadow view. bind looks up all six children in a
 * fixed order. It either builds the holder or throws, naming the first absent ID. getRoot returns
 * the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class TagsPanelBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView showAllButton;

  @NonNull
  public final ImageView tagsManagerButton;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group showAllGroup;

  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final View verticalShadow;

  public TagsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView showAllButton, @NonNull ImageView tagsManagerButton,
      @NonNull Group showAllGroup, @NonNull RecyclerView tagsList,
      @NonNull View verticalShadow) {
    this.rootView = rootView;
    this.background = background;
    this.showAllButton = showAllButton;
    this.tagsManagerButton = tagsManagerButton;
    this.showAllGroup = showAllGroup;
    this.tagsList = tagsList;
    this.verticalShadow = verticalShadow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first. A null result breaks out, so the code after the block
    // can report exactly that ID.
    missingId: {
      id = R.id.btn_bg;
      View background = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_show_all_tags;
      ImageView showAllButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.btn_tags_manager;
      ImageView tagsManagerButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsManagerButton == null) {
        break missingId;
      }

      id = R.id.group_show_all_tags;
      // The cast assumes the found view is a Group. Another view type with this ID throws
      // ClassCastException rather than being reported as missing.
      Group showAllGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showAllGroup == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView tagsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = R.id.vertical_shadow;
      View verticalShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticalShadow == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new TagsPanelBinding((ConstraintLayout) rootView, background, showAllButton,
          tagsManagerButton, showAllGroup, tagsList, verticalShadow);
    }
    // Resolves the failed ID to its resource name for the message, in the same way the other bind
    // methods do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
