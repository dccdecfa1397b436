package com.privetix.paidashi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.paidashi.application.event.AccountEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mappings the app's start registers send a request posted on the Bus to its command.
 */
@RunWith(RobolectricTestRunner.class)
public class MvcControllerTest {

    private Response response;

    @Test
    public void aLogoutRequestReachesTheAccountCommandWhichSavesTheLoggedOutState() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE);
        prefs.edit().putInt("lastLoginType", 1).apply();

        Bus.execute(new AccountEvent("AccountEvent_logout"), new ICommandResponseListener() {
            @Override
            public void onResponse(Response r) {
                response = r;
            }
        }, ExecuteType.sameThread);
        ShadowLooper.idleMainLooper();

        assertNotNull("no command answered", response);
        assertTrue(response.getStatus().isSuccess());
        assertEquals(0, prefs.getInt("lastLoginType", -1));
    }
}
