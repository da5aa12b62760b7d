/*
 * Shows the saved addresses and serves two modes, chosen by an order-number extra. With a positive
 * order number, a non-edit tap on an item sends that address for the order on the network executor
 * and then finishes on the main thread. An edit tap serializes the address to JSON and opens
 * AddAddressActivity with it. The add button opens that form empty. The list reloads on every
 * resume, so changes made in the form show up on return.
 */
package com.dh.auction.ui.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.adapter.AddressListAdapter;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.databinding.ActivityAddressListBinding;

import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;
import app.util2.AppExecutors;

public class AddressListActivity extends BaseStatusActivity {
    private static final String TAG = "AddressListActivity";
    private ActivityAddressListBinding binding;
    private AddressListAdapter mAddressListAdapter;
    private AddressListViewModel mViewModel;
    /**
     * -1 means no order; it stays so when the extra is missing or not a number, because parseLong
     * throws and the exception is swallowed.
     */
    private long mOrderNo = -1;
    public static final String KEY_ORDER_NO_CHANGE_ADDRESS = "order_no_change_address";

    private void getIntentData() {
        String orderNo = getIntent().getStringExtra(KEY_ORDER_NO_CHANGE_ADDRESS);
        try {
            mOrderNo = Long.parseLong(orderNo);
        } catch (Exception e) {
        }
        LogUtil.debug(TAG, "mOrderNo = " + mOrderNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddressListBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        // Must run before initRecycler, which reads mOrderNo. setListener must follow
        // initRecycler, because it uses the adapter created there.
        getIntentData();
        setContentView(binding.getRoot());
        initRecycler();
        setListener();
        initRecyclerHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.getAddressList();
    }

    private void setListener() {
        binding.idAddressListBackImage.setOnClickListener(v -> onBackPressed());
        mViewModel.getLiveData().observe(this, addressInfos -> {
            // The empty-state layout is hidden when there are addresses and shown otherwise.
            if (addressInfos != null && addressInfos.dataList.size() > 0) {
                binding.idWithoutAddressShowLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.idWithoutAddressShowLayout.setVisibility(View.VISIBLE);
            }
            // A null result passes null to the adapter.
            mAddressListAdapter.setDataList(addressInfos == null ? null : addressInfos.dataList);
        });

        binding.idAddressAddButton.setOnClickListener(v -> {
            startActivity(new Intent(AddressListActivity.this, AddAddressActivity.class));
        });

        // The adapter's isEdit flag picks between opening the form and assigning the address to
        // the order.
        mAddressListAdapter.setOnItemClickListener((info, isEdit) -> {
            if (isEdit) {
                updateAddress(info);
            } else {
                updateOrderAddress(info);
            }
        });
    }


    private void initRecycler() {
        binding.idAddressListRecycler.setLayoutManager(new LinearLayoutManager(this));
        if (mAddressListAdapter == null) {
            mAddressListAdapter = new AddressListAdapter();
        }
        binding.idAddressListRecycler.setAdapter(mAddressListAdapter);
        // An extra of "1024" gives true; "0", a missing extra or a non-number gives false.
        mAddressListAdapter.setUseThisAddress(mOrderNo > 0);
    }

    private void updateOrderAddress(AddressInfo info) {
        // finish is posted to the main thread after updateOrderAddressStatus returns, whatever its
        // outcome.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            AddressListViewModel.updateOrderAddressStatus(info, mOrderNo);
            AppExecutors.getInstance().getMainThreadExecutor().execute(this::finish);
        });
    }

    private void updateAddress(AddressInfo info) {
        // The keys match the ones AddAddressActivity.getIntentData reads. If put throws, the
        // partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", info.id);
            jsonObject.put("isPrimary", info.isPrimary);
            jsonObject.put("name", info.name);
            jsonObject.put("phone", info.phone);
            jsonObject.put("region", info.region);
            jsonObject.put("addr", info.addr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String address = jsonObject.toString();
        LogUtil.debug(TAG, "address = " + address);
        Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
        intent.putExtra(AddAddressActivity.KEY_UPDATE_ADDRESS, address);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void initRecyclerHeight() {
        // Posting waits for layout so getTop returns real positions. The height is the bottom
        // bar's top minus the list's top, e.g. 1800 - 200 = 1600 px.
        binding.idAddressListRecycler.post(() -> {
            int top = binding.idAddressListRecycler.getTop();
            int bottom = binding.idAddAddressBottomLayout.getTop();
            int height = bottom - top;

            LogUtil.debug(TAG, "top = " + top + " - bottom = " +bottom + " - height = " + height);
            ViewGroup.LayoutParams layoutParams = binding.idAddressListRecycler.getLayoutParams();
            layoutParams.height = height;
            binding.idAddressListRecycler.setLayoutParams(layoutParams);
        });
    }
}
