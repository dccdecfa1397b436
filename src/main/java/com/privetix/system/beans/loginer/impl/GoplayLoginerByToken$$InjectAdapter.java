/*
 * Dagger binding that builds GoplayLoginerByToken objects and fills their fields. attach must run
 * first. It looks up bindings for the HTTP client, the params factory, the qualified application
 * Context, and the members injector of AbsNetworkTask. get constructs a new instance and passes it
 * to injectMembers. That sets this class's three fields, then hands the object to the
 * AbsNetworkTask injector for its inherited fields.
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

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerByToken}.
 */
public final class GoplayLoginerByToken$$InjectAdapter extends Binding<GoplayLoginerByToken> implements MembersInjector<GoplayLoginerByToken>, Provider<GoplayLoginerByToken> {

  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> paramsFactoryBinding;
  private Binding<Context> contextBinding;
  private Binding<AbsNetworkTask> networkTaskBinding;

  public GoplayLoginerByToken$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new object.
    // The members/ key names the field-injection binding, as opposed to the plain provide key.
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerByToken", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerByToken", false, GoplayLoginerByToken.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    httpClientBinding = (Binding<IHttpRequestClient>)linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", GoplayLoginerByToken.class, getClass().getClassLoader());
    paramsFactoryBinding = (Binding<RequestParamsFactory>)linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", GoplayLoginerByToken.class, getClass().getClassLoader());
    // The key carries the QualifierApplicationContext annotation, so only a Context bound with
    // that qualifier satisfies it.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", GoplayLoginerByToken.class, getClass().getClassLoader());
    networkTaskBinding = (Binding<AbsNetworkTask>)linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", GoplayLoginerByToken.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerByToken get() {
    GoplayLoginerByToken loginerbytoken = new GoplayLoginerByToken();
    injectMembers(loginerbytoken);
    return loginerbytoken;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerByToken loginerbytoken) {
    // Every binding field stays null until attach runs, so calling this earlier throws
    // NullPointerException.
    loginerbytoken.httpClient = httpClientBinding.get();
    loginerbytoken.paramsFactory = paramsFactoryBinding.get();
    loginerbytoken.context = contextBinding.get();
    networkTaskBinding.injectMembers(loginerbytoken);
  }
}
