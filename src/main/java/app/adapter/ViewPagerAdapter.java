/*
 * Backs a ViewPager2 with fragments built from registered classes: addFragmentClass appends a
 * class, the page count is the number of classes, and createFragment instantiates the class at a
 * position through its no-argument constructor. Created instances are also recorded by position in
 * a list that getFragments hands to callers.
 */
package app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStateAdapter {
    public List<Class> fragmentClasses;
    public List<Fragment> fragments;

    public ViewPagerAdapter(FragmentActivity activity) {
        super(activity);
        if (fragmentClasses == null) {
            fragmentClasses = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }

    public void addFragmentClass(Class cls) {
        if (fragmentClasses == null) {
            return;
        }
        // Classes should be registered before the pager asks for pages, since the page count comes
        // from this list.
        fragmentClasses.add(cls);
    }

    // Instantiates the registered fragment class reflectively and remembers the instance.
    @Override
    public Fragment createFragment(int position) {
        try {
            Fragment fragment = (Fragment) fragmentClasses.get(position).newInstance();
            // The instance is kept at its page position, so a page created again replaces the old one.
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
            return fragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.d("ViewPagerAdapter", "IllegalAccessException");
        } catch (InstantiationException e) {
            e.printStackTrace();
            Log.d("ViewPagerAdapter", "InstantiationException");
        }
        // Reached only when the reflective call throws one of the two caught exceptions, after
        // logging it.
        return null;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getItemCount() {
        return fragmentClasses.size();
    }
}
