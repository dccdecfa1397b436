/*
 * Base for tasks tied to one work: buildParameters writes the work's id and media type as strings,
 * and applyParameters turns them back into an IWork when the task is restored. Inside an
 * AWorkTaskQueue the task takes the queue's work rather than reloading it, so the task and the
 * queue share one IWork.
 */
package com.privetix.paidashicore.publish.application.tasks.base;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.system.beans.task.AbsTask2;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 和作品有关的任务
 * 任务的attach data会恢复任务
 * 
 *
 */
public abstract class AWorkTask extends AbsTask2 implements IWorkTask{
	
	protected AWorkTask self=this;
	
	private IWork work;
	
	public AWorkTask(){}
	
	public AWorkTask(Context context,IWork work){
		super(context, "work task");
		this.work=work;
	}
	
	@Override
	public IWork getWork() {
		return work;
	}
	
	@Override
	protected Map<String, String> buildParameters() {
		Map<String,String> data=new HashMap<String, String>();
		data.put("workId", String.valueOf(work.getWorkId()));
		data.put("workType", String.valueOf(work.getMediaType()));
		return data;
	}
	
	@Override
	protected void applyParameters(Map<String, String> data) {
		ITaskQueue iTaskQueue=getTaskQueue();
		if(iTaskQueue instanceof AWorkTaskQueue){
			work=((AWorkTaskQueue)iTaskQueue).getWork();
		}else{
			int workId=Integer.valueOf(data.get("workId"));
			int workType=Integer.valueOf(data.get("workType"));
			if(workId>0){
				try {
					work=StoryWorkCenter.getInstance().getWork(workId,workType);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
