/*
 * Pager adapter that serves fragments from its own list, with the page count equal to the list
 * size. getItemPosition defers to the base class, which keeps existing pages in place on
 * notifyDataSetChanged.
 */
package com.privetix.paidashi.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Positions index straight into this list, so page order is list order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
