/*
 * Connects TaskConfigModule to a Dagger 1 object graph. newModule creates the module, and
 * getBindings registers one binding under the ITaskConfig key whose get calls the module's
 * provideTaskConfig. The empty arrays mean the module lists no injection entry points, no static
 * injections and no included modules. TestTaskConfigModule's adapter registers the same key, so a
 * graph gets its ITaskConfig from whichever of the two modules it is built with.
 */
package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter generated for {@link com.privetix.system.beans.taskConfig.module.TaskConfigModule}.
 */
public final class TaskConfigModule$$ModuleAdapter extends ModuleAdapter<TaskConfigModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TaskConfigModule$$ModuleAdapter() {
    super(TaskConfigModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public TaskConfigModule newModule() {
    return new TaskConfigModule();
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup map, TaskConfigModule module) {
    map.contributeProvidesBinding("com.privetix.framework.tools.taskqueue.ITaskConfig", new ProvideShareTaskBuilderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ITaskConfig>} implementation which delegates
   * directly to {@link TaskConfigModule#provideTaskConfig()}.
   */
  public static final class ProvideShareTaskBuilderProvidesAdapter extends ProvidesBinding<ITaskConfig> implements Provider<ITaskConfig> {
    private final TaskConfigModule module;

    public ProvideShareTaskBuilderProvidesAdapter(TaskConfigModule module) {
      // The true argument marks the binding as a singleton, and setLibrary(true) exempts it from
      // unused-binding reports.
      super("com.privetix.framework.tools.taskqueue.ITaskConfig", true, "com.privetix.system.beans.taskConfig.module.TaskConfigModule", "provideShareTaskBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ITaskConfig get() {
      return module.provideTaskConfig();
    }
  }
}
