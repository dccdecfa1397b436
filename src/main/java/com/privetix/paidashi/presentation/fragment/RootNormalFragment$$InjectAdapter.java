/*
 * Dagger 1 binding that creates RootNormalFragment and fills its four @Inject fields. attach asks
 * the Linker, by key string, for a binding per field type and for the members of
 * InjectingFragment. It must run before get or injectMembers, which dereference those bindings.
 * get builds a fragment with the no-arg constructor and injects it. injectMembers sets this
 * class's fields, then lets the supertype binding inject InjectingFragment's members.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RootNormalFragment$$InjectAdapter extends Binding<RootNormalFragment> implements MembersInjector<RootNormalFragment>, Provider<RootNormalFragment> {
  private Binding<IViewAlertBuilder> alertBuilder;
  private Binding<AppData> appData;
  private Binding<RootCheckManager> checkManager;
  private Binding<ModelLocator> modelLocator;
  private Binding<InjectingFragment> supertype;

  public RootNormalFragment$$InjectAdapter() {
    // The arguments are the provider key, the members key, the non-singleton flag and the class.
    // Other bindings request the members key when injecting this type's members.
    super("com.privetix.paidashi.presentation.fragment.RootNormalFragment", "members/com.privetix.paidashi.presentation.fragment.RootNormalFragment", false, RootNormalFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    alertBuilder = (Binding<IViewAlertBuilder>) linker.requestBinding("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", RootNormalFragment.class, getClass().getClassLoader());
    appData = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", RootNormalFragment.class, getClass().getClassLoader());
    checkManager = (Binding<RootCheckManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.RootCheckManager", RootNormalFragment.class, getClass().getClassLoader());
    modelLocator = (Binding<ModelLocator>) linker.requestBinding("com.privetix.paidashi.domain.ModelLocator", RootNormalFragment.class, getClass().getClassLoader());
    // Requested by the members key with relaxed flags, so InjectingFragment need not declare
    // injectable members of its own.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", RootNormalFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public RootNormalFragment get() {
    RootNormalFragment result = new RootNormalFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RootNormalFragment object) {
    object.alertBuilder = alertBuilder.get();
    object.appData = appData.get();
    object.checkManager = checkManager.get();
    object.modelLocator = modelLocator.get();
    // The supertype's members are injected after this class's fields.
    supertype.injectMembers(object);
  }
}
