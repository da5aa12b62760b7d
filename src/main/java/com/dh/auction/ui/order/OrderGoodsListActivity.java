/*
 * Shows a screen whose only wired control is a back image that acts like the system back button;
 * the view binding is inflated in onCreate and released in onDestroy.
 */
package com.dh.auction.ui.order;

import android.os.Bundle;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.databinding.ActivityOrderGoodsListBinding;

public class OrderGoodsListActivity extends BaseStatusActivity {

    //region Field

    private static final String TAG = "OrderGoodsListActivity";

    private ActivityOrderGoodsListBinding binding;

    //endregion

    //region Override Method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderGoodsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the view tree be collected once the activity is gone.
        binding = null;
    }

    //endregion

    //region Private Method

    private void setListener(){
        binding.idOrderGoodsListBackImage.setOnClickListener(v -> onBackPressed());
    }

    //endregion
}
