/*
 * Dagger adapter that lets the object graph load GoplayContextDependentModule without reflection.
 * It declares no entry points or static injections, includes MsgAlertBuilderModule, and creates
 * the module through its no-argument constructor.
 */
package com.privetix.system.module;

import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule;

import dagger.internal.ModuleAdapter;

public final class GoplayContextDependentModule$$ModuleAdapter extends ModuleAdapter<GoplayContextDependentModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      MsgAlertBuilderModule.class,
  };

  public GoplayContextDependentModule$$ModuleAdapter() {
    super(GoplayContextDependentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GoplayContextDependentModule newModule() {
    return new GoplayContextDependentModule();
  }
}
