package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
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

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The setting the publishing job tests share: the backend stand-in, the home screen with the app
 * logged in through its Facebook log-in command, the work states the publisher posts, and a
 * recording made into a titled, pre-published work as EditVideoActivity does.
 */
public abstract class LoggedInPublishingTest {

    protected BackendServer server;
    protected WorkActivity home;
    private ActivityController<WorkActivity> homeScreen;
    protected Account account;
    protected final List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        clearSingleton(StoryWorkCenter.class);
        clearSingleton(StoryAssetCenter.class);
        server = new BackendServer(2, "1.1");
        server.start();
        homeScreen = Robolectric.buildActivity(WorkActivity.class).setup();
        home = homeScreen.get();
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
        // The home screen goes with the test, so it and its fragments leave the Bus: left there, they
        // answer the next test's log-in with bursts of requests, and the async HTTP client shares one
        // HttpContext between concurrent requests, so the log-in can go out under another's Host.
        homeScreen.pause().stop().destroy();
        server.stop();
    }

    /** Runs on the posting thread, so each state is read when it is posted. */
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

    protected void waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!check.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out, states " + states, check.call());
    }

    protected Callable<Boolean> stateReached(final int state) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(state);
            }
        };
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a share panel's bind button, submits the token page the pop-up opens with an account
     * name, and hands the page's text to the pop-up's page hook; returns the token page's address.
     */
    protected static String bindOnTokenPage(View bind, String name) throws Exception {
        click(bind);
        WebView popup = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String url = shadowOf(popup).getLastLoadedUrl();
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setDoOutput(true);
        OutputStream out = form.getOutputStream();
        out.write(("name=" + URLEncoder.encode(name, "UTF-8")).getBytes("UTF-8"));
        out.close();
        String page = Html.fromHtml(new Scanner(form.getInputStream(), "UTF-8").useDelimiter("\\A").next()).toString();
        Object hook = shadowOf(popup).getJavascriptInterface("shareplus_obj");
        Method onGotPage = hook.getClass().getDeclaredMethod("onGotPage", String.class);
        onGotPage.setAccessible(true);
        onGotPage.invoke(hook, page);
        ShadowLooper.idleMainLooper();
        return url;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A recording edited into a titled work and pre-published as EditVideoActivity does. */
    protected VideoWork prePublishedWork(int seconds, String title) throws Exception {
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
}
