/*
 * Gives typed access to the views of the pop_address_tip layout: a title, a content text, left and
 * right buttons and an inner container. Callers either use one of the inflate overloads, which
 * always end in bind, or call bind on a view inflated elsewhere. bind looks up each required child
 * by id. It throws a NullPointerException naming the first id it cannot find, so a binding it
 * returns never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * ViewBinding for R.layout.pop_address_tip
 */
public final class AddressTipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView leftButton;

  /**
   * Same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView title;

  public AddressTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView leftButton,
      @NonNull ConstraintLayout root, @NonNull TextView rightButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.innerLayout = innerLayout;
    this.leftButton = leftButton;
    this.root = root;
    this.rightButton = rightButton;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return AddressTipBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AddressTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the view by hand below. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_address_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AddressTipBinding.bind(root);
  }

  @NonNull
  public static AddressTipBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it names the missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.left_bt;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.right_bt;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddressTipBinding((ConstraintLayout) rootView, content, innerLayout, leftButton,
          root, rightButton, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
