/*
 * Binds IShare in a Dagger 1 graph to a GoplayShareAction through
 * TestShareActionModule.provideTestShare, as a singleton. Compared with the Goplay share adapter,
 * its includes swap in the test share task builder and test task config modules. Both adapters use
 * the same IShare key with overrides off, so a graph can hold only one of them. The linker calls
 * attach before any call to get().
 */
package com.privetix.system.api.module;

import com.privetix.system.beans.task.shareTask.module.TestShareTaskBuilderModule;
import com.privetix.system.beans.taskConfig.module.TestTaskConfigModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TestShareActionModule$$ModuleAdapter extends ModuleAdapter<TestShareActionModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These test modules supply the dependencies that the GoplayShareAction binding needs in this
   * configuration.
   */
  private static final Class<?>[] INCLUDES = {
      TestShareTaskBuilderModule.class,
      TestTaskConfigModule.class
  };

  public TestShareActionModule$$ModuleAdapter() {
    super(com.privetix.system.api.module.TestShareActionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.system.api.module.TestShareActionModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.IShare", new ProvideGoplayAccountProvidesAdapter(module));
  }

  @Override public com.privetix.system.api.module.TestShareActionModule newModule() {
    return new com.privetix.system.api.module.TestShareActionModule();
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link javax.inject.Provider}
   * by delegating to the module's provider method.
   */
  public static final class ProvideGoplayAccountProvidesAdapter extends ProvidesBinding<com.privetix.system.api.IShare>
      implements Provider<com.privetix.system.api.IShare> {
    private final com.privetix.system.api.module.TestShareActionModule module;
    private Binding<com.privetix.system.api.impl.GoplayShareAction> shareActionBinding;

    public ProvideGoplayAccountProvidesAdapter(com.privetix.system.api.module.TestShareActionModule module) {
      // True asks the linker for a singleton wrapper, so provideTestShare runs once per graph and
      // the same IShare is handed out afterwards.
      super("com.privetix.system.api.IShare", true, "com.privetix.system.api.module.TestShareActionModule", "provideGoplayAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolution happens here, at link time, and get() relies on this field having been set.
      shareActionBinding = (Binding<com.privetix.system.api.impl.GoplayShareAction>) linker.requestBinding("com.privetix.system.api.impl.GoplayShareAction", com.privetix.system.api.module.TestShareActionModule.class, getClass().getClassLoader());
    }

    @Override public com.privetix.system.api.IShare get() {
      return module.provideTestShare(shareActionBinding.get());
    }
  }
}
