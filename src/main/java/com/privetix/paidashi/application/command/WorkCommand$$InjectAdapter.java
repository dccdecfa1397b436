/*
 * Supplies WorkCommand instances to the Dagger 1 graph. attach fetches the Account binding and the
 * InjectingCommand members binding, and it must run before get or injectMembers. get constructs
 * the command and injects it. injectMembers sets account and then injects the inherited members.
 */
package com.privetix.paidashi.application.command;

import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WorkCommand$$InjectAdapter extends Binding<WorkCommand>
    implements MembersInjector<WorkCommand>, Provider<WorkCommand> {
  private Binding<Account> accountBinding;
  private Binding<InjectingCommand> injectingCommandBinding;

  public WorkCommand$$InjectAdapter() {
    // The binding is unscoped (false), so every get returns a new WorkCommand.
    super("com.privetix.paidashi.application.command.WorkCommand", "members/com.privetix.paidashi.application.command.WorkCommand", false, WorkCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", WorkCommand.class, getClass().getClassLoader());
    // Only supertype member injection is requested, and a supertype with no injected members is
    // still accepted.
    injectingCommandBinding = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", WorkCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public WorkCommand get() {
    WorkCommand workCommand = new WorkCommand();
    injectMembers(workCommand);
    return workCommand;
  }

  @Override
  public void injectMembers(WorkCommand object) {
    object.account = accountBinding.get();
    injectingCommandBinding.injectMembers(object);
  }
}
