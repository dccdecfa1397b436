/*
 * Supplies GoplayLoginAction instances to the Dagger object graph. attach asks the Linker for one
 * binding per injected field, keyed by type and, where present, by a qualifier annotation such as
 * the application-context qualifier or the facebook, twitter or google platform qualifier. get
 * then builds the action with its no-argument constructor, and injectMembers copies each binding's
 * value into the matching package-private field. attach has to run before get or injectMembers,
 * because every binding field is null until then. The loginers are bound as dagger.Lazy wrappers,
 * so each loginer is only created when the action first calls get on its wrapper.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.beans.account.IGoplayAccount;
import com.privetix.system.beans.account3rd.IAccount3rd;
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

public final class GoplayLoginAction$$InjectAdapter extends Binding<GoplayLoginAction>
    implements MembersInjector<GoplayLoginAction>, Provider<GoplayLoginAction> {
  /**
   * Each field holds the linked binding for the GoplayLoginAction field of the same name, and
   * stays null until attach runs.
   */
  private Binding<IGoplayAccount> account;
  private Binding<IAppshare> appShare;
  private Binding<Context> context;
  private Binding<Lazy<ILoginer>> loginer;
  private Binding<Lazy<ILoginerByAndroidId>> androidIdLoginer;
  /**
   * These three bindings share the type Lazy<ILoginerBy3rd> and differ only by the platform
   * qualifier in their keys.
   */
  private Binding<Lazy<ILoginerBy3rd>> facebookLoginer;
  private Binding<Lazy<ILoginerBy3rd>> twitterLoginer;
  private Binding<Lazy<ILoginerBy3rd>> googleLoginer;
  private Binding<Lazy<ILoginerByToken>> tokenLoginer;
  private Binding<ICookieManager> cookieManager;
  /**
   * These also share one type, IAccount3rd, and are told apart only by their platform qualifiers.
   */
  private Binding<IAccount3rd> facebookAccount;
  private Binding<IAccount3rd> twitterAccount;
  private Binding<IAccount3rd> googleAccount;

  public GoplayLoginAction$$InjectAdapter() {
    // The first key is used for provision and the members/ key for member injection. The false
    // argument marks the binding as not a singleton, so each get call builds a fresh action.
    super("com.privetix.system.api.impl.GoplayLoginAction", "members/com.privetix.system.api.impl.GoplayLoginAction", false, GoplayLoginAction.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    account = (Binding<IGoplayAccount>) linker.requestBinding("com.privetix.system.beans.account.IGoplayAccount", GoplayLoginAction.class, getClass().getClassLoader());
    appShare = (Binding<IAppshare>) linker.requestBinding("com.privetix.system.beans.appshare.IAppshare", GoplayLoginAction.class, getClass().getClassLoader());
    // A qualified key has the form @qualifier()/type. This one only matches a Context bound under
    // the application-context qualifier, not an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", GoplayLoginAction.class, getClass().getClassLoader());
    // Requesting a dagger.Lazy key yields a wrapper whose get creates the loginer on first use,
    // rather than creating it while the graph is linked.
    loginer = (Binding<Lazy<ILoginer>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginer>", GoplayLoginAction.class, getClass().getClassLoader());
    androidIdLoginer = (Binding<Lazy<ILoginerByAndroidId>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginerByAndroidId>", GoplayLoginAction.class, getClass().getClassLoader());
    facebookLoginer = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", GoplayLoginAction.class, getClass().getClassLoader());
    twitterLoginer = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", GoplayLoginAction.class, getClass().getClassLoader());
    googleLoginer = (Binding<Lazy<ILoginerBy3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerBy3rd>", GoplayLoginAction.class, getClass().getClassLoader());
    tokenLoginer = (Binding<Lazy<ILoginerByToken>>) linker.requestBinding("dagger.Lazy<com.privetix.system.beans.loginer.ILoginerByToken>", GoplayLoginAction.class, getClass().getClassLoader());
    cookieManager = (Binding<ICookieManager>) linker.requestBinding("com.privetix.system.beans.cookie.ICookieManager", GoplayLoginAction.class, getClass().getClassLoader());
    facebookAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLoginAction.class, getClass().getClassLoader());
    twitterAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLoginAction.class, getClass().getClassLoader());
    googleAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLoginAction.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override public GoplayLoginAction get() {
      // The constructor sets nothing, so all of the action's state comes from injectMembers.
      GoplayLoginAction result = new GoplayLoginAction();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any fields and methods needed by the graph.
   */
  @Override public void injectMembers(GoplayLoginAction object) {
    // Each field is filled from its binding's get. Field order does not matter because the
    // assignments are independent.
    object.account = account.get();
    object.appShare = appShare.get();
    object.context = context.get();
    // For the Lazy bindings the action receives the wrapper itself, not a loginer.
    object.loginer = loginer.get();
    object.androidIdLoginer = androidIdLoginer.get();
    object.facebookLoginer = facebookLoginer.get();
    object.twitterLoginer = twitterLoginer.get();
    object.googleLoginer = googleLoginer.get();
    object.tokenLoginer = tokenLoginer.get();
    object.cookieManager = cookieManager.get();
    object.facebookAccount = facebookAccount.get();
    object.twitterAccount = twitterAccount.get();
    object.googleAccount = googleAccount.get();
  }

}
