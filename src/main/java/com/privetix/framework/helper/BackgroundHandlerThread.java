/*
 * Lazily creates one process-wide HandlerThread and a Handler on its looper, so work posted
 * through getHandler runs serially on that thread. handleMessage is empty, so only posted
 * Runnables have an effect. The holder class defers creation until getInstance is first called,
 * and class initialization runs only once even under concurrent calls.
 */
package com.privetix.framework.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 默认共用唯一的后台线程&消息队列
 */
public class BackgroundHandlerThread {
    private HandlerThread thread;
    private Handler handler;

    public static BackgroundHandlerThread getInstance() {
        return Holder.instance;
    }

    private void initThread() {
        thread = new HandlerThread(BackgroundHandlerThread.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    public Handler getHandler() {
        return handler;
    }

    private static class Holder {
        private static BackgroundHandlerThread instance = new BackgroundHandlerThread();

        static {
            instance.initThread();
        }
    }
}
