/*
 * Supplies Dagger with GoplayLogin3rdAction instances and fills their seven @Inject fields. attach
 * looks up each dependency from the linker by a key string made of an optional qualifier
 * annotation plus the type. It must run before get or injectMembers, because both read the
 * bindings it stores. get builds an object with the empty constructor and hands it to
 * injectMembers, which copies one value from each stored binding into the matching field.
 */
package com.privetix.system.api.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.loginer.ILoginerOnly3rd;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding(Adapter)<GoplayLogin3rdAction>} implementation which satisfies
 * Dagger's
 * required API, while delegating to the {@code @Injection} method
 * and default constructor defined on GoplayLogin3rdAction.
 */
public final class GoplayLogin3rdAction$$InjectAdapter extends Binding<GoplayLogin3rdAction> implements Provider<GoplayLogin3rdAction>, MembersInjector<GoplayLogin3rdAction> {
  /**
   * There is one binding per injected field. The three account bindings differ only by the
   * facebook, twitter or google platform qualifier in their keys, and they stay null until attach
   * runs.
   */
  private Binding<IAccount3rd> facebookAccount;
  private Binding<IAccount3rd> twitterAccount;
  private Binding<IAccount3rd> googleAccount;
  /**
   * These bindings yield Lazy wrappers, so a loginer is created only when the action first calls
   * get on the wrapper.
   */
  private Binding<Lazy<ILoginerOnly3rd>> facebookLoginer;
  private Binding<Lazy<ILoginerOnly3rd>> twitterLoginer;
  private Binding<Lazy<ILoginerOnly3rd>> googleLoginer;
  private Binding<IHttpRequestClient> httpClient;

  public GoplayLogin3rdAction$$InjectAdapter() {
    // Passes the provide key, the members key, false to mark it as not a singleton so each get
    // call builds a fresh action, and the class that requires the bindings.
    super("com.privetix.system.api.impl.GoplayLogin3rdAction", "members/com.privetix.system.api.impl.GoplayLogin3rdAction", false, GoplayLogin3rdAction.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    facebookAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLogin3rdAction.class, getClass().getClassLoader());
    twitterAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLogin3rdAction.class, getClass().getClassLoader());
    googleAccount = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.account3rd.IAccount3rd", GoplayLogin3rdAction.class, getClass().getClassLoader());
    facebookLoginer = (Binding<Lazy<ILoginerOnly3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerOnly3rd>", GoplayLogin3rdAction.class, getClass().getClassLoader());
    twitterLoginer = (Binding<Lazy<ILoginerOnly3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerOnly3rd>", GoplayLogin3rdAction.class, getClass().getClassLoader());
    googleLoginer = (Binding<Lazy<ILoginerOnly3rd>>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/dagger.Lazy<com.privetix.system.beans.loginer.ILoginerOnly3rd>", GoplayLogin3rdAction.class, getClass().getClassLoader());
    // The HTTP client key carries no qualifier, so the unqualified IHttpRequestClient binding in
    // the graph is the one used.
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", GoplayLogin3rdAction.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's provided instance.
   */
  @Override public GoplayLogin3rdAction get() {
    GoplayLogin3rdAction result = new GoplayLogin3rdAction();
    // Injection happens right after construction, so a returned action has all its fields set as
    // long as attach already ran.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(GoplayLogin3rdAction object) {
    // Direct field assignment works because the adapter sits in the same package as the
    // package-private fields.
    object.facebookAccount = facebookAccount.get();
    object.twitterAccount = twitterAccount.get();
    object.googleAccount = googleAccount.get();
    object.facebookLoginer = facebookLoginer.get();
    object.twitterLoginer = twitterLoginer.get();
    object.googleLoginer = googleLoginer.get();
    object.httpClient = httpClient.get();
  }

}
