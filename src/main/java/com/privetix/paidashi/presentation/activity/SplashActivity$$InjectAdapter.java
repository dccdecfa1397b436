/*
 * Dagger 1 binding that creates SplashActivity objects and injects their PaiApplication field.
 * attach resolves the application binding and the InjectingActivity members binding, and get and
 * injectMembers must only run after it. injectMembers sets the application field and then lets the
 * supertype binding fill the parent's fields on the same object.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.PaiApplication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> implements MembersInjector<SplashActivity>, Provider<SplashActivity> {
  private Binding<PaiApplication> application;
  private Binding<InjectingActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.activity.SplashActivity", "members/com.privetix.paidashi.presentation.activity.SplashActivity", false, SplashActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keyed by PaiApplication's fully qualified name, with SplashActivity as the requiring class.
    application = (Binding<PaiApplication>) linker.requestBinding("com.privetix.paidashi.PaiApplication", SplashActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SplashActivity get() {
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashActivity object) {
    object.application = application.get();
    supertype.injectMembers(object);
  }

}
