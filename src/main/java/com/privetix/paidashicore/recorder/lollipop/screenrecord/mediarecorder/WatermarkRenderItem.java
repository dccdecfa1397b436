/*
 * Draws an image file as a small watermark in one corner of the output. init loads the texture,
 * builds a blending ShaderRenderer, reads the image size and computes quads for all four corners.
 * setRotation then hands one corner's vertex and texture coordinates to the renderer, and draw
 * renders it while drawing is enabled. A rotation must be set after init before the first draw,
 * because until then the renderer has no vertex buffer.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

public class WatermarkRenderItem extends RenderItem {
    // top left, top right, bottom left, bottom right
    private float[][] vertexCoords;

    private static final float[] TEX_COORDS_0 = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] TEX_COORDS_1 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] TEX_COORDS_2 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
    private static final float[] TEX_COORDS_3 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};

    /**
     * Holds one of the fixed TEX_COORDS arrays per corner, with the same index as vertexCoords.
     */
    private float[][] texCoords;

    private ShaderRenderer renderer;

    private int imageWidth;
    private int imageHeight;
    private int textureId;
    private int outputWidth;
    private int outputHeight;

    private String imagePath;

    private boolean initialized;
    private boolean drawEnabled;

    /**
     * Distance from the output's edges in pixels. It is turned into clip space by multiplying by 2
     * and dividing by the output size.
     */
    private int margin = 10;

    public WatermarkRenderItem(String imagePath, int outputWidth, int outputHeight) {
        this.imagePath = imagePath;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void init() throws ExceptionInInitializerError {
        Log.v("WatermarkRenderItem", "=== init begin ===");

        // An init that has already run returns early, so no second texture is loaded.
        if (initialized) {
            Log.v("WatermarkRenderItem", "already inited");
            return;
        }

        // create texture
        textureId = GlUtil.loadTexture(imagePath);
        // A texture id of 0 or below counts as failure, and init throws before a renderer is made.
        if (textureId <= 0) {
            throw new ExceptionInInitializerError("can not create texture from image");
        }

        // create render item
        renderer = new ShaderRenderer();
        renderer.init();
        renderer.setTextureTarget(GLES20.GL_TEXTURE_2D);
        renderer.setTextureId(textureId);
        renderer.setBlendEnabled(true);

        // The image is decoded a second time here only to read its size. If that fails, init
        // throws, even though the texture was already made.
        if (!loadImageSize(imagePath)) {
            throw new ExceptionInInitializerError("can not retrieve image resolution");
        }

        // The layout needs the image size, so it must follow loadImageSize.
        computeLayout();

        Log.v("WatermarkRenderItem", "=== init end ===");
        initialized = true;
    }

    public void release() {
        initialized = false;

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        // Only a positive id is deleted, and the id is then reset, so a second release does not
        // delete the texture again.
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    public void startDrawing() {
        if (!initialized) {
            return;
        }

        drawEnabled = true;
    }

    public void stopDrawing() {
        if (!initialized) {
            return;
        }

        drawEnabled = false;
    }

    /**
     * Picks the watermark corner for the given rotation degree (0, 90, 180 or 270).
     */
    public void setRotation(int rotation) {
        if (!initialized) {
            return;
        }

        // Rotation 0 uses bottom left (index 2), 90 and 270 use top left (0), and 180 uses top
        // right (1).
        switch (rotation) {
            case 0:
                applyTexCoords(2);
                break;
            case 90:
                applyTexCoords(0);
                break;
            case 180:
                applyTexCoords(1);
                break;
            case 270:
                applyTexCoords(0);
                break;
            default:
                Log.e("WatermarkRenderItem", "invalid degree: " + rotation);
                break;
        }
    }

    @Override
    public void setBlendEnabled(boolean enabled) {
        if (!initialized) {
            return;
        }

        renderer.setBlendEnabled(enabled);
    }

    public void draw() {
        // drawEnabled can only become true through startDrawing after init, so the renderer exists
        // here in that case.
        if (drawEnabled) {
            renderer.draw();
        }
    }

    /**
     * Apply the vertex and texture coordinates of the given corner index (0-3) to the shader
     */
    private boolean applyTexCoords(int rotation) {
        // Indexes outside 0 to 3 are rejected without touching the renderer.
        if (rotation < 0 || rotation > 3) {
            return false;
        }

        renderer.setVertexBuffer(GlUtil.createFloatBuffer(vertexCoords[rotation]));
        renderer.setTexCoordBuffer(GlUtil.createFloatBuffer(texCoords[rotation]));

        return true;
    }

    private void computeLayout() {
        vertexCoords = new float[4][8];
        texCoords = new float[4][8];

        // The watermark's shorter side becomes one tenth of the output's shorter side. For a
        // 720x1280 output and a 100x50 image, scale = 72 / 50 = 1.44, giving 144x72 pixels.
        final int referenceSize = 10;

        int minOutputSize = Math.min(outputWidth, outputHeight);
        int minImageSize = Math.min(imageWidth, imageHeight);
        float scale = (minOutputSize / (float) referenceSize) / minImageSize;

        int scaledWidth = (int) (imageWidth * scale);
        int scaledHeight = (int) (imageHeight * scale);

        // top left
        float startX = -1f + ((margin * 2f) / outputWidth);
        // With the example, startX = -1 + 20/720 ≈ -0.972, width = 0.4 and height = 0.1125, and
        // startY = 1 - 164/1280 ≈ 0.872, so the quad's top ends 10 pixels below the top edge.
        float startY = 1f - ((margin + scaledHeight) * 2f / outputHeight);
        float width = (float) scaledWidth / outputWidth * 2f;
        float height = (float) scaledHeight / outputHeight * 2f;
        fillQuad(vertexCoords[0], startX, startY, width, height);
        texCoords[0] = TEX_COORDS_0;

        // top right
        startX = 1f - ((margin + scaledHeight) * 2f / outputWidth);
        // The width and height are swapped here, so the image stands sideways. Its right edge and
        // top edge both sit one margin inside the output.
        startY = 1f - ((margin + scaledWidth) * 2f / outputHeight);
        width = (float) scaledHeight / outputWidth * 2f;
        height = (float) scaledWidth / outputHeight * 2f;
        fillQuad(vertexCoords[1], startX, startY, width, height);
        texCoords[1] = TEX_COORDS_1;

        // bottom left
        startX = -1f + (margin * 2f / outputWidth);
        // The width and height are swapped as in the top-right corner. With the example, width =
        // 72/720 × 2 = 0.2 and height = 144/1280 × 2 = 0.225, starting at (-0.972, -0.984).
        startY = -1f + (margin * 2f / outputHeight);
        width = (float) scaledHeight / outputWidth * 2f;
        height = (float) scaledWidth / outputHeight * 2f;
        fillQuad(vertexCoords[2], startX, startY, width, height);
        texCoords[2] = TEX_COORDS_2;

        // bottom right
        startX = 1f - ((margin + scaledWidth) * 2f / outputWidth);
        // The right edge ends one margin inside the output, and the bottom starts one margin above
        // the lower edge.
        startY = -1f + (margin * 2f / outputHeight);
        width = (float) scaledWidth / outputWidth * 2f;
        height = (float) scaledHeight / outputHeight * 2f;
        fillQuad(vertexCoords[3], startX, startY, width, height);
        texCoords[3] = TEX_COORDS_3;
    }

    /**
     * Writes the corners in the same triangle-strip order the texture-coordinate arrays assume:
     * bottom-left, bottom-right, top-left, top-right.
     */
    private void fillQuad(float[] buf, float x, float y, float w, float h) {
        buf[0] = x;
        buf[1] = y;

        buf[2] = x + w;
        buf[3] = y;

        buf[4] = x;
        buf[5] = y + h;

        buf[6] = x + w;
        buf[7] = y + h;
    }

    private boolean loadImageSize(String imagePath) {
        boolean ret = false;

        // The whole bitmap is decoded just to read its size, then recycled at once. A file that
        // cannot be decoded yields false.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        if (bm != null) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
            bm.recycle();

            ret = true;
        }

        return ret;
    }
}
