package com.privetix.framework.tools.directory;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders under "SmartPixel" on external storage. Each folder is created when asked for.
 */
public class AppDirectory {

    private static final String ROOT_NAME = "SmartPixel";

    public static String getRootPath() {
        return dir(null).getAbsolutePath();
    }

    /** Recorded and camera videos. */
    public static File getVideoDirectory() {
        return dir("video");
    }

    /** Thumbnails of the app's own videos. */
    public static File getThumbnailDirectory() {
        return dir("thumbnail");
    }

    /** Cached thumbnails of videos found outside the app. */
    public static File getThumbDir() {
        return dir("thumbnail/external");
    }

    /** Photos taken by root capture. */
    public static File getPhotoDir() {
        return dir("photo");
    }

    /** Photos taken with the camera. */
    public static String getPhotoPath() {
        return dir("photo").getAbsolutePath();
    }

    /** Screenshots taken through media projection. */
    public static File getScreenshotDirectory() {
        return dir("screenshot");
    }

    /** Output file of a media projection recording, moved into the video folder when done. */
    public static File getRecordDirectory() {
        return new File(dir("recording"), "projection.mp4");
    }

    /** Output file of a root recording, moved into the video folder when done. */
    public static File getTempRecordFile() {
        return new File(dir("recording"), "record.mp4");
    }

    /** Folders of works being made and uploaded. */
    public static File getWorksDirectory() {
        return dir("works");
    }

    public static File getDownloadDir() {
        return dir("download");
    }

    /** Database files. */
    public static File getDataDirectory() {
        return dir("data");
    }

    private static File dir(String name) {
        File root = new File(Environment.getExternalStorageDirectory(), ROOT_NAME);
        File dir = name == null ? root : new File(root, name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
