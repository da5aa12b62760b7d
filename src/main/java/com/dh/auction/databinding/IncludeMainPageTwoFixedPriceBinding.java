/*
 * Binds an inflated ConstraintLayout with an icon, a RecyclerView, two text views and an arrow
 * image to typed fields. Callers build an instance with either inflate overload, or with bind on
 * an existing root. bind resolves each child by ID in a fixed order and throws at the first one
 * absent, naming it. Unlike its sibling layouts, no field here repeats the root.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Only bind constructs instances, so each of the five child fields holds a view that was found.
 */
public final class IncludeMainPageTwoFixedPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView idFixedPriceIcon;

    /**
     * Only the view is bound here; its layout manager and adapter are left to the caller.
     */
    @NonNull
    public final RecyclerView idFixedPriceRecycler;

    @NonNull
    public final TextView idFixedPriceText;

    @NonNull
    public final TextView idFixedPriceTitle;

    @NonNull
    public final ImageView idTextPriceSpecialArrow;

    private IncludeMainPageTwoFixedPriceBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView idFixedPriceIcon,
                                               @NonNull RecyclerView idFixedPriceRecycler,
                                               @NonNull TextView idFixedPriceText,
                                               @NonNull TextView idFixedPriceTitle,
                                               @NonNull ImageView idTextPriceSpecialArrow) {
      this.rootView = rootView;
      this.idFixedPriceIcon = idFixedPriceIcon;
      this.idFixedPriceRecycler = idFixedPriceRecycler;
      this.idFixedPriceText = idFixedPriceText;
      this.idFixedPriceTitle = idFixedPriceTitle;
      this.idTextPriceSpecialArrow = idTextPriceSpecialArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static IncludeMainPageTwoFixedPriceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMainPageTwoFixedPriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false gives the root LayoutParams suited to parent
      // without adding it yet.
      View root = inflater.inflate(R.layout.include_main_page_two_fixed_price, parent, false);
      // A true flag with a null parent fails at addView, so the two arguments must agree.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static IncludeMainPageTwoFixedPriceBinding bind(@NonNull View rootView) {
      // Breaks out on the first missing view so that its ID can be reported.
      int id;
      // id always holds the ID of the lookup in progress, so a break carries the name of the
      // absent view out of the block.
      missingId: {
        id = R.id.id_fixed_price_icon;
        ImageView idFixedPriceIcon = ViewBindings.findChildViewById(rootView, id);
        if (idFixedPriceIcon == null) {
          break missingId;
        }

        id = R.id.id_fixed_price_recycler;
        // Example: if id_fixed_price_icon resolves but id_fixed_price_recycler does not, this
        // returns null, the block is left, and the message names id_fixed_price_recycler.
        RecyclerView idFixedPriceRecycler = ViewBindings.findChildViewById(rootView, id);
        if (idFixedPriceRecycler == null) {
          break missingId;
        }

        id = R.id.id_fixed_price_text;
        TextView idFixedPriceText = ViewBindings.findChildViewById(rootView, id);
        if (idFixedPriceText == null) {
          break missingId;
        }

        id = R.id.id_fixed_price_title;
        TextView idFixedPriceTitle = ViewBindings.findChildViewById(rootView, id);
        if (idFixedPriceTitle == null) {
          break missingId;
        }

        id = R.id.id_text_price_special_arrow;
        ImageView idTextPriceSpecialArrow = ViewBindings.findChildViewById(rootView, id);
        if (idTextPriceSpecialArrow == null) {
          break missingId;
        }

        // Reached only when all five lookups succeed; the root is cast here, so a
        // non-ConstraintLayout root fails only after the children are found.
        return new IncludeMainPageTwoFixedPriceBinding((ConstraintLayout) rootView, idFixedPriceIcon,
            idFixedPriceRecycler, idFixedPriceText, idFixedPriceTitle, idTextPriceSpecialArrow);
      }
      // getResourceName maps the failing numeric ID to package:type/entry so the exception message
      // is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
