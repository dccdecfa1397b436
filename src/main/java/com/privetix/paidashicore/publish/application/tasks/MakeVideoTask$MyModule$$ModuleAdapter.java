/*
 * Dagger 1 adapter for MakeVideoTask.MyModule. It names MakeVideoTask's members key as its only
 * injection target, has no static injections or includes, is flagged incomplete and library, and
 * newModule creates a fresh module.
 */
package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for MyModule.
 */
public final class MakeVideoTask$MyModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] INJECTS = {
    "members/com.privetix.paidashicore.publish.application.tasks.MakeVideoTask",
  
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  
  };

  private static final Class<?>[] INCLUDES = {
  };

  public MakeVideoTask$MyModule$$ModuleAdapter() {
    super(MakeVideoTask.MyModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/ );
  }

  @Override
  public MakeVideoTask.MyModule newModule() {
    return new MakeVideoTask.MyModule();
  }
}
