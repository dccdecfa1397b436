/*
 * Injects the dependencies of an existing ShareView. attach asks the Linker for one binding per
 * field. Each binding is keyed by type, and for the application context and the three IAccount3rd
 * fields also by qualifier. injectMembers then copies each binding's current value into the
 * matching ShareView field. attach has to run before injectMembers, because the binding fields
 * stay null until then.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;

import com.privetix.paidashi.domain.AppData;
import com.privetix.system.api.ILogin3rd;
import com.privetix.system.api.IShare;
import com.privetix.system.beans.account.IAccount;
import com.privetix.system.beans.account3rd.IAccount3rd;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ShareView$$InjectAdapter extends Binding<ShareView> implements MembersInjector<ShareView> {
  private Binding<Context> contextBinding;
  private Binding<AppData> appDataBinding;
  private Binding<IShare> shareApiBinding;
  private Binding<IAccount3rd> facebookAccountBinding;
  private Binding<IAccount3rd> twitterAccountBinding;
  private Binding<IAccount3rd> googleAccountBinding;
  private Binding<ILogin3rd> loginApiBinding;
  private Binding<IAccount> accountBinding;

  public ShareView$$InjectAdapter() {
    // A null provide key plus a members key means this adapter only fills the fields of an
    // instance built elsewhere. false marks it as not a singleton, and ShareView.class is the type
    // that requires it.
    super(null, "members/com.privetix.paidashi.presentation.component.ShareView", false, ShareView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Qualified keys take the form @Annotation()/type. The qualifier in the key must match the
    // annotation on the ShareView field, or the linker resolves a different binding or none.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", ShareView.class, getClass().getClassLoader());
    appDataBinding = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", ShareView.class, getClass().getClassLoader());
    shareApiBinding = (Binding<IShare>) linker.requestBinding("com.privetix.system.api.IShare", ShareView.class, getClass().getClassLoader());
    // The three IAccount3rd requests share one type and differ only by the facebook, twitter and
    // google qualifiers, which keep them apart in the graph.
    facebookAccountBinding = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.account3rd.IAccount3rd", ShareView.class, getClass().getClassLoader());
    twitterAccountBinding = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.account3rd.IAccount3rd", ShareView.class, getClass().getClassLoader());
    googleAccountBinding = (Binding<IAccount3rd>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.account3rd.IAccount3rd", ShareView.class, getClass().getClassLoader());
    loginApiBinding = (Binding<ILogin3rd>) linker.requestBinding("com.privetix.system.api.ILogin3rd", ShareView.class, getClass().getClassLoader());
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", ShareView.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * @param object The object in which to inject the members.
   */
  @Override
  public void injectMembers(ShareView object) {
    // Each get() returns what the linked binding supplies at call time. The fields are assigned
    // directly, so they must stay reachable from this package in ShareView.
    object.context = contextBinding.get();
    object.appData = appDataBinding.get();
    object.shareApi = shareApiBinding.get();
    object.facebookAccount = facebookAccountBinding.get();
    object.twitterAccount = twitterAccountBinding.get();
    object.googleAccount = googleAccountBinding.get();
    object.loginApi = loginApiBinding.get();
    object.account = accountBinding.get();
  }
}
