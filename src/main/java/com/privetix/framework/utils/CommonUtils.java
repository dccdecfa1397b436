package com.privetix.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Throttles repeated calls by elapsed time and checks whether an intent has a matching activity.
 */
public class CommonUtils {

	/**
	 * Shared by both isRapidRepeat overloads, so a call to one affects the other.
	 */
	private static long lastCallTime = 0;

	private static final long CALL_LIMIT = 1000;

    /**
     * 判断方法是否是重复调用，小于1S则为重复调用。
     *
     * @return 是否小于1秒
     */
	public static boolean isRapidRepeat() {
		long current = System.currentTimeMillis();
		long delta = current - lastCallTime;
		// A rapid call does not move lastCallTime, so the window counts from the last accepted
		// call: calls at 0, 500 and 1200 ms give false, true, false. A delta of 0 is not treated
		// as rapid.
		if (0 < delta && delta < CALL_LIMIT) {
			return true;
        } else
			lastCallTime = current;
        return false;
	}

	public static boolean isRapidRepeat(int callLimit) {
		long current = System.currentTimeMillis();
		long delta = current - lastCallTime;
		if (0 < delta && delta < callLimit) {
			return true;
        } else
			lastCallTime = current;
        return false;
	}

    /**
     * 判断intent是否resolvable
     *
     * @param intent 需要判断的intent
     * @return 是否resolvable
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        //判断当前意图是否已经声明
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
