package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter}.
 */
public final class GoplayLoginerByTwitter$$InjectAdapter extends Binding<GoplayLoginerByTwitter> implements MembersInjector<GoplayLoginerByTwitter>, Provider<GoplayLoginerByTwitter> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerByTwitter$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter", false, GoplayLoginerByTwitter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerByTwitter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerByTwitter get() {
    GoplayLoginerByTwitter loginerbytwitter = new GoplayLoginerByTwitter();
    injectMembers(loginerbytwitter);
    return loginerbytwitter;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerByTwitter loginerbytwitter) {
    superBinding.injectMembers(loginerbytwitter);
  }
}
