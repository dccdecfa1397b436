/*
 * Extracts a thumbnail from a video at a given second with AVConvert. If the image file exists
 * afterwards, it reports the save path; otherwise it sends an error carrying the error code
 * supplied in its parameters. Its settings, including that code, round-trip through a string map
 * in buildParameters and applyParameters.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;

import java.util.HashMap;
import java.util.Map;

public class MakeThumbTask extends AbsThreadTask{
	private static final String TAG = MakeThumbTask.class.getSimpleName();

	private String videoPath = "";
	private String savePath = "";
	private int second = 0;
	private int width = 0;
	private int height = 0;
	private int rotation = 0;
	private String errorCode = "";
	private AVConvert converter;

	private MakeThumbTask(){
		
	}

	@Override
	protected Map<String, String> buildParameters() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("videopath", videoPath);
		parameters.put("savepath", savePath);
		parameters.put("second",String.valueOf(second));
		parameters.put("width", String.valueOf(width));
		parameters.put("height", String.valueOf(height));
		parameters.put("rotation",String.valueOf(rotation));
		parameters.put("errorcode",errorCode);
		
		return parameters;
	}

	@Override
	protected void applyParameters(Map<String, String> parameters) {
		Log.v(">>>>>make_thumb",savePath);
		videoPath = parameters.get("videopath");
		savePath = parameters.get("savepath");
		second = Integer.valueOf(parameters.get("second"));
		width = Integer.valueOf(parameters.get("width"));
		height = Integer.valueOf(parameters.get("height"));
		rotation = Integer.valueOf(parameters.get("rotation"));
		errorCode = parameters.get("errorcode");
	}


	@Override
	protected void getTableName() throws Exception{
		// ds is passed to both extract calls but is never read here.
		int[] ds = new int[2];
		converter = new AVConvert();
		// Only when both width and height are above zero is extractThumbnailAuto used. A 0 in
		// either, which is the default, falls back to extractThumbnailDefault.
		if(width > 0 && height > 0){
			converter.extractThumbnailAuto(videoPath, second, 
					savePath, width, height ,rotation, ds);
		}else{
			converter.extractThumbnailDefault(videoPath,second, savePath, rotation, ds);
		}
		
		// Success is judged only by whether the file exists, since the extract calls return
		// nothing that is checked.
		if(!FileUtil.fileExists(savePath)){
			sendError(null, getErrorCode(), getErrorMessage());
		}else{
			sendResult(savePath);
		}

	}

	@Override
	protected String getErrorCode() {
		return this.errorCode;
	}

	@Override
	protected String getErrorMessage() {
		return "make thumb fail!";
	}

}
