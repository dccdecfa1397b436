/*
 * Registers three IShareTaskBuilder bindings with a Dagger 1 object graph, one for each platform
 * qualifier (facebook, twitter and youtube), and backs each one with a Goplay share task builder.
 * getBindings adds one adapter per key. The linker then calls attach on each adapter to resolve
 * its concrete builder binding. Only after that may get() run; it passes the resolved builder
 * through the matching bind method of GoplayShareTaskBuilderModule. The three adapters share no
 * state apart from the module instance.
 */
package com.privetix.system.beans.task.shareTask.module;

import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter registering the platform-qualified share task builders of {@link GoplayShareTaskBuilderModule}.
 */
public final class GoplayShareTaskBuilderModule$$ModuleAdapter extends ModuleAdapter<GoplayShareTaskBuilderModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public GoplayShareTaskBuilderModule$$ModuleAdapter() {
    // Declared a library with no includes and not complete. Bindings here may go unused without a
    // graph error, and the concrete builder types must be resolvable from elsewhere in the graph.
    super(GoplayShareTaskBuilderModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override public GoplayShareTaskBuilderModule newModule() {
    return new GoplayShareTaskBuilderModule();
  }

  /*
   * Provides implementations for the module's provider methods.
   */
  @Override public void getBindings(BindingsGroup map, GoplayShareTaskBuilderModule module) {
    // Each key joins the qualifier annotation and the type with a slash, so a request for
    // IShareTaskBuilder qualified as facebook resolves to this adapter. The Test module adapter
    // contributes these same three keys, so which builder a key yields depends on which module is
    // installed.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuildertProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$youtube()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", new ProvideShareTaskBuilderyProvidesAdapter(module));
  }

  /**
   * Provides the facebook-qualified {@link IShareTaskBuilder} through
   * {@code GoplayShareTaskBuilderModule.bindFacebookBuilder(GoplayFacebookShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuilderProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final GoplayShareTaskBuilderModule module;
    /**
     * Stays null until attach runs, and get() dereferences it, so calling get() before linking
     * fails.
     */
    private Binding<GoplayFacebookShareTask.Builder> builderBinding;

    public ProvideShareTaskBuilderProvidesAdapter(GoplayShareTaskBuilderModule module) {
      // The false argument leaves the binding unscoped, so every get() call asks builderBinding
      // again rather than caching one builder.
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.GoplayShareTaskBuilderModule", "provideShareTaskBuilder");
      this.module = module;
      // The library flag lets the graph pass over this binding without complaint if nothing
      // requests it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the facebook builder by its class key and names this module as the requester. The
      // unchecked cast relies on that key matching the declared type.
      builderBinding = (Binding<GoplayFacebookShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask$Builder", GoplayShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      return module.bindFacebookBuilder(builderBinding.get());
    }
  }

  /**
   * Provides the twitter-qualified {@link IShareTaskBuilder} through
   * {@code GoplayShareTaskBuilderModule.bindTwitterBuilder(GoplayTwitterShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuildertProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final GoplayShareTaskBuilderModule module;
    private Binding<GoplayTwitterShareTask.Builder> builderBinding;

    public ProvideShareTaskBuildertProvidesAdapter(GoplayShareTaskBuilderModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.GoplayShareTaskBuilderModule", "provideShareTaskBuildert");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same linking step as the facebook adapter, resolving the twitter builder binding before
      // any get() call.
      builderBinding = (Binding<GoplayTwitterShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask$Builder", GoplayShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      return module.bindTwitterBuilder(builderBinding.get());
    }
  }

  /**
   * Provides the youtube-qualified {@link IShareTaskBuilder} through
   * {@code GoplayShareTaskBuilderModule.bindYoutubeBuilder(GoplayYoutubeShareTask.Builder)}.
   */
  public static final class ProvideShareTaskBuilderyProvidesAdapter extends ProvidesBinding<IShareTaskBuilder>
      implements Provider<IShareTaskBuilder> {
    private final GoplayShareTaskBuilderModule module;
    private Binding<GoplayYoutubeShareTask.Builder> builderBinding;

    public ProvideShareTaskBuilderyProvidesAdapter(GoplayShareTaskBuilderModule module) {
      super("@com.privetix.system.module.QualifierPlatform$youtube()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", false, "com.privetix.system.beans.task.shareTask.module.GoplayShareTaskBuilderModule", "provideShareTaskBuildery");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same linking step again, here resolving the youtube builder key.
      builderBinding = (Binding<GoplayYoutubeShareTask.Builder>) linker.requestBinding("com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask$Builder", GoplayShareTaskBuilderModule.class, getClass().getClassLoader());
    }

    @Override
    public IShareTaskBuilder get() {
      // Returns the resolved youtube builder unchanged, now typed as IShareTaskBuilder.
      return module.bindYoutubeBuilder(builderBinding.get());
    }
  }
}
