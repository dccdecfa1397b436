/*
 * Base ITask that holds identity, weight, priority, listener, queue and parent/child links, and
 * turns start() and pause() into a guarded state machine. The subclass does the work in doStart()
 * and doPause() and reports the outcome through a mark* method, which updates running and notifies
 * the listener. Locking makes setters and start/pause throw IllegalOperationException. Events
 * climb from handleEvent to the listener to the task queue until one of them handles the event.
 */
package com.privetix.framework.tools.taskqueue.abs;

import android.content.Context;

import com.privetix.framework.exception.IllegalOperationException;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskListener;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.framework.tools.taskqueue.util.IdCreater;

import java.util.ArrayList;

/**
 * start() and pause() set busy. The subclass must clear it by calling a mark* method when the
 * transition ends.
 */
@SuppressWarnings("rawtypes")
public abstract class AbsTask implements ITask {

	private Context context;
	protected int type;
	protected int id;
	protected String name;
	protected ITaskListener listener;
	private ITaskQueue taskQueue;
	private int priority = 320;

	//// 这个标识表示任务正处于状态转换的中途，为了防止叠加多次相应所以需要锁定。
	private boolean busy = false;
	private boolean finished = false;
	private boolean running = false;

	/** 任务进度 */
	protected int progress = 0;
	// 任务进度权重
	private float weight = 1.0f;
	/** 子任务 */
	private final ArrayList<ITask> children = new ArrayList<ITask>();
	/** 父任务 */
	private final ArrayList<ITask> parents = new ArrayList<ITask>();

	/** 锁定后不允许修改任务属性 */
	protected boolean locked = false;

	protected abstract void doStart();

	protected abstract void doPause();

	/**
	 * Leaves context null, type and id 0 and name null until init is called.
	 */
	public AbsTask() {
	}

	/** 创建的时候就分配名称、id */
	public AbsTask(Context context, String name) {
		// Type is 0 here; init may be called again later and overwrites all four values.
		this.init(context, 0, IdCreater.nextId(context), name);
	}

	@Override
	public void init(Context context, int type, int id, String name) {
		this.context = context;
		this.type = type;
		this.id = id;
		this.name = name;

	}

	@Override
	public boolean hasTaskQueue() {
		return taskQueue != null;
	}

	@Override
	public void setTaskQueue(ITaskQueue taskQueue) {
		this.taskQueue = taskQueue;
	}

	@Override
	public ITaskQueue getTaskQueue() {
		return this.taskQueue;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public float getWeight() {
		return weight;
	}

	@Override
	public void setWeight(float weight) {
		if (locked) {
			throw new IllegalOperationException();
		}
		this.weight = weight;
	}

	@Override
	public void setPriority(int priority) {
		if (locked) {
			throw new IllegalOperationException();
		}

		this.priority = priority;
	}

	@Override
	public int getPriority() {

		return priority;
	}

	@Override
	public boolean isRunning() {
		return this.running;
	}

	@Override
	public final void start() {
		if (locked) {
			throw new IllegalOperationException();
		}
		// Ignored while a transition is pending or the task is running. If doStart never reaches a
		// mark* method, busy stays set and later start() and pause() calls are ignored.
		if (busy || running) {
			return;
		}
		busy = true;

		doStart();
	}

	@Override
	public final void pause() {
		if (locked) {
			throw new IllegalOperationException();
		}
		// A pause is accepted only while running and not mid-transition; once accepted, busy also
		// blocks start() until a mark* method runs.
		if (busy || !running) {
			return;
		}
		busy = true;
		doPause();
	}

	@Override
	public int getProgress() {
		return this.progress;
	}

	protected final void setProgress(int progress) {
		// No clamping or change check: every call reaches onProgress, so markStarted and
		// markCompleted each produce one call, with 0 and 100.
		this.progress = progress;
		if (this.listener != null) {
			this.listener.onProgress(this, progress);
		}
	}

	protected final void resetBusy() {
		this.busy = false;
	}

	protected final void markStarted() {
		this.resetBusy();
		// Only the first transition notifies: a repeated call while running just clears busy, with
		// no second onStart and no progress reset.
		if (!this.running) {
			this.running = true;
			this.finished = false;
			if (this.listener != null) {
				this.listener.onStart(this);
			}
			setProgress(0);
		}

	}

	protected final void markPaused() {
		this.resetBusy();
		// The listener sees onPause only when the task was running; progress is left as is.
		if (this.running) {
			this.running = false;
			this.finished = false;
			if (this.listener != null) {
				this.listener.onPause(this);
			}
		}
	}

	protected final void markCompleted(Object result) {
		this.resetBusy();

		// Runs even if the task never ran: progress becomes 100, so the listener receives
		// onProgress(100) before onCompleted.
		this.running = false;
		this.finished = false;
		setProgress(100);
		if (this.listener != null) {
			this.listener.onCompleted(this, result);
		}

	}

	protected final void markFailed(Throwable e, String msg, String details) {
		this.resetBusy();
		// Progress keeps its last value, unlike markCompleted, which sets 100.
		this.running = false;
		this.finished = false;
		if (this.listener != null) {
			this.listener.onError(this, e, msg, details);
		}

	}

	protected final void markCancelled() {
		this.resetBusy();
		this.running = false;
		this.finished = false;
		if (this.listener != null) {
			this.listener.onCancel(this);
		}
	}

	/** 事件接口被任务Listener使用 */
	@Override
	public void setListener(ITaskListener listener) {
		if (this.locked) {
			throw new IllegalOperationException();
		}
		this.listener = listener;
	}

	@Override
	public void addSubTasks(ITask... subTasks) {

		// A null array is ignored, but a null element throws NullPointerException at getParents();
		// duplicates are added again.
		if (subTasks == null)
			return;

		for (ITask task : subTasks) {
			this.children.add(task);
			task.getParents().add(this);// 确保双向绑定
		}

		if (this.listener != null) {
			this.listener.onSubTasksAdded(this, subTasks);
		}

	}

	@Override
	public void dispatchEvent(ITask sender, Object subject) {
		// Example: handleEvent returns false and the listener's onChildEvent returns true, so the
		// queue is never asked; with no listener, the queue gets the event directly.
		boolean handled = this.handleEvent(sender, subject);
		if (!handled && this.listener != null) {
			handled = this.listener.onChildEvent(this, sender, subject);
		}
		// 任务自身和Listener都未处理时交给任务队列
		if (!handled && this.hasTaskQueue()) {
			this.getTaskQueue().dispatchEvent(sender, subject);
		}
	}

	/** 在任务触发的事件不应该被Listener处理的时候，由任务自身进行处理 */
	protected boolean handleEvent(ITask sender, Object subject) {
		// Subclasses override this to consume an event first; returning true keeps the listener
		// and the queue from seeing it.
		return false;
	}

	@Override
	public ArrayList<ITask> getChildren() {
		// The live list, not a copy; addSubTasks on a parent appends to a child's parents list
		// through getParents().
		return children;
	}

	@Override
	public ArrayList<ITask> getParents() {
		return this.parents;
	}

	@Override
	public void setLocked(boolean l) {
		// Not guarded by locked itself, so a locked task can always be unlocked.
		this.locked = l;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onReset() {
	}

}
