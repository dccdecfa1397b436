/*
 * Converts dp to pixels using the application context's display metrics, caching them and the
 * derived density in static fields on first use.
 */
package com.privetix.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Dimension {

	private static int densityDpi = -1;
	private static float densityScale = -1f;
	private static DisplayMetrics displayMetrics = null;
	
	private final static float getDensityScale(Context context) {
		if (densityScale < 0) {
			// 160 dpi is the baseline, so 480 dpi gives a scale of 3.0.
			densityScale = getDensityDpi(context) / 160f;
		}
		return densityScale;
	}

	private final static DisplayMetrics getDisplayMetrics2(Context context) {
		if (displayMetrics == null) {
			displayMetrics = context.getApplicationContext().getResources()
					.getDisplayMetrics();
		}
		return displayMetrics;
	}

	/**
	 * 获取当前机器的屏幕密度dpi
	 */
	public final static int getDensityDpi(Context context) {
		if (densityDpi < 0) {
			densityDpi = getDisplayMetrics2(context).densityDpi;
		}
		return densityDpi;
	}

	/**
	 * 获取当前机器的屏幕密度scale
	 */
	public final static float getDensity(Context context){
		return getDisplayMetrics2(context).density;
	}

	/**
	 * dp转px
	 */
	public final static int dpToPx(int dp,Context context) {
		// The cast truncates: 5 dp at scale 1.5 is 7.5, giving 7.
		return (int)(dp * getDensityScale(context));
	}

    /**
     * Scale * a and round to the nearest whole number
     */
    public static int scaleAndRound(float a, float scale) {
    	// Adding 0.5 before the cast rounds half up for non-negative values, so 7.5 becomes 8.
    	return (int) (a * scale + 0.5f);
    }
    
    public static int dpToPxRounded(float dp, Context context) {
    	// Uses DisplayMetrics.density rather than the dpi-derived scale that dpToPx uses.
    	return scaleAndRound(dp, getDensity(context));
    }
    
    /**
     * @return a * b rounded to the nearest whole number
     */
    public static int multiplyAndRound(float a, float b) {
        return (int) (a * b + 0.5f);
    }
    
    /**
     * Gives the same result as dpToPxRounded, since multiplyAndRound uses the same formula.
     */
    public static int dpToPxRoundedAlt(float dp, Context context) {
    	return multiplyAndRound(dp, getDensity(context));
    }
}
