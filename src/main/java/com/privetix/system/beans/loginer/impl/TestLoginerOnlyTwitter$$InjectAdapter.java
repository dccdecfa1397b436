/*
 * Dagger binding for TestLoginerOnlyTwitter that defers all member injection to the
 * AbsTestLoginerBy3rd members binding. attach must run first to fill superBinding, and get and
 * injectMembers both depend on it. get always creates a new object, so no instance is shared
 * between requests.
 */
package com.privetix.system.beans.loginer.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestLoginerOnlyTwitter$$InjectAdapter extends Binding<TestLoginerOnlyTwitter>
    implements Provider<TestLoginerOnlyTwitter>, MembersInjector<TestLoginerOnlyTwitter> {
  private Binding<AbsTestLoginerBy3rd> superBinding;

  public TestLoginerOnlyTwitter$$InjectAdapter() {
    super("com.privetix.system.beans.loginer.impl.TestLoginerOnlyTwitter", "members/com.privetix.system.beans.loginer.impl.TestLoginerOnlyTwitter", false, TestLoginerOnlyTwitter.class);
  }

  @Override
  public void attach(Linker linker) {
    superBinding = (Binding<AbsTestLoginerBy3rd>) linker.requestBinding("members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", TestLoginerOnlyTwitter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TestLoginerOnlyTwitter get() {
    TestLoginerOnlyTwitter result = new TestLoginerOnlyTwitter();
    // Fills the inherited injectable fields before the object is handed out.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TestLoginerOnlyTwitter object) {
    superBinding.injectMembers(object);
  }

}
