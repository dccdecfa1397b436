/*
 * Dagger 1 binding adapter that builds StatisticsCommand and injects its three fields. attach
 * requests, by string key, the application-qualified Context, the IStatisticsManager, the
 * LogServerManager and the InjectingCommand members binding. injectMembers assigns the three
 * fields from those bindings, then delegates inherited fields to the superclass binding. get
 * combines construction and injection. The bindings stay null until attach runs.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.paidashi.infrastructure.manager.LogServerManager;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class StatisticsCommand$$InjectAdapter extends Binding<StatisticsCommand>
    implements MembersInjector<StatisticsCommand>, Provider<StatisticsCommand> {
  private Binding<Context> contextBinding;
  private Binding<IStatisticsManager> statisticsManagerBinding;
  private Binding<LogServerManager> logServerManagerBinding;
  private Binding<InjectingCommand> injectingCommandBinding;

  public StatisticsCommand$$InjectAdapter() {
    super("com.privetix.paidashi.application.command.StatisticsCommand",
        "members/com.privetix.paidashi.application.command.StatisticsCommand", false,
        StatisticsCommand.class);
  }

  @Override public void attach(Linker linker) {
    // The qualifier prefix in the key selects the application-context binding rather than an
    // unqualified Context.
    contextBinding = (Binding<Context>) linker.requestBinding(
        "@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context",
        StatisticsCommand.class, getClass().getClassLoader());
    statisticsManagerBinding = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager",
        StatisticsCommand.class, getClass().getClassLoader());
    logServerManagerBinding = (Binding<LogServerManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.LogServerManager",
        StatisticsCommand.class, getClass().getClassLoader());
    // The false argument lets the superclass members binding have no injectable fields of its own
    // without failing the lookup.
    injectingCommandBinding = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", StatisticsCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(StatisticsCommand object) {
    object.context = contextBinding.get();
    object.statisticsManager = statisticsManagerBinding.get();
    object.logServerManager = logServerManagerBinding.get();
    injectingCommandBinding.injectMembers(object);
  }

  /**
   * Not a singleton: every call yields a new, fully injected command.
   */
  public StatisticsCommand get() {
    StatisticsCommand result = new StatisticsCommand();
    injectMembers(result);
    return result;
  }
}
