/*
 * Registers one unqualified OrientationRecoder binding that builds a recorder through
 * CameraActivityModule. getBindings adds the nested provider to the group under the class-name
 * key. The provider then forwards each get call to the module instance it was created with.
 */
package com.privetix.paidashi.controller.module.activity;

import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger adapter that registers the bindings of {@link CameraActivityModule}.
 */
public final class CameraActivityModule$$ModuleAdapter extends ModuleAdapter<CameraActivityModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CameraActivityModule$$ModuleAdapter() {
    // These flags mean no overrides and an incomplete module, so dependencies may come from other
    // modules. The module is also marked as a library.
    super(CameraActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CameraActivityModule newModule() {
    return new CameraActivityModule();
  }

  @Override public void getBindings(BindingsGroup map, CameraActivityModule module) {
    map.contributeProvidesBinding("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", new ProvideOrientationRecoderProvidesAdapter(module));
  }

  /**
   * A factory for {@link CameraActivityModule#provideOrientationRecoder()}.
   */
  public static final class ProvideOrientationRecoderProvidesAdapter extends ProvidesBinding<OrientationRecoder> implements Provider<OrientationRecoder> {
    private final CameraActivityModule module;

    public ProvideOrientationRecoderProvidesAdapter(CameraActivityModule module) {
      // The false second argument makes the binding unscoped, so each get yields a distinct
      // OrientationRecoder. The last two strings identify the module method this binding stands
      // for.
      super("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", false, "com.privetix.paidashi.controller.module.activity.CameraActivityModule", "provideOrientationRecoder");
      this.module = module;
      setLibrary(true);
    }

    @Override public OrientationRecoder get() {
      return module.provideOrientationRecoder();
    }
  }
}
