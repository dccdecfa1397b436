/*
 * Sets AbsAccount3rd's injected context field. attach looks up the qualified application-context
 * binding, and injectMembers copies its value into the object, so attach must run before
 * injectMembers.
 */
package com.privetix.system.beans.account3rd.impl;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injects the {@literal @}Inject fields of AbsAccount3rd.
 */
public final class AbsAccount3rd$$InjectAdapter extends Binding<AbsAccount3rd>
    implements MembersInjector<AbsAccount3rd> {
  private Binding<Context> contextBinding;

  public AbsAccount3rd$$InjectAdapter() {
    // A null provide key means this binding can only inject an existing object and never
    // constructs one.
    super(null, "members/com.privetix.system.beans.account3rd.impl.AbsAccount3rd", false, AbsAccount3rd.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AbsAccount3rd.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(AbsAccount3rd object) {
    // Writes the package-private field directly, which only works because this adapter sits in the
    // same package.
    object.context = contextBinding.get();
  }
}
