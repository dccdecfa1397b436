/*
 * Dagger ModuleAdapter for NetModule: it names HttpRequestClientModule as an included module and
 * lists no injectable types or static injections. It creates NetModule instances through
 * NetModule's no-argument constructor.
 */
package com.privetix.framework.module;

import com.privetix.framework.beans.net.module.HttpRequestClientModule;

import dagger.internal.ModuleAdapter;

public final class NetModule$$ModuleAdapter extends ModuleAdapter<NetModule> {
  private static final Class<?>[] INCLUDED_MODULES = new Class<?>[] { HttpRequestClientModule.class };
  private static final String[] EMPTY_INJECTABLE_TYPES = new String[0];
  private static final Class<?>[] EMPTY_STATIC_INJECTIONS = new Class<?>[0];

  public NetModule$$ModuleAdapter() {
    super(NetModule.class, EMPTY_INJECTABLE_TYPES, EMPTY_STATIC_INJECTIONS, false, INCLUDED_MODULES,
        false, true);
  }

  @Override
  public NetModule newModule() {
    return new NetModule();
  }
}
