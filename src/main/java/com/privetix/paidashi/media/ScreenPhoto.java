package com.privetix.paidashi.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.privetix.paidashi.conv.PhotoBase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Screenshot through the root screenshot process, saved as PNG. orientation is the display
 * rotation in degrees; the picture is turned back by it so it comes out upright.
 */
public class ScreenPhoto extends PhotoBase {
    private static final String TAG = ScreenPhoto.class.getSimpleName();

    public ScreenPhoto(int quality, int orientation) {
        super(quality, orientation);
    }

    public void setRotation(int rotation) {
        orientation = rotation;
    }

    /**
     * Blocks until the picture is written, then reports on the calling thread.
     */
    public void capture(String path, PictureCallback callback) {
        boolean saved = false;
        ScreenShot ss = new ScreenShot();
        try {
            ss.connect();
            FBInfo info = ss.getFrameBufferInfo();
            Bitmap bitmap = toBitmap(ss.captureFrame(), info);
            if (bitmap != null) {
                saved = save(upright(bitmap), path);
            } else {
                Log.w(TAG, "unsupported frame buffer " + info.getWidth() + "x" + info.getHeight() + " "
                        + info.getPixelFormatName());
            }
        } catch (IOException e) {
            Log.w(TAG, "screen capture failed", e);
        } finally {
            ss.disconnect();
        }

        if (callback != null) {
            if (saved) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    private Bitmap upright(Bitmap bitmap) {
        int degrees = (360 - orientation % 360) % 360;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private boolean save(Bitmap bitmap, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + path, e);
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Converts packed rows in one of FBInfo's pixel formats into an opaque bitmap, or returns null
     * for an unknown format or a short frame.
     */
    private static Bitmap toBitmap(byte[] frame, FBInfo info) {
        int width = info.getWidth();
        int height = info.getHeight();
        int bytesPerPixel = info.bitsPerPixel / 8;
        if (width <= 0 || height <= 0 || bytesPerPixel <= 0 || frame.length < width * height * bytesPerPixel) {
            return null;
        }

        int r;
        int g;
        int b;
        switch (info.getPixelFormat()) {
            case 1: // rgba
            case 2: // rgbx
            case 3: // rgb
                r = 0;
                g = 1;
                b = 2;
                break;
            case 5: // bgra
                r = 2;
                g = 1;
                b = 0;
                break;
            case 6: // abgr
                r = 3;
                g = 2;
                b = 1;
                break;
            case 7: // argb
                r = 1;
                g = 2;
                b = 3;
                break;
            case 4: // rgb565le
                r = -1;
                g = -1;
                b = -1;
                break;
            default:
                return null;
        }

        int[] pixels = new int[width * height];
        for (int i = 0, p = 0; i < pixels.length; i++, p += bytesPerPixel) {
            if (r < 0) {
                int v = (frame[p] & 0xff) | ((frame[p + 1] & 0xff) << 8);
                int r5 = (v >> 11) & 0x1f;
                int g6 = (v >> 5) & 0x3f;
                int b5 = v & 0x1f;
                pixels[i] = 0xff000000 | ((r5 << 3 | r5 >> 2) << 16) | ((g6 << 2 | g6 >> 4) << 8) | (b5 << 3 | b5 >> 2);
            } else {
                pixels[i] = 0xff000000 | ((frame[p + r] & 0xff) << 16) | ((frame[p + g] & 0xff) << 8) | (frame[p + b] & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
