/*
 * Draws the front camera's live preview into a rectangle of a larger canvas. init starts a handler
 * thread, creates an external OES texture, opens a CameraSource that feeds that texture through a
 * SurfaceTexture, and sets up a SurfaceTextureRenderer; updateRect and setRotation turn a pixel
 * rect and an angle into vertex and texture-coordinate buffers for that renderer. Each frame,
 * callers run updateFrame to latch the newest camera image and then draw, which renders only
 * between startDrawing and stopDrawing and only after at least one frame has arrived. release
 * tears down the camera, the renderer and the thread.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.opengl.GLES11Ext;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

/**
 * draw camera preview on a rect area.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraRenderItem extends RenderItem {

    private static final String TAG = "CameraRenderItem";

    // normalized device coordinates of the canvas' left and top edges
    private static final float VERTEX_COORD_LEFT = -1.0f;
    private static final float VERTEX_COORD_TOP = 1.0f;

    private Context context;
    private CameraSource cameraSource;
    private ShaderRenderer shaderRenderer;
    private Handler handler;

    // item size and max canvas size
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;

    private boolean initialized;
    private boolean drawing;
    /**
     * Set on the handler thread when the camera delivers a frame and cleared by updateFrame once
     * it latches that frame, so each new frame is latched once.
     */
    private volatile boolean frameAvailable;
    /**
     * Set together with frameAvailable but never cleared, so after the first frame draw keeps
     * rendering the last latched image even when no new frame has come.
     */
    private volatile boolean frameReady;

    private int textureId;
    private int textureTarget;

    /**
     * updateVertexCoords writes only the first eight entries: x,y pairs for four corners in
     * normalized device coordinates.
     */
    private float[] vertexCoords = new float[16];
    private float[] transformMatrix = new float[16];

    private SurfaceTexture surfaceTexture;
    private Size previewSize;

    /**
     * Rejects a null context or an item larger than the canvas; nothing is allocated until init.
     */
    public CameraRenderItem(Context context, int maxWidth, int maxHeight, int width, int height) {
        if (context == null) {
            throw new IllegalArgumentException("input context can not be null");
        } else if (width > maxWidth || height > maxHeight) {
            throw new IllegalArgumentException("input width or height is invalid");
        }

        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.width = width;
        this.height = height;
    }

    @Override
    public void init() {
        if (!initialized) {
            Log.v(TAG, "=== init begin ===");

            // Frame-available callbacks run on this dedicated thread rather than the render
            // thread, which is why the two frame flags are volatile.
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());

            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            textureId = GlUtil.createTextureObject(textureTarget);
            Log.v(TAG, "texture id: " + textureId);

            try {
                cameraSource = new CameraSource(context, CameraCharacteristics.LENS_FACING_FRONT);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // A failure in either camera step surfaces as ExceptionInInitializerError and
                // leaves initialized false, so the other methods keep skipping their work.
                throw new ExceptionInInitializerError("create CameraSource failed");
            }

            if (!cameraSource.openCamera(textureId, width, height)) {
                throw new ExceptionInInitializerError("opened CameraSource failed");
            }
            surfaceTexture = cameraSource.getSurfaceTexture();
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        frameAvailable = true;
                        frameReady = true;
                    }
                }, handler);
            }
            previewSize = cameraSource.getPreviewSize();

            shaderRenderer = new SurfaceTextureRenderer();
            shaderRenderer.init();

            shaderRenderer.setTextureId(textureId);
            shaderRenderer.setTextureTarget(textureTarget);

            initialized = true;

            // These run after initialized is set because both return early without it; they give a
            // default full-size, unrotated placement.
            updateRect(new Rect(0, 0, width, height));
            setRotation(0);

            Log.v(TAG, "=== init end ===");
        }
    }

    @Override
    public void release() {
        // Cleared first so draw, updateRect and setRotation stop touching the renderer being
        // released; quitting the looper ends the callback thread.
        initialized = false;
        if (cameraSource != null) {
            cameraSource.close();
            cameraSource = null;
        }
        if (shaderRenderer != null) {
            shaderRenderer.release();
            shaderRenderer = null;
        }
        if (handler != null) {
            handler.getLooper().quitSafely();
            handler = null;
        }
    }

    @Override
    public void startDrawing() {
        if (initialized) {
            drawing = true;
        }
    }

    @Override
    public void stopDrawing() {
        if (initialized) {
            drawing = false;
        }
    }

    @Override
    public void updateRect(Rect rect) {
        if (!initialized) {
            Log.e(TAG, "haven't initialized");
        } else {
            // Clamps left to at least 0, right to at most the canvas width, bottom to at least 0
            // and top to at most the canvas height; the caller's rect is modified in place.
            if (rect.left < 0) {
                rect.left = 0;
            }
            if (rect.right > maxWidth) {
                rect.right = maxWidth;
            }
            if (rect.bottom < 0) {
                rect.bottom = 0;
            }
            if (rect.top > maxHeight) {
                rect.top = maxHeight;
            }

            // The width is kept and the height is recomputed from the preview's aspect ratio, so
            // the drawn area follows the camera's proportions rather than the rect's height.
            Size size = calculatePreviewSize(rect.right - rect.left, rect.bottom - rect.top, previewSize);
            rect = new Rect(rect.left, rect.top, rect.left + size.getWidth(), rect.top + size.getHeight());
            updateVertexCoords(rect);
            shaderRenderer.setVertexBuffer(GlUtil.createFloatBuffer(vertexCoords));
        }
    }

    @Override
    public void setRotation(int degree) {
        if (!initialized) {
            Log.e(TAG, "haven't initialized");
        } else {
            float[] matrix = new float[16];
            float[] coords;
            Matrix.setIdentityM(matrix, 0);

            // Only 0, 90, 180 and 270 are accepted; any other degree logs and returns, leaving the
            // previous texture coordinates in place. Each pair of angles shares a base rotation
            // and differs only in the last flag.
            switch (degree) {
                case 0:
                    coords = TextureRotationUtil.getTextureCoords(TextureRotationUtil.Rotation.ROTATION_0, false, true);
                    break;
                case 90:
                    coords = TextureRotationUtil.getTextureCoords(TextureRotationUtil.Rotation.ROTATION_0, false, false);
                    break;
                case 180:
                    coords = TextureRotationUtil.getTextureCoords(TextureRotationUtil.Rotation.ROTATION_180, false, true);
                    break;
                case 270:
                    coords = TextureRotationUtil.getTextureCoords(TextureRotationUtil.Rotation.ROTATION_180, false, false);
                    break;
                default:
                    Log.e(TAG, "invalid degree: " + degree);
                    return;
            }

            shaderRenderer.setTexCoordBuffer(GlUtil.createFloatBuffer(coords));
        }
    }

    @Override
    public void setBlendEnabled(boolean enabled) {
        if (initialized) {
            shaderRenderer.setBlendEnabled(enabled);
        }
    }

    @Override
    public void updateFrame() {
        // updateTexImage must run on the thread whose EGL context owns the texture, so this
        // belongs in the render loop before draw; the transform matrix is passed to the shader
        // each time a frame is latched.
        if (frameAvailable) {
            frameAvailable = false;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transformMatrix);
            shaderRenderer.setTexMatrix(transformMatrix);
        }
    }

    @Override
    public void draw() {
        if (!initialized) {
            Log.e(TAG, "haven't initialized");
        } else if (drawing && frameReady) {
            shaderRenderer.draw();
            Log.v(TAG, "draw");
        }
    }

    private Size calculatePreviewSize(int dstWidth, int dstHeight, Size srcSize) {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();

        int width = dstWidth;
        // For a 320-pixel-wide destination and a 640x480 preview, height = 320 / 640 * 480 = 240;
        // dstHeight does not affect the result.
        int height = (int) (1.0f * dstWidth / srcWidth * srcHeight);

        return new Size(width, height);
    }

    private void updateVertexCoords(Rect rect) {
        // Pixels map to normalized device coordinates with y flipped: on a 720x1280 canvas, rect
        // (0,0,360,640) gives left -1, right 0, top 1, bottom 0.
        float left = 2.0f * rect.left / maxWidth + VERTEX_COORD_LEFT;
        float top = VERTEX_COORD_TOP - (2.0f * rect.top / maxHeight);
        float right = 2.0f * rect.right / maxWidth + VERTEX_COORD_LEFT;
        float bottom = VERTEX_COORD_TOP - (2.0f * rect.bottom / maxHeight);

        int i = 0;

        // Corners are written bottom-left, bottom-right, top-left, top-right.
        vertexCoords[i++] = left;
        vertexCoords[i++] = bottom;

        vertexCoords[i++] = right;
        vertexCoords[i++] = bottom;

        vertexCoords[i++] = left;
        vertexCoords[i++] = top;

        vertexCoords[i++] = right;
        vertexCoords[i++] = top;
    }
}
