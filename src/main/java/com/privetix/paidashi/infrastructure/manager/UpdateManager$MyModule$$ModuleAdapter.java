/*
 * Supplies Dagger's runtime graph with the empty UpdateManager.MyModule; its INJECTS entry names
 * UpdateManager's members key, so a graph built from this module can fill UpdateManager's injected
 * fields, while no static injections or included modules are declared and newModule simply
 * constructs a fresh module.
 */
package com.privetix.paidashi.infrastructure.manager;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link UpdateManager.MyModule}.
 */
public final class UpdateManager$MyModule$$ModuleAdapter extends ModuleAdapter<UpdateManager.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.infrastructure.manager.UpdateManager", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  @Override
  public UpdateManager.MyModule newModule() {
    return createModule();
  }

  public UpdateManager$MyModule$$ModuleAdapter() {
    super(UpdateManager.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  public UpdateManager.MyModule createModule() {
    return new UpdateManager.MyModule();
  }
}
