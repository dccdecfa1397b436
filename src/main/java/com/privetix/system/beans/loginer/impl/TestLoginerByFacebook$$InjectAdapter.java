package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link com.privetix.system.beans.loginer.impl.TestLoginerByFacebook}.
 */
public final class TestLoginerByFacebook$$InjectAdapter extends Binding<TestLoginerByFacebook> implements MembersInjector<TestLoginerByFacebook>, Provider<TestLoginerByFacebook> {

  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerByFacebook$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerByFacebook", "members/com.privetix.system.beans.loginer.impl.TestLoginerByFacebook", false, TestLoginerByFacebook.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsTestLoginerBy3rd>)linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerByFacebook.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected instance.
   */
  @Override
  public TestLoginerByFacebook get() {
    TestLoginerByFacebook testloginerbyfacebook = new TestLoginerByFacebook();
    injectMembers(testloginerbyfacebook);
    return testloginerbyfacebook;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the provided instance, walking down the type hierarchy (if applicable).
   */
  @Override
  public void injectMembers(TestLoginerByFacebook testloginerbyfacebook) {
    superBinding.injectMembers(testloginerbyfacebook);
  }
}
