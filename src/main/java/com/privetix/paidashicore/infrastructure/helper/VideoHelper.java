/*
 * Makes a thumbnail of a recorded video by passing the input path, a frame size chosen from the
 * record gravity, a time and a threshold to AVConvert, then returns the output path it was given.
 */
package com.privetix.paidashicore.infrastructure.helper;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;

import com.privetix.paidashi.media.AVConvert;

public class VideoHelper {

    public static String createThumb(String outputPath, String inputPath, int recordGravity,int videoWidth,int videoHeight,int time,int threshold) {
        AVConvert avConvert = new AVConvert();
        // Width and height start swapped, so a 640x480 video gives iw=480 and ih=640. They are
        // kept as given only before Lollipop with TOP or BOTTOM gravity.
        int iw = videoHeight;
        int ih = videoWidth;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (recordGravity == Gravity.BOTTOM || recordGravity == Gravity.TOP) {
                iw = videoWidth;
                ih = videoHeight;
            }
        }
        Log.v("createThumb", "recordGravity" + (OrientationHelper.gravityToRotation(recordGravity) % 360) + "---videoWidth" + videoWidth + "---videoHeight" + videoHeight + "---iw" + iw + "---ih" + ih);
        avConvert.createThumb(inputPath, 3, iw, ih, outputPath,time,threshold);
        // The returned value is the argument itself, whatever AVConvert produced.
        return outputPath;
    }
}
