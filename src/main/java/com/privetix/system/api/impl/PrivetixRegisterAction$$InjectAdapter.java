/*
 * Supplies Dagger with PrivetixRegisterAction instances and fills their five @Inject fields.
 * attach looks up each dependency by key string and has to run first, because get and
 * injectMembers read the bindings it stores. get builds the object through the empty constructor,
 * then copies one value from each binding into the matching package-private field.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.register.IRegisterByAndroidId;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding(Adapter)<PrivetixRegisterAction>} implementation which satisfies
 * Dagger's
 * required API, while delegating to the {@code @Injection} method
 * and default constructor defined on PrivetixRegisterAction.
 */
public final class PrivetixRegisterAction$$InjectAdapter extends Binding<PrivetixRegisterAction> implements Provider<PrivetixRegisterAction>, MembersInjector<PrivetixRegisterAction> {
  private Binding<IPrivetixAccount> account;
  private Binding<IAppshare> appShare;
  /**
   * Requested with an application-context qualifier in its key, so an unqualified Context binding
   * would not satisfy it.
   */
  private Binding<Context> context;
  private Binding<Lazy<IRegisterByAndroidId>> registerByAndroidId;
  private Binding<ICookieManager> cookieManager;

  public PrivetixRegisterAction$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call returns a new
    // action.
    super("com.privetix.system.api.impl.PrivetixRegisterAction", "members/com.privetix.system.api.impl.PrivetixRegisterAction", false, PrivetixRegisterAction.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    account = (Binding<IPrivetixAccount>) linker.requestBinding("com.privetix.system.beans.account.IPrivetixAccount", PrivetixRegisterAction.class, getClass().getClassLoader());
    appShare = (Binding<IAppshare>) linker.requestBinding("com.privetix.system.beans.appshare.IAppshare", PrivetixRegisterAction.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PrivetixRegisterAction.class, getClass().getClassLoader());
    // The binding yields a Lazy wrapper; the register helper itself is created only when the
    // action calls get on it.
    registerByAndroidId = (Binding<Lazy<IRegisterByAndroidId>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.register.IRegisterByAndroidId>", PrivetixRegisterAction.class, getClass().getClassLoader());
    cookieManager = (Binding<ICookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.ICookieManager", PrivetixRegisterAction.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's provided instance.
   */
  @Override public PrivetixRegisterAction get() {
    PrivetixRegisterAction result = new PrivetixRegisterAction();
    // Members are injected straight after construction, so callers of get receive a fully
    // populated object.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(PrivetixRegisterAction object) {
    object.account = account.get();
    object.appShare = appShare.get();
    object.context = context.get();
    object.registerByAndroidId = registerByAndroidId.get();
    object.cookieManager = cookieManager.get();
  }

}
