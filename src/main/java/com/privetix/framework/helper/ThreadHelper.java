/*
 * Routes Runnables to the main thread, to the background handler's thread, or to an async
 * executor. The immediate variants run the work inline when the caller is already on the target
 * looper, so it happens before anything queued there; the delayed variants always post.
 */
package com.privetix.framework.helper;

import android.os.Looper;

import de.greenrobot.event.util.AsyncExecutor;

public class ThreadHelper {

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Handlers.uiHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        Handlers.uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        // Compares against the background handler's looper, so calls made from that thread run
        // inline.
        if (Looper.myLooper() == Handlers.backgroundHandler.getLooper()) {
            runnable.run();
        } else {
            Handlers.backgroundHandler.post(runnable);
        }
    }

    public static void runOnBackgroundThreadDelayed(Runnable runnable, long delayMillis) {
        Handlers.backgroundHandler.postDelayed(runnable, delayMillis);
    }

    public static void runAsync(final Runnable runnable) {
        // A new executor is created on every call.
        AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {
                runnable.run();
            }
        });
    }

    public static void runAsyncDelayed(final Runnable runnable, long delayMillis) {
        // The delay is timed on the UI handler's queue, and only then is the work handed to a new
        // AsyncExecutor.
        Handlers.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                    @Override
                    public void run() throws Exception {
                        runnable.run();
                    }
                });
            }
        }, delayMillis);
    }
}
