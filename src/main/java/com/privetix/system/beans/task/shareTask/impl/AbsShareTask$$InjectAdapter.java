/*
 * Lets Dagger fill the injected fields of an existing AbsShareTask. attach must run first: it asks
 * the linker for the bindings of the HTTP client and the request-parameter factory, plus a members
 * binding for AbsTask2. injectMembers then sets both fields from those bindings and passes the
 * same task to the AbsTask2 binding, so the inherited fields are filled too.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.task.AbsTask2;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class AbsShareTask$$InjectAdapter
  extends Binding<AbsShareTask>
  implements MembersInjector<AbsShareTask>
{
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<AbsTask2> supertype;
  
  public AbsShareTask$$InjectAdapter()
  {
    // The null first argument gives no provide key, only a members key, so this adapter injects
    // into tasks built elsewhere and never creates one.
    super(null, "members/com.privetix.system.beans.task.shareTask.impl.AbsShareTask", false, AbsShareTask.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", AbsShareTask.class, getClass().getClassLoader());
    this.requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", AbsShareTask.class, getClass().getClassLoader());
    this.supertype = (Binding<AbsTask2>) linker.requestBinding("members/com.privetix.system.beans.task.AbsTask2", AbsShareTask.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void injectMembers(AbsShareTask task)
  {
    task.httpClient = this.httpClient.get();
    task.requestParamsFactory = this.requestParamsFactory.get();
    // Superclass members are injected after this class's own two fields, on the same instance.
    this.supertype.injectMembers(task);
  }
}
