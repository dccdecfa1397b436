/*
 * Registers an IRecorder binding qualified with the name custom_camera. It is backed by a nested
 * provider that builds the recorder from an application-qualified Context. Consumers must request
 * the same qualifier, because an unqualified IRecorder request does not match this key.
 */
package com.privetix.paidashi.controller.module.command;

import android.content.Context;

import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger adapter that registers the bindings of {@link CameraCommandModule}.
 */
public final class CameraCommandModule$$ModuleAdapter extends ModuleAdapter<CameraCommandModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CameraCommandModule$$ModuleAdapter() {
    super(CameraCommandModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public CameraCommandModule newModule() {
    return new CameraCommandModule();
  }

  @Override public void getBindings(BindingsGroup map, CameraCommandModule module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", new ProvideRecorderProvidesAdapter(module));
  }

  /**
   * A factory for {@link CameraCommandModule#provideRecorder(Context)}.
   */
  public static final class ProvideRecorderProvidesAdapter extends ProvidesBinding<IRecorder> implements Provider<IRecorder> {
    private final CameraCommandModule module;
    private Binding<Context> context;

    public ProvideRecorderProvidesAdapter(CameraCommandModule module) {
      // The true second argument marks the binding as a singleton, matching @Singleton on the
      // module method, so the graph hands out one recorder and reuses it.
      super("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", true, "com.privetix.paidashi.controller.module.command.CameraCommandModule", "provideRecorder");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The Context key carries the QualifierApplicationContext qualifier, so only a Context bound
      // with that qualifier satisfies it, not a plain Context binding.
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", CameraCommandModule.class, getClass().getClassLoader());
    }

    @Override public IRecorder get() {
      return module.provideRecorder(context.get());
    }
  }
}
