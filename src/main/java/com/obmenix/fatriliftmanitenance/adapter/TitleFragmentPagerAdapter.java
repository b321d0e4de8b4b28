/*
 * Serves a ViewPager from a caller-supplied fragment list and a title array that runs parallel to
 * it. getItem and getCount read the list, and getPageTitle and getTabView read the array at the
 * same position. The array must therefore hold at least as many titles as there are fragments, or
 * asking for a later page's title throws ArrayIndexOutOfBoundsException.
 */
package com.obmenix.fatriliftmanitenance.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的ViewPager适配器：一页一个Fragment，每页的标题也可以做成Tab的自定义View。
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list and the array are held by reference, so a change the caller makes to either later
     * shows up in getCount, getItem and the titles.
     */
    private List<Fragment> mFragments;
    private String[] titles;
    private Context context;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Tab的自定义View。The returned view is a TextView, which callers cast it to when they colour
     * the selected tab.
     */
    public View getTabView(int position) {
        TextView textView = new TextView(context);
        textView.setText(titles[position]);
        textView.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) reads the value in scaled pixels, so this tab text follows
        // the user's font-size setting.
        textView.setTextSize(14);
        return textView;
    }
}
