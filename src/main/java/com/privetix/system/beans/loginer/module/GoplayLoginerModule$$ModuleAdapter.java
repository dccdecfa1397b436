/*
 * Maps six loginer keys onto concrete Goplay implementations for a dependency graph. newModule
 * creates the module, and getBindings registers one provides-binding per key. Each binding's
 * attach asks the linker for its implementation class, and each get passes that instance through a
 * GoplayLoginerModule method that returns it typed as the interface. The three ILoginerBy3rd keys
 * differ only by platform qualifier, while ILoginer, ILoginerByAndroidId and ILoginerByToken are
 * unqualified. attach must run on a binding before get, because get reads the field that attach
 * fills.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginer;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter for GoplayLoginerModule. It uses the same six keys as PrivetixLoginerModule$$ModuleAdapter
 * but with Goplay implementations throughout, including GoplayLoginerByGoogle for the google
 * qualifier. Neither adapter declares overrides, so only one of the two belongs in a graph.
 */
public final class GoplayLoginerModule$$ModuleAdapter extends ModuleAdapter<GoplayLoginerModule> {
  /**
   * Empty, so the module declares no entry points for direct injection and only contributes
   * bindings.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * No included modules, so every implementation class requested in attach has to be resolved by
   * the linker from outside this adapter.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * The three booleans are overrides, complete and library: these bindings replace nothing, the
   * module need not satisfy all of its own dependencies, and bindings nobody uses are not
   * reported.
   */
  public GoplayLoginerModule$$ModuleAdapter() {
    super(com.privetix.system.beans.loginer.module.GoplayLoginerModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override public GoplayLoginerModule newModule() {
    return new GoplayLoginerModule();
  }

  /**
   * Every adapter gets the module passed in here, so all six conversions run on that one object.
   */
  @Override public void getBindings(BindingsGroup map, GoplayLoginerModule module) {
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginer", new ProvideILoginerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByAndroidId", new ProvideILoginerAidProvidesAdapter(module));
    // A qualified key is the qualifier annotation, a slash, then the interface name; an
    // ILoginerBy3rd request without the facebook, twitter or google qualifier matches none of
    // these three.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter2(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter3(module));
    // Unqualified, so every injection of plain ILoginerByToken resolves to GoplayLoginerByToken.
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByToken", new ProvideILoginer3rdProvidesAdapter4(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginerProvidesAdapter extends ProvidesBinding<ILoginer>
      implements Provider<ILoginer> {
    /**
     * Module supplied by getBindings; get calls its toLoginer on each request.
     */
    private final GoplayLoginerModule module;
    /**
     * Null until attach runs, then the linked binding that produces each GoplayLoginer.
     */
    private Binding<GoplayLoginer> binding;

    public ProvideILoginerProvidesAdapter(GoplayLoginerModule module) {
      // With the singleton flag false, no instance is cached here; the class and method strings
      // only name this provider when the binding is described.
      super("com.privetix.system.beans.loginer.ILoginer", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginer");
      this.module = module;
      // As a library binding it is not reported when no injection asks for ILoginer.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests GoplayLoginer by its class-name key, recording this module as the requester if
      // linking fails.
      binding = (Binding<GoplayLoginer>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginer", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginer get() {
      // Fetches a GoplayLoginer from the linked binding and returns it unchanged as ILoginer, so
      // whether callers share an instance depends on how GoplayLoginer is bound.
      return module.toLoginer(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginerAidProvidesAdapter extends ProvidesBinding<ILoginerByAndroidId>
      implements Provider<ILoginerByAndroidId> {
    private final GoplayLoginerModule module;
    private Binding<GoplayLoginerByAndroidId> binding;

    public ProvideILoginerAidProvidesAdapter(GoplayLoginerModule module) {
      super("com.privetix.system.beans.loginer.ILoginerByAndroidId", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginerAid");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same linking as the ILoginer binding, with GoplayLoginerByAndroidId as the requested
      // class.
      binding = (Binding<GoplayLoginerByAndroidId>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByAndroidId get() {
      // Returns the android-id loginer obtained on this call, converted only in static type.
      return module.toLoginerByAndroidId(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final GoplayLoginerModule module;
    private Binding<GoplayLoginerByFacebook> binding;

    public ProvideILoginer3rdProvidesAdapter(GoplayLoginerModule module) {
      // provideILoginer3rd is also the recorded method name for the twitter, google and token
      // bindings, so only the key string tells them apart in descriptions.
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The facebook qualifier belongs only to the provided key; the implementation is requested
      // unqualified.
      binding = (Binding<GoplayLoginerByFacebook>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // Each call yields a GoplayLoginerByFacebook typed as ILoginerBy3rd.
      return module.toLoginerByFacebook(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter2 extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final GoplayLoginerModule module;
    private Binding<GoplayLoginerByTwitter> binding;

    public ProvideILoginer3rdProvidesAdapter2(GoplayLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Twitter logins resolve to GoplayLoginerByTwitter through its own unqualified class key.
      binding = (Binding<GoplayLoginerByTwitter>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      return module.toLoginerByTwitter(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter3 extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final GoplayLoginerModule module;
    private Binding<GoplayLoginerByGoogle> binding;

    public ProvideILoginer3rdProvidesAdapter3(GoplayLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerByGoogle>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      return module.toLoginerByGoogle(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter4 extends ProvidesBinding<ILoginerByToken>
      implements Provider<ILoginerByToken> {
    private final GoplayLoginerModule module;
    private Binding<GoplayLoginerByToken> binding;

    public ProvideILoginer3rdProvidesAdapter4(GoplayLoginerModule module) {
      super("com.privetix.system.beans.loginer.ILoginerByToken", false, "com.privetix.system.beans.loginer.module.GoplayLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerByToken>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByToken", GoplayLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByToken get() {
      // Returns the token loginer as ILoginerByToken without wrapping it.
      return module.toLoginerByToken(binding.get());
    }
  }
}
