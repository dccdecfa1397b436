/*
 * Registers SmartpixelConfigerModule with Dagger 1. newModule builds the module, and getBindings
 * then adds one IAppConfiger binding that delegates to provideAipaishare. The binding is not
 * cached, so every injection of IAppConfiger gets a new SmartpixelConfiger. The key string matches
 * the one used by RecnowConfigerModule's adapter, so the two modules compete for the same binding
 * if both are installed.
 */
package com.privetix.system.beans.configer.module;

import com.privetix.system.beans.configer.IAppConfiger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@linkplain dagger.Provides provision methods} for
 * {@link com.privetix.system.beans.configer.module.SmartpixelConfigerModule}.  Contains
 * {@linkplain dagger.internal.Binding binding} instances for each
 * binding method.
 * @see dagger.internal.ModuleAdapter
 */
public final class SmartpixelConfigerModule$$ModuleAdapter extends ModuleAdapter<SmartpixelConfigerModule> {
  /**
   * The module has no injectable entry points, static injections or included modules.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {};

  public SmartpixelConfigerModule$$ModuleAdapter() {
    // complete false lets the module lean on bindings provided elsewhere. library true suppresses
    // the unused-binding check for its provision.
    super(SmartpixelConfigerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SmartpixelConfigerModule newModule() {
    return new SmartpixelConfigerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SmartpixelConfigerModule module) {
    map.contributeProvidesBinding("com.privetix.system.beans.configer.IAppConfiger", new ProvideAipaishareProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.Binding<com.privetix.system.beans.configer.IAppConfiger>} responsible for invoking
   * {@link com.privetix.system.beans.configer.module.SmartpixelConfigerModule#provideAipaishare()}.
   */
  public static final class ProvideAipaishareProvidesAdapter extends ProvidesBinding<IAppConfiger> implements Provider<IAppConfiger> {
    private final SmartpixelConfigerModule module;

    public ProvideAipaishareProvidesAdapter(SmartpixelConfigerModule module) {
      // The second argument is false, so the result is not kept and provideAipaishare runs on each
      // get().
      super("com.privetix.system.beans.configer.IAppConfiger", false, "com.privetix.system.beans.configer.module.SmartpixelConfigerModule", "provideAipaishare");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IAppConfiger get() {
      return module.provideAipaishare();
    }
  }
}
