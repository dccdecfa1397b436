/*
 * Converts between angles in degrees and Android Gravity edge constants through two separate
 * mapping pairs, orientation to gravity and rotation to gravity. The pairs place the edges
 * differently. Within each pair, the two methods invert each other for 0, 90, 180 and 270.
 */
package com.privetix.paidashicore.infrastructure.helper;

import android.view.Gravity;

public class OrientationHelper {

    /**
     * Only 0, 180 and 270 are matched; 90 and any other value, such as 360 or -90, give BOTTOM.
     */
    public static int orientationToGravity(int orientation) {

        switch (orientation) {
            case 0:
                return Gravity.LEFT;
            case 180:
                return Gravity.RIGHT;
            case 270:
                return Gravity.TOP;
            default:
                return Gravity.BOTTOM;
        }
    }

    /**
     * An unmatched gravity, such as a combined LEFT|TOP value, falls back to 0, the same result as
     * LEFT.
     */
    public static int gravityToOrientation(int gravity) {
        switch (gravity) {
            case Gravity.LEFT:
                return 0;
            case Gravity.BOTTOM:
                return 90;
            case Gravity.RIGHT:
                return 180;
            case Gravity.TOP:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Rotation r gives the edge that orientation r + 90 gives; for example, rotation 90 is RIGHT,
     * like orientation 180.
     */
    public static int rotationToGravity(int rotation) {
        switch (rotation) {
            case 90:
                return Gravity.RIGHT;
            case 180:
                return Gravity.TOP;
            case 270:
                return Gravity.LEFT;
            default:
                return Gravity.BOTTOM;
        }
    }

    /**
     * BOTTOM and any unmatched gravity both give 0.
     */
    public static int gravityToRotation(int gravity) {
        switch (gravity) {
            case Gravity.LEFT:
                return 270;
            case Gravity.TOP:
                return 180;
            case Gravity.RIGHT:
                return 90;
            case Gravity.BOTTOM:
                return 0;
            default:
                return 0;
        }
    }
}
