/*
 * Connects TestTaskConfigModule to a Dagger 1 object graph under the same ITaskConfig key that
 * TaskConfigModule's adapter uses. newModule makes a fresh module and getBindings adds the one
 * provides binding. That binding's get calls provideTaskConfig, which builds a TestTaskConfig and
 * registers its tasks before returning it.
 */
package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter generated for {@link com.privetix.system.beans.taskConfig.module.TestTaskConfigModule}.
 */
public final class TestTaskConfigModule$$ModuleAdapter extends ModuleAdapter<TestTaskConfigModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public TestTaskConfigModule$$ModuleAdapter() {
    // The empty arrays mean no injection entry points, static injections or included modules, and
    // the last flag marks the module as a library.
    super(TestTaskConfigModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override 
  public TestTaskConfigModule newModule() {
    return new TestTaskConfigModule();
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup map, TestTaskConfigModule module) {
    map.contributeProvidesBinding("com.privetix.framework.tools.taskqueue.ITaskConfig", new ProvideShareTaskBuilderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ITaskConfig>} implementation which delegates
   * directly to {@link TestTaskConfigModule#provideTaskConfig()}.
   */
  public static final class ProvideShareTaskBuilderProvidesAdapter extends ProvidesBinding<ITaskConfig> implements Provider<ITaskConfig> {
    private final TestTaskConfigModule module;

    public ProvideShareTaskBuilderProvidesAdapter(TestTaskConfigModule module) {
      // The true argument marks the binding as a singleton, so the graph can reuse one
      // TestTaskConfig instead of calling get again for each request.
      super("com.privetix.framework.tools.taskqueue.ITaskConfig", true, "com.privetix.system.beans.taskConfig.module.TestTaskConfigModule", "provideShareTaskBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ITaskConfig get() {
      return module.provideTaskConfig();
    }
  }
}
