/*
 * Turns frames written into a SurfaceTexture into a full-screen quad drawn with a GL renderer.
 * init builds an external OES texture, wraps it in a SurfaceTexture whose frame callbacks run on
 * its own HandlerThread, and sets up the renderer. On the render thread, updateFrame blocks until
 * the first frame has arrived, then latches the newest image and its transform matrix, and draw
 * renders it when drawing is enabled. The two frame flags are shared between the callback thread
 * and the render thread. setRotation picks the matrix, the texture coordinates and the quad shape
 * for the display rotation.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRenderItem extends RenderItem {
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float FULL_QUAD_COORDS[] = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private static final float TEX_COORDS[] = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * Each value is 1 minus the matching TEX_COORDS value, so the image is turned by 180 degrees.
     * Only a rotation of 270 uses it.
     */
    private static final float TEX_COORDS_FLIPPED[] = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0};

    private ShaderRenderer renderer;

    private boolean initialized;
    private boolean drawEnabled;

    /**
     * Set by the frame callback on the handler thread and cleared by updateFrame, so each new
     * frame is latched at most once.
     */
    private boolean newFrameAvailable;
    /**
     * Becomes true once and stays true. It releases the first-frame wait in updateFrame through
     * frameLock.
     */
    private boolean hasFirstFrame;
    private Object frameLock = new Object();

    private Handler handler;

    private int textureId;
    private int textureTarget;
    private SurfaceTexture surfaceTexture;

    private final float[] transformMatrix = new float[16];
    private final float[] rotationMatrix = new float[16];

    /**
     * The quad with its x extent scaled by computeAspectCoords, used for rotations 0 and 180.
     */
    private float[] scaledVertexCoords = new float[8];

    private int width = 0;
    private int height = 0;

    public ScreenRenderItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void init() throws ExceptionInInitializerError {
        // A repeated init would start a second thread and texture, so it is skipped.
        if (initialized) {
            return;
        }

        Log.v("ScreenRenderItem", "=== init begin ===");

        // Frame-available callbacks are delivered on this thread's looper, so they don't depend on
        // the render thread having one.
        HandlerThread thread = new HandlerThread("ScreenRenderItem");
        thread.start();

        handler = new Handler(thread.getLooper());

        // create texture id
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        textureId = GlUtil.createTextureObject(textureTarget);
        // A negative id means the texture could not be made, and init stops before any
        // SurfaceTexture exists.
        if (textureId < 0) {
            throw new ExceptionInInitializerError("create texture id failed");
        } else {
            Log.v("ScreenRenderItem", "texture id: " + textureId);
        }

        surfaceTexture = new SurfaceTexture(textureId);
        // Frames from the producer get buffers of the size given to the constructor.
        surfaceTexture.setDefaultBufferSize(this.width, this.height);

        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                newFrameAvailable = true;

                // Only the first frame needs to wake a thread blocked in updateFrame. Later frames
                // just set newFrameAvailable.
                if (!hasFirstFrame) {
                    synchronized (frameLock) {
                        hasFirstFrame = true;
                        frameLock.notifyAll();
                    }
                }
            }
        }, handler);

        Log.v("ScreenRenderItem", "created surfaceTexture");

        // This must run before setRotation, which copies scaledVertexCoords for rotations 0 and
        // 180.
        computeAspectCoords();

        // create gl render
        renderer = new SurfaceTextureRenderer();
        renderer.init();
        renderer.setTextureId(textureId);
        renderer.setTextureTarget(textureTarget);
        renderer.setVertexBuffer(GlUtil.createFloatBuffer(FULL_QUAD_COORDS));
        renderer.setTexCoordBuffer(GlUtil.createFloatBuffer(TEX_COORDS));

        Log.v("ScreenRenderItem", "created renderer");

        initialized = true;

        Log.v("ScreenRenderItem", "=== init end ===");
    }

    @Override
    public void release() {
        // Cleared first, so startDrawing, stopDrawing, setRotation and setBlendEnabled become
        // no-ops once the renderer is gone.
        initialized = false;

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (handler != null) {
            // quitSafely lets messages that are already due be handled before the callback
            // thread's looper stops.
            handler.getLooper().quitSafely();
            handler = null;
        }
    }

    @Override
    public void startDrawing() {
        if (!initialized) {
            return;
        }

        drawEnabled = true;
    }

    @Override
    public void stopDrawing() {
        if (!initialized) {
            return;
        }

        drawEnabled = false;
    }

    @Override
    public void setRotation(int rotation) {
        if (!initialized) {
            return;
        }

        // rotationMatrix is rebuilt in place, and the renderer keeps a reference to this same
        // array.
        buildRotationMatrix(rotation);
        renderer.setMvpMatrix(rotationMatrix);

        // For example, a rotation of 270 selects the flipped coordinates, which combine with the
        // 180-degree matrix from buildRotationMatrix.
        float[] texCoordMatrix = (rotation == 270) ? TEX_COORDS_FLIPPED : TEX_COORDS;
        renderer.setTexCoordBuffer(GlUtil.createFloatBuffer(texCoordMatrix));

        // use the aspect-scaled quad vertex coords if
        // the rotation degree is 0 or 180
        if (rotation == 0 || rotation == 180) {
            renderer.setVertexBuffer(GlUtil.createFloatBuffer(scaledVertexCoords));
        } else {
            renderer.setVertexBuffer(GlUtil.createFloatBuffer(FULL_QUAD_COORDS));
        }
    }

    @Override
    public void setBlendEnabled(boolean enabled) {
        if (!initialized) {
            return;
        }

        renderer.setBlendEnabled(enabled);
    }

    /**
     * Must only be called after init, because it uses surfaceTexture and renderer. It blocks until
     * the first frame arrives, then latches a frame only when the callback has flagged a new one.
     */
    public void updateFrame() {
        if (!hasFirstFrame) {
            synchronized (frameLock) {
                // The loop re-checks the flag, so an interrupt or a spurious wake-up keeps waiting
                // instead of going on without a frame.
                while (!hasFirstFrame) {
                    try {
                        Log.v("ScreenRenderItem", "waiting for got first screen frame");

                        frameLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (newFrameAvailable) {
            newFrameAvailable = false;

            // updateTexImage binds the newest frame to textureId and must run on the thread whose
            // GL context owns that texture.
            surfaceTexture.updateTexImage();

            // update texture matrix
            surfaceTexture.getTransformMatrix(transformMatrix);
            renderer.setTexMatrix(transformMatrix);
        }
    }

    public void draw() {
        if (!initialized) {
            Log.e("ScreenRenderItem", "haven't initialized");
            return;
        }

        if (drawEnabled) {
            renderer.draw();

            Log.v("ScreenRenderItem", "draw");
        }
    }

    private void buildRotationMatrix(int degrees) {
        Matrix.setIdentityM(rotationMatrix, 0);

        // Rotation about z: 90 leaves the identity, 270 turns by 180, 0 by 90 and 180 by 270. Any
        // other value leaves the identity.
        switch (degrees) {
            case 90:
                // do nothing
                break;
            case 270:
                // reverse
                Matrix.rotateM(rotationMatrix, 0, 180f, 0f, 0f, 1f);
                break;
            case 0:
                Matrix.rotateM(rotationMatrix, 0, 90f, 0f, 0f, 1f);
                break;
            case 180:
                Matrix.rotateM(rotationMatrix, 0, 270f, 0f, 0f, 1f);
                break;
            default:
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    private void computeAspectCoords() {
        // For width 720 and height 1280, ratio2 = 518400 / 1638400 ≈ 0.316, so the quad spans x
        // from -0.316 to 0.316 over the full height.
        float ratio2 = (width * width) / (float) (height * height);

        scaledVertexCoords[0] = -ratio2;
        scaledVertexCoords[1] = -1;

        scaledVertexCoords[2] = ratio2;
        scaledVertexCoords[3] = -1;

        scaledVertexCoords[4] = -ratio2;
        scaledVertexCoords[5] = 1;

        scaledVertexCoords[6] = ratio2;
        scaledVertexCoords[7] = 1;
    }
}
