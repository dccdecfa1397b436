package com.privetix.framework.tools.directory;

import android.os.Environment;

public class SDCard {

    /** Whether external storage is mounted for reading and writing. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
