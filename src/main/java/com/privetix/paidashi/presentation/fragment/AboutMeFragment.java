/*
 * Profile screen that shows either the signed-in user's header or a sign-in prompt, above a tabbed
 * pager of local and uploaded works. Tapping the header while signed out launches the login
 * activity with request code 100. The login result is posted as an AccountEvent on the Bus, which
 * this fragment receives itself and answers by redrawing the header and reloading user info. User
 * info is fetched through a Bus command and written into the follower line and the profile text.
 * onResume, onViewReady and account events all trigger that refresh.
 */
package com.privetix.paidashi.presentation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.adapter.FragmentPagerAdapter;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class AboutMeFragment extends InjectingFragment {

    @Inject
    IAccount account;
    @BindView(R.id.civ_user_thumb)
    CircleImageView userThumb;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_user_follow)
    TextView userFollow;
    @BindView(R.id.tv_user_profile)
    TextView userProfile;
    @BindView(R.id.ll_had_login)
    LinearLayout llHasLogin;
    @BindView(R.id.ll_not_login)
    LinearLayout llNotLogin;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private View rootView;
    /**
     * Pages of the pager in tab order; VpAdapter reads its count and items from this list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private VideoFragment videoFragment;
    private MyPublishedFragment publishedFragment;
    private FragmentManager fragmentManager;

    @OnClick(R.id.tv_login)
    void tvLogin() {
        navigateToLogin();
    }

    @OnClick(R.id.tv_user_name)
    void userNameCLick() {
        navigateToLogin();
    }

    @OnClick(R.id.civ_user_thumb)
    void userThumbClick() {
        navigateToLogin();
    }

    private void navigateToLogin() {
        if (!account.isLoggedIn()) {
            // Request code 100 is the one matched in onActivityResult; nothing happens when the
            // user is already signed in.
            NavHelper.startActivityForResult(AboutMeFragment.this, LoginActivity3rd.class, null, 100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for AccountEvent delivery to onEventMainThread.
        Bus.register(this);
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, but the pager, tabs and child
        // fragments below are rebuilt on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_me, container, false);
        }
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tab_layout);
        videoFragment = new VideoFragment();
        publishedFragment = new MyPublishedFragment();
        // The published-works page is scoped to the account's username as read when the view is
        // created.
        publishedFragment.userId = account.getUsername();
        publishedFragment.initialQuery = getString(R.string.login_hint);
        publishedFragment.initialTag = getString(R.string.share_hint);
        // Cleared first so that repeated onCreateView calls leave exactly two pages instead of
        // appending more.
        fragments.clear();
        fragments.add(videoFragment);
        fragments.add(publishedFragment);
        // Titles follow the order of fragments: index 0 is local works and index 1 is uploaded
        // works.
        tabTitles = new String[]{getString(R.string.work_loacl), getString(R.string.work_uploaded)};
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new VpAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserHeader();
        loadUserInfo();
    }

    private void updateUserHeader() {
        // The views are null before ButterKnife binds them or after the binding is cleared, and
        // the header is left untouched in that case.
        if (userThumb == null || userName == null || account == null || llHasLogin == null || llNotLogin == null) {
            return;
        }
        // The token string is used as the avatar URL and the user id as the displayed name.
        String avatar = account.getToken();
        String user = account.getUserId();
        // The header needs both a non-empty token and a logged-in account; if either fails, the
        // sign-in prompt and the default avatar are shown.
        if (!TextUtils.isEmpty(avatar) && account.isLoggedIn()) {
            llHasLogin.setVisibility(View.VISIBLE);
            llNotLogin.setVisibility(View.GONE);
            userThumb.setUrl(avatar);
            userName.setText(user);
        } else {
            llHasLogin.setVisibility(View.GONE);
            llNotLogin.setVisibility(View.VISIBLE);
            userThumb.setUrl(R.drawable.icon_default_avatar);
            userFollow.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started by navigateToLogin is handled, and its outcome is
        // rebroadcast so that this fragment and other AccountEvent subscribers refresh.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Bus.post(new AccountEvent("AccountEvent_loginSuccess"));
            } else {
                Bus.post(new AccountEvent("AccountEvent_loginFail"));
            }
        }
    }

    /**
     * Runs for both the success and the failure event and re-reads the account instead of the
     * event payload.
     */
    public void onEventMainThread(AccountEvent event) {
        updateUserHeader();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // When signed out, no request is made and the follower line is blanked.
        if (account.isLoggedIn()) {
            Bus.execute(new UserEvent("get_user_info", null, account.getUsername())
                    , new ICommandResponseListener() {
                        @Override
                        public void onResponse(Response res) {
                            // The callback checks each view for null because the bindings may be
                            // cleared by the time it runs.
                            if (res.getStatus().isSuccess()) {
                                UserInfoEntity userInfoEntity = (UserInfoEntity) res.getData();
                                if (userFollow != null) {
                                    // For example, fansCount 12 and videosCount 3 give 12, a
                                    // space, the followers label, two spaces, 3, a space and the
                                    // video label, with every separator and label taken from
                                    // string resources.
                                    userFollow.setText(userInfoEntity.fansCount + getString(R.string.blank_space) + getString(R.string.followers)
                                            + getString(R.string.blank_space) + getString(R.string.blank_space) + userInfoEntity.videosCount + getString(R.string.blank_space) + getString(R.string.video));
                                }
                                if (userProfile != null) {
                                    userProfile.setText(userInfoEntity.intro);
                                }
                            } else {
                                // On failure only the follower line is blanked; the profile text
                                // keeps its previous value.
                                if (userFollow != null) {
                                    userFollow.setText("");
                                }
                            }
                        }
                    });
        } else {
            if (userFollow != null) {
                userFollow.setText("");
            }
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // First load once the views are bound; onResume loads again.
        loadUserInfo();
    }

    /**
     * Serves the pages and their titles from the fragment's two collections, which must keep the
     * same length and order.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
