package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.internal.FacebookInitProvider;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.infrastructure.helper.PrePublishHelper;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.smartpixel.R;

import backend.BackendServer;

import org.json.JSONObject;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PublishShareJobsTest {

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
        // The publisher outlives the test in this JVM: pause its works so no upload of this test
        // reaches the next test's backend.
        Publisher publisher = Paidashi.getInstance().getPublisher();
        for (IWork work : publisher.getWorks()) {
            publisher.pauseWork(work);
        }
        AccountJobsTest.settleFacebookSdk(RuntimeEnvironment.getApplication());
        server.stop();
    }

    public void onEventMainThread(PublishWorkEvent event) {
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

    private static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes));
    }

    /** A six-second recording, edited into a titled work and pre-published as EditVideoActivity does. */
    private VideoWork prePublishedWork() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(editor.getFilesDir(), "rec.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=6:size=640x480:rate=10",
                "-f", "lavfi", "-i", "sine=duration=6", "-c:v", "libx264", "-c:a", "aac", "-shortest",
                video.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        assertTrue(StoryAssetCenter.getInstance().addVideo(video.getPath(), video.getPath() + ".jpg", 6000, 640, 480, "", 0));
        VideoClipVO clip = StoryAssetCenter.getInstance().findVideosByPath(video.getPath()).get(0);
        FrameLayout box = new FrameLayout(editor);
        editor.setContentView(box);
        Story story = new Story(editor, box);
        story.addClip(clip, new TrunkVO(0, 6000));
        story.saveWork();
        VideoWork work = story.getStoryData().getWork();
        work.setTitle("my run");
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

    /** The publish screen for a work whose upload the backend refuses as too large (state 773). */
    private PublishActivity publishUntilUploadFails(VideoWork work) throws Exception {
        server.setUploadLimit(-1024 * 1024);
        Intent intent = new Intent(home, PublishActivity.class).putExtra("work", work);
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        waitFor(stateReached(773));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.failBox).getVisibility());
        return screen;
    }

    private static String read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    // ---- E2: the publish screen's other buttons ----

    @Test
    public void aRefusedUploadIsRetriedFromThePublishScreen() throws Exception {
        VideoWork work = prePublishedWork();
        PublishActivity screen = publishUntilUploadFails(work);
        server.setUploadLimit(200L * 1024 * 1024);

        click(screen.findViewById(R.id.retryLabel));
        waitFor(stateReached(7));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.successBox).getVisibility());
        String list = read("http://www.videoshare.example/app/user/api/load_video?bid=" + account.getUsername());
        assertTrue(list, list.contains("my run"));
    }

    @Test
    public void cancellingAPublishDeletesTheWorkFiles() throws Exception {
        VideoWork work = prePublishedWork();
        PublishActivity screen = publishUntilUploadFails(work);
        File made = new File(work.getUploadFilePath(screen));
        assertTrue(made.exists());

        click(screen.findViewById(R.id.cancelLabel));
        confirmDialog();

        assertTrue(screen.isFinishing());
        assertFalse(made.exists());
        assertEquals(6, StoryWorkCenter.getInstance().getWork(work.getWorkId(), 1).getState());
    }

    @Test
    public void playOpensTheSharePageInThePlayer() throws Exception {
        VideoWork work = prePublishedWork();
        Intent intent = new Intent(home, PublishActivity.class).putExtra("work", work);
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.playWorLabel));

        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(work.getShareUrl(), player.getStringExtra("url"));
        assertTrue(player.getStringExtra("url").startsWith("http"));
    }

    // ---- E6: sharing the app from the drawer ----

    @Test
    public void theDrawerSharesTheAppThroughTheChooser() throws Exception {
        // The manifest's Facebook init provider, which a device creates at the app's start
        // (Robolectric creates declared providers only on first use).
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privetix.smartpixel.FacebookInitProvider");
        click(home.findViewById(R.id.slidingmenu_share_smartpixel));

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.privetix.smartpixel"));
        assertTrue(com.privetix.paidashi.PaiApplication.getInstance().getSettings().isShared());
    }

    // ---- E7: web page actions ----

    @Test
    public void aPageDownloadLinkSavesTheApkAndOpensTheInstaller() throws Exception {
        JSONObject link = new JSONObject().put("apkUrl", "http://update.m.appvendor.example/apk/com.privetix.smartpixel_1.1.apk")
                .put("fileName", "../tool.apk");
        Intent intent = new Intent(home, WebViewActivity.class)
                .putExtra("url", "privetix-vw://download/" + URLEncoder.encode(link.toString(), "UTF-8"));
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        final File apk = new File(AppDirectory.getDownloadDir(), "tool.apk");
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return apk.length() > 0;
            }
        });

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
    }

    @Test
    public void aPageShareLinkOpensTheShareScreen() throws Exception {
        JSONObject link = new JSONObject().put("ti", "a run").put("url", "http://share.example/s/abc").put("work", "http://share.example/s/abc");
        Intent intent = new Intent(home, WebViewActivity.class)
                .putExtra("url", "privetix-vw://videoshare/" + URLEncoder.encode(link.toString(), "UTF-8"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("fromWebFlag", false));
        ShareEntity entity = share.getParcelableExtra("shareEntity");
        assertEquals("a run", entity.title);
        assertEquals("http://share.example/s/abc", entity.imageUrl);
        Robolectric.buildActivity(ShareActivity.class, share).setup();
    }
}
