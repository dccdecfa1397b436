/*
 * Wraps one EGL window surface created through EglCore and caches its queried width and height so
 * makeCurrent can point the GL viewport at the whole surface. createWindowSurface must come before
 * makeCurrent, setPresentationTime and swapBuffers2, and releaseSurface returns the object to its
 * empty state so a new surface can be created.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EglSurfaceBase {
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /**
     * -1 marks that no surface exists.
     */
    private int width = -1;
    private int height = -1;
    protected EglCore eglCore;


    protected EglSurfaceBase(EglCore eglCore)
    {
        this.eglCore = eglCore;
    }

    public void createWindowSurface(Object surface)
    {
        // One surface per instance; releaseSurface must run before another can be created.
        if (eglSurface != EGL14.EGL_NO_SURFACE)
        {
            throw new IllegalStateException("surface already created");
        }

        eglSurface = eglCore.createWindowSurface(surface);
        width = eglCore.querySurface(eglSurface, EGL14.EGL_WIDTH);
        height = eglCore.querySurface(eglSurface, EGL14.EGL_HEIGHT);
    }

    public void releaseSurface()
    {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = -1;
        height = -1;
    }

    public void makeCurrent()
    {
        eglCore.makeCurrent(eglSurface);
        // The viewport covers the whole surface, using the size queried at creation.
        GLES20.glViewport(0, 0, width, height);
    }

    public void setPresentationTime(long nanos)
    {
        eglCore.setPresentationTime(eglSurface, nanos);
    }

    public boolean swapBuffers2()
    {
        // A failed swap is only logged; the caller sees false.
        boolean res = eglCore.swapBuffers(eglSurface);
        if (!res)
        {
            Log.d("EglSurfaceBase", "WARNING: swapBuffers() failed");
        }
        return res;
    }
}
