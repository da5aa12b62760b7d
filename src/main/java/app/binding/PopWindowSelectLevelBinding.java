/*
 * Gives typed references to the children of R.layout.pop_window_select_level, among them a Layer
 * helper and a LevelSelectView. inflate creates the tree, and bind looks up every child by id in a
 * fixed order. Each child is cast to its declared type and all of them go to the constructor. The
 * first id that is not found ends binding with a NullPointerException naming it; a child of the
 * wrong class throws a ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.search.LevelSelectView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopWindowSelectLevelBinding {
  public final ConstraintLayout rootView;

  /**
   * bottomBg, darkBg, horizontalShadow, loadingBg and whiteBg are held as plain View, so their
   * class in the layout may change without touching bind.
   */
  public final View bottomBg;

  public final TextView btnClearSelect;

  public final ImageView btnClose;

  public final TextView btnConfirm;

  public final View darkBg;

  public final View horizontalShadow;

  /**
   * A ConstraintLayout helper found by id like the other children; bind requires it to be a Layer,
   * or the cast fails.
   */
  public final Layer layerContent;

  /**
   * A custom widget; a view of any other class under this id fails the cast in bind.
   */
  public final LevelSelectView levelSelectView;

  public final View loadingBg;

  public final TextView tvTitle;

  public final View whiteBg;

  /**
   * Several parameters are plain View and others TextView, so positional mix-ups compile; keep
   * bind's argument order identical to this list.
   */
  public PopWindowSelectLevelBinding(ConstraintLayout rootView, View bottomBg,
      TextView btnClearSelect, ImageView btnClose, TextView btnConfirm,
      View darkBg, View horizontalShadow, Layer layerContent,
      LevelSelectView levelSelectView, View loadingBg, TextView tvTitle,
      View whiteBg) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnClearSelect = btnClearSelect;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.darkBg = darkBg;
    this.horizontalShadow = horizontalShadow;
    this.layerContent = layerContent;
    this.levelSelectView = levelSelectView;
    this.loadingBg = loadingBg;
    this.tvTitle = tvTitle;
    this.whiteBg = whiteBg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopWindowSelectLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowSelectLevelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attach is always false; adding to it
    // happens explicitly when asked, and bind runs after that add.
    View root = inflater.inflate(R.layout.pop_window_select_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowSelectLevelBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btn_clear_select;
      TextView btnClearSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearSelect == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dark_bg;
      View darkBg = ViewBindings.findChildViewById(rootView, id);
      if (darkBg == null) {
        break missingId;
      }

      id = R.id.horizontal_shadow;
      View horizontalShadow = ViewBindings.findChildViewById(rootView, id);
      if (horizontalShadow == null) {
        break missingId;
      }

      id = R.id.layer_content;
      // Cast to Layer; findChildViewById returns the view registered under this id below the root,
      // and the cast fails if it is not a Layer.
      Layer layerContent = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layerContent == null) {
        break missingId;
      }

      id = R.id.level_select_view;
      // A LevelSelectView or subclass is needed here; a mismatch throws a ClassCastException
      // rather than reaching the missing-id path.
      LevelSelectView levelSelectView = (LevelSelectView) ViewBindings.findChildViewById(rootView, id);
      if (levelSelectView == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      View loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.white_bg;
      View whiteBg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new PopWindowSelectLevelBinding((ConstraintLayout) rootView, bottomBg, btnClearSelect,
          btnClose, btnConfirm, darkBg, horizontalShadow, layerContent, levelSelectView, loadingBg,
          tvTitle, whiteBg);
    }
    // id holds the last lookup tried, the one that returned null, so the message names exactly the
    // missing view, for example an entry ending in "id/white_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
