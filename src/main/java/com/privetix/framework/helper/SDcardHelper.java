package com.privetix.framework.helper;

import android.os.Environment;

import java.io.File;

public class SDcardHelper {

    /** The SD card's root folder, or null when no card is mounted. */
    public static File getSdcardDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }
}
