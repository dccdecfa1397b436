package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.helper.ToastHelper;
import android.view.KeyEvent;

import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.manager.LieyouGameHistory;
import com.privetix.paidashi.presentation.component.TagsView;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.smartpixel.R;

import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditJobsTest {

    private Application app;
    private VideoClipVO clip;

    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[]{StoryWorkCenter.class, StoryAssetCenter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        File mp4 = new File(app.getFilesDir(), "rec.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=10:duration=8", "-pix_fmt", "yuv420p", mp4.getPath())
                .redirectErrorStream(true).start();
        assertEquals(0, ffmpeg.waitFor());
        assertTrue(StoryAssetCenter.getInstance().addVideo(mp4.getPath(), mp4.getPath() + ".jpg", 8000, 320, 240, null, 0));
        clip = StoryAssetCenter.getInstance().listVideos(-1, -1).get(0);
    }

    @Test
    public void theEditorSavesTheRecordingAsAWorkAndOpensThePublishForm() throws Exception {
        Intent intent = new Intent(app, EditStoryActivity.class);
        intent.putExtra("clipVo", clip);
        ActivityController<EditStoryActivity> editor = Robolectric.buildActivity(EditStoryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
        int workId = next.getIntExtra("workId", 0);
        assertTrue(workId > 0);
        assertNotNull(StoryWorkCenter.getInstance().getWork(workId, 1));

        // the editor stays under the form and closes once the form deletes the video
        assertFalse(editor.get().isFinishing());
        shadowOf(editor.get()).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(editor.get().isFinishing());
    }

    @Test
    public void aWorkWithoutARowClosesTheEditorWithoutSavingOrOpeningThePublishForm() throws Exception {
        VideoWork missing = new VideoWork();
        missing.setWorkId(999);
        Intent intent = new Intent(app, EditStoryActivity.class).putExtra("work", missing);
        EditStoryActivity editor = Robolectric.buildActivity(EditStoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(editor.isFinishing());
        assertEquals(app.getString(R.string.unavailable), lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(StoryWorkCenter.getInstance().listVideoWorks(1).isEmpty());
    }

    @Test
    public void thePhotoEditorWithoutAWorkClosesWithAToast() throws Exception {
        Intent intent = new Intent(app, EditPhotoActivity.class);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();

        assertTrue(editor.isFinishing());
        assertEquals(app.getString(R.string.get_work_failed), lastToast());
    }

    private int editedWorkId() {
        Intent intent = new Intent(app, EditStoryActivity.class);
        intent.putExtra("clipVo", clip);
        Robolectric.buildActivity(EditStoryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity().getIntExtra("workId", 0);
    }

    private EditVideoActivity publishForm(int workId) {
        Intent intent = new Intent(app, EditVideoActivity.class).putExtra("workId", workId);
        EditVideoActivity form = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return form;
    }

    private static String lastToast() throws Exception {
        Field field = ToastHelper.class.getDeclaredField("superToast");
        field.setAccessible(true);
        SuperToast toast = (SuperToast) field.get(null);
        return toast == null ? null : toast.getText().toString();
    }

    private String publishRefusal(Activity form) throws Exception {
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btnPublish).performClick();
        ShadowLooper.idleMainLooper();
        return lastToast();
    }

    @Test
    public void thePublishFormRefusesEachMissingFieldAndPassesACompleteFormToLogin() throws Exception {
        EditVideoActivity form = publishForm(editedWorkId());

        assertEquals(app.getString(R.string.please_accept_protocol), publishRefusal(form));
        ((CheckBox) form.findViewById(R.id.protocolCB)).setChecked(true);
        assertEquals(app.getString(R.string.please_fill_title), publishRefusal(form));
        ((EditText) form.findViewById(R.id.videoTitleLabel)).setText("My run");
        assertEquals(app.getString(R.string.please_fill_tag), publishRefusal(form));
        ((TagsView) form.findViewById(R.id.tag_view)).addTag("speedrun", -1, -1);
        assertEquals(app.getString(R.string.please_fill_catogory), publishRefusal(form));
        ((TextView) form.findViewById(R.id.videoCatogoryLabel)).setText("Racing");

        shadowOf(app).clearNextStartedActivities();
        form.findViewById(R.id.btnPublish).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity3rd.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theChosenCategoryIsSavedOnTheWork() throws Exception {
        int workId = editedWorkId();
        EditVideoActivity form = publishForm(workId);
        LieyouGameHistory.add(app, new SortItem(7, "Racing"));

        form.findViewById(R.id.videoCatogoryLabel).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(GameIDSelectActivity2rd.class.getName(), pick.getComponent().getClassName());
        GameIDSelectActivity2rd picker = Robolectric.buildActivity(GameIDSelectActivity2rd.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout history = picker.findViewById(R.id.lastest_container).findViewById(com.facebook.R.id.left);
        history.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());

        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Racing", ((TextView) form.findViewById(R.id.videoCatogoryLabel)).getText().toString());
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        VideoWork work = (VideoWork) StoryWorkCenter.getInstance().getWork(workId, 1);
        assertEquals("Racing", work.getGame());
        assertEquals(-100, work.getGameIdF());
        assertEquals(7, work.getGameId());
    }

    @Test
    public void thePreviewPlaysTheSavedWork() {
        EditVideoActivity form = publishForm(editedWorkId());
        form.findViewById(R.id.fullscreenImg).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewStoryActivity.class.getName(), intent.getComponent().getClassName());
        PreviewStoryActivity preview = Robolectric.buildActivity(PreviewStoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(8000, ((android.widget.SeekBar) preview.findViewById(R.id.seekbarHeadTime)).getMax());
        preview.findViewById(R.id.playerControlView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, preview.findViewById(R.id.flTopBar).getVisibility());
    }
}
