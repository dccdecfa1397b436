/*
 * Supplies a ViewPager with one LatestActivitysFragment per TitleEntity, building each page fresh
 * from its position and title. The page count and tab labels come from the same titles list, which
 * the adapter holds by reference.
 */
package com.privetix.paidashi.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.presentation.fragment.LatestActivitysFragment;

import java.util.ArrayList;

public class ActivitysViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TitleEntity> titles;

    public ActivitysViewPagerAdapter(FragmentManager fm, ArrayList<TitleEntity> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; the base class calls this only when it has no
        // fragment for the position.
        LatestActivitysFragment fragment = new LatestActivitysFragment();
        fragment.setPositionAndTitle(position,titles.get(position));
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone on
        // notifyDataSetChanged. All pages are then rebuilt through getItem and pick up changes in
        // titles.
        return POSITION_NONE;
    }
}
