/*
 * Builds a two-step queue for a photo work. After creating the work directory, it creates a
 * MakePhotoTask and an UploadPhotoTask that lists the make task as its sub-task, with task weights
 * 1 and 10.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTaskQueue;

public class MakeAndUploadPhotoQueue extends AWorkTaskQueue{

	private MakeAndUploadPhotoQueue(){
		
	}
	
	public MakeAndUploadPhotoQueue(Context context, PhotoWork work) {
		super(context, work);
		
		//创建作品目录
		FileUtil.createDirectory(work.getWorkDir(context).getAbsolutePath(), true);
		
		MakePhotoTask makePhoto = new MakePhotoTask(context, work);
		setTaskWeight(makePhoto, 1.0f);
		
		UploadPhotoTask uploadPhoto = new UploadPhotoTask(context, work);
		uploadPhoto.addSubTasks(new ITask[]{makePhoto});
		setTaskWeight(uploadPhoto, 10.f);
	}

}
