/*
 * Runs a list of member tasks as one composite task. Members are added with a weight, and
 * scheduleTasks starts waiting ones (status 320) whose children are all at 384, up to maxParallel
 * at once. Each member gets a listener from attachListeners. Its callbacks move the member between
 * the running, completed, failed and stopped lists and then call scheduleTasks again, so the queue
 * advances one event at a time. Once no member is waiting or running, the queue marks itself
 * failed, cancelled or completed from those lists, and the refresh, clear and propagate helpers
 * push status changes up the chain of owning queues.
 */
package com.privetix.framework.tools.taskqueue.abs;

import com.privetix.framework.exception.IllegalOperationException;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskListener;
import com.privetix.framework.tools.taskqueue.ITaskQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbsTaskQueue extends AbsTask implements ITaskQueue {
  /**
   * When true, state changes also call onFinish on this queue, and adding or removing a member
   * also calls hooks on that member.
   */
  protected boolean syncEnabled = false;
  /**
   * Single outside observer set by addListener, distinct from the per-member listener built in
   * attachListeners and from the inherited listener used by notifyParentChanged.
   */
  protected ITaskListener<ITask> taskListener;
  /**
   * Sum of member weights, raised in addTaskAt and lowered in removeTaskInternal;
   * calculateProgress divides by it.
   */
  private float totalWeight = 0;
  /**
   * Cap on runningTasks checked in scheduleTasks; zero or a negative value disables the cap
   * because the check also requires it to be positive.
   */
  private AtomicInteger maxParallel = new AtomicInteger(1);
  /**
   * Order matters: scheduleTasks walks from index 0, so earlier waiting members start first.
   */
  protected final ArrayList<ITask> tasks = new ArrayList<>();
  /**
   * Outcome lists. Callbacks and scheduleTasks mostly check contains before adding, and the
   * finishing step of scheduleTasks ranks failed over stopped over completed.
   */
  private final ArrayList<ITask> failedTasks = new ArrayList<>();
  private final ArrayList<ITask> stoppedTasks = new ArrayList<>();
  private final ArrayList<ITask> completedTasks = new ArrayList<>();
  private final ArrayList<ITask> runningTasks = new ArrayList<>();
  /**
   * Set only when onError reports a member not yet in failedTasks; the last pair recorded is what
   * onQueueFailed and markFailed receive.
   */
  private Throwable error;
  private String errorMessage;

  @Override
  public List<ITask> getTasks() {
    // Hands out the internal list itself, so edits made through it skip the weight and listener
    // bookkeeping of addTaskAt and removeTaskInternal.
    return tasks;
  }

  /**
   * Replaces the member's listener with one that feeds its events into this queue's lists and
   * forwards them to taskListener. The member is unlocked around setListener and relocked
   * afterward, the same pattern used for every status write here.
   */
  private void attachListeners(ITask task) {
    task.setLocked(false);
    task.setListener(new ITaskListener<ITask>() {

      @Override
      public void onCompleted(ITask task, Object obj) {
        AbsTaskQueue.this.onTaskSuccess(task, obj);
      }

      @Override
      public void onPause(ITask task) {
        if (taskListener != null) {
          taskListener.onPause(task);
        }
      }

      @Override
      public void onStart(ITask task) {
        // 512 marks the member running; scheduleTasks leaves members at this value alone but keeps
        // the queue unfinished.
        task.setLocked(false);
        task.setPriority(512);
        task.setLocked(true);
        if (taskListener != null) {
          taskListener.onStart(task);
        }
      }

      @Override
      public void onProgress(ITask task, int progress) {
        AbsTaskQueue.this.onTaskProgress(task, progress);
      }

      @Override
      public void onError(ITask task, Throwable error1, String msg, String stack) {
        // 272 passes the failure test used throughout, (priority & 0x110) == 272.
        task.setLocked(false);
        task.setPriority(272);
        task.setLocked(true);
        if (!failedTasks.contains(task)) {
          failedTasks.add(task);
          error = error1;
          errorMessage = msg;
        }
        // Dropping the member from runningTasks before scheduleTasks frees a slot under
        // maxParallel for the next waiting member.
        if (runningTasks.contains(task)) {
          runningTasks.remove(task);
        }
        if (syncEnabled) {
          onFinish();
        }
        if (taskListener != null) {
          taskListener.onError(task, error1, msg, stack);
        }
        scheduleTasks();
      }

      @Override
      public void onCancel(ITask task) {
        task.setLocked(false);
        // 289 & 0x120 = 0x120 = 288, so later checks treat this member as stopped.
        task.setPriority(289);
        task.setLocked(true);
        if (!stoppedTasks.contains(task)) {
          stoppedTasks.add(task);
        }
        if (runningTasks.contains(task)) {
          runningTasks.remove(task);
        }
        if (syncEnabled) {
          onFinish();
        }
        if (taskListener != null) {
          taskListener.onCancel(task);
        }
        scheduleTasks();
      }

      @Override
      public void onSubTasksAdded(ITask task, ITask[] subTasks) {
        if (taskListener != null) {
          taskListener.onSubTasksAdded(task, subTasks);
        }
        AbsTaskQueue.this.onSubTasks(task, subTasks);
      }

      // Resume events from members are not forwarded; stopTask and refreshAncestors call
      // taskListener.onResume themselves.
      @Override
      public void onResume(ITask task) {
      }

      @Override
      public boolean onChildEvent(ITask task, ITask childTask, Object obj) {
        if (taskListener != null) {
          return taskListener.onChildEvent(task, childTask, obj);
        }
        return false;
      }

      @Override
      public void onReady(ITask task) {
        if (taskListener != null) {
          taskListener.onReady(task);
        }
      }
    });
    task.setLocked(true);
  }

  /**
   * Hook called after a member reports added subtasks and after taskListener has been told.
   */
  protected void onSubTasks(ITask sub, ITask[] tasks) {
    // Noop for subclasses
  }


  /**
   * Marks the member completed (384). Any parent of it sitting at 273 or 290, the values
   * scheduleTasks gives a task whose child failed or was cancelled, is reset to 320 and cleared
   * from the failed and stopped lists, so the scheduleTasks call at the end reconsiders it.
   */
  private void onTaskSuccess(ITask task, Object obj) {
    task.setLocked(false);
    task.setPriority(384);
    task.setLocked(true);
    if (!completedTasks.contains(task)) {
      completedTasks.add(task);
    }
    if (runningTasks.contains(task)) {
      runningTasks.remove(task);
    }
    for (ITask parent : task.getParents()) {
      if ((parent.getPriority() == 273)
          || (parent.getPriority() == 290)) {
        parent.setLocked(false);
        parent.setPriority(320);
        parent.setLocked(true);
        if (failedTasks.contains(parent)) {
          failedTasks.remove(parent);
        }
        if (stoppedTasks.contains(parent)) {
          stoppedTasks.remove(parent);
        }
      }
    }
    if (syncEnabled) {
      onFinish();
    }
    if (taskListener != null) {
      taskListener.onCompleted(task, obj);
    }
    scheduleTasks();
  }

  private void onTaskProgress(ITask task, int progress) {
    if (taskListener != null) {
      taskListener.onProgress(task, progress);
    }
    // Queue progress is recomputed on every member progress event, not only on completion.
    int progressTotal = calculateProgress();
    setProgress(progressTotal);
  }

  /**
   * Completed members add their full share of totalWeight as a percentage, and running members add
   * their progress scaled by their share, each term truncated to int. With weights 1 and 3 (total
   * 4), the first completed and the second at 60, the result is (int)(0.25*100)=25 plus
   * (int)(60*0.75)=45, giving 70.
   */
  private int calculateProgress() {
    int p1 = 0;
    int p2 = 0;

    for (ITask t : completedTasks) {
      p1 += (int) (t.getWeight() / totalWeight * 100);
    }
    for (ITask t : runningTasks) {
      float tw = t.getWeight() / totalWeight;
      p2 += (int) (t.getProgress() * tw);
    }
    return p1 + p2;
  }

  @Override
  public synchronized void setTaskWeight(ITask task, float weight) {
    addTask(task, weight, false);
  }

  protected synchronized void addTask(ITask task, float weight, boolean addFirst) {
    addTaskAt(tasks.size(), task, weight, addFirst);
  }

  /**
   * Tells the inherited listener, which is this queue's own owner side, that membership changed,
   * via onReady(this).
   */
  private void notifyParentChanged() {
    if (listener != null) {
      listener.onReady(this);
    }
  }

  /**
   * Precondition: the task must not already belong to a queue, or IllegalOperationException is
   * thrown. A new member is paused, reset from 512 to 320 if it was running, weighted, inserted at
   * index and wired through attachListeners. A task already present in tasks is only re-pointed at
   * this queue.
   */
  protected synchronized void addTaskAt(int index, ITask task, float weight, boolean addFirst) {
    if (task.hasTaskQueue()) {
      throw new IllegalOperationException("duplicate add!");
    }
    task.setTaskQueue(this);
    if (!tasks.contains(task)) {
      task.setLocked(false);
      task.pause();
      if (task.getPriority() == 512) {
        task.setPriority(320);
      }
      task.setWeight(weight);
      tasks.add(index, task);
      totalWeight += weight;
      attachListeners(task);
      if (syncEnabled) {
        task.onFinish();
        onFinish();
      }
      task.setLocked(true);
      notifyParentChanged();
      // A running queue may start the new member at once. An idle queue instead updates its
      // ancestors from the member's status, unless addFirst is set.
      if (isRunning()) {
        scheduleTasks();
      } else if (!addFirst) {
        // refresh ancestors
        // 1. task is waiting
        if (task.getPriority() == 320) {
          // A waiting member reopens every finished ancestor back to 320.
          clearAncestors(this);
        }
        // 2. task failed
        else if ((task.getPriority() & 0x110) == 272) {
          // For example, 273 & 0x110 = 272, so any failed value spreads the member's exact status
          // to completed or stopped ancestors.
          propagateFailure(this, task.getPriority());
        }
        // 3. or cancelled
        else if ((task.getPriority() & 0x120) == 288) {
          // Values 288 to 290 pass this mask (290 & 0x120 = 288); only completed ancestors take
          // the member's cancel status.
          propagateSuccess(this, task.getPriority());
        }
      }
    }
  }

  @Override
  public synchronized boolean removeTask(ITask task) {
    return removeTaskInternal(task, true);
  }

  /**
   * Returns false for null and true for a task that is not a member. motify decides whether the
   * inherited listener hears onReady.
   */
  private boolean removeTaskInternal(ITask task, boolean motify) {
    boolean out = false;
    if (task != null) {
      if (!tasks.contains(task)) {
        out = true;
      } else {
        task.setLocked(false);
        // Detaching the listener first keeps the task's later events from touching this queue's
        // lists.
        task.setListener(null);
        if (task.isRunning()) {
          task.pause();
          task.setPriority(320);
        }
        totalWeight -= task.getWeight();
        // Only the first outcome list that holds the task is cleared.
        if (completedTasks.contains(task)) {
          completedTasks.remove(task);
        } else if (failedTasks.contains(task)) {
          failedTasks.remove(task);
        } else if (stoppedTasks.contains(task)) {
          stoppedTasks.remove(task);
        }
        task.setLocked(false);
        out = tasks.remove(task);
        task.setTaskQueue(null);
        if (syncEnabled) {
          onFinish();
          task.onCancelled();
          task.onReset();
        }
        // Only removing a running member calls scheduleTasks, since only that frees a slot.
        if (runningTasks.contains(task)) {
          runningTasks.remove(task);
          if (motify) {
            notifyParentChanged();
          }
          scheduleTasks();
        } else if (motify) {
          notifyParentChanged();
        }
      }
    }
    return out;
  }

  /**
   * Linear scan returning the first member with a matching id, or null when none matches.
   */
  public synchronized ITask findTaskById(int id) {
    for (ITask t : tasks) {
      if (t.getId() == id) {
        return t;
      }
    }
    return null;
  }


  @Override
  public synchronized ITask getTask(int i) {
    return tasks.get(i);
  }

  @Override
  public synchronized void setTaskStatus(ITask task, int... status) {
    if (task != null) {
      if (stopTask(task, status)) {
        refreshAncestors(this);
      }
    }
  }

  /**
   * Walks from t up to the root queue. Each queue not at 512 or 320 is reset to 320, removed from
   * its parent's outcome lists and reported to the parent's taskListener as resumed. At the root,
   * an idle queue is begun and marked started, and scheduling runs.
   */
  private void refreshAncestors(AbsTaskQueue t) {
    if (t.hasTaskQueue()) {
      AbsTaskQueue p = (AbsTaskQueue) t.getTaskQueue();
      if ((t.getPriority() != 512) && (t.getPriority() != 320)) {
        t.setLocked(false);
        t.setPriority(320);
        t.setLocked(true);
        if (p.failedTasks.contains(t)) {
          p.failedTasks.remove(t);
        }
        if (p.stoppedTasks.contains(t)) {
          p.stoppedTasks.remove(t);
        }
        if (p.completedTasks.contains(t)) {
          p.completedTasks.remove(t);
        }
        if (p.taskListener != null) {
          p.taskListener.onResume(t);
        }
      }
      refreshAncestors(p);
    } else {
      if (t.syncEnabled) {
        t.onFinish();
      }
      if (!t.isRunning()) {
        t.onBegin();
        t.markStarted();
      }
      t.scheduleTasks();
    }
  }

  /**
   * Same upward walk as refreshAncestors, but with no onResume and no start at the root.
   */
  private void clearAncestors(AbsTaskQueue t) {
    if (t.hasTaskQueue()) {
      AbsTaskQueue p = (AbsTaskQueue) t.getTaskQueue();
      if ((t.getPriority() != 512) && (t.getPriority() != 320)) {
        t.setLocked(false);
        t.setPriority(320);
        t.setLocked(true);
        if (p.failedTasks.contains(t)) {
          p.failedTasks.remove(t);
        }
        if (p.stoppedTasks.contains(t)) {
          p.stoppedTasks.remove(t);
        }
        if (p.completedTasks.contains(t)) {
          p.completedTasks.remove(t);
        }
      }
      clearAncestors(p);
    } else {
      if (t.syncEnabled) {
        t.onFinish();
      }
    }
  }

  /**
   * Climbs to the root. Each queue at 384, or at a cancel value by the 0x120 mask, takes status
   * and moves into its parent's failedTasks; queues at other values are left as they are, but the
   * walk continues.
   */
  private void propagateFailure(AbsTaskQueue t, int status) {
    if (t.hasTaskQueue()) {
      AbsTaskQueue p = (AbsTaskQueue) t.getTaskQueue();
      if ((t.getPriority() == 384)
          || ((t.getPriority() & 0x120) == 288)) {
        t.setLocked(false);
        t.setPriority(status);
        t.setLocked(true);
        if (!p.failedTasks.contains(t)) {
          p.failedTasks.add(t);
        }
        if (p.stoppedTasks.contains(t)) {
          p.stoppedTasks.remove(t);
        }
        if (p.completedTasks.contains(t)) {
          p.completedTasks.remove(t);
        }
      }
      propagateFailure(p, status);
    } else {
      if (t.syncEnabled) {
        t.onFinish();
      }
    }
  }

  /**
   * Climbs to the root and changes only queues at 384: they take the given cancel status and move
   * from the parent's completed list to its stopped list.
   */
  private void propagateSuccess(AbsTaskQueue t, int status) {
    if (t.hasTaskQueue()) {
      AbsTaskQueue p = (AbsTaskQueue) t.getTaskQueue();
      if (t.getPriority() == 384) {
        t.setLocked(false);
        t.setPriority(status);
        t.setLocked(true);
        if (!p.stoppedTasks.contains(t)) {
          p.stoppedTasks.add(t);
        }
        if (p.completedTasks.contains(t)) {
          p.completedTasks.remove(t);
        }
      }
      propagateSuccess(p, status);
    } else {
      if (t.syncEnabled) {
        t.onFinish();
      }
    }
  }

  private boolean containsState(int[] states, int priority) {
    boolean out = false;
    for (int i : states) {
      if (i == priority) {
        out = true;
        break;
      }
    }
    return out;
  }

  /**
   * Null or empty means the five values that match the failure and cancel masks.
   */
  private int[] orDefaultStates(int[] status) {
    if ((status == null) || (status.length == 0)) {
      status = new int[] {272, 273, 288, 289, 290};
    }
    return status;
  }

  /**
   * Reopens rather than stops. A task that is not at 512 or 320 and whose status is listed goes
   * back to 320 and leaves the outcome lists. Its members, if it is a queue, are handled with that
   * queue's lists, and its children with this queue's lists. Descendants are visited only when
   * groupTask itself changed, and the return value reports just that change.
   */
  private boolean stopTask(ITask groupTask, int... status) {
    boolean out = false;
    status = orDefaultStates(status);
    if ((groupTask.getPriority() != 512)
        && (groupTask.getPriority() != 320) && containsState(status, groupTask.getPriority())) {
      groupTask.setLocked(false);
      groupTask.setPriority(320);
      groupTask.setLocked(true);
      if (failedTasks.contains(groupTask)) {
        failedTasks.remove(groupTask);
      }
      if (stoppedTasks.contains(groupTask)) {
        stoppedTasks.remove(groupTask);
      }
      if (completedTasks.contains(groupTask)) {
        completedTasks.remove(groupTask);
      }
      if (taskListener != null) {
        taskListener.onResume(groupTask);
      }
      if (groupTask instanceof AbsTaskQueue) {
        AbsTaskQueue t = (AbsTaskQueue) groupTask;
        for (ITask i : t.tasks) {
          t.stopTask(i, status);
        }
      }
      for (ITask m : groupTask.getChildren()) {
        stopTask(m, status);
      }
      out = true;
    }
    return out;
  }

  @Override
  public synchronized void cancelTask(ITask task) {
    boolean update = false;
    if (task != null) {
      if ((task.getPriority() == 290)
          || (task.getPriority() == 289)) {
        // In this case, only that specific task is cancelled
        task.setLocked(false);
        task.setPriority(288);
        task.setLocked(true);
        if (taskListener != null) {
          taskListener.onCancel(task);
        }
      } else if ((task.getPriority() == 320)
          || (task.getPriority() == 512)) {
        task.setLocked(false);
        // Only a running member is paused and frees a slot, so only that case ends with
        // scheduleTasks.
        if (task.getPriority() == 512) {
          task.pause();
          if (runningTasks.contains(task)) {
            runningTasks.remove(task);
          }
          update = true;
        }
        task.setPriority(288);
        task.setLocked(true);
        stoppedTasks.add(task);
        if (task instanceof AbsTaskQueue) {
          AbsTaskQueue r = (AbsTaskQueue) task;
          cancelChildren(r);
        }
        if (syncEnabled) {
          onFinish();
        }
        if (taskListener != null) {
          taskListener.onCancel(task);
        }
        if (update) {
          scheduleTasks();
        }
      }
    }
  }

  /**
   * Recurses into every nested queue, including ones whose own status was already final, and
   * cancels only members at 320 or 512.
   */
  private void cancelChildren(AbsTaskQueue q) {
    for (ITask t : q.tasks) {
      if ((t.getPriority() == 320) || (t.getPriority() == 512)) {
        t.setLocked(false);
        t.setPriority(288);
        t.setLocked(true);
        if (q.runningTasks.contains(t)) {
          q.runningTasks.remove(t);
        }
        q.stoppedTasks.add(t);
      }
      if (t instanceof AbsTaskQueue) {
        AbsTaskQueue r = (AbsTaskQueue) t;
        cancelChildren(r);
      }
    }
  }

  @Override
  public void addListener(ITaskListener taskListener) {
    this.taskListener = taskListener;
  }

  @Override
  public synchronized void startTasks(int... status) {
    // An empty queue goes straight from begin to completed. Otherwise each member whose status is
    // listed is reopened, and if any was, the whole chain restarts from the root.
    if (tasks.size() == 0) {
      onBegin();
      markStarted();
      onQueueCompleted();
      markCompleted(null);
    } else {
      status = orDefaultStates(status);
      boolean out = false;
      for (ITask i : tasks) {
        out |= stopTask(i, status);
      }
      if (out) {
        refreshAncestors(this);
      }
    }
  }

  @Override
  protected void doStart() {
    if (tasks.size() == 0) {
      onBegin();
      markStarted();
      onQueueCompleted();
      markCompleted(null);
    } else {
      onBegin();
      markStarted();
      scheduleTasks();
    }
  }

  /**
   * This method handles the operation of task scheduling based on priority and
   * dependency resolution
   */
  private void scheduleTasks() {
    // we're finished if we process the whole list already
    boolean finished = true;
    for (int i = 0; i < tasks.size(); i++) {
      ITask task = tasks.get(i);
      if (task.getPriority() == 320) {
        // Once running members reach the cap, the pass stops at the first waiting member with
        // finished false, and later members wait for the next callback.
        if ((runningTasks.size() >= maxParallel.get()) && (maxParallel.get() > 0)) {
          finished = false;
          break;
        }
        boolean runnable = true;
        // A member runs only when every child is at 384. An empty child list makes it runnable at
        // once.
        for (ITask child : task.getChildren()) {
          // completed children don't block the task
          if (child.getPriority() == 384) {
            continue;
          }
          if ((child.getPriority() & 0x110) == 272) {
            task.setLocked(false);
            if (!failedTasks.contains(child)) {
              failedTasks.add(child);
            }
            // 273 passes the failure mask (273 & 0x110 = 272), and onTaskSuccess resets a parent
            // at this value once one of its children completes.
            task.setPriority(273);
            task.setLocked(true);
            if (syncEnabled) {
              onFinish();
            }
            if (taskListener != null) {
              taskListener.onError(task, null, "", "");
            }
            // The recursive call rescans from index 0 with this member now failed, and the current
            // pass returns.
            scheduleTasks();
            return;
          } else if ((child.getPriority() & 0x120) == 288) {
            task.setLocked(false);
            if (!stoppedTasks.contains(child)) {
              stoppedTasks.add(child);
            }
            task.setPriority(290);
            task.setLocked(true);
            if (syncEnabled) {
              onFinish();
            }
            if (taskListener != null) {
              taskListener.onCancel(task);
            }
            scheduleTasks();
            return;
          } else {
            // A child still waiting or running blocks the member without failing it; the scan
            // moves on.
            runnable = false;
            break;
          }
        }
        if (runnable) {
          // all children completed: start the task
          runningTasks.add(task);
          task.setLocked(false);
          task.start();
          task.setLocked(true);
        }
        // loop through again
        finished = false;
      } else if (task.getPriority() == 512) {
        // loop through again
        finished = false;
      } else if ((task.getPriority() & 0x110) == 272) {
        // Members that are already final are collected here too, which covers tasks added in a
        // finished state.
        if (!failedTasks.contains(task)) {
          failedTasks.add(task);
        }
      } else if (task.getPriority() == 384) {
        if (!completedTasks.contains(task)) {
          completedTasks.add(task);
        }
      } else if ((task.getPriority() & 0x120) == 288) {
        if (!stoppedTasks.contains(task)) {
          stoppedTasks.add(task);
        }
      }
    }
    // finished stays true only when no member is at 320 or 512.
    if (finished) {
      // notify whoever is holding on that we're done here:
      runningTasks.clear();
      // Failure outranks cancellation, which outranks completion.
      if (failedTasks.size() > 0) {
        this.onQueueFailed(error, errorMessage, "queque fail.");
        markFailed(error, errorMessage, "queque fail.");
      } else if (stoppedTasks.size() > 0) {
        for (ITask i : stoppedTasks) {
          // A member at exactly 288 makes the parent queue cancel this queue, and the method
          // returns.
          if ((i.getPriority() == 288) && hasTaskQueue()) {
            getTaskQueue().cancelTask(this);
            return;
          }
        }
        // Reached when no stopped member is at exactly 288, or when this queue has no owner.
        onQueueDone();
        markCancelled();
      } else {
        onQueueCompleted();
        markCompleted(null);
      }
    }
  }

  protected void onBegin() {
  }

  protected void onQueueCompleted() {
  }

  protected void onQueueFailed(Throwable error, String msg, String stack) {
  }

  protected void onQueueDone() {
  }

  @Override
  protected void doPause() {
    // Running members are paused but stay in runningTasks.
    if (runningTasks.size() > 0) {
      for (ITask t : runningTasks) {
        t.setLocked(false);
        t.pause();
        t.setLocked(true);
      }
    }
    markPaused();
  }

  @Override
  public void setMaxParallel(int maxParallel) {
    // Takes effect on the next scheduleTasks pass; a value of zero or below means no limit.
    this.maxParallel.set(maxParallel);
  }

}
