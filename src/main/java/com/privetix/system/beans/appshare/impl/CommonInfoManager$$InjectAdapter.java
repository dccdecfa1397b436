/*
 * Members-only binding that writes the application context into a CommonInfoManager or a subclass.
 * attach resolves the qualified Context binding, and injectMembers copies its value into the
 * field.
 */
package com.privetix.system.beans.appshare.impl;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injects the application context into {@link CommonInfoManager}.
 */
public final class CommonInfoManager$$InjectAdapter extends Binding<CommonInfoManager> implements MembersInjector<CommonInfoManager> {
  private Binding<Context> contextBinding;

  public CommonInfoManager$$InjectAdapter() {
    // A null provide key means this adapter never constructs a CommonInfoManager; it only fills
    // one built elsewhere.
    super(null, "members/com.privetix.system.beans.appshare.impl.CommonInfoManager", false, CommonInfoManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", CommonInfoManager.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(CommonInfoManager commonInfoManager) {
    // Writes the field directly, so context must stay visible to this package.
    commonInfoManager.context = contextBinding.get();
  }
}
