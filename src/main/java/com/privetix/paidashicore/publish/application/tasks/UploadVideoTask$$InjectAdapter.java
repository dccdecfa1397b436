package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Binding of UploadVideoTask for injection: its members are those of AbsUploadWorkTask.
 */
public final class UploadVideoTask$$InjectAdapter extends Binding<UploadVideoTask> implements MembersInjector<UploadVideoTask> {
  private Binding<AbsUploadWorkTask> supertype;

  public UploadVideoTask$$InjectAdapter() {
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.UploadVideoTask", false, UploadVideoTask.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<AbsUploadWorkTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask", UploadVideoTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(UploadVideoTask object) {
    supertype.injectMembers(object);
  }
}
