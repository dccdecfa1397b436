/*
 * Cuts a segment from a video with AVConvert, optionally adding a logo, a rotation and merging.
 * Its settings round-trip through a string map in buildParameters and applyParameters, so the task
 * can be rebuilt from saved parameters. getTableName starts the conversion. A false return is
 * reported as an error at once. Otherwise the listener's onOver checks the output file and the
 * converter's header flag before it sends the save path as the result.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CutVideoTask extends AbsThreadTask{
	private static final String TAG = CutVideoTask.class.getSimpleName();
	
	@Inject
	IStatisticsManager statisticsManager;
	private String videoPath = "";
	private String savePath = "";
	private String logoPath = "";
	private int start = 0;
	private int duration = 0;
	private int merge = 0;
	private int rotation = 0;
	
	private boolean reencode;
	
	private String errorCode = ErrorCode.CUT_VIDEO_FAILED;
	private AVConvert converter;
	
	public static class MyModule {
	}

	private CutVideoTask(){
		
	}

	@Override
	protected Object getInjectTarget() {
		return new MyModule();
	}
	
	@Override
	protected Map<String, String> buildParameters() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("videopath", videoPath);
		parameters.put("savepath", savePath);
		parameters.put("logo", logoPath);
		parameters.put("start",String.valueOf(start));
		parameters.put("duration",String.valueOf(duration));
		parameters.put("merge",String.valueOf(merge));
		parameters.put("rotation",String.valueOf(rotation));
		
		return parameters;
	}

	@Override
	protected void applyParameters(Map<String, String> parameters) {
		videoPath = parameters.get("videopath");
		savePath = parameters.get("savepath");
		logoPath = parameters.get("logo");
		// Integer.valueOf throws NumberFormatException when a key is missing or not numeric, so
		// the map must hold every key that buildParameters writes.
		start = Integer.valueOf(parameters.get("start"));
		duration = Integer.valueOf(parameters.get("duration"));
		merge = Integer.valueOf(parameters.get("merge"));
		rotation = Integer.valueOf(parameters.get("rotation"));
	}


	@Override
	protected void getTableName() throws Exception{
		Log.v(">>>>>cut_video",savePath);
		converter = new AVConvert();
		converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
			
			@Override
			public void onOver(AVConvert ffmpeg, Object result) {
				// Success needs both the output file on disk and converter.headersWritten. If
				// either is missing, the task sends an error and posts the cut_video_error_count
				// statistic.
				if(!(new File(savePath).exists()) || !converter.headersWritten){
					sendError(null, getErrorCode(), getErrorMessage());
					Bus.post(new StatisticsEvent("onStatisticsEvent",
							"cut_video_error_count"));
				}else{
					sendResult(CutVideoTask.this.savePath);
				}
			}

			@Override
			public void onProgress(int percent) {
				sendProgress(percent);
			}
		});
		// Any old output is deleted first, so the existence check in onOver cannot mistake a stale
		// file for a fresh result.
		File file = new File(savePath);
		if(file.exists()){
			file.delete();
		}
		// merge is passed as a boolean: any value above zero, such as 1, turns merging on, while 0
		// or a negative value leaves it off.
		boolean status = converter.convertVideo(videoPath, savePath, logoPath, start,
				duration, rotation, merge > 0, reencode);
		if(!status){
			sendError(null, getErrorCode(), getErrorMessage());
			Bus.post(new StatisticsEvent("onStatisticsEvent",
					"cut_video_error_count"));
		}
	}

	@Override
	protected String getErrorCode() {
		return this.errorCode;
	}

	@Override
	protected String getErrorMessage() {
		return "cut video fail!";
	}
	
}
