package com.obmenix.fatriliftmanitenance.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter基类，可以通知某一页刷新。
 * It remembers the fragment the pager actually shows at each position (after a restore that is the
 * one found by the FragmentManager, not necessarily the one getItem returns).
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by pager position. An entry is written whenever the pager instantiates that position.
     */
    private SparseArray<Fragment> mShownFragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A later instantiate of the same position overwrites the entry, so update() reaches the
        // newest fragment.
        mShownFragments.put(position, fragment);
        return fragment;
    }

    /**
     * 刷新某一页：只有实现了UpdateAble的页面会被通知，未创建的页面不处理。
     */
    public void update(int position) {
        Fragment fragment = mShownFragments.get(position);
        // An unknown position yields null from the SparseArray, and null fails instanceof, so
        // nothing is called.
        if (fragment instanceof UpdateAble) {
            ((UpdateAble) fragment).update();
        }
    }

    /**
     * 可刷新的页面
     */
    public interface UpdateAble {
        void update();
    }
}
