/*
 * Holds recording settings with these defaults: screen size from SDKConst's standard dimensions,
 * record mode 0, audio on, debug off and a 5000 ms interval. The maximum size is fixed at 1024 by
 * 1024.
 */
package com.privetix.paidashicore.recorder;

import android.content.Context;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.media.MediaLibray;
import com.privetix.paidashicore.consts.SDKConst;

public class RecorderConfig {
    private Context context;
    private String outputPath;
    private int screenWidth;
    private int screenHeight;
    private int recordMode = 0;
    private boolean audioEnabled = true;
    private boolean debugMode;
    private boolean ready;
    /**
     * Defaults to 5000 milliseconds; setIntervalMillis overwrites it with no range check.
     */
    private int intervalMillis = 5000;

    public RecorderConfig(Context context) {
        this.context = context;
        setScreenWidth(SDKConst.getStandardWidth(context));
        setScreenHeight(SDKConst.getStandardHeight(context));
        // Only the constructor assigns outputPath, so it is non-null only on devices that
        // SystemUtil reports as SmartPixel, where it holds the path from getGoplayPngPath.
        if (SystemUtil.isSmartPixel(context)) {
            outputPath = MediaLibray.getResource().getGoplayPngPath();
        }
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * These limits are fixed and do not depend on the screen size; setting the width or height
     * does not change them.
     */
    public int getMaxWidth() {
        return 1024;
    }

    public int getMaxHeight() {
        return 1024;
    }

    public int getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isReady() {
        return ready;
    }


}
