package com.privetix.system.beans.task.shareTask.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that provides TestYoutubeShareTask.Builder instances and injects their members.
 */
public final class TestYoutubeShareTask$Builder$$InjectAdapter extends Binding<TestYoutubeShareTask.Builder> implements Provider<TestYoutubeShareTask.Builder>, MembersInjector<TestYoutubeShareTask.Builder> {
  private  Binding<com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder> builderBinding;

  public TestYoutubeShareTask$Builder$$InjectAdapter() {
    // Registers the provide key and the "members/" key for Builder. The false flag makes every
    // get() return a new instance.
    super("com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask$Builder", "members/com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask$Builder", false, com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask.Builder.class);
  }

  /**
   * Links to the binding that injects the superclass's members.
   */
  @Override
  public void attach(Linker linker) {
    // Builder has no injected fields of its own, so member injection is handed to
    // AbsShareTaskBuilder's members binding.
    builderBinding = (Binding<com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder>) linker.requestBinding("members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask.Builder.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new instance of the bound type and injects its dependencies.
   */
  @Override
  public TestYoutubeShareTask.Builder get() {
		// Members are injected right after construction, so the builder's fields are set before
		// build() is called.
		TestYoutubeShareTask.Builder result = new TestYoutubeShareTask.Builder();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the given instance through its superclass's binding.
   */
  @Override
  public void injectMembers(TestYoutubeShareTask.Builder object) {
    builderBinding.injectMembers(object);
  }

}
