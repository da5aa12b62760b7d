/*
 * Shows a logged-out prompt inside the hosting MainActivity and opens LoginActivity when its
 * button is tapped. onAttach stores the host activity, and onCreateView inflates the binding and
 * calls bindViews. bindViews caches the child views, fills them with logged-out text and then
 * wires the click listener, in that order. The lifecycle callbacks also report the fragment's view
 * creation, resume, pause and visibility changes to the Sensors Data tracking helper.
 */
package app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.ui.activity.LoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.DefaultLoginBinding2;

public class LoginPromptFragment extends Fragment {

    public DefaultLoginBinding2 binding;
    public ConstraintLayout layout;

    public TextView nameText;
    public TextView statusText;
    public TextView hintText;
    public Button loginButton;

    public MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // startLogin needs this MainActivity reference.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater rather than the parameter, and without a
        // parent, so the root is returned unattached for the framework to add.
        binding = DefaultLoginBinding2.inflate(getLayoutInflater());
        bindViews();
        return binding.getRoot();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, bindViews cannot run again until onCreateView inflates a new binding.
        binding  = null;
    }

    public final void bindViews() {
        // Must run after binding is assigned: showLoggedOut and bindListeners read the view fields
        // set here, so calling them first would throw NullPointerException.
        layout = binding.loginDefaultLayout.contentLayout;

        nameText = binding.loginDefaultLayout.logoutTitleText;
        statusText = binding.loginDefaultLayout.loginTipText;
        hintText = binding.loginDefaultLayout.loginContentText;
        loginButton = binding.loginDefaultLayout.defaultLoginButton;

        showLoggedOut();

        bindListeners();
    }

    public final void bindListeners() {
        loginButton.setOnClickListener(this::startLogin);
    }

    public final void showLoggedOut() {
        layout.setVisibility(View.VISIBLE);
        nameText.setText("");
        // Button and hint text come from string resources, while the status line uses a literal.
        loginButton.setText(getResources().getString(R.string.string_162));
        statusText.setText("暂未登录");
        hintText.setText(getResources().getString(R.string.string_161));

    }


    @SensorsDataInstrumented
    private void startLogin(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The request goes through the activity with request code 0, so the result arrives in
        // MainActivity's onActivityResult, not in this fragment.
        activity.startActivityForResult(intent, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
