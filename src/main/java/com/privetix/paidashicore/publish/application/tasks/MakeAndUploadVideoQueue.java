/*
 * Builds the video counterpart of the photo queue. It creates the work directory, then a
 * MakeVideoTask and an UploadVideoTask that lists the make task as its sub-task, each with weight
 * 5. When extra parameters are applied to a VideoWork, its zip is moved for upload and the zip's
 * size is stored as its progress.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTaskQueue;

import java.io.File;
import java.util.Map;

public class MakeAndUploadVideoQueue extends AWorkTaskQueue{

	private MakeAndUploadVideoQueue(){
		
	}
	
	public MakeAndUploadVideoQueue(Context context,VideoWork work){
		super(context,work);
		
		//创建作品目录
		FileUtil.createDirectory(work.getWorkDir(context)
				.getAbsolutePath(), true);
		
        MakeVideoTask makeVideo = new MakeVideoTask(context, work);
        setTaskWeight(makeVideo, 5.f);
        
        UploadVideoTask uploadTask = new UploadVideoTask(context, work);
        uploadTask.addSubTasks(new ITask[]{makeVideo});
        setTaskWeight(uploadTask, 5.f);//weight
	}

	@Override
	protected void applyExtraParams(Map<String, String> extraParams) {
		super.applyExtraParams(extraParams);
		if(getWork() instanceof VideoWork){
			VideoWork videoWork = (VideoWork) getWork();
			File zip = videoWork.moveZipToUpload(getContext());
			if(zip != null){
				// Bytes are converted to megabytes and rounded to one decimal: a 3,670,016-byte
				// zip gives 3.5.
				videoWork.setProgress(MathUtil.roundToDecimals(zip.length()/1024f/1024f, 1));
			}
		}

	}
}
