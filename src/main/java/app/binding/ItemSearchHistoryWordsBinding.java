/*
 * Binds a search-history item layout: a plain View, a FlowLayout, an ImageView and a TextView,
 * found by id below a ConstraintLayout root. inflate adds the tree to the parent only on request
 * and then calls bind. bind throws a NullPointerException naming the first of the four ids it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.FlowLayout;

public final class ItemSearchHistoryWordsBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view class at btn_delete.
   */
  public final View btnDelete;

  /**
   * bind only finds and casts this FlowLayout. It adds no children to it.
   */
  public final FlowLayout historyWordLayout;

  public final ImageView ivDelete;

  public final TextView tvTag;

  public ItemSearchHistoryWordsBinding(ConstraintLayout rootView, View btnDelete,
      FlowLayout historyWordLayout, ImageView ivDelete, TextView tvTag) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.historyWordLayout = historyWordLayout;
    this.ivDelete = ivDelete;
    this.tvTag = tvTag;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchHistoryWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflated root comes back for bind. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_search_history_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchHistoryWordsBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_delete;
      // Example: if btn_delete is absent, the block exits immediately with id at btn_delete, and
      // none of the other three lookups run.
      View btnDelete = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.history_word_layout;
      FlowLayout historyWordLayout = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyWordLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of another class throws
      // ClassCastException here.
      return new ItemSearchHistoryWordsBinding((ConstraintLayout) rootView, btnDelete,
          historyWordLayout, ivDelete, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
