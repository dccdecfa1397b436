/*
 * Plays a short fixed-function OpenGL ES animation of a bitmap over other views. The image is
 * drawn as a 10x10 mesh of textured quads beside a screen point, and its vertices are then pulled
 * into that point until it vanishes. start() stores the bitmap, the point and the frame budget,
 * and sets running. The grid itself is built by computeLayout() on the GL thread, either from a
 * queued event or from onSurfaceChanged(). Each onDrawFrame() draws the mesh, takes frameStep from
 * remaining and moves the vertices; at zero, stop() clears running and posts to the handler, which
 * calls onAnimationEnd().
 */
package com.privetix.paidashi.presentation.recorderbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.privetix.framework.utils.Dimension;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlShow extends GLSurfaceView {
    private MRenderer renderer;
    private Bitmap bitmap;
    private IOnAnimationListener listener;
    /**
     * Taken from remaining on every drawn frame, so the animation lasts a number of frames rather
     * than a wall-clock time: 1000 / 10 is 100 frames.
     */
    private long frameStep = 10;
    private int duration = 1000;
    /**
     * Set by start() to duration - 100; vertices move only once remaining is below it, so with
     * frameStep 10 the first 10 frames show the still image.
     */
    private int threshold = 1000;
    private int remaining = 1000;
    /**
     * GL_FIXED units per screen pixel, recomputed by computeLayout() from baseScale and the
     * surface shape; 65536 fixed units make one GL unit.
     */
    private int scale = 271;
    private boolean flipX = false;
    private boolean flipY = false;
    private float halfWidth = 1.0f;
    private float halfHeight = 1.0f;
    private int startX;
    private int startY;
    private int offsetX;
    private int offsetY;
    private float distanceSq;
    private int centerX;
    private int centerY;
    /**
     * Fixed-point x, y, z of the 11x11 grid corners; null until computeLayout() runs, which
     * onDrawFrame() checks.
     */
    private int[][][] vertices;
    private float[][][] texCoords;
    private boolean running = false;
    private boolean surfaceReady = false;
    private int baseScale = 271;

    public interface IOnAnimationListener {
        void onAnimationEnd();
        void onAnimationStart();
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the view, so a stop()
     * called on the GL thread still delivers onAnimationEnd() there; the message content is
     * ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
    };

    public void setOnAnimationListener(IOnAnimationListener l) {
        this.listener = l;
    }

    public GlShow(Context context) {
        this(context, null);
    }

    public GlShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The density is bucketed before it divides the field's initial 271: 480 stays 480 and
        // gives 271*240/480 = 135, 160 becomes 280 and gives 232, 720 becomes 880 and gives 73.
        int dpi = Dimension.getDensityDpi(context);
        if (dpi >= 720) {
            dpi += 160;
        } else if (dpi >= 560) {
            dpi = 680;
        } else if (dpi >= 400) {
            dpi = 480;
        } else if (dpi == 160) {
            dpi = 280;
        }
        this.baseScale = baseScale * 240 / dpi;
        // RGBA8888 with a translucent holder and top z-order lets the alpha-0 clear colour show
        // the views underneath.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        renderer = new MRenderer();
        setRenderer(renderer);
    }

    public void start(Bitmap bitmap, float halfWidth, float halfHeight, int x, int y, int duration, boolean flip) {
        this.flipX = flip;
        this.remaining = duration;
        this.duration = duration;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        this.centerX = x;
        this.centerY = y;
        this.bitmap = bitmap;
        this.threshold = duration - 100;
        this.running = true;
        // The layout is built on the GL thread, between frames. Before the surface exists,
        // onSurfaceChanged() runs the layout because running is already true.
        final int w = getWidth();
        final int h = getHeight();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (surfaceReady) {
                    computeLayout(w, h);
                }
            }
        });
        if (listener != null) {
            listener.onAnimationStart();
        }
    }

    /**
     * Can run on the GL thread from onDrawFrame() or on the caller's thread; afterwards each frame
     * only clears the surface.
     */
    public void stop() {
        running = false;
        handler.sendEmptyMessage(0);
    }

    class MRenderer implements GLSurfaceView.Renderer {
        private int[] textureId = new int[1];

        @Override
        public void onDrawFrame(GL10 gl) {
            if (bitmap != null) {
                if (!running) {
                    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                    return;
                }
                // The layout is not built yet, so the frame returns without clearing.
                if (vertices == null) {
                    return;
                }
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                gl.glTranslatef(0, 0, -1.1f);
                gl.glEnable(GL10.GL_TEXTURE_2D);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                // The bitmap is uploaded into the single texture again on every frame.
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                // Each cell is its own 4-vertex strip in the order (i,j), (i+1,j), (i,j+1),
                // (i+1,j+1), which gives its two triangles; fresh direct buffers are made for
                // every cell.
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        float[] textureCoord = new float[8];
                        int[] vertexCoord = new int[] {
                                vertices[i][j][0], vertices[i][j][1], vertices[i][j][2],
                                vertices[i + 1][j][0], vertices[i + 1][j][1], vertices[i + 1][j][2],
                                vertices[i][j + 1][0], vertices[i][j + 1][1], vertices[i][j + 1][2],
                                vertices[i + 1][j + 1][0], vertices[i + 1][j + 1][1], vertices[i + 1][j + 1][2]
                        };
                        textureCoord[0] = texCoords[i][j][0];
                        textureCoord[1] = texCoords[i][j][1];
                        textureCoord[2] = texCoords[i + 1][j][0];
                        textureCoord[3] = texCoords[i + 1][j][1];
                        textureCoord[4] = texCoords[i][j + 1][0];
                        textureCoord[5] = texCoords[i][j + 1][1];
                        textureCoord[6] = texCoords[i + 1][j + 1][0];
                        textureCoord[7] = texCoords[i + 1][j + 1][1];
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toFloatBuffer(textureCoord));
                        // With GL_FIXED the ints are read as 16.16 fixed point.
                        gl.glVertexPointer(3, GL10.GL_FIXED, 0, toIntBuffer(vertexCoord));
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                    }
                }
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glFinish();
                // Vertices move after the draw, so each change appears on the next frame.
                remaining -= frameStep;
                if (remaining <= 0) {
                    stop();
                }
                else if (remaining < threshold) {
                    int targetX = startX;
                    int targetY = startY;
                    float length = distanceSq;
                    // With duration 1000 the threshold is 900. Remaining 890 to 820 gives a ratio
                    // above 0.9, and the target is 90 px sideways and halfHeight + 170 px
                    // vertically from the point. 810 to 730 targets 90 px sideways and halfHeight
                    // + 50 px. From 720 down the target is the point itself.
                    float ratio = (float) remaining / threshold;
                    if (ratio > 0.9f) {
                        targetX = startX + (flipX ? -1 : 1) * scale * 90;
                        targetY = (int)(startY + (flipY ? -1 : 1) * (50.0F + halfHeight + 120.0F) * scale);
                    } else if (ratio > 0.8f) {
                        targetX = startX + (flipX ? -1 : 1) * scale * 90;
                        targetY = (int)(startY + (flipY ? -1 : 1) * (50.0F + halfHeight) * scale);
                    }
                    // Pull every grid vertex toward the target point; farther vertices move faster
                    for (int i = 0; i < 11; i++) {
                        for (int j = 0; j < 11; j++) {
                            int prevX = vertices[i][j][0];
                            int prevY = vertices[i][j][1];
                            float dx = prevX != targetX ? (float)(targetX - prevX) : 0.0F;
                            float dy = prevY != targetY ? (float)(targetY - prevY) : 0.0F;
                            // A vertex moves frameStep*length/(remaining*d²) of its distance d.
                            // With d² = length and remaining 500 it covers 2%, and a vertex at
                            // half that distance covers 8%, so nearer vertices and later frames
                            // move more. A step under frameStep is clamped, and the vertex lands
                            // on the target. A vertex already on target gets an infinite factor,
                            // stepScale 0, then the clamp, and does not move.
                            float scaleFactor = length / (dx * dx + dy * dy);
                            float stepScale = (float)remaining / scaleFactor;
                            if (stepScale < frameStep) {
                                stepScale = frameStep;
                            }
                            int newX = prevX + (int)(dx / stepScale * frameStep);
                            int newY = prevY + (int)(dy / stepScale * frameStep);
                            vertices[i][j][0] = newX;
                            vertices[i][j][1] = newY;
                        }
                    }
                }
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Covers a start() made before the surface existed, whose queued layout was skipped
            // because surfaceReady was false.
            if (running) {
                computeLayout(width, height);
            }
            surfaceReady = true;
            float ratio = (float)width / height;
            gl.glViewport(0, 0, width, height);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // The near plane at 1 and the model at z -1.1 frame the mesh; x spans -ratio to ratio
            // so pixels stay square.
            gl.glFrustumf(-ratio, ratio, -1.0f, 1.0f, 1.0f, 10.0f);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
            // Alpha 0 keeps the uncovered parts of the surface transparent.
            gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            gl.glShadeModel(GL10.GL_SMOOTH);
            gl.glClearDepthf(1.0f);
            gl.glEnable(GL10.GL_DEPTH_TEST);
            gl.glDepthFunc(GL10.GL_LEQUAL);
            gl.glGenTextures(1, textureId, 0);
        }
    }

    private void computeLayout(int width, int height) {
        // Portrait surfaces shrink the scale by width/height: baseScale 135 at 1080x1920 gives
        // 135*1080/1920 = 75.
        scale = width > height ? baseScale : (int)((float)(baseScale * width) / height);
        int centerPixelX = width >> 1;
        startX = (centerX - centerPixelX) * scale;
        int centerPixelY = height >> 1;
        // Screen y grows downward and GL y upward, so a point 100 px above centre gives
        // +100*scale.
        startY = (centerPixelY - centerY) * scale;
        float halfW = halfWidth;
        float halfH = halfHeight;
        // flipY is set when the point is within halfHeight + 50 px of the top. The grid then sits
        // below the point instead of starting 50 px above it. Horizontally it starts 30 px right
        // of the point when flipX is set, and otherwise ends 30 px left of it.
        flipY = centerY < halfH + 50.0F;
        if (flipX) {
            offsetX = startX + scale * 30;
        } else {
            offsetX = (int)(startX - (30.0F + halfW) * scale);
        }
        if (flipY) {
            offsetY = (int)(startY - (50.0F + halfH) * scale);
        } else {
            offsetY = startY + scale * 50;
        }
        float dx = (30.0F + halfW) * scale;
        float dy = (halfH + 50.0F) * scale;
        // Squared distance, in fixed units, from the point to the grid's far corner; the vertex
        // pull in onDrawFrame() measures each vertex against it.
        distanceSq = dx * dx + dy * dy;
        // Ten steps make the grid about halfWidth by halfHeight pixels; truncation can make it
        // slightly smaller.
        int stepY = (int)(scale * halfH / 10.0F);
        int stepX = (int)(scale * halfW / 10.0F);
        // 11x11 grid of texture coordinates and fixed-point vertex positions
        int[] textureDims = new int[] {11, 11, 2};
        texCoords = (float[][][])Array.newInstance(float.class, textureDims);
        int[] vertexDims = new int[] {11, 11, 3};
        vertices = (int[][][])Array.newInstance(int.class, vertexDims);
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 11; j++) {
                texCoords[i][j][0] = i * 0.1f;
                // t runs opposite to j because bitmap rows go downward while vertex y goes upward,
                // so the image is not drawn upside down.
                texCoords[i][j][1] = (float)(1.0f - j * 0.1f);
                vertices[i][j][0] = offsetX + stepX * i;
                vertices[i][j][1] = offsetY + stepY * j;
                vertices[i][j][2] = 0;
            }
        }
    }

    public Buffer toIntBuffer(int[] values) {
        // GL pointer calls need direct native-order buffers, with 4 bytes per int, rewound to
        // position 0 so drawing reads from the first value.
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = buffer.asIntBuffer();
        intBuffer.put(values);
        intBuffer.position(0);
        return intBuffer;
    }

    public Buffer toFloatBuffer(float[] values) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        floatBuffer.put(values);
        floatBuffer.position(0);
        return floatBuffer;
    }
}
