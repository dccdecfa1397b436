/*
 * Paces a render loop. markFrameStart records when a frame began, and waitFrameInterval sleeps
 * away whatever is left of the frame interval measured from that mark.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

public class RenderTimer {
    private static int STATE_IDLE = 0;
    private static int STATE_ACTIVE = 1;

    private int state = STATE_ACTIVE;

    private boolean needsRestart = false;
    private long lastMarkTime = 0;
    private long frameIntervalMs = 0;

    private Object lock = new Object();

    public RenderTimer(long frameIntervalMs) {
        this.frameIntervalMs = frameIntervalMs;
    }

    public void reset() {
        if (state != STATE_IDLE) {
            lastMarkTime = 0;
            state = STATE_IDLE;
            needsRestart = true;
        }
    }

    public void markFrameStart() {
        lastMarkTime = System.currentTimeMillis();
    }

    public void waitFrameInterval() {
        // With a 33 ms interval and 20 ms spent since the mark, remain is 13 and the wait lasts up
        // to 13 ms. When lastMarkTime is 0, because nothing was marked yet or after reset, the
        // elapsed time is huge and no wait happens.
        long now = System.currentTimeMillis();
        long elpasedTimeMs = now - lastMarkTime;
        long remain = frameIntervalMs - elpasedTimeMs;

        if (remain > 0) {
            synchronized (lock) {
                try {
                    lock.wait(remain);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
