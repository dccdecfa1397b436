/*
 * Copies an asset or a raw resource byte for byte into a file path, with a flag deciding whether
 * an existing file is replaced; the raw variant then runs a chmod command on the result. Errors
 * are printed and swallowed, so callers get no signal of failure.
 */
package com.privetix.framework.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

	private static final String TAG = AssetsUtil.class.getName();

	/**
	 * 把Assets中的资源拷贝到指定文件
	 * 
	 * @param cover
	 *            是否覆盖
	 */
	public static void copyAssetToFile(Context c, String assetsFileName,
			String targetFilePath, boolean cover) {
		AssetManager assetManager = c.getAssets();
		InputStream in;
		// The asset is opened before the target is touched, so a missing asset leaves any existing
		// file untouched.
		try {
			in = assetManager.open(assetsFileName);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		File file = new File(targetFilePath);
		if (file.exists()) {
			if (!cover) {
				return;
			} else {
				file.delete();
			}
		}
		try {
			file.createNewFile();
			// Executable and readable are granted to every user, not only the owner.
			file.setExecutable(true, false);
			file.setReadable(true, false);
			FileOutputStream fos = new FileOutputStream(file);
			int length = -1;
			byte[] data = new byte[1024 * 4];
			// read returns -1 at end of stream, which ends the loop; each pass copies up to 4 KB.
			while ((length = in.read(data)) > 0) {
				fos.write(data, 0, length);
			}
			in.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copyRawToFile(Context c, int raw_res_id,
			String targetFilePath, boolean cover) {
		File file = new File(targetFilePath);
		// With cover true the file is not checked; opening the FileOutputStream below truncates
		// any existing content.
		if (!cover) {
			if (file.exists()) {
				return;
			} else {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		InputStream in = c.getResources().openRawResource(raw_res_id);
		try {
			FileOutputStream fos = new FileOutputStream(targetFilePath);
			int length = -1;
			byte[] data = new byte[1024 * 4];
			while ((length = in.read(data)) > 0) {
				fos.write(data, 0, length);
			}
			in.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void copyRawAndChmod(Context cx, int raw_res_id,
			String targetFilePath, boolean cover, int chmod) {
		copyRawToFile(cx, raw_res_id, targetFilePath, cover);
		// The mode is printed in decimal, so passing 755 yields "chmod 755 path", which chmod
		// reads as octal; this runs even when the copy was skipped.
		String cmd = "chmod " + chmod + " " + targetFilePath;
		new SingleShell().execShellCommand(cmd);
	}
}
