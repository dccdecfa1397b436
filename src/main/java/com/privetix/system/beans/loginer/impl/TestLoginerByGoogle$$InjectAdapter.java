/*
 * Dagger binding that builds TestLoginerByGoogle objects and fills their injectable members.
 * attach must run before get or injectMembers, because both use the superBinding it sets.
 * Injection is passed entirely to the members binding of AbsTestLoginerBy3rd, since the subclass
 * declares no injected fields of its own.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerByGoogle$$InjectAdapter extends Binding<TestLoginerByGoogle>
    implements Provider<TestLoginerByGoogle>, MembersInjector<TestLoginerByGoogle> {
  /**
   * Members-only binding of the superclass; it stays null until attach runs.
   */
  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerByGoogle$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerByGoogle", "members/com.privetix.system.beans.loginer.impl.TestLoginerByGoogle", false, TestLoginerByGoogle.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsTestLoginerBy3rd>) linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerByGoogle.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerByGoogle get() {
    TestLoginerByGoogle result = new TestLoginerByGoogle();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerByGoogle object) {
    superBinding.injectMembers(object);
  }

}
