/*
 * Screen with a title bar and a view pager holding one RecommendFollowingFragment. onCreate sets
 * the shared title-bar layout, and afterInjectView, once the views are bound, sets the title and
 * installs the pager adapter. The inner pager adapter just serves the fragment list it was given.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.presentation.adapter.FragmentPagerAdapter;
import com.privetix.paidashi.presentation.fragment.RecommendFollowingFragment;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendActivity extends InjectingActivity {
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    private TitleBar titleBar;
    RecommendFollowingFragment followingFragment;

    @BindView(R.id.vp)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_with_titlebar);
    }

    @Override
    public void afterInjectView(View rootView) {
        // The base afterInjectView runs first, so getTitleBar can return the title bar.
        super.afterInjectView(rootView);
        titleBar = getTitleBar();
        titleBar.setTitle("Recommended Following");

        followingFragment = new RecommendFollowingFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(followingFragment);
        // The pager uses the support fragment manager, and its count follows the list, so there is
        // exactly one page.
        viewPager.setAdapter(new RecommendAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Indexes into the given list. Positions at or past its size throw.
     */
    class RecommendAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public RecommendAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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
}
