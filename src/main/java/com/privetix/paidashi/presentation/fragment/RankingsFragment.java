/*
 * Hosts three ranking tabs (top players, most liked videos and most viewed videos) in a ViewPager
 * driven by a SlidingTabLayout. onCreateView inflates the layout only once and reuses it
 * afterwards. It still rebuilds the three child fragments and the tab titles on every call. The
 * inner adapter reads both lists by position, so the titles and the fragments must stay in the
 * same order.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.paidashi.presentation.adapter.FragmentPagerAdapter;
import com.privetix.smartpixel.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class RankingsFragment extends InjectingFragment {

    private View rootView;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view survives later calls, so returning to this fragment reuses the same layout
        // instead of inflating it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        }

        TopPlayerFragment topPlayerFragment = new TopPlayerFragment();
        MostLikedVideosFragment mostLikedVideosFragment = new MostLikedVideosFragment();
        MostViewedVideosFragment mostViewedVideosFragment = new MostViewedVideosFragment();
        // Clearing first keeps exactly three pages; without it, each repeated onCreateView would
        // append three more fragments while tabTitles still holds only three entries.
        fragments.clear();
        fragments.add(topPlayerFragment);
        fragments.add(mostLikedVideosFragment);
        fragments.add(mostViewedVideosFragment);
        tabTitles = new String[]{
                getString(R.string.top_player),
                getString(R.string.most_liked),
                getString(R.string.most_viewed)
        };
        slidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.st_top);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        // The child fragment manager owns the pages, which ties them to this fragment rather than
        // to the activity.
        VpAdapter vpAdapter = new VpAdapter(getChildFragmentManager());
        viewPager.setAdapter(vpAdapter);
        slidingTabLayout.setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes tabTitles directly, so this relies on the pager asking only for
            // positions below getCount.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }

}
