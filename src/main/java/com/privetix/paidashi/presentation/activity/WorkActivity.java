/*
 * Runs the app's main screen: a bottom bar of five slots, a left drawer menu and a title bar that
 * switches into a video selection mode. onCreate registers on Bus and sets the layout,
 * afterInjectView wires the drawer, builds the tabs and picks a starting tab, and onResume
 * refreshes the message badge, upload count and user info. Pages are created lazily and shown by
 * hiding every other added fragment, while the middle slot runs the float-window, guideline or
 * background flow instead. Bus events and MSGDataHandler callbacks update the shared indicators,
 * whose combined state drives the new-event dot.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.AssetsUtil;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.AppEvent;
import com.privetix.paidashi.application.event.ChangeTabEvent;
import com.privetix.paidashi.application.event.DeleteVideoEvent;
import com.privetix.paidashi.application.event.RefreshUploadTaskNum;
import com.privetix.paidashi.application.event.UpdateEvent;
import com.privetix.paidashi.controller.module.msg.MSGDataHandler;
import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.entity.MSGEntity;
import com.privetix.paidashi.domain.entity.TabEntity;
import com.privetix.paidashi.infrastructure.helper.FloatWinHelper;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.manager.HomeWatcher;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashi.presentation.fragment.AboutMeFragment;
import com.privetix.paidashi.presentation.fragment.ActivitiesFragment;
import com.privetix.paidashi.presentation.fragment.BaseFragment;
import com.privetix.paidashi.presentation.fragment.DiscoveriesFragment;
import com.privetix.paidashi.presentation.fragment.InjectingFragment;
import com.privetix.paidashi.presentation.fragment.RankingsFragment;
import com.privetix.paidashi.presentation.fragment.VideoFragment;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.smartpixel.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class WorkActivity extends InjectingActivity implements View.OnClickListener, MSGDataHandler.IMSGCallback {
    /**
     * Assigned only in afterInjectView; onResume and selectTab use it without a null check, so
     * they depend on that method having run first.
     */
    private CommonTabLayout bottomTabLayout;

    private DrawerLayout drawerLayoutRoot;
    private LinearLayout slidingMenuLayout;
    private FrameLayout workRootLayout;
    /**
     * Index of the last real page shown; the middle slot never stores here, which lets a tap on it
     * put the highlight back on this tab.
     */
    private int currentTab;
    /**
     * Taken once in onCreate and may be null, so every upload-count update checks it first.
     */
    private Publisher publisher;
    /**
     * When its interceptTouch returns true, dispatchTouchEvent falls back to the standard activity
     * dispatch for that event.
     */
    private MyOnTouchListener touchListener;
    private FragmentManager fragmentManager;
    private TextView uploadNumLabel;
    @Inject
    Account account;
    @BindView(R.id.title_bar_title) TextView titlebarTitle;
    /**
     * The four page fragments are created on first use in switchTab and then reused, so each page
     * keeps its instance across tab switches.
     */
    private AboutMeFragment aboutMeFragment;
    private RankingsFragment rankingsFragment;
    private ActivitiesFragment activitiesFragment;
    private DiscoveriesFragment discoveriesFragment;
    private ImageView newVersionIcon;
    private ImageView sharedIcon;
    private final String logTag = "WorkActivity";
    /**
     * Every page fragment added so far, in order of first display; showFragment adds each one once
     * and hides all of them before showing one.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Set by a manual update check; after that, "has_new_version" events no longer bring back the
     * new-version icon.
     */
    boolean hasCheckedUpdate = false;
    @BindView(R.id.btn_Menu) ImageView mBtnMenu;
    /**
     * Static, so it outlives this activity instance and is reset only when the process restarts.
     */
    private static boolean guidelineShown = false;

    /**
     * Indexed by tab position 0 to 4 and paired with checkedIconRes and the titles in
     * afterInjectView, so all three must stay the same length; slot 2 uses one drawable in both
     * arrays and its icon view is hidden anyway.
     */
    private int[] normalIconRes = {
            R.drawable.icon_activity,
            R.drawable.icon_discovery,
            R.drawable.icon_record,
            R.drawable.icon_rank,
            R.drawable.icon_me,
    };

    private int[] checkedIconRes = {
            R.drawable.icon_activity_checked,
            R.drawable.icon_discovery_checked,
            R.drawable.icon_record,
            R.drawable.icon_rank_checked,
            R.drawable.icon_me_checked
    };

    /**
     * Filled once in afterInjectView; a second run would append another five entries.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.iv_NewEventPoint) ImageView mIvNewEventPoint;
    /**
     * Created in afterInjectView; refreshUserInfo starts or stops its polling and it reports back
     * through onNewMessages and onNoNewMessages.
     */
    private MSGDataHandler msgDataHandler;
    /**
     * Built on the first onResume, so it is null before that and the message callbacks check for
     * it.
     */
    MsgView tabBadgeView;
    boolean pendingShare = false;

    /**
     * Unless launched from the recorder bar, only the first change of login state picks a starting
     * tab: 1 when logged out, 0 when logged in. loggedIn starts false, so a first call with false
     * changes nothing and the tab chosen in afterInjectView stays. Later logins and logouts never
     * switch tabs.
     */
    public void updateLoginState(boolean logged) {
        if (loggedIn != logged) {
            if (!tabInitialized) {
                if (!logged) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }
                tabInitialized = true;
            }

            loggedIn = logged;
        }

    }

    /**
     * Last state passed to updateLoginState; it starts false, matching a logged-out first call.
     */
    boolean loggedIn = false;
    /**
     * Set once a starting tab has been chosen, either by the first login-state change or by a
     * launch from the recorder bar.
     */
    boolean tabInitialized = false;


    @OnClick(R.id.iv_back)
    void back() {
        exitSelectionMode();
    }

    @OnClick(R.id.iv_delete)
    void delete() {
        // This class's DeleteVideoEvent handler acts only on keys "1" and "2", so posting "3"
        // changes nothing in this activity itself.
        Bus.post(new DeleteVideoEvent("3"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so Bus events reach this activity; onDestroy undoes it.
        Bus.register(this);
        fragmentManager = getSupportFragmentManager();
        // Snapshot used by onResume and the upload-count handlers; it is not refreshed later.
        publisher = Paidashi.getInstance().getPublisher();
        setContentView(R.layout.activity_work);
    }

    /**
     * Finds the drawer views and makes this activity the click handler of each menu entry; it must
     * run before updateNewEventPoint, which reads the three indicator views found here.
     */
    public void initViews() {
        drawerLayoutRoot = (DrawerLayout) findViewById(R.id.drawer_layout_root);
        workRootLayout = (FrameLayout) findViewById(R.id.work_root_layout);
        drawerLayoutRoot.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // move the main content along with the opening drawer
                drawerLayoutRoot.getChildAt(0).setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
                drawerLayoutRoot.getChildAt(0).invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        slidingMenuLayout = (LinearLayout) findViewById(R.id.drawer_layout);
        slidingMenuLayout.findViewById(R.id.slidingmenu_userThumb).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_uploaded_queue).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_settings).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_check_for_update).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_help_and_feedback).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_share_smartpixel).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_qiut_smartpixel).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_btnClassicWork).setOnClickListener(this);
        slidingMenuLayout.findViewById(R.id.slidingmenu_logout_smartpixel).setOnClickListener(this);
        uploadNumLabel = (TextView) slidingMenuLayout.findViewById(R.id.uploadNumLabel);
        newVersionIcon = (ImageView) slidingMenuLayout.findViewById(R.id.slidingmenu_ivHasNewVersion);
        sharedIcon = (ImageView) slidingMenuLayout.findViewById(R.id.slidingmenu_hasShared);
        // When the app has already been shared, the shared indicator is hidden and the dot
        // recomputed; otherwise the indicator keeps the visibility given by the layout.
        if (app.getSettings().isShared()) {
            sharedIcon.setVisibility(View.INVISIBLE);
            updateNewEventPoint();
        }
    }

    @Override
    public void onClick(View v) {
        // Each drawer entry either opens a screen or runs an action; ids not listed fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.slidingmenu_userThumb:
                openUserCenter();
                break;
            case R.id.slidingmenu_uploaded_queue:
                startActivity(new Intent(this, PublishManagerActivity.class));
                break;
            case R.id.slidingmenu_settings:
                NavHelper.startActivity(this, SettingActivity.class);
                break;
            case R.id.slidingmenu_check_for_update:
                checkForUpdate(true);
                break;
            case R.id.slidingmenu_help_and_feedback:
                startActivity(new Intent(this, HelperActivity.class));
                break;
            case R.id.slidingmenu_share_smartpixel:

                // The share entry runs both share paths in a row: a direct link share and then the
                // system chooser.
                shareToFacebook();

                shareSmartPixel();
                break;
            case R.id.slidingmenu_logout_smartpixel:
                PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.log_out), new MsgAlertListener() {
                    @Override
                    public boolean onConfirm(IViewAlert viewAlert) {
                        // Logging out is only posted after the user confirms; the resulting
                        // AccountEvent reaches onEventMainThread, which refreshes the drawer.
                        Bus.post(new AccountEvent("AccountEvent_logout"));
                        return super.onConfirm(viewAlert);
                    }
                });
                break;
            case R.id.slidingmenu_qiut_smartpixel:
                confirmQuit();
                break;
            case R.id.slidingmenu_btnClassicWork:
                NavHelper.startActivity(this, ClassicWorkActivity.class);
                break;
        }
    }

    /**
     * Shares a fixed link directly through ShareApi without a dialog; success, cancel and error
     * are only logged.
     */
    public void shareToFacebook() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://developers.facebook.com"))
                .setContentTitle("test")
                .build();
        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("onSuccess", result.toString());
            }

            @Override
            public void onCancel() {
                Log.e("onCancel", "");
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("onError", "");
            }
        });
    }

    private void confirmQuit() {
        // If the dialog cannot be shown for any exception, the exit event is posted directly so
        // quitting still happens.
        try {
            PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.quit_smartPixel_or_not), new MsgAlertListener() {
                @Override
                public boolean onConfirm(IViewAlert viewAlert) {
                    Bus.post(new AppEvent("AppEvent_exit"));
                    return super.onConfirm(viewAlert);
                }
            });
        } catch (Exception e) {
            Bus.post(new AppEvent("AppEvent_exit"));
        }
    }

    @OnClick(R.id.fl_draw_bar)
    void onMenuClick() {
        // The menu button opens the drawer from the left edge, matching the gravity checked in
        // onResume.
        drawerLayoutRoot.openDrawer(Gravity.LEFT);
    }

    /**
     * Checks run in priority order. First comes the float-window prompt, until "checkFloatWin" is
     * marked checked. Next comes the guideline, at most once per process. Otherwise the task moves
     * to the background. Devices other than MIUI, Smartisan and Honor get the prompt of MIUI
     * versions other than v7.
     */
    private void checkFloatWinAndStart() {
        // Initialised on every call, before any branch, so moveToBackground can start watching
        // afterwards.
        HomeWatcher.init(getApplicationContext());
        if (app.getSettings().needsCheck("checkFloatWin") && !FloatWinHelper.hasFloatWinPermission(activity)) {
            if (SystemUtil.isMiuiDevice() || !FloatWinHelper.needsCheck()) {
                if ("v7".equalsIgnoreCase(SystemUtil.getMiuiVersionName())) {
                    String packageName = getPackageName();
                    String msg = getString(R.string.enable_float_win_v7, StringUtil.isNullOrEmpty(packageName) ? getString(com.privetix.aplibrary.R.string.app_name) : packageName);
                    // This prompt has no listener and the check is marked done at once, so it
                    // appears only one time.
                    PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
                    app.getSettings().markChecked("checkFloatWin");
                } else {
                    String msg = getString(R.string.enable_float_win);
                    // Here the check is marked done only inside onConfirm, so closing the alert
                    // another way leaves the prompt to appear on the next tap.
                    PopupHelper.showButtonsAlert(viewAlertBuilder, null, msg, new String[]{getString(R.string.setting), getString(R.string.yes_i_know)}, true, false, new MsgAlertListener() {
                        @Override
                        public boolean onConfirm(IViewAlert viewAlert) {
                            FloatWinHelper.openFloatWinSetting(activity);
                            app.getSettings().markChecked("checkFloatWin");
                            return super.onConfirm(viewAlert);
                        }
                    });
                }
            } else if (SystemUtil.isSmartisanDevice()) {
                String msg = getString(R.string.enable_float_smartisan);
                PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
                app.getSettings().markChecked("checkFloatWin");
            } else if (SystemUtil.isHonorDevice()) {
                String msg = getString(R.string.enable_float_emui);
                PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
                app.getSettings().markChecked("checkFloatWin");
            }
        } else if (app.getSettings().shouldShowGuideline() && !guidelineShown) {
            NavHelper.startActivity(this, GuidelineActivity.class);
            guidelineShown = true;
        } else {
            moveToBackground();
            ToastHelper.showSuccessToast(this, getString(R.string.start_tips));
        }
    }

    private void moveToBackground() {
        // Passing true sends the whole task behind other apps, not only this activity.
        this.moveTaskToBack(true);
        NavHelper.onAppBackground();
        HomeWatcher.startWatch();
    }

    /**
     * Marks the app as shared and clears its indicator first, so the dot updates even if building
     * the share intent fails.
     */
    private void shareSmartPixel() {
        Bus.post(new StatisticsEvent("onStatisticsEvent", "click_share_from_setting_count"));
        app.getSettings().setShared(true);
        sharedIcon.setVisibility(View.INVISIBLE);
        updateNewEventPoint();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The raw JSON must hold the keys photoPath, title and shareContent; a missing key throws
        // inside the try, is printed and no chooser opens.
        JSONObject json = FileUtil.readRawJsonObject(this, R.raw.share_config);
        File f = null;
        try {
            f = new File(getFilesDir().getAbsolutePath(), json.getString("photoPath"));
            if (!f.exists()) {
                String dir = ConvContext.getInstance().getFilesPath();
                AssetsUtil.copyRawAndChmod(getApplicationContext(), R.raw.paidashi_thumb, dir + "/paidashi_thumb.png", true, 755);
            }
            // The file is checked again after the copy, and the image is attached only if it then
            // exists as a regular file; otherwise text alone is shared.
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, json.getString("title"));
            intent.putExtra(Intent.EXTRA_TEXT, json.getString("shareContent"));
            // NEW_TASK starts the chooser in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Share SmartPixel"));
            overridePendingTransition(R.anim.activity_open, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForUpdate(boolean showTip) {
        // isRapidRepeat drops repeated taps in quick succession, so a burst of clicks triggers one
        // check.
        if (!CommonUtils.isRapidRepeat()) {
            hasCheckedUpdate = true;
            newVersionIcon.setVisibility(View.INVISIBLE);
            updateNewEventPoint();
            // The alert builder is handed over on each check so update dialogs use this activity's
            // alert style.
            updateManager.setAlertBuilder(viewAlertBuilder);
            updateManager.checkUpdate(showTip);
        }
    }

    /**
     * Only a logged-out user is sent to login, with request code 100; when logged in the tap does
     * nothing.
     */
    private void openUserCenter() {
        if (!account.isLoggedIn()) {
            NavHelper.startActivityForResult(this, LoginActivity3rd.class, null, 100);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunching with the recorder-bar extra jumps to the fifth slot, the personal page.
        if (intent.getBooleanExtra("fromRecorderBar", false)) {
            selectTab(4);
        }
    }

    @Override
    public void afterInjectView(View contentView) {
        // The handler and callback are set before onResume, which calls refreshUserInfo and so
        // starts or stops its polling.
        msgDataHandler = new MSGDataHandler(this);
        msgDataHandler.callback = this;
        initViews();
        boolean fromRecorderBar = getIntent().getBooleanExtra("fromRecorderBar", false);
        updateNewEventPoint();
        // A local copy that shadows the field; it only starts the upload queue when present.
        Publisher publisher = Paidashi.getInstance().getPublisher();
        if (publisher != null) {
            publisher.startQueue();
        }
        scheduleUpdateCheck();
        bottomTabLayout = (CommonTabLayout) findViewById(R.id.ctl_bottom_bar);
        String[] mTitles = {
                getString(R.string.title_activities),
                getString(R.string.title_discovery),
                "",
                getString(R.string.title_ranking),
                getString(R.string.work_me),
        };
        // Each index pairs a title with its checked and normal icon; index 3, for example, gives
        // the ranking title, icon_rank_checked and icon_rank.
        for (int i = 0; i < checkedIconRes.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], checkedIconRes[i], normalIconRes[i]));
        }
        bottomTabLayout.setTabData(tabEntities);
        // The middle slot shows neither icon nor title.
        bottomTabLayout.getIconView(2).setVisibility(View.GONE);

        bottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any tap on a tab first leaves video selection mode.
                if (VideoFragment.selectMode) {
                    exitSelectionMode();
                }
                // the middle tab starts recording instead of switching pages
                if (position == 2) {
                    // The tab layout has already moved its highlight to slot 2, so it is set back
                    // to the last real page.
                    bottomTabLayout.setCurrentTab(WorkActivity.this.currentTab);
                    checkFloatWinAndStart();
                } else {
                    // Statistics key is the prefix plus the position, e.g.
                    // "buttombar_select_tag_3" for the ranking page.
                    Bus.post(new StatisticsEvent("onStatisticsEvent", "buttombar_select_tag_" + position));
                    switchTab(position);
                    WorkActivity.this.currentTab = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Marking tabInitialized here keeps a later first login from replacing tab 4; otherwise
        // tab 1 is shown and a first login may switch it to 0 through updateLoginState.
        if (fromRecorderBar) {
            selectTab(4);
            tabInitialized = true;
        } else {
            selectTab(1);
        }
    }

    /**
     * The dot is visible when any of the new-version icon, the upload count or the shared
     * indicator is visible; with no uploads (label GONE), version checked and app shared, it
     * becomes invisible.
     */
    private void updateNewEventPoint() {
        if (newVersionIcon.getVisibility() == View.VISIBLE || uploadNumLabel.getVisibility() == View.VISIBLE || sharedIcon.getVisibility() == View.VISIBLE) {
            mIvNewEventPoint.setVisibility(View.VISIBLE);
        } else {
            mIvNewEventPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean shouldCheckUpdate() {
        // Base-class hook answered with true for this screen.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tabBadgeView == null) {
            // The badge is built once on tab 0: showMsg creates the message view, fixed margins
            // move it, a single-space text turns it into a plain dot, and it stays hidden until
            // onNewMessages.
            bottomTabLayout.showMsg(0, 0);
            tabBadgeView = bottomTabLayout.getMsgView(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabBadgeView.getLayoutParams();
            lp.leftMargin = -36;
            lp.topMargin = 16;
            tabBadgeView.setLayoutParams(lp);
            tabBadgeView.setText(" ");
            tabBadgeView.setVisibility(View.GONE);
        }
        if (!drawerLayoutRoot.isDrawerOpen(Gravity.LEFT)) {
            // The inherited share step runs only while the drawer is closed.
            share();
        }
        if (publisher != null) {
            // Counts queued works of the current account; the count drives the drawer label and,
            // through it, the dot.
            int count = publisher.countWorksByAccount(account);
            updateUploadCount(count);
            updateNewEventPoint();
        }
        // On resume the user info refresh asks for short polling; account events ask for long
        // polling instead.
        refreshUserInfo(true);
        // Clears any count badge the launcher icon shows.
        ShortcutBadger.removeCount(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super so this activity stops receiving Bus events once destroyed.
        Bus.unregister(this);
    }

    public void onEventMainThread(AccountEvent event) {
        // Any account event refreshes the drawer and restarts message polling in long mode.
        refreshUserInfo(false);
    }

    public void onEventMainThread(RefreshUploadTaskNum event) {
        // The label check guards against an event that arrives before initViews has found it.
        if (publisher != null && uploadNumLabel != null) {
            int count = publisher.countWorksByAccount(account);
            updateUploadCount(count);
            updateNewEventPoint();
        }
    }


    public void onEventMainThread(UpdateEvent event) {
        if ("has_new_version".equals(event.getKey())) {
            // Only shown while no manual check has run in this activity.
            if (!hasCheckedUpdate) {
                newVersionIcon.setVisibility(View.VISIBLE);
                updateNewEventPoint();
            }
        }
    }

    /**
     * Three cases: no token, token with a logged-in account, and token without one; the last
     * behaves like the first, showing the default thumbnail and an empty name, stopping polling
     * and reporting logged out.
     */
    private void refreshUserInfo(boolean isShortPoll) {
        String token = account.getToken();
        String userName = account.getUserId();
        if (TextUtils.isEmpty(token)) {
            ((CircleImageView) slidingMenuLayout.findViewById(R.id.slidingmenu_userThumb)).setUrl(R.drawable.user_thumb_unlogin_small);
            ((TextView) slidingMenuLayout.findViewById(R.id.slidingmenu_userName)).setText("");
            msgDataHandler.stopPolling();
            updateLoginState(false);
        } else {
            if (account.isLoggedIn()) {
                ((CircleImageView) slidingMenuLayout.findViewById(R.id.slidingmenu_userThumb)).setUrl(token);
                ((TextView) slidingMenuLayout.findViewById(R.id.slidingmenu_userName)).setText(userName);
                // isShortPoll picks the polling mode, true from onResume and false from account
                // events.
                if (isShortPoll) {
                    msgDataHandler.startShortPolling();
                } else {
                    msgDataHandler.startLongPolling();
                }
                updateLoginState(true);
            } else {
                ((CircleImageView) slidingMenuLayout.findViewById(R.id.slidingmenu_userThumb)).setUrl(R.drawable.user_thumb_unlogin_small);
                ((TextView) slidingMenuLayout.findViewById(R.id.slidingmenu_userName)).setText("");
                msgDataHandler.stopPolling();
                updateLoginState(false);
            }
        }
        // The logout entry follows isLoggedIn alone, separately from the token check above.
        if (account.isLoggedIn()) {
            slidingMenuLayout.findViewById(R.id.slidingmenu_logout_smartpixel).setVisibility(View.VISIBLE);
        } else {
            slidingMenuLayout.findViewById(R.id.slidingmenu_logout_smartpixel).setVisibility(View.GONE);

        }
    }


    public void onEventMainThread(PublishWorkEvent event) {
        // Only task-list changes refresh the count; other publish events are ignored here.
        if ("PublishWorkEvent_taskListChange".equals(event.getKey())) {
            if (publisher != null) {
                int count = publisher.countWorksByAccount(account);
                updateUploadCount(count);
                updateNewEventPoint();
            }
        }
    }

    /**
     * A positive count is shown as text, e.g. 3 shows "3"; zero or below hides the label with
     * GONE, which lets updateNewEventPoint drop the dot.
     */
    private void updateUploadCount(int count) {
        if (count > 0) {
            uploadNumLabel.setText(String.valueOf(count));
            if (uploadNumLabel.getVisibility() != View.VISIBLE) {
                uploadNumLabel.setVisibility(View.VISIBLE);
            }
        } else {
            uploadNumLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Positions 0, 1, 3 and 4 map to pages and also set the title; 2 or any other value falls to
     * default and changes nothing. Only the activities page is passed through inject, and the
     * fragment tag is the position as text, e.g. "3".
     */
    private void switchTab(int position) {
        InjectingFragment fragment = null;
        switch (position) {
            case 0:
                titlebarTitle.setText(getString(R.string.title_activities));
                if (activitiesFragment == null) {
                    activitiesFragment = new ActivitiesFragment();
                    inject(activitiesFragment);
                }
                fragment = activitiesFragment;
                break;
            case 1:
                titlebarTitle.setText(getString(R.string.title_discovery));
                if (discoveriesFragment == null) {
                    discoveriesFragment = new DiscoveriesFragment();
                }
                fragment = discoveriesFragment;
                break;
            case 3:
                titlebarTitle.setText(getString(R.string.title_ranking));
                if (rankingsFragment == null) {
                    rankingsFragment = new RankingsFragment();
                }
                fragment = rankingsFragment;
                break;
            case 4:
                titlebarTitle.setText(getString(R.string.work_me));
                if (aboutMeFragment == null) {
                    aboutMeFragment = new AboutMeFragment();
                }
                fragment = aboutMeFragment;
                break;
            default:
                break;
        }
        if (fragment != null) {
            showFragment(fragment, "" + position);
        }
    }

    /**
     * A fragment is added only the first time; all added fragments, including this one, are then
     * hidden and this one shown in the same transaction, so only it ends up visible.
     */
    private void showFragment(BaseFragment f, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragments.contains(f)) {
            this.fragments.add(f);
            transaction.add(R.id.replaced_layout, f, tag);
        }
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.show(f);
        // Allowing state loss lets the switch commit even after the activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does not call super, so the base class stores nothing in the bundle, fragment state
     * included.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected boolean canShare() {
        // Base-class hook answered with true for this screen.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves selection mode first; only outside it does it ask to quit.
        if (VideoFragment.selectMode) {
            exitSelectionMode();
        } else {
            confirmQuit();
        }
    }


    /**
     * Programmatic selection: moves the bar highlight, records the tab, posts the same statistics
     * event as a user tap and shows the page.
     */
    private void selectTab(int tabIndex) {
        if (VideoFragment.selectMode) {
            exitSelectionMode();
        }
        bottomTabLayout.setCurrentTab(tabIndex);
        currentTab = tabIndex;

        Bus.post(new StatisticsEvent("onStatisticsEvent", "buttombar_select_tag_" + tabIndex));
        switchTab(tabIndex);
    }

    public void onEventMainThread(DeleteVideoEvent event) {
        // Key "1" carries the number of selected items as data, cast to int; key "2" leaves
        // selection mode; other keys are ignored.
        if (event.getKey().equals("1")) {
            int position = (int) event.getData();
            showSelectionMode(position);
        } else if (event.getKey().equals("2")) {
            exitSelectionMode();
        }
    }

    /**
     * Swaps the menu button for back and delete and shows the selected count in full-width
     * brackets; for 3 the title reads "（3）" and delete is enabled, for 0 it is disabled.
     */
    public void showSelectionMode(int position) {
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_draw_bar).setVisibility(View.GONE);
        findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
        titlebarTitle.setText("（" + position + "）");
        if (position == 0) {
            findViewById(R.id.iv_delete).setEnabled(false);
        } else {
            findViewById(R.id.iv_delete).setEnabled(true);
        }
    }

    public void exitSelectionMode() {
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        findViewById(R.id.fl_draw_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_delete).setVisibility(View.GONE);
        // The title is reset to the fixed text "Me" whichever page is showing.
        titlebarTitle.setText("Me");
        // Key "5" is not handled by this class's DeleteVideoEvent handler, so it causes no loop
        // back into this method.
        Bus.post(new DeleteVideoEvent("5"));
    }

    public void onEvent(ChangeTabEvent event) {
        // Only key "5" is handled and selects the fifth slot; any other key is ignored.
        switch (event.getKey()) {
            case "5":
                selectTab(4);
                break;
        }
    }


    @Override
    public void onNewMessages(List<MSGEntity> msgs) {
        // Messages can arrive before the first onResume builds the badge, hence the null check.
        if (tabBadgeView != null) {
            tabBadgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNewMessages(List<MSGEntity> msgs) {
        Log.e(logTag, "onRefreshMSGData " + msgs.size());
        if (tabBadgeView != null) {
            tabBadgeView.setVisibility(View.GONE);
        }
        if (activitiesFragment != null && activitiesFragment.isResumed()) {
        }
        // Once nothing new is found, polling switches to long mode.
        msgDataHandler.startLongPolling();

    }

    /**
     * When the listener intercepts, the normal activity dispatch runs; otherwise the event goes
     * straight to the window and, if unhandled, to onTouchEvent, which skips the onUserInteraction
     * call of the standard dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.interceptTouch(ev)) {
            return super.dispatchTouchEvent(ev);
        }

        boolean handled = getWindow().superDispatchTouchEvent(ev);
        if (handled)
            return true;

        return onTouchEvent(ev);
    }

    public void setTouchListener(MyOnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Returning true from interceptTouch routes the event through the standard activity dispatch.
     */
    public interface MyOnTouchListener {
        boolean interceptTouch(MotionEvent ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delegates only; the login result for request code 100 gets no extra handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openRecommendActivity() {
        NavHelper.startActivity(this, RecommendActivity.class);
    }

    public void onEvent(AccountEvent event) {
        // After a successful login, recommendations open when the idol count is null or parses
        // below 10, e.g. "7" opens them and "12" does not; Integer.valueOf throws on non-numeric
        // text.
        if ("AccountEvent_loginSuccess".equals(event.getKey())
                && (account.getIdolCount() == null || Integer.valueOf(account.getIdolCount()) < 10)) {
            openRecommendActivity();
        }
    }

}
