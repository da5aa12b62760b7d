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
     * Returns a new instance of the fragment class stored at that index, carrying its arguments,
     * in the order addFragment was called. The count
     * grows with each add.
     */
    @Override
    public Fragment createFragment(int position) {
        Fragment template = this.fragments.get(position);
        Fragment fragment = this.activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(template.getClass().getClassLoader(), template.getClass().getName());
        fragment.setArguments(template.getArguments());
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
