package com.dh.auction.ui.join;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dh.auction.ui.activity.JoinActivity;

/**
 * Base for the join-flow fragments. The host must be a JoinActivity: onAttach casts to it, and the
 * fragments reach the keyboard, permissions, camera file and back stack through mActivity.
 */
public class JoinBaseFragment extends Fragment {

    public JoinActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (JoinActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
