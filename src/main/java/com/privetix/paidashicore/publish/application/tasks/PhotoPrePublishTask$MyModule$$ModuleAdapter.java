/*
 * Dagger module adapter for PhotoPrePublishTask.MyModule. It declares the task's members key as
 * its one injection target, with no static injections or includes, and newModule returns a fresh
 * MyModule like the one the task's constructor passes to plus.
 */
package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MyModule}.
 */
public final class PhotoPrePublishTask$MyModule$$ModuleAdapter extends ModuleAdapter<PhotoPrePublishTask.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PhotoPrePublishTask$MyModule$$ModuleAdapter() {
    super(PhotoPrePublishTask.MyModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public PhotoPrePublishTask.MyModule newModule() {
    return new PhotoPrePublishTask.MyModule();
  }
}
