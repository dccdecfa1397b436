/*
 * Activity-messages screen with a tab pager of three message categories and a sign-in prompt shown
 * while signed out. onCreate builds the tab titles from three parallel static arrays, and
 * onViewReady hands them to ActivitysViewPagerAdapter once the views are bound. Login state is
 * checked again on each resume and each AccountEvent, and the prompt is hidden when a token exists
 * and the account is signed in. The login button opens the login screen when signed out and the
 * user's space page in a web view when signed in.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.entity.MSGEntity;
import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.infrastructure.http.HttpUrl;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashi.presentation.adapter.ActivitysViewPagerAdapter;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivitiesFragment extends InjectingFragment implements WorkActivity.MyOnTouchListener {

    /**
     * 活动分类id
     */
    public    static String[] activityTypes = {"SYSTEM", "ENGAGEMENTS", "FOLLOW"};
    private final String      tag             = "ActivitiesFragment";
    /**
     * Parallel to activityTypes and activityTypeIds: index i pairs a title resource with a type
     * id, so all three arrays must keep the same length.
     */
    public static int[] tabTitleIds                = {R.string.tag_activity_system,
            R.string.tag_activity_engagements,
            R.string.tag_activity_follow};
    public static String[] activityTypeIds = {"2", "4", "9"};

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager pager;
    @BindView(R.id.ly_tips)
    LinearLayout tipsBoard;
    @BindView(R.id.btn_login)
    Button       btnLogin;
    @BindView(R.id.root)
    LinearLayout rootLayout;
    @BindView(R.id.record_tips)
    LinearLayout record_tips;
    View rootView;

    private ActivitysViewPagerAdapter pagerAdapter;

    /**
     * Shared with the pager adapter, which receives this same list instance.
     */
    private ArrayList<TitleEntity> titles = new ArrayList<TitleEntity>();
    List<MSGEntity> messages = new ArrayList<MSGEntity>();

    @Inject
    IAccount account;

    @OnClick(R.id.btn_login)
    void loginClick() {
        if (!account.isLoggedIn()) {
            NavHelper.startActivity(this, LoginActivity3rd.class);
        } else {
            WebViewHelper.openUrl(getActivity(), HttpUrl.getSpaceUrl(account.getUsername()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activities, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        pagerAdapter = new ActivitysViewPagerAdapter(getChildFragmentManager(), titles);
        // ViewPager treats a limit below 1 as its default of 1, so neighbouring pages still load.
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(pager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The titles must exist before onViewReady hands them to the adapter; getString works here
        // because the fragment is already attached.
        initTitles();
        Bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Both a login success and a login failure lead to a fresh check of the account state.
     */
    public void onEventMainThread(AccountEvent event) {
        updateLoginState(true);
    }

    private void updateLoginState(boolean logout) {
        // Does nothing until the views are bound.
        if ( tipsBoard == null || btnLogin == null){
            return;
        }
        // 已登录 并不为空
        if (!TextUtils.isEmpty(account.getToken()) && account.isLoggedIn()) {
            btnLogin.setVisibility(View.GONE);
            tipsBoard.setVisibility(View.GONE);
            record_tips.setVisibility(View.GONE);
        } else {
            // Signed out: the prompt is shown and cached messages are dropped.
            tipsBoard.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            messages.clear();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reports interception only for ACTION_DOWN; every other action returns false.
     */
    @Override
    public boolean interceptTouch(MotionEvent event) {
        boolean isIntercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getActivity().getCurrentFocus();
                isIntercept = true;
                break;
            default:
                break;
        }
        return isIntercept;
    }

    /**
     * With the shown arrays this yields three entries: the system title with id 2, engagements
     * with 4 and follow with 9.
     */
    private void initTitles() {
        if (titles != null) {
            titles.clear();
        } else {
            titles = new ArrayList<TitleEntity>();
        }
        for (int i = 0; i < activityTypes.length; i++) {
            titles.add(new TitleEntity(getString(tabTitleIds[i]), activityTypeIds[i]));
        }
    }

}
