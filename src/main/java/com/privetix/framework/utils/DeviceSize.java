/*
 * Reports screen width and height in pixels, and caches the long and short sides in static fields
 * after their first call.
 */
package com.privetix.framework.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class DeviceSize {

	private static int maxSide = -1;
	private static int minSide = -1;
	private static int screenSide = -1;

	/**
	 * 获取手机当前屏幕高度
	 */
	public static final int getScreenHeight(Context context) {
        // On API 18 and above, getRealSize gives the full display including system bars; older
        // versions use the application's DisplayMetrics, which can be smaller.
        if (Build.VERSION.SDK_INT > 17) {
           WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
           Display display = windowManager.getDefaultDisplay();
           Point outPoint = new Point();
           display.getRealSize(outPoint);

           // Height follows the current orientation; getMaxScreenSide and getMinScreenSide give
           // values independent of orientation.
           return outPoint.y;
        } else {
        	return context.getApplicationContext().getResources()
    				.getDisplayMetrics().heightPixels;
        }
	}

	/**
	 * 获取手机当前屏幕宽度
	 */
	public static final int getScreenWidth(Context context) {
        if (Build.VERSION.SDK_INT > 17) {
           WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
           Display display = windowManager.getDefaultDisplay();
           Point outPoint = new Point();
           display.getRealSize(outPoint);
           
           return outPoint.x;
        } else {
        	return context.getApplicationContext().getResources()
    				.getDisplayMetrics().widthPixels;
        }
    }

	/**
	 * 获取最大边（长边）
	 */
	public static final int getMaxScreenSide(Context context) {
		// -1 marks a side not yet computed; the value is then kept for the life of the process, so
		// later display changes are not picked up.
		if (maxSide < 0) {
			maxSide = Math.max(getScreenWidth(context), getScreenHeight(context));
		}
		return maxSide;
	}

	/**
	 * 获取最小边（短边）
	 */
	public static final int getMinScreenSide(Context context) {
		if (minSide < 0) {
			minSide = Math.min(getScreenWidth(context),
					getScreenHeight(context));
		}
		return minSide;
	}
}
