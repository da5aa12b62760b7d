/*
 * Base for view-less holder fragments that are found by tag in a FragmentManager, created on first
 * request, and handed activity results through the abstract handleActivityResult hook. The
 * lifecycle and visibility overrides call the superclass and then FragmentTrackHelper, so every
 * subclass gets page tracking with no extra code.
 */
package app.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseHolderFragment extends Fragment {

    /**
     * Reuses the fragment already registered under tag. Otherwise it creates clz through its
     * public no-argument constructor and adds it without a container view.
     */
    public static BaseHolderFragment getOrAddFragment(FragmentManager fm, Class<?> clz, String tag) {
        BaseHolderFragment fragment = findFragment(fm, tag);
        if (fragment == null) {
            try {
                fragment = (BaseHolderFragment) clz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            // executePendingTransactions runs the add right away, so the fragment is attached
            // before it is returned. A second call with the same tag then finds it instead of
            // adding a duplicate. commitAllowingStateLoss lets the add go ahead even after the
            // host has saved its state.
            fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Because of the cast, any fragment stored under a tag used here must be a BaseHolderFragment
     * subclass, or a ClassCastException is thrown.
     */
    public static BaseHolderFragment findFragment(FragmentManager fm, String tag) {
        return (BaseHolderFragment) fm.findFragmentByTag(tag);
    }

    public static BaseHolderFragment getOrAddChildFragment(Fragment parent, Class<?> clz, String tag) {
        return getOrAddFragment(parent.getChildFragmentManager(), clz, tag);
    }

    public static BaseHolderFragment getOrAddSupportFragment(FragmentActivity activity, Class<?> clz, String tag) {
        return getOrAddFragment(activity.getSupportFragmentManager(), clz, tag);
    }

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
