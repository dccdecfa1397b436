package com.privetix.paidashi.infrastructure.manager;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link LogServerManager.MyModule}.
 */
public final class LogServerManager$MyModule$$ModuleAdapter extends ModuleAdapter<LogServerManager.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.infrastructure.manager.LogServerManager", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LogServerManager$MyModule$$ModuleAdapter() {
    super(LogServerManager.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LogServerManager.MyModule newModule() {
    return new LogServerManager.MyModule();
  }
}
