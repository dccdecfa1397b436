package com.privetix.paidashicore.controller.module.command;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a facility to resolve static bindings from
 * {@literal @}{@link Module} annotations.
 */
public final class CommandBaseModule$$ModuleAdapter extends ModuleAdapter<CommandBaseModule> {
  /**
   * Lets the two command classes registered in MvcController have their members injected from this
   * graph.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.recorder.application.command.recorder.CapturePhotoCommand", "members/com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CommandBaseModule$$ModuleAdapter() {
    // Incomplete and library: everything the commands need must be bound by other modules in the
    // graph.
    super(com.privetix.paidashicore.controller.module.command.CommandBaseModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public CommandBaseModule newModule() {
    return new CommandBaseModule();
  }
}
