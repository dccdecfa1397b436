/*
 * Writes an info XML file for a video work. The root holds an orientation element with the first
 * trunk's start and end, the clip's size, the device maker and model, and one item per orientation
 * point. After it come sub elements built from the work's add-ons. applyParameters must run first:
 * it resolves the work, either from its AWorkTaskQueue or by id and type from StoryWorkCenter,
 * then loads the clip and trunk that getTableName reads. The file is rewritten from scratch, and
 * the task sends the save path on success or an error otherwise.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.os.Build;
import android.util.Log;
import android.util.Xml;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTaskQueue;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class MakeInfoXmlTask extends AbsThreadTask{
	private IWork work;
	/**
	 * clip and trunk are set only by injectDependencies. They come from the work's first WorkTable
	 * row and that clip's first trunk.
	 */
	private VideoClipVO clip;
	private TrunkVO trunk;
	private String savePath;
	
	/**
	 * When this value is not divisible by 180, the written width and height of an imported clip
	 * are swapped.
	 */
	private int rotation;

	private MakeInfoXmlTask(){
		
	}

	@Override
	protected void getTableName() throws Exception {
		Log.v(">>>>>make_infoxml",savePath);
		File file = new File(savePath);
		if(file.exists()){
			file.delete();
		}
		BufferedWriter writer = null;
		// successed becomes true only after endDocument returns, so an exception at any step ends
		// in sendError once the writer is closed.
		boolean successed = false;
		try {
			FileOutputStream os = new FileOutputStream(file);
			OutputStreamWriter osWriter = new OutputStreamWriter(os, "UTF-8");
			writer = new BufferedWriter(osWriter);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "root");
			serializer.startTag("", "orientation");
			serializer.attribute("", "start", String.valueOf(trunk.getStart()));
			serializer.attribute("", "end", String.valueOf(trunk.getEnd()));
			
			List<int[]> orientations = clip.getOrientationPoints();
			// normal takes the orientation of the first point; when there are no points, the
			// attribute is left out.
			if(orientations.size() > 0){
				serializer.attribute("", "normal", String.valueOf(orientations.get(0)[0]));
			}
			
			int videoWidth = clip.getWidth();
			int videoHeight = clip.getHeight();
			// For example, an imported 1920x1080 clip with rotation 90 is written as width 1080
			// and height 1920. With rotation 180, or for a clip that was not imported, it stays
			// 1920x1080.
			if(clip.isImported() && rotation % 180 != 0){
				videoWidth = clip.getHeight();
				videoHeight = clip.getWidth();
			}
			
			serializer.attribute("", "type", "1");
			serializer.attribute("", "width", String.valueOf(videoWidth));//竖屏时展示宽度
			serializer.attribute("", "height", String.valueOf(videoHeight));//竖屏时展示高度
			serializer.attribute("", "manufacturer", android.os.Build.MANUFACTURER);
			serializer.attribute("", "model", android.os.Build.MODEL);
			serializer.attribute("", "import", clip.isImported() ? "1" : "0");//如果是导入的视频，该值是1。否则是0；
			for(int i = 0; i < orientations.size(); i++){
				int[] orientation = orientations.get(i);
				// This local rotation is the point's element 0 and shadows the field; element 1 is
				// the point's time.
				int rotation = orientation[0];
				int time = orientation[1];
				serializer.startTag("", "item");
				serializer.attribute("", "time", String.valueOf(time));
				serializer.attribute("", "ori", String.valueOf(rotation));
				serializer.endTag("", "item");
			}
			
			serializer.endTag("", "orientation");
			
			//subtitle xml
		      List<AddOnVOTable> list = StoryWorkCenter.getInstance().listAddOns(work.getWorkId(), 1);
		      int listSize = list.size();
		      // The same SubtitleAddonInfo instance receives each item's JSON before that item's
		      // text and color are read.
		      SubtitleAddonInfo subtitleInfo = new SubtitleAddonInfo();
		      
		      for(int i = 0; i < listSize; i++) {
		    	  AddOnVOTable item = list.get(i);
		    	  subtitleInfo.fromJson(item.getInfoJson());
		    	  serializer.startTag("", "sub");
		    	  serializer.attribute("", "stay", "5");
		    	  serializer.attribute("", "bgColor", "0");
		    	  serializer.attribute("", "bgAlpha", "0.6");
		    	  serializer.attribute("", "effect", "fx");
		    	  serializer.attribute("", "filter", "fl_android");
		    	  serializer.attribute("", "bottomPositionOffset", "0");
		    	  serializer.attribute("", "filterPack", "6");
		    	  serializer.attribute("", "bottomBlackHeight", "0");
		    	  serializer.attribute("", "flvTime", item.getFlvTime() + "");
		    	  serializer.attribute("", "cardTime", item.getStartTime() + "");
		    	  serializer.attribute("", "length", item.getDuration() + "");
		    	  String text = subtitleInfo.getText();
		    	  // The one-argument URLEncoder.encode uses the platform default charset, turning
		    	  // spaces into + and other reserved characters into percent escapes.
		    	  serializer.attribute("", "text", URLEncoder.encode(text) + "");
		    	  serializer.attribute("", "color", subtitleInfo.getColor() + "");
		    	  serializer.endTag("", "sub");
		      }
		      
			serializer.endTag("", "root");
			serializer.endDocument();
			successed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(writer != null){
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if(successed){
			sendResult(savePath);
		}else{
			sendError(null, getErrorCode(), getErrorMessage());
		}
	}

	@Override
	protected String getErrorCode() {
		return ErrorCode.MAKE_INFO_XML_FAILED;
	}

	@Override
	protected String getErrorMessage() {
		return "make info.xml fail!";
	}

	@Override
	protected Map<String, String> buildParameters() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("workId", String.valueOf(work.getWorkId()));
		parameters.put("workType", String.valueOf(work.getMediaType()));
		parameters.put("savepath", savePath);
		parameters.put("rotation", String.valueOf(rotation));
		
		return parameters;
	}

	@Override
	protected void applyParameters(Map<String, String> parameters) {
		ITaskQueue taskQueue = this.getTaskQueue();
		// Inside an AWorkTaskQueue, the queue's own work is used and workId and workType in the
		// map are ignored. Otherwise a workId of 0 or less leaves work null.
		if(taskQueue instanceof AWorkTaskQueue){
			work = ((AWorkTaskQueue) taskQueue).getWork();
		}else{
			int workId = Integer.valueOf(parameters.get("workId"));
			int workType = Integer.valueOf(parameters.get("workType"));
			if(workId > 0){
				try {
					work = StoryWorkCenter.getInstance().getWork(workId, workType);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			
		}
		savePath = parameters.get("savepath");
		rotation = Integer.valueOf(parameters.get("rotation"));
		
		// Without a work, clip and trunk stay null. getTableName then throws inside its try block
		// and ends in sendError.
		if(work != null){
			injectDependencies();
		}
	}
	
	private void injectDependencies(){
		try {
			// An SQLException here is only printed, which leaves clip or trunk null for
			// getTableName.
			List tables = StoryWorkCenter.getInstance().queryWorkTables(work.getWorkId());
			//简单处理：按照第一个单元制作文件
			clip = StoryAssetCenter.getInstance().getVideo(((WorkTable) tables.get(0)).getClipId());
			List trunks = StoryWorkCenter.getInstance().findTrunks(work.getWorkId(), clip.getId(), clip.getType());
			//简单处理：按照第一个trunk保存文件
			trunk = (TrunkVO) trunks.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
