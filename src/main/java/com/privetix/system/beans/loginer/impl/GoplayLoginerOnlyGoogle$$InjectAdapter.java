package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle}.
 */
public final class GoplayLoginerOnlyGoogle$$InjectAdapter extends Binding<GoplayLoginerOnlyGoogle> implements MembersInjector<GoplayLoginerOnlyGoogle>, Provider<GoplayLoginerOnlyGoogle> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerOnlyGoogle$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle", false, GoplayLoginerOnlyGoogle.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerOnlyGoogle.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerOnlyGoogle get() {
    GoplayLoginerOnlyGoogle loginerbygoogle = new GoplayLoginerOnlyGoogle();
    injectMembers(loginerbygoogle);
    return loginerbygoogle;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerOnlyGoogle loginerbygoogle) {
    superBinding.injectMembers(loginerbygoogle);
  }
}
