/*
 * Dagger binding that creates and injects PhotoPrePublishTask. attach resolves one binding for
 * each injected field plus the members binding of AbsTask. get builds a task through the
 * no-argument constructor and injects it. injectMembers fills the four fields from their bindings
 * and then lets the AbsTask binding inject the inherited members. attach must run before get or
 * injectMembers, since the binding fields are null until then.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding representing an object's inject, provide and module-included injections.
 */
public final class PhotoPrePublishTask$$InjectAdapter extends Binding<PhotoPrePublishTask> implements MembersInjector<PhotoPrePublishTask>, Provider<PhotoPrePublishTask> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> paramsFactory;
  private Binding<Context> context2;
  private Binding<IAccount> account;
  private Binding<AbsTask> supertype;

  public PhotoPrePublishTask$$InjectAdapter() {
    // The two keys let this binding both provide new instances and inject existing ones. The false
    // makes it unscoped, so each get returns a new task.
    super("com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask", "members/com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask", false, PhotoPrePublishTask.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", PhotoPrePublishTask.class, getClass().getClassLoader());
    paramsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", PhotoPrePublishTask.class, getClass().getClassLoader());
    // The Context is looked up under a qualified key, so only a Context bound with that qualifier
    // satisfies it.
    context2 = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PhotoPrePublishTask.class, getClass().getClassLoader());
    account = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", PhotoPrePublishTask.class, getClass().getClassLoader());
    supertype = (Binding<AbsTask>) linker.requestBinding("members/com.privetix.framework.tools.taskqueue.abs.AbsTask", PhotoPrePublishTask.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain instances for @Inject fields and methods and their
   * dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public PhotoPrePublishTask get() {
    PhotoPrePublishTask result = new PhotoPrePublishTask();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}Inject annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(PhotoPrePublishTask object) {
    object.httpClient = httpClient.get();
    object.paramsFactory = paramsFactory.get();
    object.context2 = context2.get();
    object.account = account.get();
    // The fields of this class are set before the AbsTask members are injected.
    supertype.injectMembers(object);
  }
}
