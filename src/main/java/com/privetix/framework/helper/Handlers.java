package com.privetix.framework.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared handlers ThreadHelper posts to: one on the main thread and one on the common
 * background thread.
 */
public class Handlers {
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    public static final Handler backgroundHandler = BackgroundHandlerThread.getInstance().getHandler();
}
