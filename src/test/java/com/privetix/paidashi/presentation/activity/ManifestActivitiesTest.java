package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.PhotoEntity;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity of the app in the manifest opens (create, start, resume) from the Intent its callers send.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Before
    public void setUp() throws Exception {
        // The story stores are process-wide and would keep an earlier test's database.
        for (Class<?> type : new Class<?>[] {StoryWorkCenter.class, StoryAssetCenter.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
    }

    @After
    public void tearDown() {
        // PublishActivity queued the story's work: the app's folder on external storage (its
        // database included) outlives the test, and later tests must not find that work there.
        FileUtil.deleteRecursive(new File(AppDirectory.getRootPath()));
    }

    /** The extras each caller puts in its Intent, keyed by the activity's simple name. */
    private static Map<String, Bundle> callerExtras(Application app) {
        Map<String, Bundle> extras = new HashMap<String, Bundle>();
        // RootCommand
        Bundle root = new Bundle();
        root.putString("type", "rootAuthAppEvent");
        extras.put("RootActivity", root);
        // TopPlayerFragment, RecommendFollowingFragment, LatestActivitysFragment
        Bundle user = new Bundle();
        UserInfoEntity userInfo = new UserInfoEntity();
        userInfo.userId = "1";
        user.putSerializable("user_info", userInfo);
        extras.put("UserSpaceActivity", user);
        // MyVideoActivity, the ranking and published lists
        Bundle share = new Bundle();
        share.putParcelable("shareEntity", new ShareEntity());
        share.putString("yesLabel", app.getString(R.string.play));
        extras.put("ShareActivity", share);
        // GameSelectActivity
        Bundle sort = new Bundle();
        sort.putInt("first", 1);
        sort.putString("firstLable", "sort");
        extras.put("NonGameIDSelectActivity", sort);
        // PhotoFragment puts its photos in AppData.recentPhotos and the tapped one's index here
        PhotoClipVO photoClip = new PhotoClipVO();
        photoClip.setPath(new File(app.getFilesDir(), "photo.png").getPath());
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setClip(photoClip);
        AppData.getInstance().recentPhotos = new ArrayList<PhotoEntity>(Collections.singletonList(photoEntity));
        Bundle preview = new Bundle();
        preview.putInt("selectPageIndex", 0);
        extras.put("PhotoPreviewActivity", preview);
        // VideoFragment
        Bundle story = new Bundle();
        VideoClipVO clip = new VideoClipVO();
        clip.setPath(new File(app.getFilesDir(), "clip.mp4").getPath());
        clip.setDuration(5000);
        story.putParcelable("clipVo", clip);
        extras.put("EditStoryActivity", story);
        // SelectAlbumActivity's photo work (EditPhotoActivity has no caller)
        Bundle photo = new Bundle();
        PhotoWork photoWork = new PhotoWork();
        photoWork.setClips(new ArrayList<PhotoClipVO>(Collections.singletonList(photoClip)));
        photo.putParcelable("photoWork", photoWork);
        extras.put("EditPhotoActivity", photo);
        return extras;
    }

    @Test
    public void eachActivityOpensFromItsCallersIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Map<String, Bundle> extras = callerExtras(app);
        // VideoFragment opens EditStoryActivity with a clip; it saves the story's work and opens
        // EditVideoActivity with the work's id, which opens PublishActivity with the work.
        Intent story = new Intent(app, EditStoryActivity.class).putExtras(extras.get("EditStoryActivity"));
        ActivityController<EditStoryActivity> storyController = Robolectric.buildActivity(EditStoryActivity.class, story).setup();
        EditStoryActivity editStory = storyController.get();
        Intent editVideo = shadowOf(editStory).getNextStartedActivity();
        VideoWork storyWork = editStory.getStory().getStoryData().getWork();
        storyController.pause().stop().destroy();
        List<String> failures = new ArrayList<String>();
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("com.privetix.")) {
                continue;
            }
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, cls);
            Bundle bundle = extras.get(cls.getSimpleName());
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            try {
                if (cls == EditVideoActivity.class) {
                    intent = editVideo;
                } else if (cls == PublishActivity.class) {
                    intent.putExtra("work", storyWork);
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                ShadowLooper.idleMainLooper();
                try {
                    // Closed again, so it leaves no Bus subscriber behind for later tests; a fault
                    // on closing is not this test's concern.
                    controller.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                }
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                StringBuilder where = new StringBuilder(root.toString());
                StackTraceElement[] frames = root.getStackTrace();
                for (int i = 0; i < frames.length && i < 6; i++) {
                    where.append("\n\tat ").append(frames[i]);
                }
                failures.add(cls.getSimpleName() + ": " + where);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
