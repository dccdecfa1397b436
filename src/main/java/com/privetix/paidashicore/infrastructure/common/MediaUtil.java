/*
 * Reads the duration, width, height and rotation of a media file, and returns null or -1 instead
 * of throwing when the file can't be read. getMediaInfo uses MediaMetadataRetriever on SDK level
 * 10 and up and the AVConvert probe below that. getRotation always uses AVConvert.
 */
package com.privetix.paidashicore.infrastructure.common;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;

import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.domain.MediaInfo;

public class MediaUtil {
	/**
	 * 获取媒体文件信息
	 */
	@SuppressLint("NewApi")
	public static MediaInfo getMediaInfo(String filepath)
	{
		MediaInfo duration=null;
		
		if (android.os.Build.VERSION.SDK_INT >= 10) 
		{
	        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	        String time=null;
	        String w=null;
	        String h=null;
	        try {
	            retriever.setDataSource(filepath);
	            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
	            w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
	            h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
	            
	            duration=new MediaInfo();
	            // A missing key makes extractMetadata return null, so parseInt throws and the
	            // catch returns null; a file without video width or height metadata therefore gets
	            // no MediaInfo at all.
	            duration.duration=Integer.parseInt(time);
	            duration.width=Integer.parseInt(w);
	            duration.height=Integer.parseInt(h);
	        } catch (Exception e) {
	            e.printStackTrace();
	            duration=null;
	        } finally {
	            // Released in finally so the retriever is freed on both success and failure; an
	            // exception from release itself is only logged.
	            try {
	                retriever.release();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
		}
		else
		{
			AVConvert av=new AVConvert();
			try
			{
				AVConvert.StreamInfo info=av.probeStream(filepath);
				duration=new MediaInfo();
				duration.duration=info.duration;
				duration.height=info.height;
				duration.width=info.width;
			} 
			catch(Exception e)
			{
				e.printStackTrace();
				duration=null;
			}
		}
		
		return duration;
	}
	
	/**
	 * @param filepath 文件路径
	 * @return   获取文件旋转角度
	 */
	public static int getRotation(String filepath)
	{
		// Stays -1 when probing fails, so callers can tell a failure apart from a real rotation of
		// 0.
		int rotate=-1;
		AVConvert av=new AVConvert();
		try
		{
			AVConvert.StreamInfo info=av.probeStream(filepath);
			rotate=info.rotate;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return rotate;
	}
}
