/*
 * Binds the same loginer interfaces as the Goplay module from mixed implementations.
 * PrivetixLoginer and PrivetixLoginerByAndroidId back the base and android-id keys, Goplay classes
 * back the facebook, twitter and token keys, and TestLoginerByGoogle backs the google qualifier.
 * The linker calls attach on each binding to resolve its implementation by class name before any
 * get can run. The facebook, twitter, google and token bindings all call provideILoginer3rd, so
 * that method accepts each of the four implementation types, through overloads or a shared
 * parameter type.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.PrivetixLoginer;
import com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter for PrivetixLoginerModule that registers six bindings, each passing a concrete loginer to a
 * module method. GoplayLoginerModule$$ModuleAdapter registers the same six keys, and neither
 * adapter declares overrides, so the two modules are alternatives rather than parts of one graph.
 */
public final class PrivetixLoginerModule$$ModuleAdapter extends ModuleAdapter<PrivetixLoginerModule> {
  /**
   * Empty: no entry points and no static injections come from this module.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * No included modules, so the Privetix, Goplay and Test implementation classes must be resolved
   * by the linker outside this adapter.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * Passes overrides false, complete false and library true: unresolved dependencies are left to
   * the rest of the graph and unused bindings are not reported.
   */
  public PrivetixLoginerModule$$ModuleAdapter() {
    super(com.privetix.system.beans.loginer.module.PrivetixLoginerModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  /**
   * No-argument construction; getBindings then passes this one instance to every adapter.
   */
  @Override public PrivetixLoginerModule newModule() {
    return new PrivetixLoginerModule();
  }

  /**
   * Same keys in the same order as the Goplay adapter; the implementation classes and module
   * method names differ.
   */
  @Override public void getBindings(BindingsGroup map, PrivetixLoginerModule module) {
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginer", new ProvideILoginerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByAndroidId", new ProvideILoginerAidProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter2(module));
    // Unlike facebook and twitter, which use Goplay classes, the google key is backed by
    // TestLoginerByGoogle.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter3(module));
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByToken", new ProvideILoginer3rdProvidesAdapter4(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginerProvidesAdapter extends ProvidesBinding<ILoginer>
      implements Provider<ILoginer> {
    /**
     * Module whose provideILoginer result is what every ILoginer injection receives.
     */
    private final PrivetixLoginerModule module;
    /**
     * Null until attach; get relies on the linker having attached this binding first.
     */
    private Binding<PrivetixLoginer> binding;

    public ProvideILoginerProvidesAdapter(PrivetixLoginerModule module) {
      // The second argument is the singleton flag. With false this adapter keeps no instance and
      // calls the module on every get(), so any sharing depends on how PrivetixLoginer itself is
      // bound.
      super("com.privetix.system.beans.loginer.ILoginer", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginer");
      this.module = module;
      // As a library binding, an ILoginer that nothing injects is not an error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key is the unqualified class name of the implementation, so the implementation must be
      // injectable under its own type. The unchecked cast holds only while this string names
      // PrivetixLoginer.
      binding = (Binding<PrivetixLoginer>) linker.requestBinding("com.privetix.system.beans.loginer.impl.PrivetixLoginer", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginer get() {
      // Whatever provideILoginer returns for the fetched PrivetixLoginer is what the caller
      // receives; this adapter adds no caching or checks.
      return module.provideILoginer(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginerAidProvidesAdapter extends ProvidesBinding<ILoginerByAndroidId>
      implements Provider<ILoginerByAndroidId> {
    private final PrivetixLoginerModule module;
    private Binding<PrivetixLoginerByAndroidId> binding;

    public ProvideILoginerAidProvidesAdapter(PrivetixLoginerModule module) {
      // Same non-singleton, library setup as the ILoginer binding, under the android-id key and
      // method provideILoginerAid.
      super("com.privetix.system.beans.loginer.ILoginerByAndroidId", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginerAid");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests PrivetixLoginerByAndroidId by its class-name key.
      binding = (Binding<PrivetixLoginerByAndroidId>) linker.requestBinding("com.privetix.system.beans.loginer.impl.PrivetixLoginerByAndroidId", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByAndroidId get() {
      // Each call fetches a PrivetixLoginerByAndroidId and returns the module's conversion of it.
      return module.provideILoginerAid(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final PrivetixLoginerModule module;
    /**
     * Facebook logins use GoplayLoginerByFacebook, the same class the Goplay adapter binds for
     * this key.
     */
    private Binding<GoplayLoginerByFacebook> binding;

    public ProvideILoginer3rdProvidesAdapter(PrivetixLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerByFacebook>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // If provideILoginer3rd is overloaded, Java picks the version from the static type of
      // binding.get(), here GoplayLoginerByFacebook.
      return module.provideILoginer3rd(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter2 extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final PrivetixLoginerModule module;
    /**
     * Linked to the Goplay twitter implementation; null before attach.
     */
    private Binding<GoplayLoginerByTwitter> binding;

    public ProvideILoginer3rdProvidesAdapter2(PrivetixLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerByTwitter>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // Passes the twitter loginer to the same provideILoginer3rd as the facebook binding.
      return module.provideILoginer3rd(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter3 extends ProvidesBinding<ILoginerBy3rd>
      implements Provider<ILoginerBy3rd> {
    private final PrivetixLoginerModule module;
    private Binding<TestLoginerByGoogle> binding;

    public ProvideILoginer3rdProvidesAdapter3(PrivetixLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // TestLoginerByGoogle must be resolvable by its class-name key, with this module recorded as
      // the requester.
      binding = (Binding<TestLoginerByGoogle>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerByGoogle", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // Returns provideILoginer3rd's result for the google loginer as ILoginerBy3rd.
      return module.provideILoginer3rd(binding.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideILoginer3rdProvidesAdapter4 extends ProvidesBinding<ILoginerByToken>
      implements Provider<ILoginerByToken> {
    private final PrivetixLoginerModule module;
    /**
     * Both adapters bind ILoginerByToken to GoplayLoginerByToken.
     */
    private Binding<GoplayLoginerByToken> binding;

    public ProvideILoginer3rdProvidesAdapter4(PrivetixLoginerModule module) {
      // The recorded method name is provideILoginer3rd, matching the call in get rather than the
      // token interface.
      super("com.privetix.system.beans.loginer.ILoginerByToken", false, "com.privetix.system.beans.loginer.module.PrivetixLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      binding = (Binding<GoplayLoginerByToken>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByToken", PrivetixLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByToken get() {
      // provideILoginer3rd's result for a GoplayLoginerByToken must be assignable to
      // ILoginerByToken for this return to compile.
      return module.provideILoginer3rd(binding.get());
    }
  }
}
