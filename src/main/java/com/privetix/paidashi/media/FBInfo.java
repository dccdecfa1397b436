/*
 * Holds framebuffer geometry and pixel format as read from a ScreenShot connection, with helpers
 * that name the format and size one frame. captureInfo opens a connection and reads the info. It
 * disconnects whenever the connect succeeded, and returns null if connecting or reading throws
 * IOException.
 */
package com.privetix.paidashi.media;

import java.io.IOException;

public class FBInfo {

    public int width;
    public int height;
    public int bitsPerPixel;
    public int stride;
    public int rotation;

    public int orientation;
    public int flags;

    public int pixelFormat;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitsPerPixel(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    /**
     * Format codes outside 1 to 7 keep the default name.
     */
    public String getPixelFormatName() {
        String name = "unkown";

        switch (pixelFormat) {
            case 7:
                name = "argb";
                break;

            case 6:
                name = "abgr";
                break;

            case 5:
                name = "bgra";
                break;

            case 4:
                name = "rgb565le";
                break;

            case 3:
                name = "rgb";
                break;

            case 2:
                name = "rgbx";
                break;

            case 1:
                name = "rgba";
                break;

        }

        return name;
    }

    public int getFrameSize() {
        // Example: 720 by 1280 at 32 bits per pixel gives 720 * 1280 * 32 / 8 = 3,686,400 bytes.
        // Stride is not used, so row padding is not counted.
        return (width * height * bitsPerPixel / 8);
    }

    public static FBInfo captureInfo() {
        ScreenShot ss = new ScreenShot();
        FBInfo info = null;
        // Set only after connect returns, so disconnect is tried only on a connection that
        // actually opened.
        boolean connected = false;
        try {
            ss.connect();
            connected = true;
            info = ss.getFrameBufferInfo();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connected) {
                try {
                    ss.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return info;
    }
}
