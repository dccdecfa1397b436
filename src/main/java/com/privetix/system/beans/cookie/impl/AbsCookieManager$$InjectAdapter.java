/*
 * Injects the two package-private fields of AbsCookieManager. attach resolves a Context binding
 * qualified as the application context and an IHttpRequestClient binding from the linker.
 * injectMembers then copies their current values into the object. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package com.privetix.system.beans.cookie.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code dagger.internal.Binding} responsible for injecting the fields of a {@link com.privetix.system.beans.cookie.impl.AbsCookieManager}.
 */
public final class AbsCookieManager$$InjectAdapter extends Binding<AbsCookieManager> implements MembersInjector<AbsCookieManager> {
  private Binding<Context> contextBinding;
  private Binding<IHttpRequestClient> httpClientBinding;

  public AbsCookieManager$$InjectAdapter() {
    // The provide key is null because the abstract class cannot be built; only its members key
    // exists.
    super(null, "members/com.privetix.system.beans.cookie.impl.AbsCookieManager", false, AbsCookieManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AbsCookieManager.class, getClass().getClassLoader());
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", AbsCookieManager.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(AbsCookieManager object) {
    // The subclass adapters reach this method through their supertype binding, so every concrete
    // manager gets both fields.
    object.context = contextBinding.get();
    object.httpClient = httpClientBinding.get();
  }
}
