package com.privetix.paidashicore.publish.application.tasks.base;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Binding of AbsUploadWorkTask's members for injection.
 */
public final class AbsUploadWorkTask$$InjectAdapter extends Binding<AbsUploadWorkTask> implements MembersInjector<AbsUploadWorkTask> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> paramsFactory;
  private Binding<InjectingWorkTask> supertype;

  public AbsUploadWorkTask$$InjectAdapter() {
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask", false, AbsUploadWorkTask.class);
  }

  @Override
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("@javax.inject.Named(value=uploader)/com.privetix.framework.beans.net.IHttpRequestClient", AbsUploadWorkTask.class, getClass().getClassLoader());
    paramsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", AbsUploadWorkTask.class, getClass().getClassLoader());
    supertype = (Binding<InjectingWorkTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.InjectingWorkTask", AbsUploadWorkTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(AbsUploadWorkTask object) {
    object.httpClient = httpClient.get();
    object.paramsFactory = paramsFactory.get();
    supertype.injectMembers(object);
  }
}
