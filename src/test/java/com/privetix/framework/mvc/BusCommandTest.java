package com.privetix.framework.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Looper;

import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandExecutor;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.mvc.core.TaskStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BusCommandTest {

    public static class EchoRequest extends AbsRequest {
        public EchoRequest(String key) {
            super(key);
        }
    }

    public static class EchoCommand extends AbsCommand {
        static volatile Thread ranOn;

        @Override
        protected void execute() {
            ranOn = Thread.currentThread();
            if ("fail".equals(request.getKey())) {
                failWithError("42", "refused");
            } else {
                finishWithData("echo:" + request.getKey());
            }
        }
    }

    public static class UnmappedRequest extends AbsRequest {
    }

    private Response response;
    private Thread answeredOn;

    private final ICommandResponseListener listener = new ICommandResponseListener() {
        @Override
        public void onResponse(Response r) {
            response = r;
            answeredOn = Thread.currentThread();
        }
    };

    @Before
    public void setUp() {
        CommandExecutor.getInstance().init();
        CommandExecutor.getInstance().registerCommand(EchoRequest.class, EchoCommand.class);
    }

    @Test
    public void executeRunsTheMappedCommandAndAnswersItsData() {
        Bus.execute(new EchoRequest("hello"), listener);

        assertEquals(TaskStatus.SUCCESS, response.getStatus());
        assertEquals("echo:hello", response.getData());
        assertSame(Thread.currentThread(), EchoCommand.ranOn);
    }

    @Test
    public void aFailingCommandAnswersFailWithCodeAndMessage() {
        Bus.execute(new EchoRequest("fail"), listener);

        assertEquals(TaskStatus.FAIL, response.getStatus());
        Bundle error = (Bundle) response.getData();
        assertEquals("42", error.getString("code"));
        assertEquals("refused", error.getString("msg"));
    }

    @Test
    public void asyncCommandRunsOffTheCallerAndAnswersOnItsLooper() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        Bus.execute(new EchoRequest("later"), new ICommandResponseListener() {
            @Override
            public void onResponse(Response r) {
                listener.onResponse(r);
                ran.countDown();
            }
        }, ExecuteType.asyncThread);

        for (int i = 0; i < 50 && ran.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            ran.await(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("echo:later", response.getData());
        assertNotSame(Looper.getMainLooper().getThread(), EchoCommand.ranOn);
        assertSame(Looper.getMainLooper().getThread(), answeredOn);
    }

    @Test
    public void aRequestWithNoCommandGetsNoAnswer() {
        Bus.execute(new UnmappedRequest(), listener);

        assertNull(response);
    }
}
