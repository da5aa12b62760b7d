/*
 * A screen that, once created, attaches a vertical LinearLayoutManager and a single
 * SellerPayAdapter (built with null) to the RecyclerView from the binding that WaitPayBaseView
 * supplies. If that binding is null, the list is left without an adapter. Companion is an empty
 * holder whose second constructor only delegates to the first.
 */
package com.dh.auction.ui.issue;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SellerPayAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.binding.WaitPayBinding;

/**
 * Shows SellerPayAdapter rows in a vertical list.
 */
public final class WaitPayActivity extends WaitPayBaseView {
   public static final WaitPayActivity.Companion Companion = new WaitPayActivity.Companion(null);
   public final SellerPayAdapter adapter = new SellerPayAdapter(null);

   /**
    * Must run after super.onCreate, so that getBinding can return the inflated binding.
    */
   public final void initView() {
      WaitPayBinding binding = this.getBinding();
      if (binding != null) {
         RecyclerView recyclerView = binding.recyclerView;
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         recyclerView.setAdapter(this.adapter);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initView();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
