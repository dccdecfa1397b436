package com.privetix.paidashi.infrastructure.helper;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a file with one JSON object per line, each holding a PackageName and an ActivityName.
 */
public class SavePackageToMobile {

	// 已保存的包信息文件内容
	private static String savedInfo = null;
	private static final String PACKAGE_INFO_FILE = "/sdcard/"
			+ "/packageinfo_sp";
	private static Context context = null;
	public static SavePackageToMobile instance = null;

	/**
	 * Adds the pair only if it is not listed yet. An existing file that is empty or unreadable is
	 * left unchanged, because the read then returns an empty string.
	 */
	public static void savePackageInfo(Context ctx, String pkg, String activity) {
		// 保存包信息到sd卡
		context = ctx;
		if (packageInfoExists()) {
			savedInfo = readPackageInfo();
			Log.e("ere", savedInfo);
			if (!savedInfo.isEmpty() && !containsPackage(savedInfo, pkg, activity)) {
				appendPackageInfo(savedInfo, pkg, activity);
			}
		} else
			writeNewPackageInfo(pkg, activity);
	}

	/** 判断sd卡下文件是否存在 */
	private static boolean packageInfoExists() {
		boolean ret = false;
		Log.d("SavePackageToMobile", "fileIsExists");
		try {
			File f = new File(PACKAGE_INFO_FILE);
			if (f.exists()) {
				ret = true;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/** 读取sd卡路径的文件内容 */
	private static String readPackageInfo() {
		// Returns an empty string when the file cannot be read; errors are only printed.
		String ret = "";
		try {
			FileInputStream in = new FileInputStream(PACKAGE_INFO_FILE);
			byte[] buffer = new byte[1024];
			int count = 0;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			while ((count = in.read(buffer)) > 0) {
				outStream.write(buffer, 0, count);
			}
			in.close();
			outStream.close();
			// Decoded with the default charset, the same one writeToFile encodes with.
			ret = new String(outStream.toByteArray());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	private static boolean containsPackage(String infoText, String pkg, String activity) {
		// A line that is not valid JSON ends the scan with false, so pairs after it are not
		// matched and may be appended again.
		String[] infoList = infoText.split("\n");
		try {
			for (String info : infoList) {
				JSONObject jo = new JSONObject(info);
				if (pkg.equals(jo.getString("PackageName")) && activity.equals(jo.getString("ActivityName")))
					return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 初始化文件，保存 */
	private static void writeNewPackageInfo(String pkg, String activity) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("PackageName", pkg);
			jo.put("ActivityName", activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		writeToFile(jo.toString());
	}

	/** 在文件最后添加行 */
	private static void appendPackageInfo(String infoText, String pkg, String activity) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("PackageName", pkg);
			jo.put("ActivityName", activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The stored text already ends in a newline, so the new object goes on its own line.
		writeToFile(savedInfo + jo.toString());
	}

	/** 覆盖写入文件，末尾加换行 */
	private static void writeToFile(String text) {
		// Replaces the whole file each time. Errors are printed and not passed to the caller.
		String line = text + "\n";
		FileOutputStream out;
		try {
			out = new FileOutputStream(PACKAGE_INFO_FILE);
			out.write(line.getBytes());
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
