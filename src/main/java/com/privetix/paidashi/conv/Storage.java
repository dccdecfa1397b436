/*
 * Records captured JPEGs in the system media store, using paths under the shared Pictures
 * directory. insertImageRecord creates a media row that holds only the capture time and the file
 * path, and returns its URI. saveImageFile then writes the JPEG bytes to disk and fills in the
 * remaining columns of that same row. Callers therefore insert first and pass the returned URI to
 * saveImageFile.
 */
package com.privetix.paidashi.conv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class Storage {

	/**
	 * Resolved once, in the static block, when the class is first loaded.
	 */
	public static final String picturesDirectory;

	static {
		picturesDirectory = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
	}

	public static final String cameraAppDirectory = picturesDirectory + "/MyCameraApp";

	/**
	 * Lowercasing before hashing gives the same value for paths that differ only in letter case.
	 * The result is the decimal text of a Java String hash, which can be negative.
	 */
	public static final String cameraDirHash = String.valueOf(cameraAppDirectory.toLowerCase().hashCode());
    /** 把拍到的照片存入系统的媒体库 */
    public static Uri insertImageRecord(ContentResolver resolver, String filePath,
                                        long takenDate, int width, int height) {
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Media.DATE_TAKEN, takenDate);
        values.put(MediaStore.Images.Media.DATA, filePath);
        Uri result = null;
        try {
            // Provider failures are logged and swallowed, so the caller gets null and must check
            // for it before calling saveImageFile.
            result = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Throwable t) {
            Log.e("CameraStorage", "Failed to new image" + t);
        }
        return result;
    }

    /** 更新图片记录 */
    public static boolean saveImageFile(ContentResolver resolver, Uri uri,
                                        String pathAndName, Location location, int orientation, byte[] jpeg, int width,
                                        int height) {
        // For "/x/IMG_1.jpg" the base name is "IMG_1". It becomes the title and, with ".jpg"
        // added, the display name "IMG_1.jpg".
        String name = Util.fileBaseName(pathAndName);

        // write to a temporary file first, then rename it into place
        FileOutputStream out = null;
        // The bytes go to a sibling ".tmp" file and are then renamed, so the final path only
        // appears once every byte is written. For "/x/a.jpg" they are written to "/x/a.jpg.tmp"
        // first.
        String tmpPathAndName = pathAndName + ".tmp";
        try {
            out = new FileOutputStream(tmpPathAndName);
            out.write(jpeg);
            out.close();
            new File(tmpPathAndName).renameTo(new File(pathAndName));
        } catch (Exception e) {
            Log.e("CameraStorage", "Failed to write image", e);
            // A write failure returns before the media row is touched, so the row keeps only the
            // values set at insert time.
            return false;
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }

        ContentValues values = new ContentValues(9);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, orientation);
        values.put(MediaStore.Images.Media.SIZE, jpeg.length);

        // Latitude and longitude are set only when a location is given; otherwise update leaves
        // those columns as they were.
        if (location != null) {
            values.put(MediaStore.Images.Media.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.Media.LONGITUDE, location.getLongitude());
        }

        try {
            resolver.update(uri, values, null, null);
        } catch (Throwable t) {
            Log.e("CameraStorage", "Failed to update image" + t);
            return false;
        }
        return true;
    }
}
