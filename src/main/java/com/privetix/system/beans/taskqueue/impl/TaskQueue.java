/*
 * Restores and saves a queue's tasks between runs. onFinish rewrites the queue table from the
 * current tasks, storing each task's id, name, priority, weight, type and class name plus its
 * child ids, and saves queue-level values through TaskDbHelper under the scheduleTasks key.
 * onPrepare loads those values into applyExtraParams, rebuilds each stored task with a
 * TaskBuilder, reattaches its children and re-adds it. onCancelled deletes all of this stored
 * state. New queues come from Builder or the protected constructors, which pick an id and call
 * init.
 */
package com.privetix.system.beans.taskqueue.impl;

import android.content.Context;
import android.util.Log;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.TaskQueueItemParameter;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskQueue;
import com.privetix.framework.tools.taskqueue.impl.TaskBuilder;
import com.privetix.framework.tools.taskqueue.util.IdCreater;
import com.privetix.system.beans.task.TaskDbHelper;
import com.privetix.system.beans.taskqueue.ITaskQueueBuilder;
import com.privetix.system.beans.taskqueue.helper.TaskQueueDbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Task queue that stores its tasks and their dependencies in a local database
 * so they can be restored later.
 * @see AbsTaskQueue
 */
public class TaskQueue extends AbsTaskQueue {

    /**
     * This is injected after the constructor has run, so it is still null there unless
     * notifyParentChanged supplies objects for a graph.
     */
    @Inject ITaskConfig taskConfig;
    /**
     * Rebuilt in onPrepare, by which time taskConfig has been injected.
     */
    private TaskBuilder taskBuilder;

    public static class Builder implements ITaskQueueBuilder {
        private int queueId = 0;
        private String name;

        public TaskQueue build(Context context) {
            TaskQueue taskQueue;
            // A value of zero or less means no id was set, so a fresh one is taken from IdCreater.
            if (queueId <= 0) {
                taskQueue = new TaskQueue(context);
            } else {
                taskQueue = new TaskQueue(context, queueId);
            }
            // init runs a second time here, after the constructor's own call, only when the
            // builder has a name; otherwise the constructor's name stays.
            if (this.name != null) {
                taskQueue.init(context, taskQueue.type, taskQueue.id, this.name);
            }
            reset();
            return taskQueue;
        }

        private Builder reset() {
            queueId = 0;
            name = null;
            return this;
        }

        public Builder setQueueId(int queueId) {
            this.queueId = queueId;
            return this;
        }
    }

    protected List<Object> notifyParentChanged() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected TaskQueue() {
        // notifyParentChanged is called up to three times here, so an override should return the
        // same contents on each call; a null or empty result skips graph injection.
        if (notifyParentChanged() != null && notifyParentChanged().size() > 0) {
            ObjectGraphManager.createGraph(notifyParentChanged().toArray()).inject(this);
        }

        taskBuilder = new TaskBuilder(taskConfig);
        syncEnabled = true;
    }

    protected TaskQueue(Context context, int queueId) {
        this();
        // Without a config the type falls back to 0, which makes scheduleTasks key by class name.
        init(context, taskConfig == null ? 0 : taskConfig.getTypeId(this.getClass()), queueId, "TaskQueue");
    }

    protected TaskQueue(Context context) {
        this(context, IdCreater.nextId(context));
    }

    /**
     * Supplies the values onFinish saves for this queue; this class supplies none.
     */
    protected Map<String, String> calculateProgress() {
        return null;
    }

    /**
     * Receives the values loaded at the start of onPrepare; this class ignores them.
     */
    protected void applyExtraParams(Map<String, String> params) {
    }

    @Override
    public void onPrepare() {

        TaskDbHelper db1 = new TaskDbHelper(getContext());
        Map<String, String> exParams = db1.getTaskParameters(scheduleTasks(), getId());
        applyExtraParams(exParams);

        boolean lastSyncStatus = syncEnabled;
        // Sync stays off while stored tasks are re-added, and is then put back to whatever it was
        // before.
        syncEnabled = false;
        taskBuilder = new TaskBuilder(taskConfig);
        ArrayList<TaskQueueItemParameter> parameters = new TaskQueueDbHelper(getContext()).loadTaskParameters(id);
        if (parameters != null) {
            for (TaskQueueItemParameter parameter : parameters) {
                int taskType = parameter.type;
                ITask task = taskBuilder
                        .setTaskParam(parameter.id)
                        .setName(parameter.name)
                        .setType(taskType)
                        .setClassName(parameter.className)
                        .build(getContext());

                if (task != null) {
                    // The status column carries the priority, matching onFinish, which writes
                    // getPriority into status.
                    task.setPriority(parameter.status);
                    ArrayList<Integer> subIds = new TaskQueueDbHelper(getContext()).loadDependIds(parameter.id);
                    if (subIds != null) {
                        for (Integer id : subIds) {
                            // Each stored child id is looked up among the tasks this queue already
                            // holds.
                            task.addSubTasks(new ITask[] {findTaskById(id)});
                        }
                    }
                    this.addTask(task, parameter.weight, true);
                    task.onPrepare();
                }
            }
        }
        syncEnabled = lastSyncStatus;

    }

    @Override
    public void onFinish() {

        Log.d("~~~~" + "TaskQueue", "saveParameterToLocal() start");
        // The table is dropped and fully rewritten, so tasks no longer in the queue vanish from
        // storage.
        new TaskQueueDbHelper(getContext()).dropTaskTable(id);
        for (ITask task : tasks) {
            TaskQueueItemParameter parameter = new TaskQueueItemParameter();
            parameter.id = task.getId();
            parameter.name = task.getName();
            parameter.status = task.getPriority();
            parameter.weight = task.getWeight();
            parameter.type = task.getType();
            parameter.className = task.getClass().getName();
            new TaskQueueDbHelper(getContext()).insertTaskParameter2(id, parameter);
            if (task.getChildren().size() > 0) {
                saveTaskDependencies(task.getId(), task.getChildren());
            } else {
                // Dropping the table of a task with no children keeps old child ids from being
                // restored.
                new TaskQueueDbHelper(getContext()).dropDependsTable(task.getId());
            }
        }

        Map<String, String> params = calculateProgress();
        TaskDbHelper db1 = new TaskDbHelper(getContext());
        db1.saveParameters(scheduleTasks(), getId(), params);

    }

    @Override
    public void onCancelled() {
        // Each task is cancelled and its child-id table removed, and then the queue table and its
        // TaskDbHelper record are deleted.
        for (ITask task : tasks) {
            task.onCancelled();
            new TaskQueueDbHelper(getContext()).dropDependsTable(task.getId());
        }
        new TaskQueueDbHelper(getContext()).dropTaskTable(id);

        TaskDbHelper db1 = new TaskDbHelper(getContext());
        db1.deleteTask(scheduleTasks(), getId());

    }

    @Override
    public void onReset() {
        for (ITask task : tasks) {
            task.onReset();
        }
    }

    @Override
    protected void onSubTasks(ITask parent, ITask[] subTasks) {
        super.onSubTasks(parent, subTasks);
        // The parent's whole child list is rewritten, not just the new sub-tasks.
        saveTaskDependencies(parent.getId(), parent.getChildren());
    }

    private void saveTaskDependencies(int taskId, ArrayList<ITask> subTasks) {
        // Dropping first makes this a replacement, so only the ids in subTasks remain.
        new TaskQueueDbHelper(getContext()).dropDependsTable(taskId);
        for (ITask task : subTasks) {
            new TaskQueueDbHelper(getContext()).insertDependItemId(taskId, task.getId());
        }
    }

    /** Key under which this queue's extra parameters are stored: the type id, or the class name. */
    private String scheduleTasks() {
        // For example, a type of 100 gives "100", and a type of 0 gives
        // "com_privetix_system_beans_taskqueue_impl_TaskQueue" for this class.
        return getType() > 0 ? String.valueOf(getType()) : getClass().getName().replace(".", "_");
    }

}
