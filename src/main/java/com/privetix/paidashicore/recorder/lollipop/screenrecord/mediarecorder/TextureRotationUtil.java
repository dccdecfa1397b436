package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

/**
 * Texture coordinates for a quad whose vertices go bottom-left, bottom-right, top-left, top-right.
 */
public class TextureRotationUtil {

    public enum Rotation {
        ROTATION_0,
        ROTATION_180
    }

    private static final float[] TEXTURE_ROTATION_0 = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEXTURE_ROTATION_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};

    private TextureRotationUtil() {
    }

    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = (rotation == Rotation.ROTATION_180 ? TEXTURE_ROTATION_180 : TEXTURE_ROTATION_0).clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }
}
