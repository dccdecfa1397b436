/*
 * Registers CutVideoTask.MyModule with Dagger as a module that injects only CutVideoTask members,
 * with no static injections and no included modules. newModule returns a fresh, empty MyModule.
 */
package com.privetix.paidashicore.publish.application.tasks;

import dagger.internal.ModuleAdapter;

public final class CutVideoTask$MyModule$$ModuleAdapter extends ModuleAdapter<CutVideoTask.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.publish.application.tasks.CutVideoTask", };
  private static final Class<?>[] STATICS = { };
  private static final Class<?>[] INCLUDES = { };

  public CutVideoTask$MyModule$$ModuleAdapter() {
    super(CutVideoTask.MyModule.class, INJECTS, STATICS, false, INCLUDES, false, true);
  }

  @Override
  public CutVideoTask.MyModule newModule() {
    return new CutVideoTask.MyModule();
  }
}
