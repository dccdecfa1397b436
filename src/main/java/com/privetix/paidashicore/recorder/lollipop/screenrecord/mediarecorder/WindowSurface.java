package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.view.Surface;

/**
 * EGL surface that renders into an Android Surface. releaseSurface frees both the EGL surface and
 * the Surface, so neither can be used afterwards.
 */
public class WindowSurface extends EglSurfaceBase {
    private Surface surface;

    /**
     * Associates an EGL surface with the native window surface.
     */
    public WindowSurface(EglCore eglCore, Surface surface) {
        super(eglCore);
        createWindowSurface(surface);

        this.surface = surface;
    }

    /**
     * Release the EGL surface and Surface.
     */
    public void releaseSurface() {
        super.releaseSurface();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
