/*
 * Dagger adapter for the second register task, built the same way. attach must be called before
 * get or injectMembers. It resolves the HTTP client, the request-parameter factory, the qualified
 * application Context and the AbsNetworkTask member injector through the Linker. get constructs a
 * fresh instance and injects it. injectMembers sets the three package-visible fields and then
 * hands the object to the superclass binding for its inherited members.
 */
package com.privetix.system.beans.register.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for
 * com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId.
 */
public final class PrivetixRegisterByAndroidId$$InjectAdapter extends Binding<PrivetixRegisterByAndroidId> implements Provider<PrivetixRegisterByAndroidId>, MembersInjector<PrivetixRegisterByAndroidId> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<Context> appContext;
  private Binding<AbsNetworkTask> supertype;

  public PrivetixRegisterByAndroidId$$InjectAdapter() {
    // Provide key, members key, false so that each get makes a new instance, and the class that
    // requires the binding.
    super("com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId", "members/com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId", false, PrivetixRegisterByAndroidId.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", PrivetixRegisterByAndroidId.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", PrivetixRegisterByAndroidId.class, getClass().getClassLoader());
    // Only a Context bound under the qualifier named in this key satisfies the request.
    appContext = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PrivetixRegisterByAndroidId.class, getClass().getClassLoader());
    // The trailing false and true are the mustHaveInjections and library flags of Dagger's
    // Linker.requestBinding.
    supertype = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", PrivetixRegisterByAndroidId.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public PrivetixRegisterByAndroidId get() {
    PrivetixRegisterByAndroidId result = new PrivetixRegisterByAndroidId();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivetixRegisterByAndroidId object) {
    // Direct assignment needs these fields to stay non-private in the task class.
    object.httpClient = httpClient.get();
    object.requestParamsFactory = requestParamsFactory.get();
    object.appContext = appContext.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
