package com.privetix.system.beans.appshare.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Creates {@link PrivetixShare} instances and injects the members inherited
 * from {@link CommonInfoManager}.
 */
public final class PrivetixShare$$InjectAdapter extends Binding<PrivetixShare> implements MembersInjector<PrivetixShare>, Provider<PrivetixShare> {
  private Binding<CommonInfoManager> commonInfoManager;

  public PrivetixShare$$InjectAdapter() {
    // First key constructs, second injects members. False means not singleton, so every get builds
    // a new PrivetixShare.
    super(
        "com.privetix.system.beans.appshare.impl.PrivetixShare", 
        "members/com.privetix.system.beans.appshare.impl.PrivetixShare", 
        false, 
        PrivetixShare.class);
  }

  @Override
  public void attach(Linker linker) {
    // Supertype members binding: false allows it to have no injectable fields, true marks it
    // library.
    commonInfoManager = (Binding<CommonInfoManager>) linker.requestBinding("members/com.privetix.system.beans.appshare.impl.CommonInfoManager", PrivetixShare.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public PrivetixShare get() {
    // Members are injected after construction, so context is still unset while the constructor
    // runs.
    PrivetixShare result = new PrivetixShare();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivetixShare injectShare) {
    commonInfoManager.injectMembers(injectShare);
  }
}
