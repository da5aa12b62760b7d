/*
 * Screen that only hosts OrderSearchByNumberFragment inside fragment_container, under the tag
 * "Search".
 */
package com.dh.auction.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.OrderSearchByNumberBinding2;

import com.dh.auction.R;
import com.dh.auction.ui.order.pay.MsePayAc;

public final class OrderSearchByNumberAct extends MsePayAc {

    public OrderSearchByNumberBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderSearchByNumberBinding2.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so no second copy is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, OrderSearchByNumberFragment.Companion.create(), "Search")
                    .commit();
        }
    }
}
