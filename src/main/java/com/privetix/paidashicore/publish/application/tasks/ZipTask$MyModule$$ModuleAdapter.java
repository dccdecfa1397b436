/*
 * Describes ZipTask.MyModule to Dagger. It declares the members injection of ZipTask and has no
 * static injections, includes or provides methods. newModule returns a fresh module on each call.
 */
package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ZipTask.MyModule}.
 */
public final class ZipTask$MyModule$$ModuleAdapter extends ModuleAdapter<ZipTask.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.publish.application.tasks.ZipTask", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ZipTask$MyModule$$ModuleAdapter() {
    super(ZipTask.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ZipTask.MyModule newModule() {
    return new ZipTask.MyModule();
  }
}
