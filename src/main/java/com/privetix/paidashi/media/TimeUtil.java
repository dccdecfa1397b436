package com.privetix.paidashi.media;

/**
 * Clock for media timestamps, in milliseconds since the process first used it. It does not follow
 * wall-clock changes, so timestamps never go backwards.
 */
public class TimeUtil {
    private static final TimeUtil instance = new TimeUtil();

    private final long originNanos = System.nanoTime();

    public static TimeUtil getInstance() {
        return instance;
    }

    public long currentTime() {
        return (System.nanoTime() - originNanos) / 1000000L;
    }

    /**
     * Clock units per second.
     */
    public long timeUnitScale() {
        return 1000L;
    }

    /**
     * Turns a span in clock units into milliseconds, the unit Thread.sleep takes.
     */
    public long convertToUnit(long time) {
        return time * 1000L / timeUnitScale();
    }
}
