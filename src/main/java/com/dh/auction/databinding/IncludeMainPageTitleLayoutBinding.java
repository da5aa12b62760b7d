/*
 * Binds a ConstraintLayout root that holds a single required TextView. Instances come from either
 * inflate overload or from bind, which casts the root, then finds the text view by ID or throws
 * naming the missing ID. The root is exposed both through getRoot and as
 * idHomePageTitleRealLayout.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeMainPageTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout idHomePageTitleRealLayout;

    @NonNull
    public final TextView textAuction;

    private IncludeMainPageTitleLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout idHomePageTitleRealLayout,
                                             @NonNull TextView textAuction) {
      this.rootView = rootView;
      this.idHomePageTitleRealLayout = idHomePageTitleRealLayout;
      this.textAuction = textAuction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static IncludeMainPageTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMainPageTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater uses parent only to build LayoutParams, because attachToRoot is false; the
      // caller's flag decides the attach.
      View root = inflater.inflate(R.layout.include_main_page_title_layout, parent, false);
      // parent must be non-null whenever attachToParent is true.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static IncludeMainPageTitleLayoutBinding bind(@NonNull View rootView) {
      // Breaks out on the first missing view so that its ID can be reported.
      ConstraintLayout idHomePageTitleRealLayout = (ConstraintLayout) rootView;

      // The root cast above runs before this block, so a non-ConstraintLayout root throws
      // ClassCastException before any child lookup.
      int id;
      missingId: {
        id = R.id.text_auction;
        // With only one lookup, a null result means text_auction is the ID reported below.
        TextView textAuction = ViewBindings.findChildViewById(rootView, id);
        if (textAuction == null) {
          break missingId;
        }

        // Reached only when the text view is found; the root fills the first two arguments.
        return new IncludeMainPageTitleLayoutBinding((ConstraintLayout) rootView,
            idHomePageTitleRealLayout, textAuction);
      }
      // The numeric ID becomes its package:type/entry name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
