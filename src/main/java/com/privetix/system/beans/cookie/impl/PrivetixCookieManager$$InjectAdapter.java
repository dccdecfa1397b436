/*
 * Lets Dagger 1 construct PrivetixCookieManager and fill its inherited fields. get() creates the
 * object and passes it to injectMembers. injectMembers delegates to the AbsCookieManager members
 * binding, which sets context and httpClient. The provide key is the class name, so
 * PrivetixCookieManagerModule resolves its manager through this adapter.
 */
package com.privetix.system.beans.cookie.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} responsible for injecting the fields of a {@link com.privetix.system.beans.cookie.impl.PrivetixCookieManager}.
 */
public final class PrivetixCookieManager$$InjectAdapter extends Binding<PrivetixCookieManager> implements MembersInjector<PrivetixCookieManager>, Provider<PrivetixCookieManager> {
  private Binding<AbsCookieManager> supertype;

  public PrivetixCookieManager$$InjectAdapter() {
    super("com.privetix.system.beans.cookie.impl.PrivetixCookieManager", "members/com.privetix.system.beans.cookie.impl.PrivetixCookieManager", false, PrivetixCookieManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The supertype is requested by its members key, with injectable fields not required, so the
    // inherited context and httpClient are filled.
    supertype = (Binding<AbsCookieManager>) linker.requestBinding("members/com.privetix.system.beans.cookie.impl.AbsCookieManager", PrivetixCookieManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public PrivetixCookieManager get() {
    PrivetixCookieManager result = new PrivetixCookieManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivetixCookieManager object) {
    supertype.injectMembers(object);
  }
}
