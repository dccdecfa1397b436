package com.privetix.framework.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class MemoryUtil {

    /**
     * Whether the storage that recordings go to (the SD card when mounted, internal storage
     * otherwise) has at least the given number of megabytes free.
     */
    public static boolean hasEnoughStorage(int megabytes) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return getAvailableBytes(dir) >= megabytes * 1024L * 1024L;
    }

    @SuppressWarnings("deprecation")
    private static long getAvailableBytes(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                return stat.getAvailableBytes();
            }
            return (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
