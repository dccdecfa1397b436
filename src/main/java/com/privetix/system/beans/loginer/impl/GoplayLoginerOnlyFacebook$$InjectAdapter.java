package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook}.
 */
public final class GoplayLoginerOnlyFacebook$$InjectAdapter extends Binding<GoplayLoginerOnlyFacebook> implements MembersInjector<GoplayLoginerOnlyFacebook>, Provider<GoplayLoginerOnlyFacebook> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerOnlyFacebook$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook", false, GoplayLoginerOnlyFacebook.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerOnlyFacebook.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerOnlyFacebook get() {
    GoplayLoginerOnlyFacebook loginerbyfacebook = new GoplayLoginerOnlyFacebook();
    injectMembers(loginerbyfacebook);
    return loginerbyfacebook;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerOnlyFacebook loginerbyfacebook) {
    superBinding.injectMembers(loginerbyfacebook);
  }
}
