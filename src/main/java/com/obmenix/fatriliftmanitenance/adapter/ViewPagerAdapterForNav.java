/*
 * Serves a list of fragments as pager pages, returning the fragment at each index.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Viewpager适配器
 */
public class ViewPagerAdapterForNav extends BaseFragmentPagerAdapter {
    private List<Fragment> mFragments;


    public ViewPagerAdapterForNav(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing on size.
        if (mFragments == null) {
            return 0;
        }
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
