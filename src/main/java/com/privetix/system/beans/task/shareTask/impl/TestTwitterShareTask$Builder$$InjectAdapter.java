package com.privetix.system.beans.task.shareTask.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that provides TestTwitterShareTask.Builder instances and injects their members.
 */
public final class TestTwitterShareTask$Builder$$InjectAdapter extends Binding<TestTwitterShareTask.Builder> implements Provider<TestTwitterShareTask.Builder>, MembersInjector<TestTwitterShareTask.Builder> {
  private  Binding<com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder> builderBinding;

  public TestTwitterShareTask$Builder$$InjectAdapter() {
    // Registers the provide key and the "members/" key for Builder. The false flag makes every
    // get() return a new instance.
    super("com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask$Builder", "members/com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask$Builder", false, com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask.Builder.class);
  }

  /**
   * Links to the binding that injects the superclass's members.
   */
  @Override
  public void attach(Linker linker) {
    // Builder has no injected fields of its own, so member injection is handed to
    // AbsShareTaskBuilder's members binding.
    builderBinding = (Binding<com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder>) linker.requestBinding("members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask.Builder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new instance of the bound type and injects its dependencies.
   */
  @Override
  public TestTwitterShareTask.Builder get() {
		// Members are injected right after construction, so the builder's fields are set before
		// build() is called.
		TestTwitterShareTask.Builder result = new TestTwitterShareTask.Builder();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the given instance through its superclass's binding.
   */
  @Override
  public void injectMembers(TestTwitterShareTask.Builder object) {
    builderBinding.injectMembers(object);
  }

}
