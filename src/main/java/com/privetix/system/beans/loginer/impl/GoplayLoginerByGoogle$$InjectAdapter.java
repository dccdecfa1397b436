package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle}.
 */
public final class GoplayLoginerByGoogle$$InjectAdapter extends Binding<GoplayLoginerByGoogle> implements MembersInjector<GoplayLoginerByGoogle>, Provider<GoplayLoginerByGoogle> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerByGoogle$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle", false, GoplayLoginerByGoogle.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerByGoogle.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerByGoogle get() {
    GoplayLoginerByGoogle loginerbygoogle = new GoplayLoginerByGoogle();
    injectMembers(loginerbygoogle);
    return loginerbygoogle;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerByGoogle loginerbygoogle) {
    superBinding.injectMembers(loginerbygoogle);
  }
}
