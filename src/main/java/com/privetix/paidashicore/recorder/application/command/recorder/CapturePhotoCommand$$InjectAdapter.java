/*
 * Dagger 1 binding that creates CapturePhotoCommand, injects its RotationManager, then passes the
 * object to the BaseRecorderCommand members binding so the RootManager and Context fields are
 * filled too. attach must run before get or injectMembers, because attach is what resolves both
 * bindings from the Linker.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import com.privetix.paidashicore.infrastructure.common.RotationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CapturePhotoCommand$$InjectAdapter extends Binding<CapturePhotoCommand> implements MembersInjector<CapturePhotoCommand>, Provider<CapturePhotoCommand> {
  private Binding<RotationManager> rotationManager;
  private Binding<BaseRecorderCommand> supertype;

  public CapturePhotoCommand$$InjectAdapter() {
    super("com.privetix.paidashicore.recorder.application.command.recorder.CapturePhotoCommand", "members/com.privetix.paidashicore.recorder.application.command.recorder.CapturePhotoCommand", false, CapturePhotoCommand.class);
  }

  @Override public void attach(Linker linker) {
    rotationManager = (Binding<RotationManager>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.RotationManager", CapturePhotoCommand.class, getClass().getClassLoader());
    supertype = (Binding<BaseRecorderCommand>) linker.requestBinding("members/com.privetix.paidashicore.recorder.application.command.recorder.BaseRecorderCommand", CapturePhotoCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override public CapturePhotoCommand get() {
    CapturePhotoCommand result = new CapturePhotoCommand();
    injectMembers(result);
    return result;
  }

  /**
   * The subclass field is set first and supertype fills the inherited fields after it; get uses
   * the no-arg constructor, which registers the new command on the Bus.
   */
  @Override public void injectMembers(CapturePhotoCommand object) {
    object.rotationManager = rotationManager.get();
    supertype.injectMembers(object);
  }
}
