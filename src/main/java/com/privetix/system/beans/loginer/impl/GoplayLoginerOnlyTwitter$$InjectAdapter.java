package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter}.
 */
public final class GoplayLoginerOnlyTwitter$$InjectAdapter extends Binding<GoplayLoginerOnlyTwitter> implements MembersInjector<GoplayLoginerOnlyTwitter>, Provider<GoplayLoginerOnlyTwitter> {

  private Binding<AbsGoplayLoginerBy3rd> superBinding;

  public GoplayLoginerOnlyTwitter$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter", "members/com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter", false, GoplayLoginerOnlyTwitter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsGoplayLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", GoplayLoginerOnlyTwitter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public GoplayLoginerOnlyTwitter get() {
    GoplayLoginerOnlyTwitter loginerbytwitter = new GoplayLoginerOnlyTwitter();
    injectMembers(loginerbytwitter);
    return loginerbytwitter;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(GoplayLoginerOnlyTwitter loginerbytwitter) {
    superBinding.injectMembers(loginerbytwitter);
  }
}
