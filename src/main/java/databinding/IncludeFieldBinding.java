/*
 * Binds the include_field layout: a label, an EditText and two image views, all children of a
 * ConstraintLayout root. inflate delegates to bind, which finds the four children in order. It
 * either returns the binding or throws a NullPointerException naming the first child not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_field. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class IncludeFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClear;

  /**
   * Stores the root and the four children in bind's argument order. The two ImageView parameters
   * could be swapped without a compile error.
   */
  private IncludeFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel, @NonNull EditText etContent, @NonNull ImageView ivArrow, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.etContent = etContent;
    this.ivArrow = ivArrow;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked. parent must be
   * non-null in that case.
   */
  @NonNull
  public static IncludeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing child, and id keeps its value for the error message.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // No field aliases the root here. Only getRoot exposes the cast rootView.
      return new IncludeFieldBinding((ConstraintLayout) rootView, tvLabel, etContent, ivArrow, ivClear);
    }
    // Converts the failing ID to its resource name, for example one ending in id/iv_clear when
    // that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
