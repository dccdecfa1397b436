/*
 * Abstract base for the layers drawn into each recorded frame. Subclasses must supply init,
 * startDrawing, stopDrawing and release. The other hooks are no-ops by default, and
 * getSurfaceTexture returns null unless a subclass overrides it.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

public abstract class RenderItem {
    public abstract void init() throws ExceptionInInitializerError;

    public void setBlendEnabled(boolean enabled) {

    }

    public abstract void startDrawing();

    public abstract void stopDrawing();

    public void updateRect(Rect r) {

    }

    public void setRotation(int degrees) {

    }

    public void updateFrame() {

    }

    public void draw() {

    }

    public abstract void release();

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }
}
