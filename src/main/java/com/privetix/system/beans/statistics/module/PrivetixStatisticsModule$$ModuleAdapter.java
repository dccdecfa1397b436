/*
 * Adapts PrivetixStatisticsModule to a Dagger 1 graph as an incomplete library module with empty
 * injects, static injections and includes. It contributes no provides bindings, and newModule
 * builds the module through its no-argument constructor.
 */
package com.privetix.system.beans.statistics.module;

import dagger.internal.ModuleAdapter;

public final class PrivetixStatisticsModule$$ModuleAdapter extends ModuleAdapter<PrivetixStatisticsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PrivetixStatisticsModule$$ModuleAdapter() {
    super(com.privetix.system.beans.statistics.module.PrivetixStatisticsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public PrivetixStatisticsModule newModule() {
    return new PrivetixStatisticsModule();
  }
}
