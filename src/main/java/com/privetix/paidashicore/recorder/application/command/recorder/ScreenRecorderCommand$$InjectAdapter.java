package com.privetix.paidashicore.recorder.application.command.recorder;

import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.infrastructure.common.RotationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binds the three injected fields of ScreenRecorderCommand and then its BaseRecorderCommand
 * members.
 */
public final class ScreenRecorderCommand$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<RotationManager> rotationManager;
  private Binding<OrientationRecoder> orientationRecoder;
  private Binding<RootManager> rootManager;
  private Binding<BaseRecorderCommand> supertype;

  @Override
  public void a(Object object) {
    a((ScreenRecorderCommand) object);
  }

  @Override
  public Object b() {
    return a();
  }

  /**
   * Not a singleton: each request gives a new command.
   */
  public ScreenRecorderCommand$$InjectAdapter() {
    super("com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand", "members/com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand", false, ScreenRecorderCommand.class);
  }

  @Override
  public void a(Linker linker) {
    rotationManager = (Binding<RotationManager>) linker.a("com.privetix.paidashicore.infrastructure.common.RotationManager", ScreenRecorderCommand.class, getClass().getClassLoader());
    orientationRecoder = (Binding<OrientationRecoder>) linker.a("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", ScreenRecorderCommand.class, getClass().getClassLoader());
    rootManager = (Binding<RootManager>) linker.a("com.privetix.paidashicore.infrastructure.common.RootManager", ScreenRecorderCommand.class, getClass().getClassLoader());
    supertype = (Binding<BaseRecorderCommand>) linker.a("members/com.privetix.paidashicore.recorder.application.command.recorder.BaseRecorderCommand", ScreenRecorderCommand.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Builds with the no-arg constructor, then injects, so the injected fields are still null while
   * the constructor runs.
   */
  public ScreenRecorderCommand a() {
    ScreenRecorderCommand result = new ScreenRecorderCommand();
    a(result);
    return result;
  }

  public void a(ScreenRecorderCommand object) {
    object.rotationManager = rotationManager.b();
    object.orientationRecoder = orientationRecoder.b();
    object.rootManager = rootManager.b();
    // The supertype's members are injected after this class's own fields.
    supertype.a(object);
  }

}
