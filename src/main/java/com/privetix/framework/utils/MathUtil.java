package com.privetix.framework.utils;

import java.math.BigDecimal;

public class MathUtil {

    private static final int ALIGNMENT = 16;

    /**
     * Rounds half up to the given number of decimals: 5.25 with 1 gives 5.3.
     */
    public static float roundToDecimals(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The power of two nearest to value from above (roundUp) or below: 210 gives 256 or 128.
     */
    public static int nearestPowerOfTwo(int value, boolean roundUp) {
        if (value <= 1) {
            return 1;
        }
        int lower = Integer.highestOneBit(value);
        if (lower == value || !roundUp) {
            return lower;
        }
        return lower << 1;
    }

    /**
     * Aligns value to a multiple of 16, up or down: 210 gives 224 or 208.
     */
    public static int alignSize(int value, boolean roundUp) {
        int remainder = value % ALIGNMENT;
        if (remainder == 0) {
            return value;
        }
        int down = value - remainder;
        if (roundUp) {
            return down + ALIGNMENT;
        }
        return down > 0 ? down : ALIGNMENT;
    }
}
