/*
 * Dagger binding that constructs TestLoginerOnlyGoogle and injects it through the superclass
 * members binding. The order is fixed: attach resolves superBinding first, and get and
 * injectMembers both rely on it. No subclass fields are set here because the class declares none.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerOnlyGoogle$$InjectAdapter extends Binding<TestLoginerOnlyGoogle>
    implements Provider<TestLoginerOnlyGoogle>, MembersInjector<TestLoginerOnlyGoogle> {
  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerOnlyGoogle$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerOnlyGoogle", "members/com.privetix.system.beans.loginer.impl.TestLoginerOnlyGoogle", false, TestLoginerOnlyGoogle.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsTestLoginerBy3rd>) linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerOnlyGoogle.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerOnlyGoogle get() {
    // A fresh object each call; injection happens before it is returned, so callers never see
    // unfilled superclass members.
    TestLoginerOnlyGoogle result = new TestLoginerOnlyGoogle();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerOnlyGoogle object) {
    superBinding.injectMembers(object);
  }

}
