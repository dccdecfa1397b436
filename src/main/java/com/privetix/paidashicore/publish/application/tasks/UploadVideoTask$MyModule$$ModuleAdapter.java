package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for MyModule: it may inject only UploadVideoTask, whose bindings come from the graph it
 * extends.
 */
public final class UploadVideoTask$MyModule$$ModuleAdapter extends ModuleAdapter<UploadVideoTask.MyModule> {
  private static final String[] INJECTS = {
    "members/com.privetix.paidashicore.publish.application.tasks.UploadVideoTask",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public UploadVideoTask$MyModule$$ModuleAdapter() {
    super(UploadVideoTask.MyModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/ );
  }

  @Override
  public UploadVideoTask.MyModule newModule() {
    return new UploadVideoTask.MyModule();
  }
}
