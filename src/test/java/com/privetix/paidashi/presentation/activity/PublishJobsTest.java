package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.infrastructure.helper.PrePublishHelper;
import com.privetix.paidashi.presentation.component.TagsView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import backend.BackendServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    private BackendServer server;
    private WorkActivity home;
    private Account account;
    private final List<Integer> states = new ArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        clearSingleton(StoryWorkCenter.class);
        clearSingleton(StoryAssetCenter.class);
        server = new BackendServer(2, "1.1");
        server.start();
        home = Robolectric.buildActivity(WorkActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        account = home.account;
        account.setOpenidFb("4242");
        account.setTokenFb("token-1");
        account.setExpires(1L);
        Bus.post(new AccountEvent("login_facebook", account));
        waitFor(new Check() {
            public boolean done() {
                return account.isLoggedIn();
            }
        });
        Bus.register(this);
    }

    @After
    public void tearDown() {
        Bus.unregister(this);
        server.stop();
    }

    /** Runs on the posting thread, so each state is read when it is posted. */
    public synchronized void onEvent(PublishWorkEvent event) {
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

    private interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!check.done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", check.done());
    }

    /** A recording as the screen recorder stores it, edited into a titled work as the editor saves it. */
    private VideoWork recordedWork(Activity activity) throws Exception {
        File video = new File(activity.getFilesDir(), "rec.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=6:size=640x480:rate=10",
                "-f", "lavfi", "-i", "sine=duration=6", "-c:v", "libx264", "-c:a", "aac", "-shortest",
                video.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        assertTrue(StoryAssetCenter.getInstance().addVideo(video.getPath(), video.getPath() + ".jpg", 6000, 640, 480, "", 0));
        VideoClipVO clip = StoryAssetCenter.getInstance().findVideosByPath(video.getPath()).get(0);
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        Story story = new Story(activity, box);
        story.setClip(story.addClip(clip, new TrunkVO(0, 6000)));
        SubtitleAddonInfo subtitle = new SubtitleAddonInfo();
        subtitle.setText("gg");
        HeadTimeVO start = ClipTimeUtil.toHeadTime(story.getStoryData(), 1000).copy();
        HeadTimeVO end = start.copy();
        end.time += 2000;
        story.addAddon(1, start, end, subtitle);
        story.saveWork();
        VideoWork work = story.getStoryData().getWork();
        work.setTitle("my run");
        work.setGame("Chess");
        StoryWorkCenter.getInstance().saveWork(work);
        return work;
    }

    @Test
    public void aRecordingIsPrePublishedMadeUploadedAndListed() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        VideoWork work = recordedWork(editor);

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
        waitFor(new Check() {
            public boolean done() {
                return ready[0];
            }
        });
        assertNotNull(work.getPublishedUrl());

        Intent intent = new Intent(editor, PublishActivity.class).putExtra("work", work);
        Robolectric.buildActivity(PublishActivity.class, intent).setup();
        waitFor(new Check() {
            public boolean done() {
                return states.contains(7) || states.contains(5) || states.contains(261);
            }
        });
        assertTrue(states.toString(), states.indexOf(3) >= 0 && states.indexOf(3) < states.indexOf(4));
        assertEquals(Arrays.asList(4, 7), states.subList(states.size() - 2, states.size()));
        String list = read("http://www.videoshare.example/app/user/api/load_video?bid=" + account.getUsername());
        assertTrue(list, list.contains("my run"));

        Method dataDir = BackendServer.class.getDeclaredMethod("dataDir");
        dataDir.setAccessible(true);
        ZipFile upload = new ZipFile(new File((File) dataDir.invoke(server), "videos").listFiles()[0]);
        Scanner info = new Scanner(upload.getInputStream(upload.getEntry("info.xml")), "UTF-8").useDelimiter("\\A");
        String xml = info.hasNext() ? info.next() : "";
        upload.close();
        assertTrue(xml, xml.contains("<orientation start=\"0\" end=\"6000\"") && xml.contains("<sub "));
    }

    @Test
    public void oneTapOnTheFormsPublishRegistersOneVideoWhoseShareLinkIsTheUploadedOne() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        VideoWork work = recordedWork(editor);
        Intent intent = new Intent(editor, EditVideoActivity.class).putExtra("workId", work.getWorkId());
        final EditVideoActivity form = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((CheckBox) form.findViewById(R.id.protocolCB)).setChecked(true);
        ((TagsView) form.findViewById(R.id.tag_view)).addTag("speedrun", -1, -1);
        ((TextView) form.findViewById(R.id.videoCatogoryLabel)).setText("Chess");

        form.findViewById(R.id.btnPublish).performClick();
        waitFor(new Check() {
            public boolean done() {
                return form.isFinishing();
            }
        });
        Intent publish = shadowOf(form).getNextStartedActivity();
        VideoWork handed = publish.getParcelableExtra("work");
        Robolectric.buildActivity(PublishActivity.class, publish).setup();
        waitFor(new Check() {
            public boolean done() {
                return states.contains(7);
            }
        });

        List<Map<String, Object>> videos = server.videosTitled("my run");
        assertEquals(videos.toString(), 1, videos.size());
        assertEquals(handed.getShareUrl(), videos.get(0).get("share_url"));
        assertEquals(true, videos.get(0).get("uploaded"));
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
