/*
 * Supplies a ViewPager with one TopicVideoFragment per TitleEntity, building each page fresh from
 * its position and title. The page count and tab titles come from the same list, held by
 * reference.
 */
package com.privetix.paidashi.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.presentation.fragment.TopicVideoFragment;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TitleEntity> titles;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<TitleEntity> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made per call; the base class asks for one only when it has no
        // fragment for that position.
        TopicVideoFragment fragment = new TopicVideoFragment();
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
        //将ViewPager里面的数据刷新
        return POSITION_NONE;
    }
}
