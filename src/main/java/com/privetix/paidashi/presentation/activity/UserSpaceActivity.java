/*
 * Shows the profile of one user passed in the launching intent, with a single tab of that user's
 * published videos and a follow button. onCreate reads the user record; afterInjectView looks up
 * the views, fills them through refreshUserInfo and wires the button. onResume asks the event bus
 * for fresh user data and repaints when any comes back. Following updates the screen before the
 * bus replies and rolls back on failure, while signed-out users are sent to login instead.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashi.presentation.fragment.PublishedFragment;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserSpaceActivity extends InjectingActivity {
	@Inject public Account account;
	@Inject AppData appData;
	TitleBar titleBar2;
	ViewPager viewPager;
	SlidingTabLayout tabLayout;
	TextView nameView;
	TextView followCountView;
	CircleImageView thumbView;
	TextView profileView;
	Button followButton;

	/**
	 * Profile being shown; it starts as the intent's "user_info" extra and is replaced by each
	 * non-null response in onResume.
	 */
	public UserInfoEntity userInfo;

	private PublishedFragment publishedFragment;
	private ArrayList<Fragment> fragments = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is absent; refreshUserInfo and onResume then skip their work.
		userInfo = (UserInfoEntity) getIntent().getSerializableExtra("user_info");
		setContentView(R.layout.activity_user_space);
	}

	@Override
	public void afterInjectView(View savedInstanceState) {
		super.afterInjectView(savedInstanceState);
		PaiApplication.getInstance().getActivities().add(this);

		titleBar2 = (TitleBar) findViewById(R.id.titleBar);
		nameView = (TextView) findViewById(R.id.tv_user_name);
		tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.vp);
		followCountView = (TextView) findViewById(R.id.tv_user_follow);
		thumbView = (CircleImageView) findViewById(R.id.civ_user_thumb);
		followButton = (Button) findViewById(R.id.btn_follow);
		profileView = (TextView) findViewById(R.id.tv_user_profile);

		// Falls back to the base class title bar when the layout has no view with this id.
		if(titleBar2 == null) {
			titleBar2 = getTitleBar();
		}

		publishedFragment = new PublishedFragment();
		publishedFragment.userId = userInfo.userId; // 设置空间主人的id
		fragments.add(publishedFragment);

		String[] mTitles = new String[1];
		mTitles[0] = getString(R.string.video);
		// One title for the one fragment in the list, labelled with the same video string used in
		// the follower line.
		tabLayout.setViewPager(viewPager, mTitles, this, fragments);

		refreshUserInfo();

		followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (account.isLoggedIn()) {
					// The flag is set and the button hidden before the bus replies; the listener
					// below restores both and shows an error toast if the status is not a success.
					userInfo.followed = true;
					followButton.setVisibility(View.INVISIBLE);
					Bus.execute(new UserEvent("add_follow", account.getUsername(), userInfo.userId), new ICommandResponseListener() {
						@Override
						public void onResponse(Response response) {
							if (!response.getStatus().isSuccess()) {
								if (userInfo != null){
									userInfo.followed = false;
								}
								followButton.setVisibility(View.VISIBLE);
								ToastHelper.showErrorToastRes(UserSpaceActivity.this, R.string.follow_fail);
							}
						}
					});
				} else {
					// Not signed in: no follow event is sent; login opens for a result with
					// request code 100.
					NavHelper.startActivityForResult(UserSpaceActivity.this, LoginActivity3rd.class, null, 100);
				}
			}
		});
	}

	public void refreshUserInfo() {
		if (userInfo != null) {
			titleBar2.setTitle(getString(R.string.space, userInfo.nickname));
			nameView.setText(userInfo.nickname);
			thumbView.setUrl(userInfo.avatar);
			// The literal text "null" is handled like a missing intro, so the field is left empty.
			if (userInfo.intro != null && !userInfo.intro.equals("null")) {
				profileView.setText(userInfo.intro);
			} else {
				profileView.setText("");
			}
			// With fansCount 12 and videosCount 3 this gives "12", space, followers, two spaces,
			// "3", space, video, with each space taken from a string resource.
			followCountView.setText("" + userInfo.fansCount + getString(R.string.blank_space) + getString(R.string.followers) + getString(R.string.blank_space) +
					getString(R.string.blank_space) + userInfo.videosCount + getString(R.string.blank_space) + getString(R.string.video));

			// Hidden when already followed or when the profile id equals the signed-in username;
			// this method never makes the button visible again.
			if (userInfo.followed || (userInfo.userId != null && userInfo.userId.equals(account.getUsername()))) {
				followButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (userInfo != null) {
			// No username is passed; the request carries only the profile id.
			Bus.execute(new UserEvent("get_user_info", null, userInfo.userId), new ICommandResponseListener() {
				@Override
				public void onResponse(Response response) {
					UserInfoEntity data = (UserInfoEntity) response.getData();
					// A null payload keeps the current profile, so a failed refresh leaves the
					// screen unchanged.
					if (data != null) {
						userInfo = data;
						refreshUserInfo();
					}
				}
			});
		}
	}
}
