/*
 * Turns raw sensor angles from an OrientationEventListener into one of four codes (80, 5, 48, 3)
 * and keeps the latest one. The constructor builds and enables the listener. The inner listener
 * buckets each reading and hands the code to the callback, and only a change of code updates the
 * stored value and posts a RotationEvent on the Bus. getRotationDegrees converts the stored code
 * through orientationToDegrees, and stopListening disables the listener for good, since nothing
 * public creates it again.
 */
package com.privetix.paidashicore.infrastructure.common;

import android.content.Context;
import android.view.OrientationEventListener;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.recorder.application.event.RotationEvent;

public class DeviceOrientation {

	public DeviceOrientation(Context context)
	{
		this.context=context;
		initListener();
	}
	
	private MyOrientationListener listener;	
	private Context context;
	/**
	 * Holds 80 until a reading produces a different code.
	 */
	private int orientation=80;//(default value)
	
	private void initListener()
	{
		if(listener!=null)
		{			
			return;
		}
		listener=new MyOrientationListener(context,3);
		if(listener.canDetectOrientation())
			listener.enable();
		else
			listener.disable();
		
		// The callback is attached after enable(), so readings that arrive before this line are
		// dropped by the null check in onOrientationChanged.
		listener.setCallBack(new IOrientatioCallBack(){
			public void onOrientation(int orientation) 
			{
				// Repeated readings in the same bucket post nothing; only a new code triggers an
				// event.
				if(DeviceOrientation.this.orientation!=orientation)
				{
					DeviceOrientation.this.orientation=orientation;
					System.out.println("device origentation change:"+orientation);
					Bus.post(new RotationEvent("RotationEvent_1",orientation));
				}				
			}			
		});
	}
			
	public void stopListening()
	{
		if(listener!=null)
		{
			listener.disable();
			listener=null;
		}		
	}

	public int getOrientation()
	{
		return this.orientation;
	}
	
	public int getRotationDegrees()
	{	    
	    return orientationToDegrees(this.orientation);
	}
	
	/**
	 * Unknown codes, including 80, fall through to 0; for example 5 gives 90 and 48 gives 180.
	 */
	public static int orientationToDegrees(int orientation)
	{
		int degrees=0;
		
		switch (orientation) 
	    {
	        case 3:
	            degrees = 270;
	            break;
	        case 5:
	            degrees = 90;
	            break;
	        case 48:
	            degrees = 180;
	            break;
	    }
		return degrees;
	}
	
	private class MyOrientationListener extends OrientationEventListener 
	{
		private IOrientatioCallBack callback;
		
		public MyOrientationListener(Context context, int rate) 
		{
			super(context, rate);
		}
		
		public void setCallBack(IOrientatioCallBack callback)
		{
			this.callback=callback;
		}

		@Override
		public void onOrientationChanged(int angle) 
		{
			int deviceOrientation=80;
					
			// Buckets are 90 degrees wide and centred on 0, 90, 180 and 270, so angle 100 gives 5
			// and angle 300 gives 3. Any angle outside 0..359, such as -1 for an unknown reading,
			// keeps the default 80.
			if( (angle>=0 && angle<45) || (angle>=315 && angle<=359) )
				deviceOrientation=80;
			else if( angle>=45 && angle<135)
				deviceOrientation=5;
			else if( angle>=135 && angle<225)
				deviceOrientation=48;		
			else if( angle>=225 && angle<315)
				deviceOrientation=3;	
			
					
			if(callback!=null)
				callback.onOrientation(deviceOrientation);			
		}		
	}
	
	
	interface IOrientatioCallBack
	{
		public void onOrientation(int rotation);
	}
		
}
