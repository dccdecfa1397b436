/*
 * Lets ShareModule join a Dagger 1 graph as an incomplete library module with empty injects,
 * static injections and includes. It declares no bindings, and newModule only constructs an empty
 * ShareModule.
 */
package com.privetix.system.beans.shareManager.module;

import dagger.internal.ModuleAdapter;

public final class ShareModule$$ModuleAdapter extends ModuleAdapter<ShareModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ShareModule$$ModuleAdapter() {
    super(com.privetix.system.beans.shareManager.module.ShareModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public ShareModule newModule() {
    return new ShareModule();
  }
}
