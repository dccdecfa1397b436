package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook}.
 */
public final class GoplayLoginerByFacebook$$InjectAdapter extends Binding<GoplayLoginerByFacebook> implements MembersInjector<GoplayLoginerByFacebook>, Provider<GoplayLoginerByFacebook> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerByFacebook$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook", false, GoplayLoginerByFacebook.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerByFacebook.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerByFacebook get() {
    GoplayLoginerByFacebook loginerbyfacebook = new GoplayLoginerByFacebook();
    injectMembers(loginerbyfacebook);
    return loginerbyfacebook;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerByFacebook loginerbyfacebook) {
    superBinding.injectMembers(loginerbyfacebook);
  }
}
