/*
 * Dagger 1 binding adapter for StoryDataCommand. attach resolves the application Context and the
 * superclass members binding. injectMembers sets the context field and then fills inherited
 * fields, and get returns a freshly constructed, injected command. attach must be called before
 * the other two methods, whose bindings start as null.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class StoryDataCommand$$InjectAdapter extends Binding<StoryDataCommand>
    implements MembersInjector<StoryDataCommand>, Provider<StoryDataCommand> {
  private Binding<Context> contextBinding;
  private Binding<InjectingCommand> injectingCommandBinding;

  public StoryDataCommand$$InjectAdapter() {
    super("com.privetix.paidashi.application.command.StoryDataCommand",
        "members/com.privetix.paidashi.application.command.StoryDataCommand", false,
        StoryDataCommand.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding(
        "@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context",
        StoryDataCommand.class, getClass().getClassLoader());
    // Members-only lookup: this binding injects the superclass fields but is never used to create
    // an InjectingCommand.
    injectingCommandBinding = (Binding<InjectingCommand>) linker.requestBinding(
        "members/com.privetix.paidashi.application.command.InjectingCommand", StoryDataCommand.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(StoryDataCommand object) {
    object.context = contextBinding.get();
    injectingCommandBinding.injectMembers(object);
  }

  public StoryDataCommand get() {
    StoryDataCommand result = new StoryDataCommand();
    injectMembers(result);
    return result;
  }
}
