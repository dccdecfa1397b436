package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashicore.publish.PublishConfig;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.webview.IWebView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * App-level jobs from the home screen's drawer and tabs: first-run guide, overlay prompt, the
 * rate-or-share panel, quitting, settings, help, feedback, update check and statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private PaiApplication app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = PaiApplication.getInstance();
        server = new BackendServer(2, "2.0");
        server.start();
        ReflectionHelpers.setStaticField(WorkActivity.class, "guidelineShown", false);
        // ButterKnife's click debouncing is static: a click whose re-enable was never run in an
        // earlier test would swallow every later click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WorkActivity home() {
        WorkActivity home = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent clickDrawerItem(WorkActivity home, int id) {
        click(home, id);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tapRecordTab(WorkActivity home) {
        ((ViewGroup) home.findViewById(R.id.ctl_bottom_bar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no alert shown", dialog);
        return ((TextView) dialog.findViewById(com.privetix.aplibrary.R.id.txt_message)).getText().toString();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void recordTabOnFirstRunShowsTheGuideWhichDropsToTheLauncher() {
        ShadowSettings.setCanDrawOverlays(true);
        tapRecordTab(home());
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuidelineActivity.class.getName(), guide.getComponent().getClassName());

        GuidelineActivity activity = Robolectric.buildActivity(GuidelineActivity.class, guide).setup().get();
        click(activity, R.id.btnIKnow);
        assertEquals(app.getString(R.string.root_tip), dialogMessage());
        confirmDialog();

        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(WorkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordTabWithoutOverlayPermissionOnHonorPromptsOnce() {
        ShadowSettings.setCanDrawOverlays(false);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Honor");
        WorkActivity home = home();
        tapRecordTab(home);
        assertEquals(app.getString(R.string.enable_float_emui), dialogMessage());
        assertFalse(app.getSettings().needsCheck("checkFloatWin"));
    }

    @Test
    public void recordTabWithoutOverlayPermissionOnOtherDevicesAsksForTheSetting() {
        ShadowSettings.setCanDrawOverlays(false);
        tapRecordTab(home());
        assertEquals(app.getString(R.string.enable_float_win), dialogMessage());
    }

    @Test
    public void secondDayInARowOffersTheRateOrSharePanel() {
        AppData appData = app.getAppData();
        appData.setLoginDays(2);
        appData.setLoginDayCounts(System.currentTimeMillis() / (24 * 60 * 60 * 1000) - 1);
        Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup();
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareViewActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("photo", panel.getStringExtra("type"));

        ShareViewActivity share = Robolectric.buildActivity(ShareViewActivity.class, panel).setup().get();
        click(share, R.id.rate_now);
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.privetix.smartpixel", store.getDataString());
        assertTrue(share.isFinishing());
        assertFalse(app.isLoginAllowed());
    }

    @Test
    public void backOnHomeAsksThenQuitsTheApp() {
        WorkActivity home = home();
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.quit_smartPixel_or_not), dialogMessage());
        confirmDialog();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsAreSavedAndReadBackByRecorderAndPublisher() {
        Intent intent = clickDrawerItem(home(), R.id.slidingmenu_settings);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertFalse(PublishConfig.getInstance().getCellularAllowed());
        click(settings, R.id.btn_sound);
        click(settings, R.id.btn_pip);
        click(settings, R.id.btn_wifi);
        confirmDialog();
        assertTrue(PublishConfig.getInstance().getCellularAllowed());

        AppData recorderData = PaiApplication.getInstance().getAppData();
        AppData publisherData = AppData.getInstance();
        for (AppData data : new AppData[] {recorderData, publisherData,
                new AppData(app, app.getSharedPreferences("appData", Context.MODE_PRIVATE))}) {
            assertFalse(data.isRecordSound());
            assertFalse(data.isPip());
            assertFalse(data.isUploadOnlyWifi());
        }
    }

    @Test
    public void helpLoadsThePageFromTheDownloadedPackage() throws Exception {
        Intent intent = clickDrawerItem(home(), R.id.slidingmenu_help_and_feedback);
        HelperActivity help = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
        final WebView webView = ((IWebView) help.findViewById(R.id.webView)).getWebView();

        final File index = new File(help.getFilesDir(), "sp_help_1/index.html");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("file:///" + index.getAbsolutePath()).equals(shadowOf(webView).getLastLoadedUrl());
            }
        });
        assertTrue(index.isFile());
    }

    @Test
    public void helpsBugReportButtonOpensInstabug() {
        Intent intent = clickDrawerItem(home(), R.id.slidingmenu_help_and_feedback);
        HelperActivity help = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
        ((ViewGroup) help.findViewById(R.id.topRightBox)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent instabug = shadowOf(app).getNextStartedActivity();
        assertTrue(instabug.getComponent().getClassName().startsWith("com.instabug.library."));
    }

    @Test
    public void helpFallsBackToTheBundledPageWithoutTheBackend() throws Exception {
        server.stop();
        HelperActivity help = Robolectric.buildActivity(HelperActivity.class, new Intent(app, HelperActivity.class)).setup().get();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        WebView webView = ((IWebView) help.findViewById(R.id.webView)).getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/sp_help/index.html", url);
        String page = new Scanner(help.getAssets().open(url.substring("file:///android_asset/".length())), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(page.contains("<title>Hot Questions</title>"));
    }

    @Test
    public void feedbackScreenOpensTheConversationFromItsIntent() {
        Intent intent = new Intent(app, FeedBackActivity.class).putExtra("conversation_id", "c1");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        assertNotNull(feedback.getSupportFragmentManager().findFragmentById(com.privetix.system.R.id.container));
    }

    @Test
    public void checkForUpdateOffersTheNewVersionAndDownloadsTheApk() throws Exception {
        final File apk = new File(AppDirectory.getDownloadDir(), "com.privetix.smartpixel_2.0.apk");
        apk.delete();
        clickDrawerItem(home(), R.id.slidingmenu_check_for_update);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        assertTrue(dialogMessage().contains("Latest Version:2.0"));
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apk.isFile();
            }
        });
    }

    @Test
    public void statisticsEventsReachTheAnalyticsTrackers() {
        Intent intent = new Intent(app, FeedBackActivity.class);
        Robolectric.buildActivity(FeedBackActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        boolean hit = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hit |= item.msg.contains("enter_feedback_page_count");
        }
        assertTrue(hit);
        boolean page = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            page |= item.msg.equals("page start FeedBackActivity");
        }
        assertTrue(page);
    }
}
