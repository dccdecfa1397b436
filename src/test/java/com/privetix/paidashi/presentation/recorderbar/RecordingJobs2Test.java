package com.privetix.paidashi.presentation.recorderbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.framework.mvc.core.CommandExecutor;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.paidashi.library.infrastructure.recorderbar.BarPopupManager;
import com.privetix.paidashi.presentation.activity.RootActivity;
import com.privetix.paidashi.presentation.activity.SettingActivity;
import com.privetix.paidashi.presentation.service.RecorderService;
import com.privetix.paidashi.presentation.fragment.RootAppFragment;
import com.privetix.paidashi.presentation.fragment.RootCommonFragment;
import com.privetix.paidashi.presentation.fragment.RootNormalFragment;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoEvent;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.CaptureHelper;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * B4-B9. The root path runs as on a pre-5.0 device by lowering Build.VERSION.SDK_INT (the host
 * has android-all 35 only); there is no su and no screenshot process here.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobs2Test {
    private final int sdk = Build.VERSION.SDK_INT;
    private final List<Object> services = new ArrayList<>();

    @Before
    public void clearAppState() {
        SparseArray<AbsCommand> commands = ReflectionHelpers.getField(CommandExecutor.getInstance(), "commandCache");
        for (int i = 0; i < commands.size(); i++) {
            if (Bus.isRegistered(commands.valueAt(i))) {
                Bus.unregister(commands.valueAt(i));
            }
        }
        commands.clear();
        ReflectionHelpers.setStaticField(RecorderService.class, "currentView", RecorderService.ViewType.NONE);
        ReflectionHelpers.setStaticField(BarPopupManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastHelper.class, "superToast", null);
        CaptureHelper.secondaryResultCode = 0;
        CaptureHelper.secondaryResultData = null;
        for (Class<?> type : new Class<?>[]{StoryWorkCenter.class, StoryAssetCenter.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
    }

    @After
    public void restoreSdkAndStopBars() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        for (Object service : services) {
            Bus.unregister(service);
        }
    }

    @Test
    public void rootRecordingWithoutRootOpensTheRootScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        freeStorage(100000);
        showBigBar(app).performClick();

        Intent root = waitForActivity(app);
        assertEquals(RootActivity.class.getName(), root.getComponent().getClassName());
        assertEquals("rootAuthAppEvent", root.getStringExtra("type"));
        assertFalse(Paidashi.getInstance().isRooted());
        assertNull(Paidashi.getInstance().getScreenRecorder().getStatus());
    }

    @Test
    public void rootRecordingNeedsAnSdCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        freeStorage(100000);
        showBigBar(app).performClick();
        for (int i = 0; i < 100 && latestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("SD卡不存在", latestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theRootScreenOffersTheInstalledRootTool() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName tool = new ComponentName("eu.chainfire.supersu", "eu.chainfire.supersu.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(tool);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(tool, launcher);

        FragmentActivity screen = rootScreen(app, "rootAuthAppEvent");
        assertTrue(shown(screen) instanceof RootAppFragment);
        screen.findViewById(R.id.btnOpen).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(tool, opened.getComponent());
    }

    @Test
    public void withoutARootToolTheRootScreenLeadsToTheNormalRootCheck() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity screen = rootScreen(app, "rootAuthAppEvent");
        assertTrue(shown(screen) instanceof RootCommonFragment);
        screen.findViewById(R.id.tvNav2NormalRoot).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(screen) instanceof RootNormalFragment);
    }

    @Test
    public void aCallReachesTheRecorderWhichPausesOnlyARunningRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        SparseArray<AbsCommand> commands = ReflectionHelpers.getField(CommandExecutor.getInstance(), "commandCache");
        for (int i = 0; i < 100 && commands.size() == 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(commands.valueAt(0) instanceof ScreenRecorderCommand);
        ShadowLooper.idleMainLooper();
        assertEquals(RecorderStatus.IDLE, ReflectionHelpers.getField(commands.valueAt(0), "status"));
        assertNull(Paidashi.getInstance().getScreenRecorder().getStatus());
    }

    @Test
    public void aScreenshotLandsInThePhotoLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity consent = grantScreenshot(app, Activity.RESULT_OK);
        for (int i = 0; i < 100 && StoryAssetCenter.getInstance().listPhotos(-1, -1).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String path = StoryAssetCenter.getInstance().listPhotos(-1, -1).get(0).getPath();
        assertTrue(path.endsWith(".png") && new java.io.File(path).length() > 0);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void aSecondScreenshotAlsoLandsInThePhotoLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantScreenshot(app, Activity.RESULT_OK);
        assertEquals(1, waitForPhotos(1));
        CapturePhotoEvent again = new CapturePhotoEvent();
        again.setKey("CaptruePhotoEvent_capture_photo");
        Bus.execute(again, null, ExecuteType.backgroundThrad);
        assertEquals(2, waitForPhotos(2));
    }

    @Test
    public void aRefusedScreenshotGrantSavesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantScreenshot(app, Activity.RESULT_CANCELED);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(app.getString(com.privetix.paidashicore.R.string.auth_fail), latestToast());
        assertTrue(StoryAssetCenter.getInstance().listPhotos(-1, -1).isEmpty());
    }

    @Test
    public void theOldBarServiceShowsTheSmallAndBigBarAndTheBigBarStartsRecording() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        freeStorage(100000);
        ServiceController<RecorderService> controller = Robolectric.buildService(RecorderService.class,
                new Intent(app, RecorderService.class).putExtra("showRecorderBarSmall", true)).create().startCommand(0, 1);
        services.add(controller.get());
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().get(0) instanceof RecorderBarSmall);

        controller.withIntent(new Intent(app, RecorderService.class).putExtra("showRecorderBarBig", true)).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        RecorderBarBig bar = (RecorderBarBig) wm.getViews().get(0);
        assertEquals(1, wm.getViews().size());
        ((View) ReflectionHelpers.getField(bar, "startButton")).performClick();
        Intent auth = waitForActivity(app);
        assertEquals(AuthRecordActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(5000, Paidashi.getInstance().getRecorderConfig().getIntervalMillis());
    }

    @Test
    public void thePipSettingGoesIntoTheRecorderConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        freeStorage(100000);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        ServiceController<RecorderService> controller = Robolectric.buildService(RecorderService.class,
                new Intent(app, RecorderService.class).putExtra("showRecorderBarBig", true)).create().startCommand(0, 1);
        services.add(controller.get());
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View start = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "bigBar"), "startButton");
        for (boolean pip : new boolean[]{false, true}) {
            settings.findViewById(R.id.btn_pip).performClick();
            ShadowLooper.idleMainLooper();
            start.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pip, Paidashi.getInstance().getRecorderConfig().isDebugMode());
        }
    }

    private static Activity grantScreenshot(Application app, int result) throws Exception {
        CapturePhotoEvent capture = new CapturePhotoEvent();
        capture.setKey("CaptruePhotoEvent_capture_photo");
        Bus.execute(capture, null, ExecuteType.backgroundThrad);
        Intent auth = waitForActivity(app);
        assertEquals(AuthRecordActivity.class.getName(), auth.getComponent().getClassName());
        MediaProjectionManager mpm = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mpm.createScreenCaptureIntent().getComponent());
        Activity consent = Robolectric.buildActivity(AuthRecordActivity.class, auth).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(consent).getNextStartedActivityForResult();
        assertEquals(4243, request.requestCode);
        shadowOf(consent).receiveResult(request.intent, result, new Intent());
        return consent;
    }

    private static int waitForPhotos(int count) throws Exception {
        for (int i = 0; i < 100 && StoryAssetCenter.getInstance().listPhotos(-1, -1).size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return StoryAssetCenter.getInstance().listPhotos(-1, -1).size();
    }

    private static FragmentActivity rootScreen(Application app, String type) {
        Intent intent = new Intent(app, RootActivity.class).putExtra("type", type);
        FragmentActivity screen = Robolectric.buildActivity(RootActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static Fragment shown(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(com.privetix.system.R.id.container);
    }

    private static Intent waitForActivity(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static void freeStorage(int blocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
    }

    private View showBigBar(Application app) {
        SystemOverlayMenuService service = Robolectric.buildService(SystemOverlayMenuService.class,
                new Intent(app, SystemOverlayMenuService.class).putExtra("showRecorderBarBig", true)).create().startCommand(0, 1).get();
        services.add(service);
        ShadowLooper.idleMainLooper();
        return ReflectionHelpers.getField(service, "recordButton");
    }

    private static String latestToast() {
        SuperToast toast = ReflectionHelpers.getStaticField(ToastHelper.class, "superToast");
        return toast == null ? null : toast.getText().toString();
    }
}
