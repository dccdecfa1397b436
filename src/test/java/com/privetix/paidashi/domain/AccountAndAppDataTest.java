package com.privetix.paidashi.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.paidashi.controller.module.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account the app's graph provides is read from the keys the log-in saves; the app data
 * resets its one-off flags when the app version changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndAppDataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAccountLoadsWhatAPasswordLoginSaved() {
        SharedPreferences prefs = app.getSharedPreferences("account", Context.MODE_PRIVATE);
        prefs.edit().putString("account", "player@example.com").putString("password", "secret")
                .putString("bid", "42").putString("thumb", "http://img.example/42.png")
                .putInt("lastLoginType", 1).putLong("lastLoginTime", 1000L).apply();

        Account account = new AppModule().provideAccount(prefs);

        assertEquals("player@example.com", account.getAccount());
        assertEquals("secret", account.getPassword());
        assertEquals("42", account.getUsername());
        assertEquals("http://img.example/42.png", account.getToken());
        assertEquals(1, account.getLastLoginType());
        assertFalse(account.isLoggedIn());
    }

    @Test
    public void aNewAppVersionResetsTheOneOffFlagsOnce() {
        SharedPreferences prefs = app.getSharedPreferences("appData", Context.MODE_PRIVATE);
        // Left by version 0: the prompt was answered and the app shared.
        prefs.edit().putInt("versionCode", 0).putString("checkFloatWin", "0").putBoolean("setHasShared", true)
                .putInt("loginDays", 2).apply();

        AppData updated = new AppData(app, prefs);
        assertTrue(updated.isVersionChanged());
        assertTrue(updated.needsUpdate("checkFloatWin"));
        assertFalse(prefs.getBoolean("setHasShared", true));
        assertEquals(0, updated.getLoginDays());

        updated.markVersion("checkFloatWin");
        AppData restarted = new AppData(app, prefs);
        assertFalse(restarted.isVersionChanged());
        assertFalse(restarted.needsUpdate("checkFloatWin"));
    }
}
