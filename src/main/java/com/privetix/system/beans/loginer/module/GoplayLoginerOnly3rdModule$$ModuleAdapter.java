/*
 * Exposes three Goplay platform loginers as ILoginerOnly3rd, one for each of the facebook, twitter
 * and google qualifiers. getBindings registers a provides-binding for each qualified key, attach
 * links it to the concrete implementation by class name, and get returns that instance through a
 * GoplayLoginerOnly3rdModule method. Its keys use ILoginerOnly3rd rather than ILoginerBy3rd, so
 * none matches a key registered by the Goplay or Privetix loginer adapters.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GoplayLoginerOnly3rdModule$$ModuleAdapter extends ModuleAdapter<GoplayLoginerOnly3rdModule> {
  /**
   * Nothing is injected directly or statically; the module only contributes bindings.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * No included modules, so the three implementation classes must be resolved by the linker
   * elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * Not an override module, not complete, and marked library, matching the other loginer adapters.
   */
  public GoplayLoginerOnly3rdModule$$ModuleAdapter() {
    super(com.privetix.system.beans.loginer.module.GoplayLoginerOnly3rdModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override public GoplayLoginerOnly3rdModule newModule() {
    return new GoplayLoginerOnly3rdModule();
  }

  /**
   * There is no unqualified ILoginerOnly3rd key, so each consumer must carry one of the three
   * platform qualifiers.
   */
  @Override public void getBindings(BindingsGroup map, GoplayLoginerOnly3rdModule module) {
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter2(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter3(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter extends ProvidesBinding<ILoginerOnly3rd>
      implements Provider<ILoginerOnly3rd> {
    /**
     * Module supplied by getBindings; get delegates to its toLoginerOnlyFacebook.
     */
    private final GoplayLoginerOnly3rdModule module;
    /**
     * Set in attach; until then it is null and get cannot run.
     */
    private Binding<GoplayLoginerOnlyFacebook> binding;

    public ProvideILoginer3rdProvidesAdapter(GoplayLoginerOnly3rdModule module) {
      // Singleton flag false: each get fetches from binding again, so reuse depends on how
      // GoplayLoginerOnlyFacebook is bound.
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The qualifier applies only to the provided key; the implementation is requested under its
      // unqualified class name, with this module as the requester.
      binding = (Binding<GoplayLoginerOnlyFacebook>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook", GoplayLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      // Returns the facebook loginer unchanged, typed as ILoginerOnly3rd.
      return module.toLoginerOnlyFacebook(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter2 extends ProvidesBinding<ILoginerOnly3rd>
      implements Provider<ILoginerOnly3rd> {
    private final GoplayLoginerOnly3rdModule module;
    private Binding<GoplayLoginerOnlyTwitter> binding;

    public ProvideILoginer3rdProvidesAdapter2(GoplayLoginerOnly3rdModule module) {
      // All three bindings record provideILoginer3rd as their method name, so the key string is
      // what distinguishes them.
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Linked to GoplayLoginerOnlyTwitter by its class-name key.
      binding = (Binding<GoplayLoginerOnlyTwitter>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter", GoplayLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      return module.toLoginerOnlyTwitter(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter3 extends ProvidesBinding<ILoginerOnly3rd>
      implements Provider<ILoginerOnly3rd> {
    private final GoplayLoginerOnly3rdModule module;
    private Binding<GoplayLoginerOnlyGoogle> binding;

    public ProvideILoginer3rdProvidesAdapter3(GoplayLoginerOnly3rdModule module) {
      // Google logins in this module come from GoplayLoginerOnlyGoogle.
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerOnlyGoogle>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle", GoplayLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      // Returns the google loginer from this call as ILoginerOnly3rd.
      return module.toLoginerOnlyGoogle(binding.get());
    }
  }
}
