/*
 * Builds and injects ScreenRecorderCommand instances for the dependency-injection linker. attach
 * must run first, because it resolves each Binding field by key from the linker. get then creates
 * a command with its no-argument constructor and passes it to injectMembers. injectMembers sets
 * the three declared fields and then hands the same object to the BaseRecorderCommand members
 * binding, so inherited fields are injected as well.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.infrastructure.common.RotationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ScreenRecorderCommand$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<RotationManager> rotationManager;
  private Binding<OrientationRecoder> orientationRecoder;
  private Binding<RootManager> rootManager;
  private Binding<BaseRecorderCommand> supertype;

  @Override
  public void injectMembers(Object object) {
    a((ScreenRecorderCommand) object);
  }

  @Override
  public Object get() {
    return a();
  }

  public ScreenRecorderCommand$$InjectAdapter() {
    // The first key is the provides key and the second is the members-injection key, and false
    // marks the binding as not a singleton, so each get returns a new command.
    super("com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand", "members/com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand", false, ScreenRecorderCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    rotationManager = (Binding<RotationManager>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.RotationManager", ScreenRecorderCommand.class, getClass().getClassLoader());
    orientationRecoder = (Binding<OrientationRecoder>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", ScreenRecorderCommand.class, getClass().getClassLoader());
    rootManager = (Binding<RootManager>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.RootManager", ScreenRecorderCommand.class, getClass().getClassLoader());
    // The base class is requested by its members key with mustHaveInjections false and library
    // true, so linking still succeeds if BaseRecorderCommand has no injectable fields.
    supertype = (Binding<BaseRecorderCommand>) linker.requestBinding("members/com.privetix.paidashicore.recorder.application.command.recorder.BaseRecorderCommand", ScreenRecorderCommand.class, getClass().getClassLoader(), false, true);
  }

  public ScreenRecorderCommand a() {
    ScreenRecorderCommand result = new ScreenRecorderCommand();
    a(result);
    return result;
  }

  /**
   * All four bindings must already be set by attach, or these get and injectMembers calls run on
   * null fields.
   */
  public void a(ScreenRecorderCommand object) {
    object.rotationManager = rotationManager.get();
    object.orientationRecoder = orientationRecoder.get();
    object.rootManager = rootManager.get();
    supertype.injectMembers(object);
  }

}
