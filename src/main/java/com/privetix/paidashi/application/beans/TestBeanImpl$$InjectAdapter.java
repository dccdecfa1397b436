/*
 * Dagger binding for TestBeanImpl. attach asks the Linker for the Application binding, and get
 * passes that binding's current value to the constructor, so attach must run before get. Each get
 * call builds a new TestBeanImpl.
 */
package com.privetix.paidashi.application.beans;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TestBeanImpl$$InjectAdapter extends Binding<TestBeanImpl> implements Provider<TestBeanImpl> {
  private Binding<Application> applicationBinding;

  public TestBeanImpl$$InjectAdapter() {
    super("com.privetix.paidashi.application.beans.TestBeanImpl", "members/com.privetix.paidashi.application.beans.TestBeanImpl", false, TestBeanImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", TestBeanImpl.class, getClass().getClassLoader());
  }

  @Override
  public TestBeanImpl get() {
    return new TestBeanImpl(applicationBinding.get());
  }
}
