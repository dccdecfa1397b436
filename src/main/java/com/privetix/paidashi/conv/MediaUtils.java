/*
 * Static helpers for media setup. They scale a source size against a box while keeping its aspect
 * ratio, and pick an audio sample rate that AudioRecord accepts, clamped to the range AVEncoder
 * reports. Results go into a Size supplied by the caller, and the encoder range is read once and
 * cached in static fields.
 */
package com.privetix.paidashi.conv;

import android.media.AudioRecord;

import com.privetix.paidashi.media.AVEncoder;

import java.io.IOException;

public class MediaUtils {
    private static final String TAG = MediaUtils.class.getName();
    /**
     * Both stay -1 until the first successful rate lookup loads them.
     */
    static int minSampleRate = -1;
    static int maxSampleRate = -1;

    static Object lock = new Object();

    public static class Size {
        public int width  = 0;
        public int height = 0;
    }

    /**
     * Scales srcWidth x srcHeight to fit inside maxWidth x maxHeight, keeping the aspect ratio.
     */
    public static boolean getFitSize(int srcWidth, int srcHeight,
            int maxWidth, int maxHeight,
            Size fitSize) {

        // Returns false and leaves fitSize untouched when it is null or when the side used as a
        // divisor is zero.
        boolean result = false;
        if (null == fitSize)
            return result;

        // calculate fit size
        if ((srcHeight * maxWidth) > (srcWidth * maxHeight)) {
            if (0 == srcWidth)
                return result;

            fitSize.width  = maxWidth;
            fitSize.height = (maxWidth * srcHeight) / srcWidth;
        } else {
            if (0 == srcHeight)
                return result;

            fitSize.width  = (maxHeight * srcWidth) / srcHeight;
            fitSize.height = maxHeight;
        }

        result = true;
        return result;
    }

    public static boolean getFillSize(int srcWidth, int srcHeight,
            int maxWidth, int maxHeight,
            Size fitSize) {

        boolean result = false;
        if (null == fitSize)
            return result;

        // calculate fit size
        if ((srcHeight * maxWidth) < (srcWidth * maxHeight)) {
            if (0 == srcWidth)
                return result;

            fitSize.width  = maxWidth;
            fitSize.height = (maxWidth * srcHeight) / srcWidth;
        } else {
            if (0 == srcHeight)
                return result;

            fitSize.width  = (maxHeight * srcWidth) / srcHeight;
            fitSize.height = maxHeight;
        }

        result = true;
        return result;
    }

    public static int getSupportedSampleRate(int inputSource,
            int channelConfig, int encodingBitRate) throws IOException {
        // Rates are tried in this order, not by size. The first one for which getMinBufferSize
        // returns a positive size is taken, since errors come back as negative values.
        int[] sampleRates = { 32000, 16000, 8000, 22050, 44100, 11025 };

        int supportedRate = -1;

        for (int r : sampleRates) {
            int result = AudioRecord.getMinBufferSize(r, channelConfig, encodingBitRate);

            if (result > 0) {
                supportedRate = r;
                break;
            }
        }

        // -1 when no listed rate is accepted.
        if (-1 == supportedRate) {
            return -1;
        } else {
            // Loaded on first use; if both still read -1, they are queried again on the next call.
            if (minSampleRate == -1 && maxSampleRate == -1) {
                minSampleRate = AVEncoder.getAomxMinSampleRate();
                maxSampleRate = AVEncoder.getAomxMaxSampleRate();
            }

            // Raised to the encoder minimum, and lowered to the maximum only when the maximum is
            // positive. Example: the device accepts 32000 and the encoder range is 8000 to 16000,
            // so 16000 is returned.
            if (supportedRate < minSampleRate) {
                supportedRate = minSampleRate;
            }
            if (supportedRate > maxSampleRate && maxSampleRate > 0) {
                supportedRate = maxSampleRate;
            }

            return supportedRate;
        }
    }
}
