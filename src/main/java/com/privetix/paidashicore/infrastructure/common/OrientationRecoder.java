/*
 * Records a timeline of orientation changes as (orientation, frameTime) pairs and turns it into
 * text. startRecording resets the history with a pair at time 0. recordRotation appends a pair
 * only while recording and only when the orientation differs from currentOrientation. Pause and
 * resume toggle recording without touching the history.
 */
package com.privetix.paidashicore.infrastructure.common;

import java.util.ArrayList;
import java.util.List;

public class OrientationRecoder 
{
	private List<int[]> history=new ArrayList<>();
	private boolean recording;
	private RotateCallBack callBack;
	public int currentOrientation=0;
	
	public boolean recordRotation(int frameTime,int orientation)
	{
		// After startRecording(80), recordRotation(500, 80) returns false, while
		// recordRotation(1200, 3) adds {3,1200}, fires the callback and returns true.
		if(recording&&orientation!=currentOrientation)
		{
			history.add(new int[]{orientation,frameTime});
			currentOrientation=orientation;
			if(callBack!=null)
				callBack.onRotate(orientation);
			return true;
		}
		return false;
	}
	
	public void startRecording(int orientation)
	{
		clearHistory();
		history.add(new int[]{orientation,0});
		currentOrientation=orientation;
		recording=true;
	}
	
	public void resumeRecording()
	{
		recording=true;
	}
	
	public void pauseRecording()
	{
		recording=false;
	}
	
	private void clearHistory()
	{
		history.clear();
	}	
	
	@Override
	public String toString()
	{
		// Each pair becomes "orientation,time" and pairs are separated by single spaces, so the
		// example above gives "80,0 3,1200"; an empty history gives "".
		StringBuilder builder=new StringBuilder();
		
		if(history.isEmpty())
		{
			return "";
		}
		
		boolean first=true;
		for(int[] item:history)
		{
			int orientation=item[0];
			int time=item[1];
			
			if(!first)
				builder.append(" ");
			first=false;
			
			builder.append(orientation);
			builder.append(",");
			builder.append(time);
		}		
		
		return builder.toString();
	}
	
	public void setRotateCallBack(RotateCallBack callBack)
	{
		this.callBack=callBack;
	}
	
	public interface RotateCallBack
	{
		public void onRotate(int orientation);
	}
	
}
