/*
 * Inflates item_search_hot_title and binds its FrameLayout root, an ImageView and a TextView into
 * a final holder. Only the three-argument inflate exists, so callers pass a parent, which may be
 * null, and choose whether to attach. bind throws a NullPointerException naming the first missing
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class SearchHotTitleBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvWord;

  public SearchHotTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvWord = tvWord;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when requested, is
    // done with addView below.
    View root = inflater.inflate(R.layout.item_search_hot_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotTitleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // id is updated before each lookup, so a break carries the missing resource to the message.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout with another root type fails with
      // ClassCastException only after both children were found.
      return new SearchHotTitleBinding((FrameLayout) rootView, ivTag, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
