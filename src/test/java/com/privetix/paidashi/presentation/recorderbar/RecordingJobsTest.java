package com.privetix.paidashi.presentation.recorderbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashi.presentation.activity.GuidelineActivity;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.CaptureHelper;
import com.privetix.smartpixel.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * B1-B3: the record tab hands over to the floating bar, whose record button asks for screen
 * capture. The session stops before any projection is asked for: Robolectric's
 * MediaCodec.createInputSurface() returns null, so EglCore throws "invalid surface: null",
 * MediaScreenEncoder.prepare fails, RecordingSessionJava.createSurface returns null and
 * ScreenRecorderCommand.startSession answers CANCEL with a failed save.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest {

    @Test
    public void theRecordTabSendsTheAppBackAndShowsTheSmallBar() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bar = tapTheRecordTab(app);
        assertEquals(SystemOverlayMenuService.class.getName(), bar.getComponent().getClassName());
        assertTrue(bar.getBooleanExtra("showRecorderBarSmall", false));
        Robolectric.buildService(SystemOverlayMenuService.class, bar).create().startCommand(0, 1);
        assertEquals(SystemOverlayMenuService.ViewType.SMALL, SystemOverlayMenuService.getViewType());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(R.string.recorder_bar_start));
    }

    @Test
    public void theBarsRecordButtonAsksForCaptureAndStopsWhereTheHostHasNoProjection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        freeStorage(100000);
        View record = showBigBar(app);
        record.performClick();

        Intent auth = null;
        for (int i = 0; i < 100 && auth == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            auth = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AuthRecordActivity.class.getName(), auth.getComponent().getClassName());

        MediaProjectionManager mpm = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mpm.createScreenCaptureIntent().getComponent());
        Activity consent = Robolectric.buildActivity(AuthRecordActivity.class, auth).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(consent).getNextStartedActivityForResult();
        assertEquals(4242, request.requestCode);
        shadowOf(consent).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, CaptureHelper.primaryResultCode);

        for (int i = 0; i < 100 && Paidashi.getInstance().getScreenRecorder().getStatus() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(RecorderStatus.CANCEL, Paidashi.getInstance().getScreenRecorder().getStatus());
        assertEquals(app.getString(R.string.video_save_failed), latestToast());
    }

    @Test
    public void theFloatingBarsRecordButtonHandsTheRecorderThePipSettingWhichIsOnByDefault() {
        Application app = RuntimeEnvironment.getApplication();
        // Too little storage: the config is filled on the tap, and no recording is left running.
        freeStorage(10);
        ServiceController<SystemOverlayMenuService> bar = Robolectric.buildService(SystemOverlayMenuService.class,
                tapTheRecordTab(app)).create().startCommand(0, 1);
        ((View) ReflectionHelpers.getField(bar.get(), "mainButton")).performClick();
        ShadowLooper.idleMainLooper();
        ((View) ReflectionHelpers.getField(bar.get(), "recordButton")).performClick();
        assertTrue(Paidashi.getInstance().getRecorderConfig().isDebugMode());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        bar.destroy();
    }

    @Test
    public void recordingDoesNotStartWithoutFreeStorage() {
        Application app = RuntimeEnvironment.getApplication();
        freeStorage(10);
        showBigBar(app).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(com.privetix.paidashicore.R.string.error_memory, 100), latestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Opens the home screen, taps its record tab (past the first-time guide) and returns the service it starts. */
    private static Intent tapTheRecordTab(Application app) {
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        // services the app's start began (Instabug's session uploader) are not the bar
        shadowOf(app).clearStartedServices();
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.ctl_bottom_bar);
        tabs.getChildAt(2).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && GuidelineActivity.class.getName().equals(next.getComponent().getClassName())) {
            tabs.getChildAt(2).performClick();
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    private static void freeStorage(int blocks) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
    }

    private static View showBigBar(Application app) {
        SystemOverlayMenuService service = Robolectric.buildService(SystemOverlayMenuService.class,
                new Intent(app, SystemOverlayMenuService.class).putExtra("showRecorderBarBig", true)).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        return ReflectionHelpers.getField(service, "recordButton");
    }

    private static String latestToast() {
        SuperToast toast = ReflectionHelpers.getStaticField(ToastHelper.class, "superToast");
        return toast == null ? null : toast.getText().toString();
    }
}
