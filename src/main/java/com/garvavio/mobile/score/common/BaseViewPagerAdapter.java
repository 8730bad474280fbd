/*
 * Lazy pager adapter whose pages are the fragment list passed in, which replaces the default empty
 * list; getCount and getItem read that same list object on every call.
 */
package com.garvavio.mobile.score.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvavio.mobile.score.widget.LazyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseViewPagerAdapter extends LazyPagerAdapter {
    public List<Fragment> fragments = new ArrayList<Fragment>();

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) { return fragments.get(position); }
}
