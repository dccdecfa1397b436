package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.paidashi.presentation.timeline.SimpleTimeline;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditToolsJobsTest {

    private Application app;
    private File mp4;

    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[]{StoryWorkCenter.class, StoryAssetCenter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        mp4 = new File(app.getFilesDir(), "rec.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=10:duration=8", "-pix_fmt", "yuv420p", mp4.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, ffmpeg.waitFor());
    }

    private VideoClipVO recording(int duration, String orientation) throws Exception {
        assertTrue(StoryAssetCenter.getInstance().addVideo(mp4.getPath(), mp4.getPath() + ".jpg", duration, 320, 240,
                orientation, 0));
        return StoryAssetCenter.getInstance().listVideos(-1, -1).get(0);
    }

    private EditVideoActivity publishForm(VideoClipVO clip) {
        Intent edit = new Intent(app, EditStoryActivity.class).putExtra("clipVo", clip);
        Robolectric.buildActivity(EditStoryActivity.class, edit).setup();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        EditVideoActivity form = Robolectric.buildActivity(EditVideoActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return form;
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void pressBack(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static String lastToast() throws Exception {
        Field field = ToastHelper.class.getDeclaredField("superToast");
        field.setAccessible(true);
        SuperToast toast = (SuperToast) field.get(null);
        return toast == null ? null : toast.getText().toString();
    }

    @Test
    public void draggingTheTimelineThumbsSavesTheTrimOnTheWorksTrunk() throws Exception {
        VideoClipVO clip = recording(8000, null);
        EditVideoActivity form = publishForm(clip);
        SimpleTimeline timeline = form.findViewById(R.id.timeline);
        float left = timeline.getThumbHalfWidth();
        float right = timeline.getWidth() - left;
        drag(timeline, left, left + (right - left) / 4);
        drag(timeline, right, right - (right - left) / 4);

        pressBack(form);
        int workId = form.getIntent().getIntExtra("workId", 0);
        List<TrunkVO> trunks = StoryWorkCenter.getInstance().findTrunks(workId, clip.getId(), 1);
        assertEquals(1, trunks.size());
        assertEquals(2000, trunks.get(0).getStart(), 50);
        assertEquals(6000, trunks.get(0).getEnd(), 50);
    }

    @Test
    public void deletingTheTrunkInTheTrimToolThenOkGoesBackToTheMenu() throws Exception {
        Intent edit = new Intent(app, EditStoryActivity.class).putExtra("clipVo", recording(8000, null));
        EditStoryActivity editor = Robolectric.buildActivity(EditStoryActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btnEditMediaClip).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.boxClipMedia).getVisibility());

        editor.findViewById(R.id.btnDelTrunk).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup titleRight = editor.findViewById(R.id.titleBar).findViewById(R.id.topRightBox);
        titleRight.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.GONE, editor.findViewById(R.id.boxClipMedia).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.boxMenu).getVisibility());
        assertEquals(0, editor.getStory().getClipPlayer().getClip().trunkCount());
    }

    @Test
    public void deletingTheTrunkInTheTrimToolThenCancelPutsItBack() throws Exception {
        Intent edit = new Intent(app, EditStoryActivity.class).putExtra("clipVo", recording(8000, null));
        ActivityController<EditStoryActivity> controller = Robolectric.buildActivity(EditStoryActivity.class, edit).setup();
        EditStoryActivity editor = controller.get();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btnEditMediaClip).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TrunkVO trunk = editor.getStory().getClipPlayer().getClip().getTrunk(0);

        editor.findViewById(R.id.btnDelTrunk).performClick();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btncancel).performClick();
        ShadowLooper.idleMainLooper();
        if (editor.isSeeking) {
            ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.boxMenu).getVisibility());
        assertEquals(1, editor.getStory().getClipPlayer().getClip().trunkCount());
        assertSame(trunk, editor.getStory().getClipPlayer().getClip().getTrunk(0));
        controller.pause().stop().destroy();
    }

    @Test
    public void thePublishFormRefusesATrimUnder5sAndAClipOver20min() throws Exception {
        EditVideoActivity form = publishForm(recording(8000, null));
        SimpleTimeline timeline = form.findViewById(R.id.timeline);
        float right = timeline.getWidth() - timeline.getThumbHalfWidth();
        drag(timeline, right, timeline.getWidth() / 2f);
        form.findViewById(R.id.btnPublish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.min_publish_lenght_tip), lastToast());

        EditVideoActivity longForm = publishForm(recording(1300000, null));
        longForm.findViewById(R.id.btnPublish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.max_publish_lenght_tip), lastToast());
    }

    @Test
    public void rotatingARecordingSavesTheNewRotationOnTheClip() throws Exception {
        VideoClipVO clip = recording(8000, Gravity.RIGHT + ",0");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        EditVideoActivity form = publishForm(clip);
        TextureView surface = findView(form.findViewById(R.id.playerBox), TextureView.class);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, form.findViewById(R.id.rotateImg).getVisibility());
        form.findViewById(R.id.rotateImg).performClick();
        ShadowLooper.idleMainLooper();
        pressBack(form);
        assertEquals(180, (int) StoryAssetCenter.getInstance().getVideo(clip.getId()).getRotation());
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deletingTheWorkRemovesItsRecording() throws Exception {
        VideoClipVO clip = recording(8000, null);
        EditVideoActivity form = publishForm(clip);
        form.findViewById(R.id.delImg).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(StoryAssetCenter.getInstance().getVideo(clip.getId()));
        assertFalse(mp4.exists());
        int workId = form.getIntent().getIntExtra("workId", 0);
        assertNull(StoryWorkCenter.getInstance().getWork(workId, 1));
        assertTrue(StoryWorkCenter.getInstance().queryWorkTables(workId).isEmpty());
        assertTrue(StoryWorkCenter.getInstance().findTrunks(workId, clip.getId(), 1).isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void thePhotoEditorShowsTheWorksPhotoCountAndSendsALoggedOutUserToLogIn() {
        PhotoWork work = new PhotoWork();
        List<PhotoClipVO> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PhotoClipVO photo = new PhotoClipVO();
            photo.setPath(new File(app.getFilesDir(), i + ".jpg").getPath());
            photo.setThumbPath(photo.getPath());
            photos.add(photo);
        }
        work.setClips(photos);
        Intent intent = new Intent(app, EditPhotoActivity.class).putExtra("photoWork", work);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("3张图片", ((TextView) editor.findViewById(R.id.thumbNumLabel)).getText().toString());
        editor.findViewById(R.id.btnPublish).performClick();
        assertEquals(LoginActivity3rd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRotateScreenTurnsTheWorksVideoAndReturnsOk() throws Exception {
        EditVideoActivity form = publishForm(recording(8000, null));
        VideoWork work = (VideoWork) StoryWorkCenter.getInstance().getWork(form.getIntent().getIntExtra("workId", 0), 1);
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", mp4.getPath(), "-frames:v", "1",
                mp4.getPath() + ".jpg").start().waitFor());
        Intent intent = new Intent(app, RotateVideoActivity.class).putExtra("videoWork", work);
        RotateVideoActivity screen = Robolectric.buildActivity(RotateVideoActivity.class, intent).setup().get();
        ImageView thumb = screen.findViewById(R.id.thumb);
        for (int i = 0; i < 500 && thumb.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        screen.findViewById(R.id.rotateRightImg).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btnPublish).performClick();
        for (int i = 0; i < 3000 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", work.getCardPath(app)).start();
        String[] size = new Scanner(probe.getInputStream()).next().split(",");
        assertTrue(Integer.parseInt(size[0]) < Integer.parseInt(size[1]));
    }
}
