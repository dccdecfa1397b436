package com.privetix.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /** Whether a file or folder exists at path. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether a non-empty regular file exists at path. */
    public static boolean exists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * True when no file is at path or it was last modified more than maxAgeMillis ago.
     */
    public static boolean isFileExpired(String path, long maxAgeMillis) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return System.currentTimeMillis() - file.lastModified() > maxAgeMillis;
    }

    /** The last path segment: "/a/b/c.jpg" gives "c.jpg". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * Creates the folder, with its missing parents when withParents is true.
     *
     * @return whether the folder exists afterwards
     */
    public static boolean createDirectory(String path, boolean withParents) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            return true;
        }
        return withParents ? dir.mkdirs() : dir.mkdir();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteTree(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteTree(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteRecursive(File file) {
        return deleteTree(file);
    }

    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            makeParent(target);
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "copy failed: " + source + " -> " + target, e);
            target.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Writes data to file, replacing what was there. */
    public static boolean writeBytes(byte[] data, File file) {
        OutputStream out = null;
        try {
            makeParent(file);
            out = new FileOutputStream(file);
            if (data != null) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write failed: " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            makeParent(file);
            out = new FileOutputStream(file);
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "save bitmap failed: " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Writes a JPEG thumbnail (the platform's mini size) of the video at videoPath to thumbPath.
     */
    public static boolean saveVideoThumbnail(String videoPath, String thumbPath) {
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumb == null) {
            return false;
        }
        try {
            return saveBitmap(thumb, new File(thumbPath), Bitmap.CompressFormat.JPEG);
        } finally {
            thumb.recycle();
        }
    }

    /** The raw resource as UTF-8 text, or null when it cannot be read. */
    public static String readRawResourceAsString(Context context, int rawId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4 * 1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "cannot read raw resource " + rawId, e);
            return null;
        } finally {
            close(in);
        }
    }

    /** The raw resource parsed as a JSON object, or null. */
    public static JSONObject readRawJsonObject(Context context, int rawId) {
        String text = readRawResourceAsString(context, rawId);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "raw resource " + rawId + " is not a JSON object", e);
            return null;
        }
    }

    /** The raw resource parsed as a JSON array, or null. */
    public static JSONArray readJsonArray(Context context, int rawId) {
        String text = readRawResourceAsString(context, rawId);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            Log.w(TAG, "raw resource " + rawId + " is not a JSON array", e);
            return null;
        }
    }

    private static void makeParent(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
