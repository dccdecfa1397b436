package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Binding of UploadPhotoTask for injection: its members are those of AbsUploadWorkTask.
 */
public final class UploadPhotoTask$$InjectAdapter extends Binding<UploadPhotoTask> implements MembersInjector<UploadPhotoTask> {
  private Binding<AbsUploadWorkTask> supertype;

  public UploadPhotoTask$$InjectAdapter() {
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask", false, UploadPhotoTask.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<AbsUploadWorkTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask", UploadPhotoTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(UploadPhotoTask object) {
    supertype.injectMembers(object);
  }
}
