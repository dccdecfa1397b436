/*
 * Dagger adapter for GoplayGlobalModule. The module has no bindings of its own, so every binding
 * comes from the six modules in INCLUDES.
 */
package com.privetix.system.module;

import com.privetix.framework.module.NetModule;
import com.privetix.system.api.module.GoplayLoginAction3rdModule;
import com.privetix.system.api.module.GoplayLoginActionModule;
import com.privetix.system.api.module.GoplayShareActionModule;
import com.privetix.system.beans.configer.module.SmartpixelConfigerModule;
import com.privetix.system.beans.taskConfig.module.TaskConfigModule;

import dagger.internal.ModuleAdapter;

public final class GoplayGlobalModule$$ModuleAdapter extends ModuleAdapter<GoplayGlobalModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      NetModule.class,
      SmartpixelConfigerModule.class,
      GoplayLoginActionModule.class,
      GoplayLoginAction3rdModule.class,
      GoplayShareActionModule.class,
      TaskConfigModule.class,
  };

  public GoplayGlobalModule$$ModuleAdapter() {
    // The arguments mark the module as not overriding, incomplete (it may rely on bindings from
    // other modules) and a library (bindings it leaves unused are not reported).
    super(GoplayGlobalModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GoplayGlobalModule newModule() {
    return new GoplayGlobalModule();
  }
}
