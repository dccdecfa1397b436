/*
 * Describes PrePublishHelper.MyModule to Dagger: its only injection target is PrePublishHelper's
 * members, it has no static injections or included modules, and newModule creates a fresh
 * MyModule.
 */
package com.privetix.paidashi.infrastructure.helper;

import dagger.internal.ModuleAdapter;

public final class PrePublishHelper$MyModule$$ModuleAdapter extends ModuleAdapter<PrePublishHelper.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.infrastructure.helper.PrePublishHelper", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PrePublishHelper$MyModule$$ModuleAdapter() {
    super(PrePublishHelper.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PrePublishHelper.MyModule newModule() {
    return new PrePublishHelper.MyModule();
  }
}
