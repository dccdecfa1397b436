package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.AttributionIdentifiers;
import com.github.johnpersano.supertoasts.SuperToast;
import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.smartpixel.R;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The account screens against the backend stand-in: register by e-mail and by phone, log in with
 * the account's password, log out from the home screen's drawer, sign in with Twitter from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(2, "1.1");
        server.start();
        app = RuntimeEnvironment.getApplication();
        HttpRequestClientModule.clearCookies();
        // toasts queued by an earlier test in this JVM would hold back this test's toasts
        SuperToast.cancelAllSuperToasts();
    }

    @After
    public void stopServer() throws Exception {
        settleFacebookSdk(app);
        server.stop();
    }

    /**
     * The Facebook SDK keeps its set-up in statics and works on its own threads: it is set up
     * afresh for this test's application.
     */
    public static void prepareFacebookSdk(Application app) throws Exception {
        java.lang.reflect.Field initialized = FacebookSdk.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    /**
     * The SDK's later work (its event log flushes every 15 s) looks the advertising id up again,
     * possibly during another test: done here, the lookup is cached by the SDK and not repeated.
     */
    public static void settleFacebookSdk(final Application app) throws Exception {
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        Thread lookup = new Thread(new Runnable() {
            @Override
            public void run() {
                AttributionIdentifiers.getAttributionIdentifiers(app);
            }
        });
        lookup.start();
        lookup.join(5000);
        ShadowLooper.idleMainLooper();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // moves the looper clock too: delayed messages of background loopers (image loading) run
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String sessionId() {
        for (Cookie cookie : HttpRequestClientModule.getCookieStore(app).getCookies()) {
            if (cookie.getName().equals(BackendServer.SESSION_COOKIE)) {
                return cookie.getValue();
            }
        }
        return null;
    }

    private SharedPreferences accountPrefs() {
        return app.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    @Test
    public void registerByEmailThenLogInAndLogOut() throws Exception {
        final Activity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class)).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return register.findViewById(R.id.ivVerifyCode).isEnabled();
            }
        });
        String captcha = server.captchaFor(sessionId());
        assertNotNull(captcha);
        type(register, R.id.emailInput, "pilot@mail.example");
        type(register, R.id.passworInput, "secret-1");
        type(register, R.id.nicknameInput, "Pilot");
        type(register, R.id.etVerifyCode, captcha);
        register.findViewById(R.id.btnRegister).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return register.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("pilot@mail.example", accountPrefs().getString("account", null));
        assertEquals(1, accountPrefs().getInt("lastLoginType", 0));

        // log-in screen: a wrong password is refused, the right one logs in
        final Activity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().get();
        assertEquals("pilot@mail.example", ((EditText) login.findViewById(R.id.accountInput)).getText().toString());
        type(login, R.id.passwordInput, "secret-2");
        login.findViewById(R.id.btnLogin).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return accountPrefs().getString("password", null).isEmpty();
            }
        });
        assertFalse(login.isFinishing());
        type(login, R.id.passwordInput, "secret-1");
        login.findViewById(R.id.btnLogin).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(sessionId());

        // the home screen's drawer shows the name and avatar, and logs out
        final Activity home = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Pilot", ((TextView) home.findViewById(R.id.slidingmenu_userName)).getText().toString());
        await(new Callable<Boolean>() {
            public Boolean call() {
                ImageView thumb = (ImageView) home.findViewById(R.id.slidingmenu_userThumb);
                return thumb.getDrawable() != null && thumb.getDrawable().getClass().getName().contains("Picasso");
            }
        });
        home.findViewById(R.id.slidingmenu_logout_smartpixel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(clickInWindows(app.getString(R.string.yes)));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return accountPrefs().getInt("lastLoginType", -1) == 0;
            }
        });
        assertEquals(null, sessionId());
        assertEquals("", ((TextView) home.findViewById(R.id.slidingmenu_userName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.slidingmenu_logout_smartpixel).getVisibility());
    }

    @Test
    public void registerByPhoneWithTheSmsCode() throws Exception {
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("type", "phone");
        final Activity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        type(register, R.id.phoneInput, "13812345678");
        register.findViewById(R.id.btnGetCode).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.smsSentTo("13812345678").isEmpty();
            }
        });
        String sms = server.smsSentTo("13812345678").get(0);
        type(register, R.id.verifyCodeInput, sms.replaceAll("\\D", ""));
        type(register, R.id.passworInput, "secret-1");
        type(register, R.id.nicknameInput, "Caller");
        register.findViewById(R.id.btnRegister).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return register.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("13812345678", accountPrefs().getString("account", null));
    }

    @Test
    public void leavingThePhoneFormWhileTheCodeIsRequestedDropsTheAnswer() throws Exception {
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("type", "phone");
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        type(controller.get(), R.id.phoneInput, "13812345678");
        controller.get().findViewById(R.id.btnGetCode).performClick();
        controller.pause().stop().destroy();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.smsSentTo("13812345678").isEmpty();
            }
        });
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void registerRefusesAWrongCaptchaAndLogInAnEmptyPassword() throws Exception {
        final Activity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(app, RegisterActivity.class)).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return register.findViewById(R.id.ivVerifyCode).isEnabled();
            }
        });
        type(register, R.id.emailInput, "pilot@mail.example");
        type(register, R.id.passworInput, "secret-1");
        type(register, R.id.nicknameInput, "Pilot");
        type(register, R.id.etVerifyCode, "0000".equals(server.captchaFor(sessionId())) ? "1111" : "0000");
        register.findViewById(R.id.btnRegister).performClick();
        final String refused = app.getString(R.string.checkAuthCodeFail);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return findInWindows(refused) != null;
            }
        });
        assertFalse(register.isFinishing());
        assertEquals(null, accountPrefs().getString("account", null));

        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        type(login, R.id.accountInput, "pilot@mail.example");
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(findInWindows(app.getString(R.string.passwordEmpty)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookSignInFailsHereAndItsTokenLogsInAtTheBackend() throws Exception {
        prepareFacebookSdk(app);
        final Activity login = Robolectric.buildActivity(LoginActivity3rd.class,
                new Intent(app, LoginActivity3rd.class)).setup().get();
        login.findViewById(R.id.btn_facebook).performClick();
        Intent sdk = shadowOf(login).getNextStartedActivityForResult().intent;
        assertTrue(sdk.getComponent().getClassName().startsWith("com.facebook."));
        // the SDK's screen cannot reach its service and ends without a result
        shadowOf(login).receiveResult(sdk, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(findInWindows(app.getString(R.string.login_fail)));
        assertFalse(login.isFinishing());

        // what the SDK's success hands on: its token, sent to the backend by the app's command
        AccessToken token = new AccessToken("fb-token-1", app.getString(R.string.facebook_app_id), "4242",
                null, null, null, new Date(System.currentTimeMillis() + 3600000L), null);
        final boolean[] answered = new boolean[1];
        Bus.execute(new AccountEvent("login_facebook", token), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                answered[0] = response.getStatus().isSuccess();
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return answered[0];
            }
        });
        assertEquals("4242", accountPrefs().getString("openid_fb", null));
        assertNotNull(accountPrefs().getString("bid", null));
        assertNotNull(accountPrefs().getString("thumb", null));
        assertNotNull(sessionId());
    }

    @Test
    public void twitterSignInFromTheDrawerShowsTheUserAndGivesTheAppASession() throws Exception {
        prepareFacebookSdk(app);
        final WorkActivity home = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        home.findViewById(R.id.slidingmenu_userThumb).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        final Activity login = Robolectric.buildActivity(LoginActivity3rd.class, intent).setup().get();
        login.findViewById(R.id.btn_twitter).performClick();
        ShadowLooper.idleMainLooper();

        // the pop-up's web page, filled in and sent as its web view would, then read by its page hook
        WebView popup = (WebView) findInstance(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(popup).getLastLoadedUrl()).openConnection();
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write("name=Tweeter".getBytes("UTF-8"));
        }
        String page = Html.fromHtml(new Scanner(form.getInputStream(), "UTF-8").useDelimiter("\\A").next()).toString();
        Object hook = shadowOf(popup).getJavascriptInterface("shareplus_obj");
        java.lang.reflect.Method onGotPage = hook.getClass().getDeclaredMethod("onGotPage", String.class);
        onGotPage.setAccessible(true);
        onGotPage.invoke(hook, page);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(sessionId());
        assertEquals("Tweeter", ((TextView) home.findViewById(R.id.slidingmenu_userName)).getText().toString());
        ((ViewGroup) home.findViewById(R.id.ctl_bottom_bar)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tweeter", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
    }

    private static View findInstance(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findInstance(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findInWindows(String text) throws Exception {
        for (View root : windows()) {
            View found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new java.util.ArrayList<View>((java.util.List<View>) views.get(instance));
    }

    private static boolean clickInWindows(String text) throws Exception {
        View view = findInWindows(text);
        if (view == null) {
            return false;
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }
}
