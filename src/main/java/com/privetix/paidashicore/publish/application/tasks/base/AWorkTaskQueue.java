/*
 * Task queue that owns one work and saves its id and media type as string entries, then reloads
 * the work from StoryWorkCenter when the queue is restored. AWorkTask members of the queue read
 * this work back through getWork.
 */
package com.privetix.paidashicore.publish.application.tasks.base;

import android.content.Context;

import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 作品任务队列
 *
 */
public class AWorkTaskQueue extends TaskQueue implements IWorkTask{
	
	protected IWork work;
	
	protected AWorkTaskQueue(){}
	
	public AWorkTaskQueue(Context context,IWork work){
		super(context);
		this.work=work;
	}
	
	@Override
	public IWork getWork() {
		return work;
	}
	
	@Override
	protected Map<String, String> calculateProgress() {
		Map<String,String> data=new HashMap<String, String>();
		data.put("workId", String.valueOf(work.getWorkId()));
		data.put("workType", String.valueOf(work.getMediaType()));
		return data;
	}
	
	@Override
	protected void applyExtraParams(Map<String, String> data) {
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
