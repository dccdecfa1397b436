/*
 * Dagger adapter for PrivetixGlobalModule, which has no bindings of its own and takes them from
 * NetModule, PrivetixStatisticsModule, PrivetixCookieManagerModule and DownloadModule.
 */
package com.privetix.system.module;

import com.privetix.framework.beans.download.module.DownloadModule;
import com.privetix.framework.module.NetModule;
import com.privetix.system.beans.cookie.module.PrivetixCookieManagerModule;
import com.privetix.system.beans.statistics.module.PrivetixStatisticsModule;

import dagger.internal.ModuleAdapter;

public final class PrivetixGlobalModule$$ModuleAdapter extends ModuleAdapter<PrivetixGlobalModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      NetModule.class,
      PrivetixStatisticsModule.class,
      PrivetixCookieManagerModule.class,
      DownloadModule.class,
  };

  public PrivetixGlobalModule$$ModuleAdapter() {
    // It is marked incomplete and a library, so the four includes may rely on bindings from
    // elsewhere and unused bindings go unreported.
    super(PrivetixGlobalModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public PrivetixGlobalModule newModule() {
    return new PrivetixGlobalModule();
  }
}
