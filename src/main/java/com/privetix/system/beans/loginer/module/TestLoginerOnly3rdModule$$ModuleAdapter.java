/*
 * Registers the three provides bindings of TestLoginerOnly3rdModule with the Dagger 1 graph, one
 * per platform qualifier for ILoginerOnly3rd. getBindings hands each adapter the same module
 * instance. The graph then calls attach to request the binding for the concrete facebook, twitter
 * or google class, and only after that may get pull an instance and pass it through the module's
 * matching overload.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyFacebook;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyGoogle;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyTwitter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class TestLoginerOnly3rdModule$$ModuleAdapter extends ModuleAdapter<TestLoginerOnly3rdModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public TestLoginerOnly3rdModule$$ModuleAdapter() {
    // The flags mark the module as not overriding others, incomplete so the concrete loginer
    // classes can be bound outside it, and a library so unused keys are not reported.
    super(TestLoginerOnly3rdModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public TestLoginerOnly3rdModule newModule() {
    // The module is stateless, so a new instance is a sufficient receiver for all three adapters.
    return new TestLoginerOnly3rdModule();
  }

  // Registers one provider adapter per platform-qualified key.
  @Override
  public void getBindings(BindingsGroup map, TestLoginerOnly3rdModule module) {
    // All three keys share the ILoginerOnly3rd type and differ only in the qualifier prefix;
    // without the prefix they would collide as one key.
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter2(module));
    map.contributeProvidesBinding("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerOnly3rd", new ProvideILoginer3rdProvidesAdapter3(module));
  }

  /**
   * Provides the facebook-qualified ILoginerOnly3rd from whatever binding the graph holds for
   * TestLoginerOnlyFacebook.
   */
  public static final class ProvideILoginer3rdProvidesAdapter extends ProvidesBinding<ILoginerOnly3rd> implements Provider<ILoginerOnly3rd> {
    private final TestLoginerOnly3rdModule module;

    /**
     * Set by attach; get reads it, so get must not run before the adapter is linked.
     */
    private Binding<TestLoginerOnlyFacebook> loginer;

    public ProvideILoginer3rdProvidesAdapter(TestLoginerOnly3rdModule module) {
      // singleton false: this binding keeps no instance, and each get defers to the dependency.
      super("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerOnlyFacebook>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerOnlyFacebook", TestLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      // Overload resolution on the static type TestLoginerOnlyFacebook selects the facebook
      // method.
      return module.provideILoginer3rd(loginer.get());
    }
  }

  /**
   * Twitter-qualified counterpart, backed by TestLoginerOnlyTwitter.
   */
  public static final class ProvideILoginer3rdProvidesAdapter2 extends ProvidesBinding<ILoginerOnly3rd> implements Provider<ILoginerOnly3rd> {
    private final TestLoginerOnly3rdModule module;

    private Binding<TestLoginerOnlyTwitter> loginer;

    public ProvideILoginer3rdProvidesAdapter2(TestLoginerOnly3rdModule module) {
      super("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerOnlyTwitter>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerOnlyTwitter", TestLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      // The argument's static type selects the twitter overload.
      return module.provideILoginer3rd(loginer.get());
    }
  }

  /**
   * Google-qualified counterpart, backed by TestLoginerOnlyGoogle.
   */
  public static final class ProvideILoginer3rdProvidesAdapter3 extends ProvidesBinding<ILoginerOnly3rd> implements Provider<ILoginerOnly3rd> {
    private final TestLoginerOnly3rdModule module;

    private Binding<TestLoginerOnlyGoogle> loginer;

    public ProvideILoginer3rdProvidesAdapter3(TestLoginerOnly3rdModule module) {
      super("@com.privetix.system.module.QualifierPlatform$google()/com.privetix.system.beans.loginer.ILoginerOnly3rd", false, "com.privetix.system.beans.loginer.module.TestLoginerOnly3rdModule", "provideILoginer3rd");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      loginer = (Binding<TestLoginerOnlyGoogle>) linker.requestBinding("com.privetix.system.beans.loginer.impl.TestLoginerOnlyGoogle", TestLoginerOnly3rdModule.class, getClass().getClassLoader());
    }

    @Override
    public ILoginerOnly3rd get() {
      // The argument's static type selects the google overload.
      return module.provideILoginer3rd(loginer.get());
    }
  }
}
