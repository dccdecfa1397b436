/*
 * Dagger binding for TestLoginerOnlyFacebook, which has no injected fields of its own. attach
 * fetches the members binding of AbsTestLoginerBy3rd, and injectMembers hands each object to it.
 * get builds a new object each time, matching the false singleton flag in the constructor, and
 * must not be called before attach.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerOnlyFacebook$$InjectAdapter extends Binding<TestLoginerOnlyFacebook>
    implements Provider<TestLoginerOnlyFacebook>, MembersInjector<TestLoginerOnlyFacebook> {
  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerOnlyFacebook$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerOnlyFacebook", "members/com.privetix.system.beans.loginer.impl.TestLoginerOnlyFacebook", false, TestLoginerOnlyFacebook.class);
  }

  @Override
  public void attach(Linker linker) {
    // This lookup is the only dependency, so any injection the object receives comes from
    // AbsTestLoginerBy3rd.
    superBinding = (Binding<AbsTestLoginerBy3rd>) linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerOnlyFacebook.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerOnlyFacebook get() {
    TestLoginerOnlyFacebook result = new TestLoginerOnlyFacebook();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerOnlyFacebook object) {
    superBinding.injectMembers(object);
  }

}
