/*
 * Maps the default display's current rotation to degrees and to the same four orientation codes
 * that DeviceOrientation uses. Each method queries the display again, so results follow the screen
 * without any listener.
 */
package com.privetix.paidashicore.infrastructure.common;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public class RotationManager 
{
	private WindowManager windowManager;
	private Context context;
	
	public RotationManager(Context context)
	{
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.context=context;
	}	
	
	/**
	 * Passing this code through DeviceOrientation.orientationToDegrees gives the same value as
	 * getInverseRotationDegrees; for example ROTATION_90 gives 3, which maps to 270.
	 */
	public int getOrientation()
	{
		int orientation=80;
		switch (windowManager.getDefaultDisplay().getRotation()) 
	    {
		    case Surface.ROTATION_90:
		    	orientation = 3;
		        break;
		    case Surface.ROTATION_180:
		    	orientation = 48;
		        break;
		    case Surface.ROTATION_270:
		    	orientation = 5;
		        break;
	    }
		return orientation;
	}
	
	public int getRotationDegrees()
	{
		int degrees=0;
		switch (windowManager.getDefaultDisplay().getRotation()) 
	    {
		    case Surface.ROTATION_0:
		    	degrees = 0;
		        break;
		    case Surface.ROTATION_90:
		    	degrees = 90;
		        break;
		    case Surface.ROTATION_180:
		    	degrees = 180;
		        break;
		    case Surface.ROTATION_270:
		    	degrees = 270;
		        break;
		}
		return degrees;		
	}
	
	/**
	 * Equals (360 - getRotationDegrees()) mod 360: 90 and 270 swap, while 0 and 180 stay the same.
	 */
	public int getInverseRotationDegrees()
	{
		int degrees=0;
		
		switch (windowManager.getDefaultDisplay().getRotation()) 
	    {
		    case Surface.ROTATION_0:
		    	degrees = 0;
		        break;
		    case Surface.ROTATION_90:
		    	degrees = 270;
		        break;
		    case Surface.ROTATION_180:
		    	degrees = 180;
		        break;
		    case Surface.ROTATION_270:
		    	degrees = 90;
		        break;
		}
		return degrees;
	}
	
	/**
	 * Gives the code that getOrientation returns for the rotation 90 degrees lower, wrapping
	 * around; for example ROTATION_0 gives 5, which is getOrientation's code for ROTATION_270.
	 */
	public int getDefaultOrientation()
	{
		int orientation=80;
		switch (windowManager.getDefaultDisplay().getRotation()) 
	    {
	    case Surface.ROTATION_0:
	    	orientation = 5;
	        break;
	    case Surface.ROTATION_90:
	    	orientation = 80;
	        break;
	    case Surface.ROTATION_180:
	    	orientation = 3;
	        break;
	    case Surface.ROTATION_270:
	    	orientation = 48;
	        break;
	    }
		return orientation;
	}
}
