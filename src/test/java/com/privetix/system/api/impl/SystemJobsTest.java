package com.privetix.system.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashi.presentation.activity.AccountJobsTest;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.component.ShareView;
import com.privetix.system.api.ILogin;
import com.privetix.system.api.IShare;
import com.privetix.system.beans.account.IGoplayAccount;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;
import com.privetix.system.event.ShareFailEvent;
import com.privetix.system.event.ShareSuccessEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * The system layer's log-in and share actions as the app's graph hands them out, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private BackendServer server;
    private Application app;
    private final Events events = new Events();

    public static class Events {
        final List<Object> seen = new CopyOnWriteArrayList<Object>();

        public void onEvent(LoginedEvent event) {
            seen.add(event);
        }

        public void onEvent(LoginFailEvent event) {
            seen.add(event);
        }

        public void onEvent(ShareSuccessEvent event) {
            seen.add(event);
        }

        public void onEvent(ShareFailEvent event) {
            seen.add(event);
        }

        <T> T await(Class<T> type) throws Exception {
            long end = System.currentTimeMillis() + 10000;
            while (true) {
                for (Object event : seen) {
                    if (type.isInstance(event)) {
                        seen.remove(event);
                        return type.cast(event);
                    }
                }
                assertTrue("no " + type.getSimpleName() + " in " + seen, System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        }
    }

    @Before
    public void start() throws Exception {
        server = new BackendServer(2, "1.1");
        server.start();
        app = RuntimeEnvironment.getApplication();
        HttpRequestClientModule.clearCookies();
        Bus.register(events);
    }

    @After
    public void stop() throws Exception {
        AccountJobsTest.settleFacebookSdk(app);
        Bus.unregister(events);
        server.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private ILogin loginAction() throws Exception {
        AccountJobsTest.prepareFacebookSdk(app);
        Activity screen = Robolectric.buildActivity(LoginActivity3rd.class, new Intent(app, LoginActivity3rd.class)).setup().get();
        return (ILogin) field(screen, "loginService");
    }

    /** Writes what a former log-in left for the action's auto-login, in the action's own context. */
    private static void autoLoginAs(ILogin login, int type, String account, String password) throws Exception {
        ((Context) field(login, "context")).getSharedPreferences("goplay_auto_login", Context.MODE_PRIVATE).edit()
                .putInt("login_type", type).putString("account", account).putString("pwd", password).commit();
    }

    @Test
    public void theLoginerTakesARefusalAndASuccessAndKeepsTheLogInState() throws Exception {
        ILogin login = loginAction();

        autoLoginAs(login, 1, "nobody@mail.example", "secret-1");
        login.autoLogin();
        events.await(LoginFailEvent.class);

        autoLoginAs(login, 2, null, null);
        login.autoLogin();
        events.await(LoginedEvent.class);
        assertNotNull(((IGoplayAccount) field(login, "account")).getOpenId());
        assertEquals(2, ((Context) field(login, "context")).getSharedPreferences("goplay_auto_login", Context.MODE_PRIVATE)
                .getInt("login_type", 0));
    }

    @Test
    public void aShareRunsThroughTheQueueWithABoundTokenAndFailsWithAnUnboundOne() throws Exception {
        ILogin login = loginAction();
        autoLoginAs(login, 2, null, null);
        login.autoLogin();
        events.await(LoginedEvent.class);
        String bid = ((IGoplayAccount) field(login, "account")).getOpenId();
        String token = bindFacebook(bid);

        ShareView view = new ShareView(app);
        IShare share = (IShare) field(view, "shareApi");
        ArrayList<ShareTaskParameters> params = new ArrayList<ShareTaskParameters>();
        params.add(new ShareTaskParameters(1, "description", "My run", "Watch it", "1",
                "http://www.videos.example/v/1", "http://www.videos.example/v/1.jpg", token, null));
        share.createShareTask(params);
        events.await(ShareSuccessEvent.class);
        List<java.util.Map<String, Object>> posts = server.postsTo("facebook");
        assertEquals(1, posts.size());
        assertEquals("My run", posts.get(0).get("title"));

        params.get(0).token = "not-bound";
        share.createShareTask(params);
        assertEquals("401", events.await(ShareFailEvent.class).getErrorCode());
        assertEquals(1, server.postsTo("facebook").size());
    }

    @Test
    public void aFailedShareIsRestoredFromItsQueueWithAnUnsetParameterStillUnset() throws Exception {
        IShare share = (IShare) field(new ShareView(app), "shareApi");
        ArrayList<ShareTaskParameters> params = new ArrayList<ShareTaskParameters>();
        params.add(new ShareTaskParameters(1, "description", "My run", "Watch it", "1",
                "http://www.videos.example/v/1", "http://www.videos.example/v/1.jpg", "not-bound", null));
        ITaskQueue queue = share.createShareTask(params);
        events.await(ShareFailEvent.class);

        TaskQueue restored = new TaskQueue.Builder().setQueueId(queue.getId()).build(app);
        restored.onPrepare();
        ShareTaskParameters back = ((IShareTask) restored.getTask(0)).getParameters();
        assertEquals("Watch it", back.content);
        assertNull(back.md5);
    }

    /** The platform's connect page, as the user fills it in: it answers the bound token. */
    private static String bindFacebook(String bid) throws Exception {
        String page = post("http://www.service.example/app/api/token/facebook", "bid=" + bid + "&name=pilot");
        Matcher m = Pattern.compile("&quot;custom&quot;:&quot;([0-9a-f]+)&quot;").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
