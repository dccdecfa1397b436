/*
 * Dagger module adapter for QtMp4Task.MyModule. It lists QtMp4Task's members key as its one
 * injection target, with no static injections or included modules, and newModule returns a new
 * MyModule like the one getInjectTarget supplies.
 */
package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MyModule}.
 */
public final class QtMp4Task$MyModule$$ModuleAdapter extends ModuleAdapter<QtMp4Task.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.publish.application.tasks.QtMp4Task", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QtMp4Task$MyModule$$ModuleAdapter() {
    super(QtMp4Task.MyModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public QtMp4Task.MyModule newModule() {
    return new QtMp4Task.MyModule();
  }
}
