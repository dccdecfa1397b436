/*
 * Maps a slash-separated relative path onto the application's private files directory; runs of
 * slashes split as one, so "a//b/c.wav" becomes filesDir/a/b/c.wav.
 */
package com.privetix.paidashi.media.util;

import android.content.Context;

import java.io.File;

public class UpdateHelper {

    public static String resolveAppFile(Context context, String path) {

        String[] folders = path.split("/+");
        File privateDataDir = null;
        privateDataDir = context.getApplicationContext().getFilesDir();

        File currentDir = privateDataDir;
        for (int i = 0; i < folders.length; i++) {
            currentDir = new File(currentDir, folders[i]);
        }

        if (currentDir != null)
            return currentDir.getAbsolutePath();
        else
            return null;
    }
}
