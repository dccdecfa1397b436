package com.privetix.paidashi.media.cpumark;

import android.os.Process;
import android.util.Log;

import com.privetix.paidashi.media.AVParameters;

/**
 * Suggests a recording quality level from a short CPU benchmark run on this device. The benchmark
 * converts RGBA frames to YUV 4:2:0, the per-pixel work done before every frame is encoded, and
 * the level is the highest entry of AVParameters.qualities whose frame size and rate the measured
 * speed can carry.
 */
public class DeviceCPU {
    private static final String TAG = DeviceCPU.class.getSimpleName();

    private static final int BENCH_WIDTH = 640;
    private static final int BENCH_HEIGHT = 360;
    private static final int BENCH_FRAMES = 12;
    /**
     * Encoding a pixel with x264 at the superfast preset costs many times the colour conversion
     * measured here.
     */
    private static final int ENCODE_COST = 24;
    /**
     * Cores the encoder can use at once.
     */
    private static final int MAX_ENCODER_THREADS = 4;

    private static final DeviceCPU instance = new DeviceCPU();

    private volatile int suggestLevel = 0;
    private boolean requested = false;

    public static DeviceCPU getInstance() {
        return instance;
    }

    /**
     * Starts the benchmark on a background thread once per process; later calls do nothing.
     */
    public synchronized void requestRecommendation() {
        if (requested) {
            return;
        }
        requested = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                suggestLevel = measureLevel();
                Log.i(TAG, "suggested quality level " + suggestLevel);
            }
        }, "DeviceCPU");
        thread.start();
    }

    /**
     * The suggested level, from 1 up to the number of qualities, or 0 while the benchmark has not
     * finished.
     */
    public int getSuggestLevel() {
        return suggestLevel;
    }

    private int measureLevel() {
        double pixelsPerSecond = convertedPixelsPerSecond();
        int threads = Math.min(Runtime.getRuntime().availableProcessors(), MAX_ENCODER_THREADS);
        double encodablePixelsPerSecond = pixelsPerSecond * threads / ENCODE_COST;

        AVParameters.Quality[] qualities = AVParameters.qualities;
        if (qualities == null) {
            return 0;
        }
        int level = 1;
        for (int i = 0; i < qualities.length; i++) {
            AVParameters.Quality q = qualities[i];
            if (q == null) {
                continue;
            }
            // sizeLimit is the short side of a 16:9 frame.
            double needed = (double) q.sizeLimit * q.sizeLimit * 16 / 9 * q.fps;
            if (encodablePixelsPerSecond >= needed) {
                level = i + 1;
            }
        }
        return level;
    }

    private static double convertedPixelsPerSecond() {
        int pixels = BENCH_WIDTH * BENCH_HEIGHT;
        byte[] rgba = new byte[pixels * 4];
        for (int i = 0; i < rgba.length; i++) {
            rgba[i] = (byte) (i * 31);
        }
        byte[] yuv = new byte[pixels * 3 / 2];

        // one untimed frame so the timed ones run compiled code
        rgbaToYuv420(rgba, yuv, BENCH_WIDTH, BENCH_HEIGHT);
        long start = System.nanoTime();
        for (int i = 0; i < BENCH_FRAMES; i++) {
            rgbaToYuv420(rgba, yuv, BENCH_WIDTH, BENCH_HEIGHT);
        }
        long elapsed = Math.max(1L, System.nanoTime() - start);
        return (double) pixels * BENCH_FRAMES * 1e9 / elapsed;
    }

    private static void rgbaToYuv420(byte[] rgba, byte[] yuv, int width, int height) {
        int uOffset = width * height;
        int vOffset = uOffset + uOffset / 4;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int r = rgba[p] & 0xff;
                int g = rgba[p + 1] & 0xff;
                int b = rgba[p + 2] & 0xff;
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int c = (y / 2) * (width / 2) + x / 2;
                    yuv[uOffset + c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[vOffset + c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
