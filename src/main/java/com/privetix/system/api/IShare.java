package com.privetix.system.api;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;

import java.util.ArrayList;

/**
 * 分享接口
 *
 */
public interface IShare {
	/**
	 * 创建ITaskQueue队列
	 */
	ITaskQueue createQueue(String queueNamecover);
	
	/**
	 * 执行ITaskQueue队列
	 */
	void runQueue(ITaskQueue taskQueuecover);

	/**
	 * 创建share,分享的任务形成分享的ITaskQueue队列
	 *
	 * @param shareTaskParams 		要分享的平台形成的一个集合
	 * @return ITaskQueue
	 */
	ITaskQueue createShareTask(ArrayList<ShareTaskParameters> shareTaskParams);

	/**
	 * @param taskQueue 上一级任务队列，组装队列用的主队列
	 * @param shareTaskParams  包含新加任务的缓存
	 * @return ITaskQueue 分享任务后生成的taskQueue
	 */
	ITaskQueue shareWithQueue(ITaskQueue taskQueue, ArrayList<ShareTaskParameters> shareTaskParams);

	/**
	 * 取消分享操作
	 */
	void cancelShare();
}
