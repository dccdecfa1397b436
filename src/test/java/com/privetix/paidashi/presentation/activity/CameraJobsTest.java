package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.smartpixel.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * B10. The camera screen from the dashboard's record button, on Robolectric's camera (back and
 * front) with its default preview sizes; frames are fed through the camera's preview callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    @Before
    public void clearAppState() {
        for (Class<?> type : new Class<?>[]{StoryWorkCenter.class, StoryAssetCenter.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A silent microphone that answers at its real rate (Robolectric's answers at once).
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long owedNanos;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                owedNanos += size * 1000000000L / (record.getSampleRate() * 2L * record.getChannelCount());
                try {
                    Thread.sleep(owedNanos / 1000000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                owedNanos %= 1000000;
                java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
                return size;
            }
        });
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), Environment.getDataDirectory()}) {
            ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
        }
    }

    @Test
    public void aCameraRecordingLandsInTheVideoLibrary() throws Exception {
        CameraActvity screen = openCamera();
        record(screen, 6);
        List<VideoClipVO> videos = waitForVideos();
        assertEquals(1, videos.size());
        String path = videos.get(0).getPath();
        assertTrue(path.startsWith(AppDirectory.getVideoDirectory().getPath()) && path.endsWith(".mp4"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", path).start();
        assertTrue(new java.util.Scanner(probe.getInputStream()).useDelimiter("\\A").next().contains("video"));
        assertEquals(0, probe.waitFor());
    }

    @Test
    public void aRecordingUnderFiveSecondsIsDeleted() throws Exception {
        CameraActvity screen = openCamera();
        record(screen, 2);
        File[] left = AppDirectory.getVideoDirectory().listFiles();
        assertEquals(screen.getString(R.string.video_lest_than_min, "5"), ShadowToast.getTextOfLatestToast());
        assertTrue(StoryAssetCenter.getInstance().listVideos(-1, -1).isEmpty());
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void aCameraPhotoLandsInThePhotoLibrary() throws Exception {
        CameraActvity screen = openCamera();
        screen.findViewById(R.id.btn_photo).performClick();
        ShadowLooper.idleMainLooper();
        List<PhotoClipVO> photos = StoryAssetCenter.getInstance().listPhotos(-1, -1);
        for (int i = 0; i < 100 && photos.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            photos = StoryAssetCenter.getInstance().listPhotos(-1, -1);
        }
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getPath().endsWith(".jpg") && new File(photos.get(0).getPath()).isFile());
    }

    @Test
    public void theFloatingBarDoesNotRecordTheScreenWhileTheCameraRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraActvity screen = openCamera();
        IRecorder recorder = ReflectionHelpers.getField(screen, "recorder");
        screen.findViewById(R.id.btn_camera).performClick();
        for (int i = 0; i < 100 && !recorder.isStarted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(recorder.isStarted() && !recorder.isPaused());

        SystemOverlayMenuService bar = Robolectric.buildService(SystemOverlayMenuService.class,
                new Intent(app, SystemOverlayMenuService.class).putExtra("showRecorderBarBig", true)).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        ((View) ReflectionHelpers.getField(bar, "recordButton")).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SuperToast toast = ReflectionHelpers.getStaticField(ToastHelper.class, "superToast");
        assertEquals("请先停止拍摄再录屏", toast == null ? null : toast.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Paidashi.getInstance().getScreenRecorder().getStatus());
    }

    private static CameraActvity openCamera() {
        Application app = RuntimeEnvironment.getApplication();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app, DashboardActivity.class)).setup().get();
        dashboard.findViewById(R.id.btnRecordScreen).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActvity.class.getName(), next.getComponent().getClassName());
        CameraActvity screen = Robolectric.buildActivity(CameraActvity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        SurfaceView preview = (SurfaceView) ((ViewGroup) screen.findViewById(R.id.preview_container)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
        return screen;
    }

    /** Records for about seconds + 1 s of real time (the recorder times on the wall clock), a preview frame per 100 ms. */
    private static void record(CameraActvity screen, int seconds) throws Exception {
        IRecorder recorder = ReflectionHelpers.getField(screen, "recorder");
        screen.findViewById(R.id.btn_camera).performClick();
        for (int i = 0; i < 100 && !recorder.isStarted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(recorder.isStarted());
        // Robolectric's MediaMetadataRetriever reads no file: it answers what is registered for the path.
        String path = ReflectionHelpers.getField(recorder, "videoPath");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                ReflectionHelpers.getField(recorder, "pictureWidth") + "");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                ReflectionHelpers.getField(recorder, "pictureHeight") + "");
        Camera camera = ReflectionHelpers.getField(recorder, "camera");
        ShadowCamera shadow = Shadow.extract(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < seconds * 10 + 10; i++) {
            shadow.invokePreviewCallback(frame);
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The record button ignores presses until its 2 s guard is cleared on a worker thread.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && (boolean) ReflectionHelpers.getField(screen, "cameraBusy"); i++) {
            Thread.sleep(20);
        }
        screen.findViewById(R.id.btn_camera).performClick();
        for (int i = 0; i < 200 && recorder.isStarted(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(recorder.isStarted());
        ShadowLooper.idleMainLooper();
    }

    private static List<VideoClipVO> waitForVideos() throws Exception {
        List<VideoClipVO> videos = StoryAssetCenter.getInstance().listVideos(-1, -1);
        for (int i = 0; i < 200 && videos.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            videos = StoryAssetCenter.getInstance().listVideos(-1, -1);
        }
        assertNotNull(videos);
        return videos;
    }
}
