/*
 * Process-wide flag that tells the capture code whether the camera preview is running, so it knows
 * when to restart it; each change is logged.
 */
package com.privetix.paidashi.conv;

import android.util.Log;

/**
 * 相机状态
 */
public class CamaraState {
	private static boolean previewStarted = false;

	public static boolean isPreviewStarted() {
		return previewStarted;
	}

	public static void setPreviewStarted(boolean previewStarted) {
		CamaraState.previewStarted = previewStarted;
		if (previewStarted)
			Log.v("CamaraState", "startedPreview=true");
		else
			Log.v("CamaraState", "startedPreview=false");
	}
}
