/*
 * Dagger binding for TestLoginerByTwitter: get makes a new instance with the no-argument
 * constructor and then calls injectMembers. injectMembers only forwards to the AbsTestLoginerBy3rd
 * members binding, which attach must have looked up beforehand; calling either method earlier
 * would dereference a null field.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerByTwitter$$InjectAdapter extends Binding<TestLoginerByTwitter>
    implements Provider<TestLoginerByTwitter>, MembersInjector<TestLoginerByTwitter> {
  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerByTwitter$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerByTwitter", "members/com.privetix.system.beans.loginer.impl.TestLoginerByTwitter", false, TestLoginerByTwitter.class);
  }

  @Override
  public void attach(Linker linker) {
    // The trailing flags let the superclass binding resolve even when AbsTestLoginerBy3rd has no
    // injected members.
    superBinding = (Binding<AbsTestLoginerBy3rd>) linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerByTwitter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerByTwitter get() {
    TestLoginerByTwitter result = new TestLoginerByTwitter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerByTwitter object) {
    superBinding.injectMembers(object);
  }

}
