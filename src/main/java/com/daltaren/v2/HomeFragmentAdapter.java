/*
 * Feeds a ViewPager2: the page count is the list's size, and each position returns the fragment
 * instance already held at that index rather than a new one.
 */
package com.daltaren.v2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The home screen's pages, one fragment each, in the list's order.
 */
public class HomeFragmentAdapter extends FragmentStateAdapter {

    private final List<? extends Fragment> fragments;

    public HomeFragmentAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position must lie within the list; an index past its end throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
