/*
 * Runs the upload queue for video and photo works. The constructor injects dependencies, builds a
 * TaskQueue, attaches listeners that turn task callbacks into stored work states and bus events,
 * then prepares the queue and registers a network listener. publish saves a work and queues a
 * make-and-upload task, and pause, cancel, resume and retry act on the task found for a work.
 * Queries read works from the queue's tasks; only isWorkPublished also checks the stored record.
 */
package com.privetix.paidashicore.publish;

import android.content.Context;
import android.util.Log;

import com.privetix.framework.beans.net.INetStateChange;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskListener;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.dbhelp.WorkHelper;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.publish.application.tasks.MakeAndUploadPhotoQueue;
import com.privetix.paidashicore.publish.application.tasks.MakeAndUploadVideoQueue;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.WorkTaskEvent;
import com.privetix.paidashicore.publish.application.tasks.base.AbsWorkTaskListener;
import com.privetix.paidashicore.publish.application.tasks.base.IWorkTask;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.system.beans.account.IAccount;
import com.privetix.system.beans.statistics.IStatisticsManager;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import dagger.Lazy;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class Publisher {

	/**
	 * Supplies a fresh pre-publish task on each prePublish call for video; prePublish casts the
	 * result to VideoPrePublishTask.
	 */
	@Inject @Named ("prePublish") Provider<ITask> prePublishTaskProvider;
	@Inject IStatisticsManager statisticsManager;

	/**
	 * Kept lazy so the listener is obtained only in registerNetListener, at the end of the
	 * constructor.
	 */
	@Inject
	Lazy<INetStateListener> netStateListenerLazy;

	private INetStateListener netStateListener;

	/**
	 * Registered in registerNetListener; on each network change it only prints to standard output.
	 */
	private INetStateChange netStateChangeListener = new INetStateChange() {


		@Override
		public void onNetStateChange(int status) {
			System.out.print("net change~~~~~~~~~~~");
		}
	};


	private TaskQueue taskQueue;
	private Context context;

	public Publisher(Context context) {
		this.context = context;
		// Injection has to come first, because registerNetListener at the end of the constructor
		// reads netStateListenerLazy.
		Paidashi.getInstance().getObjectGraph().inject(this);
		taskQueue = new TaskQueue.Builder().setQueueId(1).
				build(context);
		// This listener reacts only to onReady; its completion and error callbacks do nothing.
		taskQueue.setListener(new AbsTaskListener<ITask>() {

			@Override
			public void onCompleted(ITask task, Object result) {

			}

			@Override
			public void onError(ITask task, Throwable throwable, String httpStatus, String errorMessage) {
			}

			@Override
			public void onReady(ITask task) {
				// The work argument is null because the event concerns the task list as a whole.
				Bus.post(new PublishWorkEvent("PublishWorkEvent_taskListChange", null));
			}
		});
		
		
		
		// Every callback here casts the task to IWorkTask, so each task this queue reports on must
		// implement it.
		taskQueue.addListener(new AbsWorkTaskListener() {
			@Override
			public void onProgress(ITask task, int progress) {
				onWorkProgress((IWorkTask)task, progress);
			}
			
			@Override
			public void onCompleted(ITask task, Object result) {
				onWorkPublishSuccess((IWorkTask)task, result);
			}
			
			@Override
			public void onError(ITask task, Throwable throwable, String httpStatus, String errorMessage) {
				onWorkPublishFail((IWorkTask)task, throwable, httpStatus, errorMessage);
			}
			
			@Override
			public boolean onChildEvent(ITask task, ITask childTask, Object event) {
				return onWorkEvent((IWorkTask)task, (IWorkTask)childTask, event);
			}
			@Override
			public void onCancel(ITask task) {
				
				onWorkPublishIgnored((IWorkTask)task);
			}
			
			@Override
			public void onResume(ITask task) {
				onWorkRetry((IWorkTask)task);
			}
			
			public void onWorkRetry(IWorkTask task) {
				System.out.println("on work retry!");
				// Resuming puts the work back to state 2, the same value publish sets before
				// queuing.
				WorkHelper.updateWork(task.getWork(), 2);
				Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", task.getWork()));
			}
			public void onWorkPublishSuccess(IWorkTask task, Object result) {
				System.out.println("on work publish success!");
				// State 7 is the value isWorkPublished checks, so after this point publish skips
				// the work.
				WorkHelper.updateWork(task.getWork(), 7);
				if(task.getWork() instanceof VideoWork) {
					VideoWork vw = (VideoWork)task.getWork();
                    // Source and thumbnail files are deleted only for clips not flagged as
                    // imported, but every clip is removed from the asset center. A SQLException
                    // ends the clip loop, while the rest of this method still runs.
                    if (vw.isDeleteSource()) {
                        try {
                            List<AbsClipVO> clips = StoryWorkCenter.getInstance().listClips(vw.getWorkId());
                            for (AbsClipVO clipVO : clips) {
                                if (!clipVO.isImported()) {//不是草稿则删除源文件
                                    FileUtil.deleteTree(new File(clipVO.getPath()));
                                    FileUtil.deleteTree(new File(clipVO.getThumbPath()));
                                }
                                StoryAssetCenter.getInstance().deleteVideo((VideoClipVO) clipVO);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
					Bus.post(new StatisticsEvent("onStatisticsEvent", "video_publish_success"));
				} else if(task.getWork() instanceof PhotoWork) {
                    Bus.post(new StatisticsEvent("onStatisticsEvent", "photo_publish_success"));
				}
				// The work directory is deleted and the task is removed before the event is
				// posted, so listeners no longer find the work in getWorks.
				FileUtil.deleteTree(task.getWork().getWorkDir(context));
				taskQueue.removeTask(task);
				Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", task.getWork()));
			}

			public void onWorkPublishIgnored(IWorkTask task) {
				System.out.println("on work publish ignore!");
				// A cancelled task at priority 289 gets state 11, and any other gets state 8;
				// retryFailedWorks skips works in state 8.
				if(task.getPriority()==289) {
					WorkHelper.updateWork(task.getWork(), 11);
				} else {
					WorkHelper.updateWork(task.getWork(), 8);
				}
				Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", task.getWork()));
			}
			
			public void onWorkPublishFail(IWorkTask task, Throwable e, String httpStatus, String errorMessage) {
				System.out.println("on work publish fail!");
				// equals is called on the constants, so a null httpStatus matches neither and
				// gives state 5, like any other status.
				if(ErrorCode.UPLOAD_ERROR.equals(httpStatus)) {
					WorkHelper.updateWork(task.getWork(), 261);
				} else if(ErrorCode.UPLOAD_TOO_LARGE.equals(httpStatus)) {
					WorkHelper.updateWork(task.getWork(), 773);
				} else {
					WorkHelper.updateWork(task.getWork(), 5);
				}
				// Media type 1 is the type that publish treats as VideoWork, so only video
				// failures send this statistic.
				if(task.getWork().getMediaType()== 1) {
					Bus.post(new StatisticsEvent("onStatisticsEvent", "upload_video_error"));
				}

				Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", task.getWork()));
			}
			
			public void onWorkProgress(IWorkTask task, int progress) {
				
				// Progress for a task without a work is dropped.
				if(task==null || task.getWork()==null) {
					return;
				}
				// The progress value is written into the work's type field, which is not saved
				// here, and the progress event carries it to listeners.
				task.getWork().setType(progress);
				Bus.post(new PublishWorkEvent("PublishWorkEvent_progress", task.getWork()));
			}
			
			public boolean onWorkEvent(IWorkTask task, IWorkTask childTask, Object event) {
				boolean result = false;
				// A WorkTaskEvent's state is saved for the parent task's work and the method
				// returns true; any other event changes nothing and returns false.
				if(event instanceof WorkTaskEvent) {
					int state = ((WorkTaskEvent)event).getState();
					System.out.println("on event, state:" + event);
					WorkHelper.updateWork(task.getWork(), state);
					Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", task.getWork()));
					result = true;
				}
				return result;
			}
		});
		// Called after both listeners are attached, so they are in place for whatever the queue
		// does during preparation.
		taskQueue.onPrepare();

		registerNetListener();

	}

	private int getTaskCount() {
		return taskQueue.getTasks().size();
	}

	/**
	 * -1 is the match-all media type, so videos and photos are both counted.
	 */
	public int countWorksByAccount(IAccount account) {
		return getWorksByAccount(account, -1).size();
	}
	
	public List<IWork> getWorks() {
		return getWorksByState(-1);
	}	
	
	/**
	 * Only queued works are checked, using equals; a work that is only stored returns false.
	 */
	public boolean containsWork(IWork w) {
		for (IWork work : getWorks()) {
			if(work.equals(w)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The in-memory state is checked before the stored record. A SQLException is printed and
	 * counts as not published.
	 */
	public boolean isWorkPublished(IWork w) {
		try {
			if(w.getState()==7) {
				return true;
			}
			IWork dbWork = StoryWorkCenter.getInstance().getWork(w.getWorkId(), w.getMediaType());
			if(dbWork!=null && dbWork.getState()==7) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	//如果作品在队列中，同步其状态
	public boolean syncWorkState(IWork w) {
		// The queued instance is the source of the state, and only the first equal work is used.
		boolean found =false;
		
		for (IWork work : getWorks()) {
			if(work.equals(w)) {
				w.setState(work.getState());
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Returns an empty list for a logged-out account. Otherwise it keeps works whose bid equals
	 * the username parsed as an integer, filtered by media type, with -1 matching all.
	 */
	public List<IWork> getWorksByAccount(IAccount account, int mediaType) {
		Log.d("@@@@", "~~~~~~~~getTaskQueueWorksByUser 是否登陆：" + account.isLoggedIn() + "    ------- " + taskQueue.getTasks().size() + "-------");
		List<IWork> list = new ArrayList<>();
		if(account.isLoggedIn()) {
			for (ITask task : taskQueue.getTasks()) {
				if(!(task instanceof IWorkTask)){
					continue;
				}
				IWorkTask wt = (IWorkTask)task;
				try {
					if (wt.getWork() != null) {
						// A non-numeric username throws here for every task, and each is printed
						// and skipped, so the result is empty.
						if (Integer.parseInt(account.getUsername()) == wt.getWork().getBid()) {
							if (mediaType == -1) {
								list.add(wt.getWork());
							} else {
								if (wt.getWork().getMediaType() == mediaType) {
									list.add(wt.getWork());
									Log.d("@@@@", "--------------" + wt.getWork().toString());
								}
							}
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Filters by media type, not state: -1 returns every work, and tasks that are not IWorkTask or
	 * have no work are skipped.
	 */
	public List<IWork> getWorksByState(int mediaType) {
		List<IWork> list = new ArrayList<>();
		for (ITask task : taskQueue.getTasks()) {
			if(!(task instanceof IWorkTask)){
				continue;
			}
			IWorkTask wt = (IWorkTask)task;
			if(wt.getWork() != null) {
				if(mediaType== -1) {
					list.add(wt.getWork());
				} else {
					if(wt.getWork().getMediaType()==mediaType) {
						list.add(wt.getWork());
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the first task whose work equals the argument, or null when no queued task holds it.
	 */
	private IWorkTask findTask(IWork work) {
		IWorkTask result = null;
		for (ITask task : taskQueue.getTasks()) {
			if(!(task instanceof IWorkTask)){
				continue;
			}
			IWorkTask wt = (IWorkTask)task;
			if(wt.getWork() != null && wt.getWork().equals(work)) {
				result = wt;
				break;
			}
		}
		return result;
	}


	/**
	 * 预发布
	 * @param account
	 * @param w
	 */
	public void prePublish(IAccount account, IWork w, final IPrePublishCallBack callBack) {
		// Integer.valueOf throws NumberFormatException for a non-numeric username, before any task
		// is created.
		w.setBid(Integer.valueOf(account.getUsername()));
		
		AbsTask task = null;
			// Only media types 1 and 2 create a task; for any other type, task stays null when
			// setListener is reached.
			if (w.getMediaType() == 1) {
				final VideoWork mediaWork = (VideoWork) w;
				task = (VideoPrePublishTask) prePublishTaskProvider.get();
				((VideoPrePublishTask) task).setAccount(account).setWork(mediaWork);
				
			} else if (w.getMediaType() == 2) {
				final PhotoWork mediaWork = (PhotoWork) w;
				task = new PhotoPrePublishTask(context, mediaWork);
			}

			// The task is started directly and never added to the queue. The callback gets the raw
			// result on success, or a bundle built from the HTTP status and message on error.
			task.setListener(new AbsTaskListener<IWorkTask>() {

				@Override
				public void onCompleted(IWorkTask task, Object result) {
					callBack.onSuccess(result);
				}

				@Override
				public void onError(IWorkTask task, Throwable throwable, String httpStatus, String errorMessage) {
					callBack.onError(PrivetixDataFormatUtil.makeResultBundle(httpStatus, errorMessage));
				}
			});
			task.start();
		
	}
	
	/**
	 * An already queued or already published work is skipped but still returns true; false comes
	 * only when saving fails.
	 */
	public boolean publish(IWork work) {
		boolean result = true;
		if (containsWork(work) || isWorkPublished(work)) {
			return result;
		}
			// State 2 and the current time are set before saving, so the stored record carries
			// them.
			work.setState(2);
		Log.d("@@@@", "start publish+++++++++++++++++++++++++++++++++++++");
		work.setDate(System.currentTimeMillis());
		if (work.getMediaType() == 1) {
			
			final VideoWork mediaWork = (VideoWork) work;
			try {
				StoryWorkCenter.getInstance().saveWork(mediaWork);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
			MakeAndUploadVideoQueue task = new MakeAndUploadVideoQueue(context, mediaWork);
			// The new task goes to the queue with weight 1.0 before startQueue checks the task
			// count.
			taskQueue.setTaskWeight(task,1.0F);
			startQueue();
			
			Bus.post(new StatisticsEvent("onStatisticsEvent", "video_to_publish"));
		} else if (work.getMediaType() == 2) {
			final PhotoWork mediaWork = (PhotoWork) work;
			try {
				StoryWorkCenter.getInstance().saveWork(mediaWork);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
			MakeAndUploadPhotoQueue task = new MakeAndUploadPhotoQueue(context, mediaWork);
			taskQueue.setTaskWeight(task,1.0F);
			startQueue();

			Bus.post(new StatisticsEvent("onStatisticsEvent", "photo_to_publish"));
		}
		
		return result;
	}
	
	/**
	 * Starts the queue only when it holds at least one task.
	 */
	public void startQueue() {
		if(taskQueue.getTasks().size()>0) {
			taskQueue.start();
		}
	}


	/**
	 * Pausing calls cancelTask, while cancelWork calls removeTask.
	 */
	public void pauseWork(IWork w) {
		IWorkTask task = findTask(w);
		taskQueue.cancelTask(task);
	}
	
	/**
	 * A video work stays stored with state 6 and its files are deleted; a photo work's record is
	 * deleted outright.
	 */
	public void cancelWork(IWork w) {
		IWorkTask task = findTask(w);
		taskQueue.removeTask(task);
		if(w instanceof VideoWork) {
			WorkHelper.updateWork(w, 6);
			WorkHelper.deleteWorkFile(context, w);
		} else if(w instanceof PhotoWork) {
			try {
				StoryWorkCenter.getInstance().deleteWork(w);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void resumeWork(IWork w) {
		IWorkTask task = findTask(w);
		// Sets the task status to ITask.states, where retryFailedWorks passes an empty array to
		// the same method.
		taskQueue.setTaskStatus(task, ITask.states);
	} 
	
	/**
	 * Skips works in state 8, which onWorkPublishIgnored gives to tasks not at priority 289. It
	 * resets the status only for tasks at priority 288 or 289.
	 */
	public void retryFailedWorks() {
		List<IWork> works = getWorks();
		for (int i = 0; i < works.size(); i++) {
			IWork work = works.get(i);
			if (work.getState() == 8) {
				continue;
			}
			IWorkTask task = findTask(work);
			if(task.getPriority()==289 || task.getPriority()==288) {
				taskQueue.setTaskStatus(task, new int[0]);
			}
		}
	}
	
	/**
	 * Returns at once on an empty queue. Otherwise it cancels each work in state 4 and posts a
	 * state change for each one.
	 */
	public void suspendWaitingWorks() {
		if(getTaskCount()<=0) {
			return;
		}
		List<IWork> works = getWorks();
		for (int i = 0; i < works.size(); i++) {
			IWork work = works.get(i);
			if (work.getState() != 4) {
				continue;
			}else{
				IWorkTask task = findTask(work);
				taskQueue.cancelTask(task);
				Bus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", work));
			}
		}
	}

	/**
	 * Must run after injection; the listener is taken from the Lazy once and kept in
	 * netStateListener.
	 */
	private void registerNetListener() {
		netStateListener = netStateListenerLazy.get();
		netStateListener.register(netStateChangeListener);
	}

	/**
	 * Receives the pre-publish outcome: onSuccess gets the task's result object, and onError gets
	 * a bundle built from the HTTP status and message.
	 */
	public static interface IPrePublishCallBack {
		public void onSuccess(Object object);

		public void onError(Object object);
	}
}
