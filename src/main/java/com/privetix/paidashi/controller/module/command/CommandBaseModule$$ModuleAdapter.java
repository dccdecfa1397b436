/*
 * Tells the Dagger 1 runtime which command classes may receive members injection through a graph
 * that includes CommandBaseModule. It adds no bindings and includes no other modules.
 */
package com.privetix.paidashi.controller.module.command;

import dagger.internal.ModuleAdapter;

/**
 * Dagger adapter describing {@link CommandBaseModule}: the commands it injects.
 */
public final class CommandBaseModule$$ModuleAdapter extends ModuleAdapter<CommandBaseModule> {
  /**
   * Each entry is the members/ prefix followed by a command class name. A command whose fields are
   * injected through this graph must appear here, or the injection request is rejected.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashi.application.command.AccountCommand", "members/com.privetix.paidashi.application.command.WorkCommand", "members/com.privetix.paidashi.application.command.PhotoCommand", "members/com.privetix.paidashi.application.command.VideoCommand", "members/com.privetix.paidashi.application.command.RootCommand", "members/com.privetix.paidashi.application.command.StatisticsCommand", "members/com.privetix.paidashi.application.command.AlbumCommand", "members/com.privetix.paidashi.application.command.InjectingCommand", "members/com.privetix.paidashi.application.command.RecorderBarCommand", "members/com.privetix.paidashi.application.command.StoryDataCommand", "members/com.privetix.paidashi.application.command.CameraCommand", "members/com.privetix.paidashi.application.command.RecorderBarStateCommand", "members/com.privetix.paidashi.application.command.RankingCommand", "members/com.privetix.paidashi.application.command.UserCommand", "members/com.privetix.paidashi.application.command.MSGInteractionCommand", "members/com.privetix.paidashi.application.command.CommentCommand", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CommandBaseModule$$ModuleAdapter() {
    // Unlike ActivityBaseModule, this module sets overrides to false and library to true, so its
    // entries cannot replace same-keyed bindings.
    super(CommandBaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CommandBaseModule newModule() {
    return new CommandBaseModule();
  }
}
