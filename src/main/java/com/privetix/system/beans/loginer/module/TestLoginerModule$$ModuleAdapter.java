/*
 * Plugs TestLoginerModule into the Dagger 1 object graph by registering six provides bindings,
 * each mapping a loginer interface key to a concrete implementation. The graph first calls
 * getBindings to collect the adapters. It then links each one through attach, which requests the
 * binding for its concrete class. Only after that may get run, which pulls an instance from that
 * dependency and passes it through the matching module method. All six adapters share the module
 * instance given to getBindings, and the three ILoginerBy3rd keys differ only by platform
 * qualifier so they can coexist.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginer;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.TestLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;
import com.privetix.system.beans.loginer.impl.TestLoginerByToken;
import com.privetix.system.beans.loginer.impl.TestLoginerByTwitter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TestLoginerModule$$ModuleAdapter extends ModuleAdapter<TestLoginerModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public TestLoginerModule$$ModuleAdapter() {
    // Arguments follow Dagger 1's order: module class, injectable types, static injections,
    // overrides false, includes, complete false, library true. Incomplete lets the concrete
    // loginer classes be bound outside this module, and library keeps unused bindings from being
    // reported.
    super(TestLoginerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public TestLoginerModule newModule() {
    // The module holds no fields, so a plain new instance is enough as the receiver for every
    // provides call.
    return new TestLoginerModule();
  }

  // Registers each provider adapter under its key; third-party loginers are qualified by platform.
  @Override
  public void getBindings(BindingsGroup map, TestLoginerModule module) {
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginer", new ProvideILoginerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByAndroidId", new ProvideILoginerAidProvidesAdapter(module));
    // The key prefix is the qualifier annotation in Dagger 1's string form; an injection point
    // must carry the same qualifier value, here facebook, to get this binding rather than the
    // twitter or google one.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter2(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", new ProvideILoginer3rdProvidesAdapter3(module));
    // Bound unqualified under ILoginerByToken even though the adapter and module method carry
    // 3rd-style names; the key string, not the class name, decides which injection point this
    // serves.
    map.contributeProvidesBinding("com.privetix.system.beans.loginer.ILoginerByToken", new ProvideILoginer3rdProvidesAdapter4(module));
  }

  /**
   * Serves ILoginer by taking whatever binding exists for GoplayLoginer and handing its instance
   * to provideILoginer.
   */
  public static final class ProvideILoginerProvidesAdapter extends ProvidesBinding<ILoginer> implements Provider<ILoginer> {
    private final TestLoginerModule module;

    /**
     * Stays null until attach runs; get dereferences it, so calling get before linking throws
     * NullPointerException.
     */
    private Binding<GoplayLoginer> goplayLoginer;

    public ProvideILoginerProvidesAdapter(TestLoginerModule module) {
      // Arguments are the provided key, singleton false so this binding caches nothing, and the
      // module class and method names it stands for.
      super("com.privetix.system.beans.loginer.ILoginer", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginer");
      this.module = module;
      // Marks the binding as library so the graph does not flag it when nothing injects ILoginer.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks the linker for the GoplayLoginer binding, naming this module as the requester and
      // using this class's loader for the lookup; the returned binding may not be linked yet,
      // which is why it is only read later in get.
      goplayLoginer = (Binding<GoplayLoginer>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginer", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginer get() {
      // Each call asks the dependency for a fresh get, so whether the same object comes back
      // depends on how GoplayLoginer itself is bound.
      return module.provideILoginer(goplayLoginer.get());
    }
  }

  public static final class ProvideILoginerAidProvidesAdapter extends ProvidesBinding<ILoginerByAndroidId> implements Provider<ILoginerByAndroidId> {
    private final TestLoginerModule module;

    private Binding<GoplayLoginerByAndroidId> loginer;

    public ProvideILoginerAidProvidesAdapter(TestLoginerModule module) {
      super("com.privetix.system.beans.loginer.ILoginerByAndroidId", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginerAid");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<GoplayLoginerByAndroidId>) linker.requestBinding("com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByAndroidId get() {
      return module.provideILoginerAid(loginer.get());
    }
  }

  /**
   * Same pattern as the adapter above, for the facebook-qualified ILoginerBy3rd key backed by
   * TestLoginerByFacebook.
   */
  public static final class ProvideILoginer3rdProvidesAdapter extends ProvidesBinding<ILoginerBy3rd> implements Provider<ILoginerBy3rd> {
    private final TestLoginerModule module;

    private Binding<TestLoginerByFacebook> loginer;

    public ProvideILoginer3rdProvidesAdapter(TestLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerByFacebook>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerByFacebook", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // provideILoginer3rd is overloaded; the static type TestLoginerByFacebook of loginer.get()
      // picks the facebook overload at compile time.
      return module.provideILoginer3rd(loginer.get());
    }
  }

  /**
   * Twitter-qualified ILoginerBy3rd, backed by TestLoginerByTwitter.
   */
  public static final class ProvideILoginer3rdProvidesAdapter2 extends ProvidesBinding<ILoginerBy3rd> implements Provider<ILoginerBy3rd> {
    private final TestLoginerModule module;

    private Binding<TestLoginerByTwitter> loginer;

    public ProvideILoginer3rdProvidesAdapter2(TestLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerByTwitter>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerByTwitter", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // The argument's static type selects the twitter overload.
      return module.provideILoginer3rd(loginer.get());
    }
  }

  /**
   * Google-qualified ILoginerBy3rd, backed by TestLoginerByGoogle.
   */
  public static final class ProvideILoginer3rdProvidesAdapter3 extends ProvidesBinding<ILoginerBy3rd> implements Provider<ILoginerBy3rd> {
    private final TestLoginerModule module;

    private Binding<TestLoginerByGoogle> loginer;

    public ProvideILoginer3rdProvidesAdapter3(TestLoginerModule module) {
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerBy3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerByGoogle>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerByGoogle", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerBy3rd get() {
      // The argument's static type selects the google overload.
      return module.provideILoginer3rd(loginer.get());
    }
  }

  /**
   * Serves the unqualified ILoginerByToken key from TestLoginerByToken.
   */
  public static final class ProvideILoginer3rdProvidesAdapter4 extends ProvidesBinding<ILoginerByToken> implements Provider<ILoginerByToken> {
    private final TestLoginerModule module;

    private Binding<TestLoginerByToken> loginer;

    public ProvideILoginer3rdProvidesAdapter4(TestLoginerModule module) {
      // The method name recorded is provideILoginer3rd because the token provider is an overload
      // of that name in the module.
      super("com.privetix.system.beans.loginer.ILoginerByToken", false, "com.privetix.system.beans.loginer.module.TestLoginerModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerByToken>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerByToken", TestLoginerModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerByToken get() {
      // TestLoginerByToken selects the overload that returns ILoginerByToken, matching this
      // adapter's type.
      return module.provideILoginer3rd(loginer.get());
    }
  }
}
