/*
 * Decodes an image file and rotates the bitmap upright according to its EXIF orientation tag.
 */
package com.privetix.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片加载帮助类,BitmapFactory增强版
 * 
 * 
 */
public class CBitmapFactory {

	/**
	 * 自动调整方向
	 */
	public static Bitmap decodeFile(String pathName) {
		return decodeFileAutoRotate(pathName, null);
	}

	/**
	 * 自动调整方向
	 */
	public static Bitmap decodeFileAutoRotate(String pathName,
			BitmapFactory.Options opts) {
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeFile(pathName, opts);
			if (bm == null) {
				return null;
			}
		} catch (OutOfMemoryError e) {
			return bm;
		}

		int degree = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(pathName);
			// A missing tag reads as ORIENTATION_NORMAL, which returns the decoded bitmap
			// unchanged.
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
			// Other non-normal values, such as flips, leave degree at 0 and still pass through
			// createBitmap below.
			if (orientation == ExifInterface.ORIENTATION_NORMAL) {
				return bm;
			}
			Matrix matrix = new Matrix();
			matrix.setRotate(degree);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					matrix, true);
			return bm;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bm;
	}

}
