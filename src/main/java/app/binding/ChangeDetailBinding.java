/*
 * Binds the ac_change_detail screen: a title bar held as its own nested binding, a detail
 * RecyclerView, a divider line, and key, currency and value text views. inflate creates the tree
 * and passes it to bind. bind resolves the children in order and builds the instance only after
 * all are found; the first missing id stops it with a NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CustomOtfFontTextView;

public final class ChangeDetailBinding {
  public final ConstraintLayout root;

  public final RecyclerView detailRecycler;

  /**
   * A nested binding for the included title bar rather than a View, so its children are reached
   * through this object.
   */
  public final BaseTitleBarBinding titleRow;

  public final TextView keyText;

  public final View line;

  public final ConstraintLayout contentLayout;

  public final TextView rmbText;

  public final CustomOtfFontTextView valueText;

  public ChangeDetailBinding(ConstraintLayout root, RecyclerView detailRecycler,
      BaseTitleBarBinding titleRow, TextView keyText, View line, ConstraintLayout contentLayout,
      TextView rmbText, CustomOtfFontTextView valueText) {
    this.root = root;
    this.detailRecycler = detailRecycler;
    this.titleRow = titleRow;
    this.keyText = keyText;
    this.line = line;
    this.contentLayout = contentLayout;
    this.rmbText = rmbText;
    this.valueText = valueText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ChangeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater; with attachToParent true the root is added afterwards
    // and parent must not be null.
    View root = inflater.inflate(R.layout.ac_change_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeDetailBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view. For
    // example, with both key_tv and value_tv absent, the message names key_tv.
    missingId: {
      id = R.id.detail_rv;
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.i_title;
      View iTitle = ViewBindings.findChildViewById(rootView, id);
      if (iTitle == null) {
        break missingId;
      }
      // The included view is located by its i_title id, then wrapped by BaseTitleBarBinding.bind
      // before the remaining lookups run.
      BaseTitleBarBinding titleRow = BaseTitleBarBinding.bind(iTitle);

      id = R.id.key_tv;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // contentLayout is the root cast again, so it and root are the same object. A root of
      // another class throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rmb_tv;
      TextView rmbText = ViewBindings.findChildViewById(rootView, id);
      if (rmbText == null) {
        break missingId;
      }

      id = R.id.value_tv;
      CustomOtfFontTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ChangeDetailBinding((ConstraintLayout) rootView, detailRecycler, titleRow, keyText,
          line, contentLayout, rmbText, valueText);
    }
    // Only reached by a break; the numeric id is turned into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
