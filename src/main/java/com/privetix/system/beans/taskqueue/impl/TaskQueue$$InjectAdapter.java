/*
 * Creates and field-injects TaskQueue objects for a Dagger 1 graph. attach must run first,
 * fetching the ITaskConfig binding and the members binding of AbsTaskQueue. get then builds a
 * TaskQueue with its no-argument constructor and passes it to injectMembers, which sets taskConfig
 * before the AbsTaskQueue binding fills the inherited members.
 */
package com.privetix.system.beans.taskqueue.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding of members/field injections. Generated for {@link com.privetix.system.beans.taskqueue.impl.TaskQueue}.
 */
public final class TaskQueue$$InjectAdapter extends Binding<TaskQueue>
    implements MembersInjector<TaskQueue>, Provider<TaskQueue> {
  private Binding<ITaskConfig> taskConfigBinding;
  private Binding<AbsTaskQueue> absTaskQueueBinding;

  public TaskQueue$$InjectAdapter() {
    super("com.privetix.system.beans.taskqueue.impl.TaskQueue", "members/com.privetix.system.beans.taskqueue.impl.TaskQueue", false, TaskQueue.class);
  }

  @Override 
  public void attach(Linker linker) {
    taskConfigBinding = (Binding<ITaskConfig>) linker.requestBinding("com.privetix.framework.tools.taskqueue.ITaskConfig", TaskQueue.class, getClass().getClassLoader());
    absTaskQueueBinding = (Binding<AbsTaskQueue>) linker.requestBinding("members/com.privetix.framework.tools.taskqueue.abs.AbsTaskQueue", TaskQueue.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public TaskQueue get() {
    // The constructor runs before injection, so the TaskBuilder it makes sees no taskConfig;
    // onPrepare rebuilds it afterward.
    TaskQueue result = new TaskQueue();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(TaskQueue object) {
    object.taskConfig = taskConfigBinding.get();
    absTaskQueueBinding.injectMembers(object);
  }
}
