/*
 * Sets the activity_my_auction layout and adds one MyAuctionFragment, tagged "MyAuctionFragment",
 * to its container. showFragment only builds the add transaction and leaves the commit to the
 * caller.
 */
package com.dh.auction.ui.myauction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.ui.myauction.MyAuctionFragment;


public class MyAuctionActivity extends BaseStatusActivity {

    public FragmentTransaction showFragment(Fragment fragment,String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.id_my_auction_fragment_container,fragment,tag);
        return fragmentTransaction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auction);
        // On recreation the fragment manager restores the fragment that was added before, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(new MyAuctionFragment(), "MyAuctionFragment").commit();
        }
    }
}
