package com.zalrino.english.youxue.xyfunnydub.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the given list, in list order. The list is held, not
 * copied.
 */
public class XyFunnydubFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public XyFunnydubFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
