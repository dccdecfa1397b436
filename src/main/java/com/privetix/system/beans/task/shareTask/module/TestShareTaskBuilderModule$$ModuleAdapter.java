/*
 * Registers the Test variants of the three platform-qualified IShareTaskBuilder bindings with a
 * Dagger 1 object graph. getBindings contributes one adapter for each of the facebook, twitter and
 * youtube qualifiers. During linking, attach on each adapter looks up the concrete Test builder
 * binding. Each later get() call fetches that builder and routes it through the matching bind
 * method of TestShareTaskBuilderModule. The adapters share only the module instance they were
 * built with, and get() depends on attach having run first.
 */
package com.privetix.system.beans.task.shareTask.module;

import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter registering the platform-qualified share task builders of {@link TestShareTaskBuilderModule}.
 */
public final class TestShareTaskBuilderModule$$ModuleAdapter extends ModuleAdapter<TestShareTaskBuilderModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public TestShareTaskBuilderModule$$ModuleAdapter() {
    // Library and not complete, like the Goplay adapter. Unrequested bindings raise no error, and
    // the Test builder types must be resolvable by the graph itself because no modules are
    // included.
    super(TestShareTaskBuilderModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public TestShareTaskBuilderModule newModule() {
    return new TestShareTaskBuilderModule();
  }

  /*
   * Provides implementations for the module's provider methods.
   */
  @Override public void getBindings(BindingsGroup map, TestShareTaskBuilderModule module) {
    // These keys are identical to those of GoplayShareTaskBuilderModule, so installing this module
    // instead routes every qualified IShareTaskBuilder request to a Test builder.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuilder2ProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$youtube()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuilder3ProvidesAdapter(module));
  }

  /**
   * Provides the facebook-qualified {@link IShareTaskBuilder} through
   * {@code TestShareTaskBuilderModule.bindFacebookBuilder(TestFacebookShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuilderProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final TestShareTaskBuilderModule module;
    /**
     * Set by attach. Until then it is null, and get() would throw.
     */
    private Binding<TestFacebookShareTask.Builder> builderBinding;

    public ProvideShareTaskBuilderProvidesAdapter(TestShareTaskBuilderModule module) {
      // The binding is not a singleton, so get() re-fetches from builderBinding on every call
      // instead of keeping the first builder.
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.TestShareTaskBuilderModule", "provideShareTaskBuilder");
      this.module = module;
      // Marks the binding as a library binding, so the graph reports nothing if it is never used.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the Test facebook builder by its class key, naming this module as the one that
      // needs it. The cast assumes the key maps to that builder type.
      builderBinding = (Binding<TestFacebookShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask$Builder", TestShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      return module.bindFacebookBuilder(builderBinding.get());
    }
  }

  /**
   * Provides the twitter-qualified {@link IShareTaskBuilder} through
   * {@code TestShareTaskBuilderModule.bindTwitterBuilder(TestTwitterShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuilder2ProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final TestShareTaskBuilderModule module;
    private Binding<TestTwitterShareTask.Builder> builderBinding;

    public ProvideShareTaskBuilder2ProvidesAdapter(TestShareTaskBuilderModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.TestShareTaskBuilderModule", "provideShareTaskBuilder2");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the Test twitter builder the same way, before any get() call.
      builderBinding = (Binding<TestTwitterShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask$Builder", TestShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      return module.bindTwitterBuilder(builderBinding.get());
    }
  }

  /**
   * Provides the youtube-qualified {@link IShareTaskBuilder} through
   * {@code TestShareTaskBuilderModule.bindYoutubeBuilder(TestYoutubeShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuilder3ProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final TestShareTaskBuilderModule module;
    private Binding<TestYoutubeShareTask.Builder> builderBinding;

    public ProvideShareTaskBuilder3ProvidesAdapter(TestShareTaskBuilderModule module) {
      super("@com.privetix.system.module.QualifierPlatform$youtube()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.TestShareTaskBuilderModule", "provideShareTaskBuilder3");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the Test youtube builder binding during linking.
      builderBinding = (Binding<TestYoutubeShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask$Builder", TestShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      // Hands the freshly fetched youtube builder to the module, which returns it unchanged as
      // IShareTaskBuilder.
      return module.bindYoutubeBuilder(builderBinding.get());
    }
  }
}
