/*
 * Resolves a slash-separated path under the given context's files directory, joining each segment
 * in order. Repeated slashes count as one, so "x///y" becomes filesDir/x/y. It uses the context as
 * passed, not its application context.
 */
package com.privetix.paidashi.media.util;

import android.content.Context;

import java.io.File;

public class Utils {

    private final static String className = Utils.class.getName();

    protected final static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String resolveFilePath(Context context, String path) {
        String[] folders = path.split("/+");
        File currentDir = context.getFilesDir();
        for (int i = 0; i < folders.length; i++) {
            currentDir = new File(currentDir, folders[i]);
        }

        if (currentDir != null)
            return currentDir.getAbsolutePath();
        else
            return null;
    }
}
