/*
 * Exposes the Activity held by a BaseActivityModule as the unqualified android.app.Activity
 * binding. ObjectGraphManager.createActivityGraph adds that module when it builds a per-activity
 * graph.
 */
package com.privetix.framework.core;

import android.app.Activity;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseActivityModule$$ModuleAdapter extends ModuleAdapter<BaseActivityModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseActivityModule$$ModuleAdapter() {
    // Complete is true because the module needs no bindings from elsewhere. No newModule is
    // provided, so the module must be passed in as an instance that already holds its activity.
    super(com.privetix.framework.core.BaseActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.core.BaseActivityModule module) {
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
  }

  // Supplies the activity held by the module.
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity>
      implements Provider<Activity> {
    private final BaseActivityModule module;

    public ProvideActivityProvidesAdapter(BaseActivityModule module) {
      // This binding is not a singleton, but get() only reads the module's field, so it always
      // returns the activity the module was built with.
      super("android.app.Activity", false, "com.privetix.framework.core.BaseActivityModule", "provideActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public Activity get() {
      return module.getActivity();
    }
  }
}
