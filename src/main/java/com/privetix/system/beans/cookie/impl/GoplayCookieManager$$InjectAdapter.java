/*
 * Builds and injects GoplayCookieManager for Dagger 1. get() calls the no-argument constructor and
 * then injectMembers. injectMembers forwards to the AbsCookieManager members binding, because the
 * class declares no injected fields of its own. attach must run first to resolve that supertype
 * binding.
 */
package com.privetix.system.beans.cookie.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} responsible for injecting the fields of a {@link com.privetix.system.beans.cookie.impl.GoplayCookieManager}.
 */
public final class GoplayCookieManager$$InjectAdapter extends Binding<GoplayCookieManager> implements MembersInjector<GoplayCookieManager>, Provider<GoplayCookieManager> {
  private Binding<AbsCookieManager> supertype;

  public GoplayCookieManager$$InjectAdapter() {
    super("com.privetix.system.beans.cookie.impl.GoplayCookieManager", "members/com.privetix.system.beans.cookie.impl.GoplayCookieManager", false, GoplayCookieManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The members key fills the inherited context and httpClient. The false argument lets the
    // request succeed without requiring injectable fields on the type.
    supertype = (Binding<AbsCookieManager>) linker.requestBinding("members/com.privetix.system.beans.cookie.impl.AbsCookieManager", GoplayCookieManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public GoplayCookieManager get() {
    GoplayCookieManager result = new GoplayCookieManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoplayCookieManager object) {
    supertype.injectMembers(object);
  }
}
