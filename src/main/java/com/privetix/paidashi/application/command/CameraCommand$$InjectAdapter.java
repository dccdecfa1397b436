package com.privetix.paidashi.application.command;

import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CameraCommand$$InjectAdapter extends Binding<CameraCommand>
    implements MembersInjector<CameraCommand>, Provider<CameraCommand> {
  private Binding<IRecorder> recorder;
  private Binding<InjectingCommand> supertype;

  public CameraCommand$$InjectAdapter() {
    super("com.privetix.paidashi.application.command.CameraCommand", "members/com.privetix.paidashi.application.command.CameraCommand", false, CameraCommand.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    recorder = (Binding<IRecorder>) linker.requestBinding("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", CameraCommand.class, getClass().getClassLoader());
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", CameraCommand.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the fully provisioned instance.
   */
  @Override
  public CameraCommand get() {
    return a();
  }

  /**
   * Returns the fully provisioned instance.
   */
  public CameraCommand a() {
    CameraCommand result = new CameraCommand();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(CameraCommand object) {
    object.recorder = recorder.get();
    supertype.injectMembers(object);
  }
}
