/*
 * Stand-in for libmediarecord.so, the native half of MediaRecorderNew, which can't be had here: a
 * Robolectric shadow. It loads no library; a screenshot is a PNG of the screen's size (the host has
 * no screen buffer to read, so it is black), after which the captured event reaches the listener as
 * the native code posts it.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Implements(value = MediaRecorderNew.class, isInAndroidSdk = false)
public class ShadowMediaRecorderNew {
    private static final int EVENT_CAPTURED = 1;

    private boolean prepared;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void nativeSetup() {
        prepared = false;
    }

    @Implementation
    protected void nativeFinalize() {
        prepared = false;
    }

    @Implementation
    protected void prepare() {
        prepared = true;
    }

    @Implementation
    protected void captureScreenShot(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("no screenshot path");
        }
        if (!prepared) {
            throw new IllegalStateException("captureScreenShot before prepare");
        }
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLACK);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot write " + path, e);
        } finally {
            shot.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        ReflectionHelpers.callStaticMethod(MediaRecorderNew.class, "postEventFromNative",
                ClassParameter.from(int.class, EVENT_CAPTURED), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, null));
    }

    @Implementation
    protected void stop() {
        prepared = false;
    }

    @Implementation
    protected void reset() {
        prepared = false;
    }
}
