/*
 * Dagger binding that creates PrivetixLoginAction instances and fills their ten injected fields.
 * Dagger's linker calls attach first, which resolves each dependency from its string key. get and
 * injectMembers may run only after that, since both read the resolved bindings. get builds the
 * object with its no-argument constructor and then hands it to injectMembers, which copies one
 * value from each binding into the matching field.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A Dagger injector for com.privetix.system.api.impl.PrivetixLoginAction.
 */
public final class PrivetixLoginAction$$InjectAdapter extends Binding<PrivetixLoginAction>
    implements MembersInjector<PrivetixLoginAction>, Provider<PrivetixLoginAction> {
  /**
   * One binding per injected field of PrivetixLoginAction; all stay null until attach runs.
   */
  private Binding<IPrivetixAccount> accountBinding;
  private Binding<IAppshare> appShareBinding;
  private Binding<Context> contextBinding;
  /**
   * The loginer fields hold Dagger Lazy wrappers, so each loginer implementation is obtained only
   * when the action calls get() on it.
   */
  private Binding<Lazy<ILoginer>> loginerBinding;
  private Binding<Lazy<ILoginerByAndroidId>> androidIdLoginerBinding;
  /**
   * These three share the type Lazy<ILoginerBy3rd> and differ only by the platform qualifier
   * written into their keys.
   */
  private Binding<Lazy<ILoginerBy3rd>> facebookLoginerBinding;
  private Binding<Lazy<ILoginerBy3rd>> twitterLoginerBinding;
  private Binding<Lazy<ILoginerBy3rd>> googleLoginerBinding;
  private Binding<Lazy<ILoginerByToken>> tokenLoginerBinding;
  private Binding<ICookieManager> cookieManagerBinding;

  public PrivetixLoginAction$$InjectAdapter() {
    // Passes the provide key, the members key, false for the singleton flag so that every get()
    // builds a new action, and the class that requires the binding.
    super("com.privetix.system.api.impl.PrivetixLoginAction", "members/com.privetix.system.api.impl.PrivetixLoginAction", false, PrivetixLoginAction.class);
  }

  /**
   * Links the bindings this class depends on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the type's full name, prefixed by the qualifier annotation where the field has
    // one; PrivetixLoginAction.class is named as the requester of every binding.
    accountBinding = (Binding<IPrivetixAccount>) linker.requestBinding("com.privetix.system.beans.account.IPrivetixAccount", PrivetixLoginAction.class, getClass().getClassLoader());
    appShareBinding = (Binding<IAppshare>) linker.requestBinding("com.privetix.system.beans.appshare.IAppshare", PrivetixLoginAction.class, getClass().getClassLoader());
    // The context key carries the application-context qualifier, so the injected Context is the
    // one bound under that qualifier.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PrivetixLoginAction.class, getClass().getClassLoader());
    loginerBinding = (Binding<Lazy<ILoginer>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginer>", PrivetixLoginAction.class, getClass().getClassLoader());
    androidIdLoginerBinding = (Binding<Lazy<ILoginerByAndroidId>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginerByAndroidId>", PrivetixLoginAction.class, getClass().getClassLoader());
    facebookLoginerBinding = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", PrivetixLoginAction.class, getClass().getClassLoader());
    twitterLoginerBinding = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", PrivetixLoginAction.class, getClass().getClassLoader());
    googleLoginerBinding = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", PrivetixLoginAction.class, getClass().getClassLoader());
    tokenLoginerBinding = (Binding<Lazy<ILoginerByToken>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginerByToken>", PrivetixLoginAction.class, getClass().getClassLoader());
    cookieManagerBinding = (Binding<ICookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.ICookieManager", PrivetixLoginAction.class, getClass().getClassLoader());
  }

  @Override
  public PrivetixLoginAction get() {
    PrivetixLoginAction result = new PrivetixLoginAction();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivetixLoginAction object) {
    // The fields are assigned directly, so they must stay non-private in PrivetixLoginAction and
    // keep these names.
    object.accountManager = accountBinding.get();
    object.appShare = appShareBinding.get();
    object.context = contextBinding.get();
    object.loginerLazy = loginerBinding.get();
    object.androidIdLoginerLazy = androidIdLoginerBinding.get();
    object.facebookLoginerLazy = facebookLoginerBinding.get();
    object.twitterLoginerLazy = twitterLoginerBinding.get();
    object.googleLoginerLazy = googleLoginerBinding.get();
    object.tokenLoginerLazy = tokenLoginerBinding.get();
    object.cookieManager = cookieManagerBinding.get();
  }
}
