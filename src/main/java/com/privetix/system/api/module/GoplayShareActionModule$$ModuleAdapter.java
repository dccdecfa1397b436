/*
 * Binds IShare in a Dagger 1 graph to a GoplayShareAction, passed through
 * GoplayShareActionModule.provideShare, and marks that binding as a singleton. The share task
 * builder and task config modules are included so the action's dependencies resolve. The linker
 * first collects the binding from getBindings, then calls attach to obtain the GoplayShareAction
 * binding, and only then may get() be called.
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.task.shareTask.module.GoplayShareTaskBuilderModule;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GoplayShareActionModule$$ModuleAdapter extends ModuleAdapter<GoplayShareActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These included modules supply bindings that the share action depends on. Because complete is
   * false, this module may leave gaps, which are checked against the whole graph.
   */
  private static final Class<?>[] INCLUDES = {
      GoplayShareTaskBuilderModule.class,
      TaskConfigModule.class
  };

  public GoplayShareActionModule$$ModuleAdapter() {
    super(com.privetix.system.api.module.GoplayShareActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.GoplayShareActionModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.IShare", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.GoplayShareActionModule newModule() {
    return new com.privetix.system.api.module.GoplayShareActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.IShare>
      implements Provider<com.privetix.system.api.IShare> {
    private final com.privetix.system.api.module.GoplayShareActionModule module;
    private Binding<com.privetix.system.api.impl.GoplayShareAction> shareActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.GoplayShareActionModule module) {
      // True makes this a singleton binding: the linker wraps it so that get() runs once and later
      // requests receive the same IShare. The login adapters pass false instead.
      super("com.privetix.system.api.IShare", true, "com.privetix.system.api.module.GoplayShareActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      shareActionBinding = (Binding<com.privetix.system.api.impl.GoplayShareAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayShareAction", com.privetix.system.api.module.GoplayShareActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.IShare get() {
      // With the singleton wrapper in place, this runs only on the first request in each graph.
      return module.provideShare(shareActionBinding.get());
    }
  }
}
