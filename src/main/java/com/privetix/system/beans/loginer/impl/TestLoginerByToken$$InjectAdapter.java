/*
 * Dagger binding that creates TestLoginerByToken and injects its three package-visible fields,
 * then whatever AbsNetworkTask itself needs. attach looks up one binding per dependency, so get
 * and injectMembers may only run after it. The object is built with its no-argument constructor
 * and filled afterwards, so the injected fields are still null inside that constructor.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerByToken$$InjectAdapter extends Binding<TestLoginerByToken>
    implements Provider<TestLoginerByToken>, MembersInjector<TestLoginerByToken> {
  private Binding<IHttpRequestClient> clientBinding;
  private Binding<RequestParamsFactory> paramsFactoryBinding;
  private Binding<Context> contextBinding;
  private Binding<AbsNetworkTask> networkTaskBinding;

  public TestLoginerByToken$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerByToken", "members/com.privetix.system.beans.loginer.impl.TestLoginerByToken", false, TestLoginerByToken.class);
  }

  @Override
  public void attach(Linker linker) {
    clientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", TestLoginerByToken.class, getClass().getClassLoader());
    paramsFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", TestLoginerByToken.class, getClass().getClassLoader());
    // The Context is requested under a qualifier key, so only a Context bound with that qualifier
    // satisfies it, not just any Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", TestLoginerByToken.class, getClass().getClassLoader());
    // Requested by its members-only key with mustHaveInjections false, so AbsNetworkTask is
    // accepted even if it declares no injected members.
    networkTaskBinding = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", TestLoginerByToken.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerByToken get() {
    TestLoginerByToken result = new TestLoginerByToken();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerByToken object) {
    object.client = clientBinding.get();
    object.paramsFactory = paramsFactoryBinding.get();
    object.context = contextBinding.get();
    // Superclass members are filled after the subclass fields, through the members binding
    // requested in attach.
    networkTaskBinding.injectMembers(object);
  }

}
