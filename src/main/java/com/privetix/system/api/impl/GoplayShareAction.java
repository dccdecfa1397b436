/*
 * Runs shares as tasks in a two-level queue. createShareTask builds a child TaskQueue with one
 * share task per parameter set, adds it to a single root queue held in taskQueue, and starts the
 * root. createRootQueue builds the root on demand. While the root exists, its ID is kept in the
 * goplay_share_task preferences, so cancelShare can rebuild a root with that ID and cancel it. The
 * ID is reset to -1 when the root completes or is cancelled. Listeners on both levels post
 * ShareStartEvent, ShareSuccessEvent and ShareFailEvent on the Bus. Child-level events carry the
 * share task's platform; root-level events carry -1 and the page URL of the reported queue's first
 * task.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskListener;
import com.privetix.framework.tools.taskqueue.util.IdCreater;
import com.privetix.system.api.IShare;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;
import com.privetix.system.event.ShareFailEvent;
import com.privetix.system.event.ShareStartEvent;
import com.privetix.system.event.ShareSuccessEvent;
import com.privetix.system.module.QualifierPlatform;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * GOPLAY分享实现
 * 
 */
public class GoplayShareAction implements IShare {

	/**
	 * The root queue; it is null whenever no root exists, and is not injected.
	 */
	private ITaskQueue taskQueue;
	@Inject
	@QualifierApplicationContext.applicatonContext
	Context context;
	@Inject
	@QualifierPlatform.facebook
	IShareTaskBuilder facebookBuilder;
	@Inject
	@QualifierPlatform.twitter
	IShareTaskBuilder twitterBuilder;
	@Inject
	@QualifierPlatform.youtube
	IShareTaskBuilder youtubeBuilder;

	@Override
	public void cancelShare() {
		// Only a positive stored ID counts as a live root; the default of -1 and an ID of 0 are
		// both ignored.
		int taskQueueId = SharedPreferencesHelper.getInt(context,
				"goplay_share_task",
				"root_task_id",
				-1);
		if (taskQueueId > 0) {
			// createRootQueue reuses the existing root or builds one with the stored ID, and in
			// that case writes the ID back. The reset to -1 must therefore come after this call.
			createRootQueue(taskQueueId);
			SharedPreferencesHelper.putInt(context,
					"goplay_share_task",
					"root_task_id",
					-1);
			// The listener set by createRootQueue is detached before onCancelled, and the field is
			// cleared so that the next share builds a new root.
			taskQueue.setListener(null);
			taskQueue.onCancelled();
			taskQueue = null;
		}
	}

	@Override
	public ITaskQueue createQueue(String url) {
		// Only searches and never creates. It returns the first root child whose first task has
		// the given page URL, or null if there is no root, no such child, or the matching child is
		// empty.
		if (taskQueue != null && taskQueue.getTasks().size() > 0) {
			for (ITask task : taskQueue.getTasks()) {
				// Every root child is cast to ITaskQueue, which holds as long as only
				// createShareTask adds children.
				ITaskQueue taskQueue = (ITaskQueue) task;
				if (taskQueue.getTasks().size() > 0) {
					IShareTask shareTask = (IShareTask) taskQueue.getTask(0);
					if (shareTask.getPageUrl().equals(url))
						return taskQueue;
				}
			}
		}
		return null;
	}

	@Override
	public ITaskQueue shareWithQueue(ITaskQueue taskQueue, ArrayList<ShareTaskParameters> parameters) {
		// Adds the tasks to the given queue and then starts the root if one exists. The given
		// queue is returned even when it is null, in which case nothing is added.
		buildTasks(taskQueue, parameters);

		if (this.taskQueue != null)
			this.taskQueue.start();
		return taskQueue;
	}

	private ITaskQueue buildTasks(ITaskQueue taskQueue, ArrayList<ShareTaskParameters> parameters) {
		if (taskQueue != null) {
			for (ShareTaskParameters p : parameters) {
				// One ID is used up per parameter set, even when its platform has no builder.
				int id = IdCreater.nextId(context);
				IShareTaskBuilder builder = null;
				// platform: 1 facebook, 4 twitter, 8 youtube
				switch (p.platform) {
				case 1:
					builder = facebookBuilder;
					break;
				case 4:
					builder = twitterBuilder;
					break;
				case 8:
					builder = youtubeBuilder;
					break;
				}
				// The builders are shared fields, so every property is set again for each task
				// before build. Each task gets weight 1.0.
				if (builder != null)
					taskQueue.setTaskWeight(builder.setType(id).setPageUrl(p.pageUrl).setPicPath(p.picPath)
							.setPlatform(p.platform).setTitle(p.title).setContent(p.content).setVid(p.vid).setToken(p.token)
							.setDescription(p.description).build(context), 1.0F);
			}
		}
		return taskQueue;
	}

	@Override
	public ITaskQueue createShareTask(ArrayList<ShareTaskParameters> parameters) {
		ITaskQueue taskQueue = new TaskQueue.Builder().build(context);
		taskQueue.setMaxParallel(0);

		buildTasks(taskQueue, parameters);

		// The child queue's listener reports per-share events with each task's own platform.
		taskQueue.addListener(new AbsTaskListener() {

			@Override
			public void onCompleted(ITask task, Object data) {
				IShareTask shareTask = (IShareTask) task;
				String pageUrl = shareTask.getPageUrl();
				Bus.post(new ShareSuccessEvent(pageUrl, task, shareTask
						.getPlatform()));
			}

			@Override
			public void onPause(ITask task) {}

			@Override
			public void onStart(ITask task) {
				IShareTask shareTask = (IShareTask) task;
				String pageUrl = shareTask.getPageUrl();
				Bus.post(new ShareStartEvent(pageUrl, task, shareTask.getPlatform()));
			}

			@Override
			public void onProgress(ITask task, int progress) {}

			@Override
			public void onError(ITask task, Throwable throwable, String errCode, String errMsg) {
				IShareTask shareTask = (IShareTask) task;
				String pageUrl = shareTask.getPageUrl();
				Bus.post(new ShareFailEvent(pageUrl, task, shareTask
						.getPlatform(), throwable, errCode, errMsg));
			}

			@Override
			public void onCancel(ITask task) {}

			@Override
			public void onSubTasksAdded(ITask task, ITask[] children) {}
		});

		// The new ID is used only if no root exists yet. Otherwise the existing root is reused and
		// this ID goes unused.
		int id = IdCreater.nextId(context);
		createRootQueue(id);

		// Each call adds the child with weight 1.0 and starts the root again.
		this.taskQueue.setTaskWeight(taskQueue, 1.0F);
		this.taskQueue.start();

		return taskQueue;
	}

	/**
	 * Does nothing when a root already exists, whatever ID is passed.
	 */
	private void createRootQueue(int taskQueueId) {
		if (taskQueue == null) {
			taskQueue = new TaskQueue.Builder().setQueueId(taskQueueId).build(context);
			taskQueue.setMaxParallel(0);
			// Persisting the ID lets cancelShare find the root even after the taskQueue field has
			// been cleared.
			SharedPreferencesHelper.putInt(context,
					"goplay_share_task",
					"root_task_id",
					taskQueueId);

			// When the whole root completes, the stored ID is reset, the root is cancelled and the
			// field is dropped, so the next share starts a new root.
			taskQueue.setListener(new AbsTaskListener() {

				@Override
				public void onCompleted(ITask task, Object result) {
					SharedPreferencesHelper.putInt(context,
							"goplay_share_task",
							"root_task_id",
							-1);
					taskQueue.onCancelled();
					taskQueue = null;
				}

				@Override
				public void onPause(ITask task) {}

				@Override
				public void onStart(ITask task) {}

				@Override
				public void onProgress(ITask task, int progress) {}

				@Override
				public void onError(ITask task, Throwable throwable, String errCode, String errMsg) {}

				@Override
				public void onCancel(ITask task) {}

				@Override
				public void onSubTasksAdded(ITask task, ITask[] children) {}
			});
			// Reports each child queue at root level with platform -1. The URL stays empty when
			// the child holds no tasks.
			taskQueue.addListener(new AbsTaskListener() {

				@Override
				public void onCompleted(ITask task, Object data) {
					String url = "";
					ITaskQueue taskQueue = (ITaskQueue) task;
					if (taskQueue.getTasks().size() > 0)
						url = ((IShareTask) taskQueue.getTask(0)).getPageUrl();
					Bus.post(new ShareSuccessEvent(url, task, -1));
				}

				@Override
				public void onPause(ITask task) {}

				@Override
				public void onStart(ITask task) {
					String url = "";
					if (((ITaskQueue) task).getTasks().size() > 0)
						url = ((IShareTask) ((ITaskQueue) task).getTask(0)).getPageUrl();
					Bus.post(new ShareStartEvent(url, task, -1));
				}

				@Override
				public void onProgress(ITask task, int progress) {}

				@Override
				public void onError(ITask task, Throwable throwable, String errCode, String errMsg) {
					String url = "";
					ITaskQueue taskQueue = (ITaskQueue) task;
					if (taskQueue.getTasks().size() > 0)
						url = ((IShareTask) taskQueue.getTask(0)).getPageUrl();
					Bus.post(new ShareFailEvent(url, task, -1, throwable, errCode, errMsg));
				}

				@Override
				public void onCancel(ITask task) {}

				@Override
				public void onSubTasksAdded(ITask task, ITask[] children) {}
			});
		}
	}

	@Override
	public void runQueue(ITaskQueue queue) {
		// Removes the given child from the root. This does nothing when there is no root.
		if (taskQueue != null)
			taskQueue.removeTask(queue);
	}
}
