package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.infrastructure.helper.PrePublishHelper;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueJobsTest {

    private static final int SECONDS = 5;

    private BackendServer server;
    private WorkActivity home;
    private Account account;
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        clearSingleton(StoryWorkCenter.class);
        clearSingleton(StoryAssetCenter.class);
        server = new BackendServer(2, "1.1");
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        home = Robolectric.buildActivity(WorkActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        account = home.account;
        account.setOpenidFb("4242");
        account.setTokenFb("token-1");
        account.setExpires(1L);
        Bus.post(new AccountEvent("login_facebook", account));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.isLoggedIn();
            }
        });
        Bus.register(this);
    }

    @After
    public void tearDown() throws Exception {
        Bus.unregister(this);
        AccountJobsTest.settleFacebookSdk(RuntimeEnvironment.getApplication());
        server.stop();
    }

    public void onEvent(PublishWorkEvent event) {
        if ("PublishWorkEvent_stateChange".equals(event.getKey()) && event.getWork() != null) {
            int state = event.getWork().getState();
            if (states.isEmpty() || states.get(states.size() - 1) != state) {
                states.add(state);
            }
        }
    }

    private static void clearSingleton(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!check.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out, states " + states, check.call());
    }

    private Callable<Boolean> stateReached(final int state) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(state);
            }
        };
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A recording edited into a titled work and pre-published as EditVideoActivity does. */
    private VideoWork prePublishedWork(int seconds, String title) throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(editor.getFilesDir(), title.replace(' ', '_') + ".mp4");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=640x480:rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libx264", "-c:a", "aac", "-shortest",
                video.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        assertTrue(StoryAssetCenter.getInstance().addVideo(video.getPath(), video.getPath() + ".jpg", seconds * 1000, 640, 480, "", 0));
        VideoClipVO clip = StoryAssetCenter.getInstance().findVideosByPath(video.getPath()).get(0);
        FrameLayout box = new FrameLayout(editor);
        editor.setContentView(box);
        Story story = new Story(editor, box);
        story.addClip(clip, new TrunkVO(0, seconds * 1000));
        story.saveWork();
        VideoWork work = story.getStoryData().getWork();
        work.setTitle(title);
        work.setGame("Chess");
        StoryWorkCenter.getInstance().saveWork(work);
        final boolean[] ready = new boolean[1];
        PrePublishHelper helper = new PrePublishHelper(editor, work);
        helper.setCallBack(new PrePublishHelper.IPrePublishCallBack() {
            public void onSuccess() {
                ready[0] = true;
            }

            public void onError(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        helper.start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ready[0];
            }
        });
        return work;
    }

    @Test
    public void theUploadQueuePausesResumesAndDeletesWorks() throws Exception {
        VideoWork work = prePublishedWork(SECONDS, "my run");
        VideoWork other = prePublishedWork(SECONDS, "other run");
        Robolectric.buildActivity(PublishActivity.class, new Intent(home, PublishActivity.class).putExtra("work", work)).setup();
        waitFor(stateReached(3));
        Robolectric.buildActivity(PublishActivity.class, new Intent(home, PublishActivity.class).putExtra("work", other)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        click(home.findViewById(R.id.slidingmenu_uploaded_queue));
        Intent open = shadowOf(home).getNextStartedActivity();
        final PublishManagerActivity manager = Robolectric.buildActivity(PublishManagerActivity.class, open).setup().get();
        final ListView list = manager.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 2;
            }
        });

        click(list.getChildAt(1).findViewById(R.id.deleteImg));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 1;
            }
        });
        assertEquals(6, StoryWorkCenter.getInstance().getWork(other.getWorkId(), 1).getState());

        View row = list.getChildAt(0);
        TextView label = row.findViewById(R.id.publishStateLabel);
        assertTrue(label.getText().toString(), label.getText().toString().endsWith(manager.getString(R.string.making)));
        click(row.findViewById(R.id.pauseImg));
        click(ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes));
        waitFor(stateReached(8));
        assertTrue(label.getText().toString().endsWith(manager.getString(R.string.cancel_upload)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.refreshImg).getVisibility());

        click(row.findViewById(R.id.refreshImg));
        waitFor(stateReached(7));
        assertEquals(7, StoryWorkCenter.getInstance().getWork(work.getWorkId(), 1).getState());
        String published = read("http://www.videoshare.example/app/user/api/load_video?bid=" + account.getUsername());
        assertTrue(published, published.contains("my run") && !published.contains("other run"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return manager.findViewById(R.id.noWorkTip).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static String read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
