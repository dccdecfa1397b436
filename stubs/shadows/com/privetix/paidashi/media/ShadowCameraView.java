/*
 * Stand-in for libeu.so, the native half of CameraView, which can't be had here: a Robolectric
 * shadow. It loads no library and passes each camera frame through: NV21 preview frames become the
 * BGRA frames the recorder encodes (effects 1-50 are not drawn, the frame passes unchanged), a flip
 * mirrors each row, and decode2 draws a BGRA frame into the preview bitmap.
 */
package com.privetix.paidashi.media;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(value = CameraView.class, isInAndroidSdk = false)
public class ShadowCameraView extends ShadowSurfaceView {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean init(String packageName) {
        return packageName != null;
    }

    @Implementation
    protected void processImage(byte[] src, byte[] dest, int width, int height, int effect) {
        nv21ToBgra(src, dest, width, height);
    }

    @Implementation
    protected void colorConvert(byte[] src, byte[] dest, int width, int height, int mode) {
        nv21ToBgra(src, dest, width, height);
    }

    @Implementation
    protected void decode2(Bitmap bitmap, byte[] src) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] colors = new int[width * height];
        for (int i = 0, p = 0; i < colors.length && p + 3 < src.length; i++, p += 4) {
            colors[i] = (src[p + 3] & 0xff) << 24 | (src[p + 2] & 0xff) << 16 | (src[p + 1] & 0xff) << 8
                    | (src[p] & 0xff);
        }
        bitmap.setPixels(colors, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void flipImage(byte[] pixels, int width, int height, int mode) {
        mirrorRows(pixels, pixels, width, height);
    }

    @Implementation
    protected void flipImage2(byte[] input, byte[] output, int width, int height, int mode) {
        mirrorRows(input, output, width, height);
    }

    private static void mirrorRows(byte[] in, byte[] out, int width, int height) {
        for (int y = 0; y < height; y++) {
            int row = y * width * 4;
            for (int l = 0, r = width - 1; l <= r; l++, r--) {
                for (int c = 0; c < 4; c++) {
                    byte left = in[row + l * 4 + c];
                    out[row + l * 4 + c] = in[row + r * 4 + c];
                    out[row + r * 4 + c] = left;
                }
            }
        }
    }

    private static void nv21ToBgra(byte[] src, byte[] dest, int width, int height) {
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            int vu = frame + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int c = (src[y * width + x] & 0xff) - 16;
                int e = (src[vu + (x & ~1)] & 0xff) - 128;
                int d = (src[vu + (x & ~1) + 1] & 0xff) - 128;
                int p = (y * width + x) * 4;
                dest[p] = clamp((298 * c + 516 * d + 128) >> 8);
                dest[p + 1] = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
                dest[p + 2] = clamp((298 * c + 409 * e + 128) >> 8);
                dest[p + 3] = (byte) 0xff;
            }
        }
    }

    private static byte clamp(int v) {
        return (byte) (v < 0 ? 0 : v > 255 ? 255 : v);
    }
}
