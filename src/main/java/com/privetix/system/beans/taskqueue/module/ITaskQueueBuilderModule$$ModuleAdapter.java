/*
 * Dagger module adapter that tells the object graph how to build an ITaskQueueBuilder from an
 * ITaskQueueBuilderModule instance. The constructor registers the module's includes and flags.
 * getBindings then contributes one provides-binding keyed by the builder interface's name. That
 * binding's get() calls createBuilder on the module instance it was given.
 */
package com.privetix.system.beans.taskqueue.module;

import com.privetix.framework.module.NetModule;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;
import com.privetix.system.beans.taskqueue.ITaskQueueBuilder;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ITaskQueueBuilderModule$$ModuleAdapter extends ModuleAdapter<ITaskQueueBuilderModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      NetModule.class,
      TaskConfigModule.class,
  };

  public ITaskQueueBuilderModule$$ModuleAdapter() {
    // In Dagger 1's ModuleAdapter, the trailing flags are overrides=false, complete=false and
    // library=true, so unresolved and unused bindings here are tolerated during graph validation.
    super(ITaskQueueBuilderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ITaskQueueBuilderModule newModule() {
    return new ITaskQueueBuilderModule();
  }

  @Override 
  public void getBindings(BindingsGroup map, ITaskQueueBuilderModule module) {
    // The key string must equal the fully qualified ITaskQueueBuilder name, or injection points
    // requesting that type will not find this binding.
    map.contributeProvidesBinding("com.privetix.system.beans.taskqueue.ITaskQueueBuilder", new ProvidesTasqueueBuilderProvidesAdapter(module));
  }

  public static final class ProvidesTasqueueBuilderProvidesAdapter extends ProvidesBinding<ITaskQueueBuilder> implements Provider<ITaskQueueBuilder> {
    private final ITaskQueueBuilderModule module;

    public ProvidesTasqueueBuilderProvidesAdapter(ITaskQueueBuilderModule module) {
      // The second argument is the singleton flag. Passing false means every injection calls get()
      // again rather than reusing one builder.
      super("com.privetix.system.beans.taskqueue.ITaskQueueBuilder", false, "com.privetix.system.beans.taskqueue.module.ITaskQueueBuilderModule", "providesTasqueueBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ITaskQueueBuilder get() {
      return module.createBuilder();
    }
  }
}
