/*
 * Dagger module adapter for TaskQueueModule. It declares TaskQueue members injection as an entry
 * point, includes two other modules, and contributes no provides-bindings of its own.
 */
package com.privetix.system.beans.taskqueue.module;

import com.privetix.framework.module.NetModule;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;

import dagger.internal.ModuleAdapter;

public final class TaskQueueModule$$ModuleAdapter extends ModuleAdapter<TaskQueueModule> {
  /**
   * The "members/" prefix marks a members-injection key, so TaskQueue fields can be injected into
   * existing instances.
   */
  private static final String[] INJECTS = { "members/com.privetix.system.beans.taskqueue.impl.TaskQueue", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      NetModule.class,
      TaskConfigModule.class,
  };

  public TaskQueueModule$$ModuleAdapter() {
    super(TaskQueueModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public TaskQueueModule newModule() {
    return new TaskQueueModule();
  }
}
