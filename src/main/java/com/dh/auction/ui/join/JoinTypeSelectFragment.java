/*
 * Lets the user choose between personal and company sign-up. Tapping either row pushes the
 * matching join fragment onto the activity's back stack. The back arrow and the title both go back
 * through the activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.dh.auction.ui.join;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dh.auction.databinding.FragmentLoginJoinTypeSelectBinding;
import app.util2.LogUtil;

public class JoinTypeSelectFragment extends JoinBaseFragment {
    public static final String TAG = "JoinTypeSelectFragment";
    private FragmentLoginJoinTypeSelectBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginJoinTypeSelectBinding.inflate(inflater, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        binding.idJoinTypeSelectBackImage.setOnClickListener(view -> mActivity.onBackPressed());
        binding.idLoginJoinTitleText.setOnClickListener(view -> mActivity.onBackPressed());
        // Setting a click listener makes the root layout clickable, so it takes taps on its empty
        // space; the handler only logs them.
        binding.idJoinTypeMainLayout.setOnClickListener(view -> LogUtil.debug(TAG,"idJoinTypeMainLayout"));
        binding.idPersonalJoinTypeLayout.setOnClickListener(view -> {
            LogUtil.debug(TAG,"idPersonalJoinTypeLayout");
            // Adding the transaction to the back stack means back returns to this chooser. The
            // company branch uses a literal string as its tag instead of a TAG constant.
            mActivity.addFragment(new PersonalJoinFragment(),PersonalJoinFragment.TAG).addToBackStack(PersonalJoinFragment.TAG).commit();
        });
        binding.idCompanyJoinTypeLayout.setOnClickListener(view -> {
            LogUtil.debug(TAG,"idCompanyJoinTypeLayout");
            mActivity.addFragment(new CompanyJoinFragment(),"CompanyJoinFragment").addToBackStack("CompanyJoinFragment").commit();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to stop holding views that
        // are gone.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
