/*
 * Dagger 1 binding adapter that creates RecorderBarCommand instances and fills their injected
 * fields. attach must run first. It resolves the application-context binding and the
 * InjectingCommand members binding from the linker. injectMembers and get read those fields, so
 * calling them before attach dereferences null.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RecorderBarCommand$$InjectAdapter extends Binding<RecorderBarCommand>
    implements MembersInjector<RecorderBarCommand>, Provider<RecorderBarCommand> {
  private Binding<Context> contextBinding;
  private Binding<InjectingCommand> injectingCommandBinding;

  public RecorderBarCommand$$InjectAdapter() {
    // The false flag registers the binding as not singleton, so get builds a fresh command on
    // every call.
    super("com.privetix.paidashi.application.command.RecorderBarCommand",
        "members/com.privetix.paidashi.application.command.RecorderBarCommand", false,
        RecorderBarCommand.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding(
        "@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context",
        RecorderBarCommand.class, getClass().getClassLoader());
    // This is a members-only binding for the superclass, so inherited fields are filled after this
    // class's own context field.
    injectingCommandBinding = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", RecorderBarCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(RecorderBarCommand object) {
    object.context = contextBinding.get();
    injectingCommandBinding.injectMembers(object);
  }

  public RecorderBarCommand get() {
    RecorderBarCommand result = new RecorderBarCommand();
    injectMembers(result);
    return result;
  }
}
