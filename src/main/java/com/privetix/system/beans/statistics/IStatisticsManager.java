/*
 * Contract for recording usage statistics: app start and stop with a Context, named page start and
 * end, and a debug switch.
 */
package com.privetix.system.beans.statistics;

import android.content.Context;

public interface IStatisticsManager {
	
	public void onAppStart(Context context);
	
	public void onAppStop(Context context);
	
	public void onPageStart(String page);
	
	public void onPageEnd(String page);
	
	public void setDebugMode(boolean isDebug);
	
}
