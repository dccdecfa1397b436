package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for MyModule: it may inject only UploadPhotoTask, whose bindings come from the graph it
 * extends.
 */
public final class UploadPhotoTask$MyModule$$ModuleAdapter extends ModuleAdapter<UploadPhotoTask.MyModule> {
  private static final String[] INJECTS = {
    "members/com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public UploadPhotoTask$MyModule$$ModuleAdapter() {
    super(UploadPhotoTask.MyModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/ );
  }

  @Override
  public UploadPhotoTask.MyModule newModule() {
    return new UploadPhotoTask.MyModule();
  }
}
