/*
 * Chooses encoder settings for converting a video. AVParameters' shared table picks the level and
 * output size, and a fixed local table supplies frame rate, GOP size and bit-rate bounds for that
 * level. AVParameters.loadQualities must have run first.
 */
package com.privetix.paidashi.media;

public class ConvParams
{
    public static class Quality {
        public Quality(int frameRate, int gopSize, int minBitrate, int maxBitrate, int bitrate)
        {
            this.frameRate = frameRate;
            this.gopSize = gopSize;
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
            this.bitrate = bitrate;
        }
        public int frameRate;
        public int gopSize;
        public int minBitrate;
        public int maxBitrate;
        public int bitrate;
        public int outWidth;
        public int outHeight;
    }
    /**
     * Four levels, indexed from 1 like AVParameters' table; in every row the GOP size is six times
     * the frame rate.
     */
    private static Quality [] qualities = {
        new Quality(12,72,600000,3000000,600000),
        new Quality(15,90,750000,3750000,750000),
        new Quality(18,108,1100000,5500000,1100000),
        new Quality(24,144,1300000,6500000,1300000)
    };
    /**
     * The shorter side becomes the level's sizeLimit, and the longer side follows the aspect
     * ratio, trimmed to an even number; 1280x720 gives level 4 and a 1280x720 output. The returned
     * object is a shared table entry whose output size is overwritten on every call.
     */
    public static Quality selectQuality(int srcWidth, int srcHeight)
    {

        int qualityIndex = AVParameters.findQualityIndex(srcWidth, srcHeight);

        int outWidth;
        int outHeight;

        AVParameters.Quality quality = AVParameters.getQuality(qualityIndex);

        if (srcWidth > srcHeight)
        {
            outHeight = quality.sizeLimit;
            outWidth = outHeight * srcWidth / srcHeight;
            if (outWidth % 2 != 0) outWidth -= 1;
        }
        else
        {
            outWidth = quality.sizeLimit;
            outHeight = outWidth * srcHeight / srcWidth;
            if (outHeight % 2 != 0) outHeight -= 1;
        }

        qualityIndex = clampLevel(qualityIndex);

        Quality q = ConvParams.qualities[qualityIndex - 1];
        q.outWidth = outWidth;
        q.outHeight = outHeight;
        return q;
    }

    private static int clampLevel(int qualityIndex)
    {
        if (qualityIndex < 1)
            qualityIndex = 1;
        else if (qualityIndex > qualities.length)
            qualityIndex = qualities.length;
        return qualityIndex;
    }
}
