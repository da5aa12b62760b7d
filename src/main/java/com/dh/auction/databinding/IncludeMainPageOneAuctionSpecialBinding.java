/*
 * Binds an inflated ConstraintLayout that holds a label, a RecyclerView, an icon, a title text and
 * an arrow image to typed fields. Either inflate overload or bind builds an instance. bind looks
 * up the children one by one and stops at the first ID it cannot find, so the caller gets either a
 * complete binding or a NullPointerException. The root is also exposed as
 * idAuctionMainInnerLayout.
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
 * Only bind calls the private constructor, so every field points at a view that was found under
 * the root.
 */
public final class IncludeMainPageOneAuctionSpecialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView idAnPaiText;

    /**
     * Refers to the root object itself, the same instance getRoot returns.
     */
    @NonNull
    public final ConstraintLayout idAuctionMainInnerLayout;

    /**
     * Only the view is bound; the caller still has to give it a layout manager and an adapter
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView idAuctionRecycler;

    @NonNull
    public final ImageView idIconAuctionSpecial;

    @NonNull
    public final TextView idTextAuctionSpecial;

    @NonNull
    public final ImageView idTextAuctionSpecialArrow;

    private IncludeMainPageOneAuctionSpecialBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull TextView idAnPaiText,
                                                   @NonNull ConstraintLayout idAuctionMainInnerLayout,
                                                   @NonNull RecyclerView idAuctionRecycler,
                                                   @NonNull ImageView idIconAuctionSpecial,
                                                   @NonNull TextView idTextAuctionSpecial,
                                                   @NonNull ImageView idTextAuctionSpecialArrow) {
      this.rootView = rootView;
      this.idAnPaiText = idAnPaiText;
      this.idAuctionMainInnerLayout = idAuctionMainInnerLayout;
      this.idAuctionRecycler = idAuctionRecycler;
      this.idIconAuctionSpecial = idIconAuctionSpecial;
      this.idTextAuctionSpecial = idTextAuctionSpecial;
      this.idTextAuctionSpecialArrow = idTextAuctionSpecialArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static IncludeMainPageOneAuctionSpecialBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMainPageOneAuctionSpecialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent lets the inflater size the root's LayoutParams for it, while false
      // leaves attaching to the branch below.
      View root = inflater.inflate(R.layout.include_main_page_one_auction_special, parent, false);
      // attachToParent true with a null parent would fail at addView, so callers must pair it with
      // a real parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static IncludeMainPageOneAuctionSpecialBinding bind(@NonNull View rootView) {
      // Breaks out on the first missing view so that its ID can be reported.
      int id;
      missingId: {
        // Each lookup stores its ID in id first, so after a break the message names exactly the
        // absent view.
        id = R.id.id_an_pai_text;
        TextView idAnPaiText = ViewBindings.findChildViewById(rootView, id);
        if (idAnPaiText == null) {
          break missingId;
        }

        // This cast sits between lookups but does not touch id; if the root is not a
        // ConstraintLayout a ClassCastException comes from here.
        ConstraintLayout idAuctionMainInnerLayout = (ConstraintLayout) rootView;

        id = R.id.id_auction_recycler;
        // Example: if id_an_pai_text is found but id_auction_recycler is absent, this returns
        // null, the block is left, and the exception names id_auction_recycler.
        RecyclerView idAuctionRecycler = ViewBindings.findChildViewById(rootView, id);
        if (idAuctionRecycler == null) {
          break missingId;
        }

        id = R.id.id_icon_auction_special;
        ImageView idIconAuctionSpecial = ViewBindings.findChildViewById(rootView, id);
        if (idIconAuctionSpecial == null) {
          break missingId;
        }

        id = R.id.id_text_auction_special;
        TextView idTextAuctionSpecial = ViewBindings.findChildViewById(rootView, id);
        if (idTextAuctionSpecial == null) {
          break missingId;
        }

        id = R.id.id_text_auction_special_arrow;
        ImageView idTextAuctionSpecialArrow = ViewBindings.findChildViewById(rootView, id);
        if (idTextAuctionSpecialArrow == null) {
          break missingId;
        }

        // Reached only after all four lookups return views; the root is passed both as rootView
        // and as idAuctionMainInnerLayout.
        return new IncludeMainPageOneAuctionSpecialBinding((ConstraintLayout) rootView, idAnPaiText,
            idAuctionMainInnerLayout, idAuctionRecycler, idIconAuctionSpecial, idTextAuctionSpecial,
            idTextAuctionSpecialArrow);
      }
      // getResourceName yields the package:type/entry form, so the message shows the resource name
      // rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
