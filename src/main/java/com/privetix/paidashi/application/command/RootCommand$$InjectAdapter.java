/*
 * Dagger 1 binding adapter for RootCommand. attach looks up the application Context, the
 * RootCheckManager and the members binding of InjectingCommand. injectMembers then copies the
 * first two into the command's fields and lets the superclass binding fill inherited fields.
 * attach has to run before injectMembers or get, which both read the bindings it sets.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.paidashi.infrastructure.manager.RootCheckManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RootCommand$$InjectAdapter extends Binding<RootCommand> implements Provider<RootCommand>, MembersInjector<RootCommand> {
  private Binding<Context> context;
  private Binding<RootCheckManager> rootCheckManager;
  /**
   * Members-only binding of the superclass, used to inject inherited fields rather than to
   * construct anything.
   */
  private Binding<InjectingCommand> supertype;

  public RootCommand$$InjectAdapter() {
    super("com.privetix.paidashi.application.command.RootCommand", "members/com.privetix.paidashi.application.command.RootCommand", false, RootCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", RootCommand.class, getClass().getClassLoader());
    rootCheckManager = (Binding<RootCheckManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.RootCheckManager", RootCommand.class, getClass().getClassLoader());
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", RootCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(RootCommand object) {
    object.context = context.get();
    object.rootCheckManager = rootCheckManager.get();
    supertype.injectMembers(object);
  }

  @Override
  public RootCommand get() {
    // Each call builds a new command, because the binding was registered as not singleton.
    RootCommand result = new RootCommand();
    injectMembers(result);
    return result;
  }
}
