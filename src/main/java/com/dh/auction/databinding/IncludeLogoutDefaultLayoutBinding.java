/*
 * Wraps an inflated ConstraintLayout with a login button, a tip label, a text view used as a
 * second button, an icon and a title. It can be inflated through either inflate overload or built
 * from an existing root through bind. bind resolves each child by ID and throws at the first one
 * it cannot find. The root doubles as the idLogoutDefaultLayout field.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Instances come only from bind, so every public field refers to a view found in the tree.
 */
public final class IncludeLogoutDefaultLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button idDefaultLoginButton;

    @NonNull
    public final TextView idLoginTipText;

    /**
     * Declared as a TextView, not a Button, so only TextView members are reachable without a cast.
     */
    @NonNull
    public final TextView idLogoutDefaultButton;

    @NonNull
    public final ImageView idLogoutDefaultIcon;

    /**
     * Same object as rootView; bind assigns the root here rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout idLogoutDefaultLayout;

    @NonNull
    public final TextView idLogoutDefaultTitleText;

    private IncludeLogoutDefaultLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull Button idDefaultLoginButton,
                                             @NonNull TextView idLoginTipText,
                                             @NonNull TextView idLogoutDefaultButton,
                                             @NonNull ImageView idLogoutDefaultIcon,
                                             @NonNull ConstraintLayout idLogoutDefaultLayout,
                                             @NonNull TextView idLogoutDefaultTitleText) {
      this.rootView = rootView;
      this.idDefaultLoginButton = idDefaultLoginButton;
      this.idLoginTipText = idLoginTipText;
      this.idLogoutDefaultButton = idLogoutDefaultButton;
      this.idLogoutDefaultIcon = idLogoutDefaultIcon;
      this.idLogoutDefaultLayout = idLogoutDefaultLayout;
      this.idLogoutDefaultTitleText = idLogoutDefaultTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static IncludeLogoutDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLogoutDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflater only builds LayoutParams from parent; the real
      // attach waits for the caller's flag.
      View root = inflater.inflate(R.layout.include_logout_default_layout, parent, false);
      // parent must be non-null here, since addView is called on it without a check.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static IncludeLogoutDefaultLayoutBinding bind(@NonNull View rootView) {
      // Breaks out on the first missing view so that its ID can be reported.
      int id;
      // id is rewritten before each lookup, so at a break it names the view that was absent.
      missingId: {
        // Example: if id_default_login_button is present but id_login_tip_text is absent, the
        // second lookup returns null, the block is left, and the message names id_login_tip_text.
        id = R.id.id_default_login_button;
        Button idDefaultLoginButton = ViewBindings.findChildViewById(rootView, id);
        if (idDefaultLoginButton == null) {
          break missingId;
        }

        id = R.id.id_login_tip_text;
        TextView idLoginTipText = ViewBindings.findChildViewById(rootView, id);
        if (idLoginTipText == null) {
          break missingId;
        }

        id = R.id.id_logout_default_button;
        TextView idLogoutDefaultButton = ViewBindings.findChildViewById(rootView, id);
        if (idLogoutDefaultButton == null) {
          break missingId;
        }

        id = R.id.id_logout_default_icon;
        ImageView idLogoutDefaultIcon = ViewBindings.findChildViewById(rootView, id);
        if (idLogoutDefaultIcon == null) {
          break missingId;
        }

        // A cast of the root, not a search; id keeps its previous value, and a
        // non-ConstraintLayout root throws ClassCastException here.
        ConstraintLayout idLogoutDefaultLayout = (ConstraintLayout) rootView;

        id = R.id.id_logout_default_title_text;
        TextView idLogoutDefaultTitleText = ViewBindings.findChildViewById(rootView, id);
        if (idLogoutDefaultTitleText == null) {
          break missingId;
        }

        // Reached only when all four lookups succeed; the root fills both the rootView and
        // idLogoutDefaultLayout arguments.
        return new IncludeLogoutDefaultLayoutBinding((ConstraintLayout) rootView, idDefaultLoginButton,
            idLoginTipText, idLogoutDefaultButton, idLogoutDefaultIcon, idLogoutDefaultLayout,
            idLogoutDefaultTitleText);
      }
      // Converts the failing numeric ID into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
