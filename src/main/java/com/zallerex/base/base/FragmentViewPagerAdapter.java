/*
 * Pager adapter backed by the list it is given, which it keeps by reference rather than copying.
 */
package com.zallerex.base.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; only the page on screen is resumed.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public FragmentViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount and getItem read the same list, so the list must not change without the pager
        // being told; an index past its end throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
