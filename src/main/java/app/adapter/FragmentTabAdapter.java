package app.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final AppCompatActivity activity;
    public final List<Fragment> fragments;

    public FragmentTabAdapter(AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
        this.activity = appCompatActivity;
        this.fragments = new ArrayList<>();
    }

    public final void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
    }

    /**
     * Returns the stored instance at that index, in the order addFragment was called. The count
     * grows with each add.
     */
    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
