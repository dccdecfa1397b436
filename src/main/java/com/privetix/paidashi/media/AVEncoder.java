/*
 * Declares an encoder whose methods are all native, implemented in libnatmedia.so under the
 * ConvContext base path; the static block loads that library when the class is first initialized.
 * The constructor passes the file path to init and ignores its int result.
 */
package com.privetix.paidashi.media;

import android.util.Log;

import java.io.File;

public class AVEncoder {

    static {
        Log.d("@@@@",  MediaLibray.getConvContext().getBasePath() + "/libnatmedia.so" + " file exist ："+new File(MediaLibray.getConvContext().getBasePath() + "/libnatmedia.so").exists());
        System.load(MediaLibray.getConvContext().getBasePath() + "/libnatmedia.so");
    }

    public AVEncoder(String filepath) {
        this.init(filepath);
    }

    public native int init(String filepath);

    public native void setParam(String key, String value);

    public native int open();

    public native void release();

    public native int writeAudio(byte[] data, int dataSize, long pts);

    public native int writeVideo(byte[] data, int dataSize, long pts);

    public native static int getAomxMinSampleRate();

    public native static int getAomxMaxSampleRate();

    public native static double[] getMP4KeyFrameTime(String path);
}
