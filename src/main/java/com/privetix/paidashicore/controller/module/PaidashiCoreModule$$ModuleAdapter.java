/*
 * Registers PaidashiCoreModule's provider methods with a Dagger 1 object graph. getBindings adds
 * one ProvidesBinding per provider method under its string key, and each binding calls the
 * matching module method when get is called. Bindings whose provider methods take arguments look
 * those arguments up in attach, where the Linker resolves the keys for the application Context,
 * the userAgent String and VideoPrePublishTask, so attach must run before get. The prePublish task
 * binding is the only one not marked singleton, and every binding is marked as library.
 */
package com.privetix.paidashicore.controller.module;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.paidashicore.infrastructure.common.DeviceOrientation;
import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.infrastructure.common.RotationManager;
import com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides a facility to resolve static bindings from
 * {@literal @}{@link Module} annotations.
 */
public final class PaidashiCoreModule$$ModuleAdapter extends ModuleAdapter<PaidashiCoreModule> {
  /**
   * Keys with the members/ prefix name the types this module declares as injectable entry points,
   * so the graph accepts injection requests for them.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.Paidashi", "members/com.privetix.paidashicore.recorder.ScreenRecorder", "members/com.privetix.paidashicore.recorder.PhotoCapture", "members/com.privetix.paidashicore.publish.Publisher", "members/com.privetix.paidashicore.recorder.RecorderConfig", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Pulls DaoModule's bindings into any graph built from this module.
   */
  private static final Class<?>[] INCLUDES = { DaoModule.class, };

  public PaidashiCoreModule$$ModuleAdapter() {
    // Flags: it does not override other bindings; it is not complete, so dependencies it cannot
    // satisfy itself, such as the qualified Context and the userAgent String, may come from other
    // modules; and it is a library, so provisions nobody uses are not reported as errors.
    super(com.privetix.paidashicore.controller.module.PaidashiCoreModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public PaidashiCoreModule newModule() {
    return new PaidashiCoreModule();
  }

  /**
   * Each key is the fully qualified type name, prefixed with the qualifier annotation's text when
   * the provider method is qualified; an injection point must produce exactly the same key to
   * receive the binding.
   */
  @Override public void getBindings(BindingsGroup map, PaidashiCoreModule module) {
    map.contributeProvidesBinding("com.privetix.paidashicore.infrastructure.common.RootManager", new ProvideRootManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashicore.infrastructure.common.RotationManager", new ProviceRotationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashicore.infrastructure.common.DeviceOrientation", new ProvideDeviceOrientationProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", new ProvideOrientationRecoderProvidesAdapter(module));
    // Example: an injection point of type ITask annotated @Named("prePublish") resolves to this
    // binding, while a plain ITask request does not match this key.
    map.contributeProvidesBinding("@javax.inject.Named(value=prePublish)/com.privetix.framework.tools.taskqueue.ITask", new ProvideVideoPrePublishTaskProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=uploader)/com.privetix.framework.beans.net.IHttpRequestClient", new ProviceHttpRequestClientProvidesAdapter(module));
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProvideRootManagerProvidesAdapter extends ProvidesBinding<RootManager> implements Provider<RootManager> {
    private final PaidashiCoreModule module;

    public ProvideRootManagerProvidesAdapter(PaidashiCoreModule module) {
      // Arguments are the provided key, true for singleton so the graph reuses the first
      // RootManager it gets, and the module class and method name that identify the binding.
      super("com.privetix.paidashicore.infrastructure.common.RootManager", true, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "provideRootManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * With no dependencies there is nothing to attach, and get goes straight to the module method.
     */
    @Override public RootManager get() {
      return module.provideRootManager();
    }
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProviceRotationManagerProvidesAdapter extends ProvidesBinding<RotationManager> implements Provider<RotationManager> {
    private final PaidashiCoreModule module;
    /**
     * Filled in by attach and null until the linker has attached this binding.
     */
    private Binding<Context> context;

    public ProviceRotationManagerProvidesAdapter(PaidashiCoreModule module) {
      super("com.privetix.paidashicore.infrastructure.common.RotationManager", true, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "proviceRotationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The requested key carries the application-context qualifier, so only a Context bound under
      // that exact qualified key satisfies it.
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PaidashiCoreModule.class, getClass().getClassLoader());
    }

    @Override public RotationManager get() {
      // Reads the Context at call time and passes it to the module method.
      return module.proviceRotationManager(context.get());
    }
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProvideDeviceOrientationProvidesAdapter extends ProvidesBinding<DeviceOrientation> implements Provider<DeviceOrientation> {
    private final PaidashiCoreModule module;
    private Binding<Context> context;

    public ProvideDeviceOrientationProvidesAdapter(PaidashiCoreModule module) {
      super("com.privetix.paidashicore.infrastructure.common.DeviceOrientation", true, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "provideDeviceOrientation");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PaidashiCoreModule.class, getClass().getClassLoader());
    }

    @Override public DeviceOrientation get() {
      return module.provideDeviceOrientation(context.get());
    }
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProvideOrientationRecoderProvidesAdapter extends ProvidesBinding<OrientationRecoder> implements Provider<OrientationRecoder> {
    private final PaidashiCoreModule module;

    public ProvideOrientationRecoderProvidesAdapter(PaidashiCoreModule module) {
      super("com.privetix.paidashicore.infrastructure.common.OrientationRecoder", true, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "provideOrientationRecoder");
      this.module = module;
      setLibrary(true);
    }

    @Override public OrientationRecoder get() {
      return module.provideOrientationRecoder();
    }
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProvideVideoPrePublishTaskProvidesAdapter extends ProvidesBinding<ITask> implements Provider<ITask> {
    private final PaidashiCoreModule module;
    /**
     * Binding for the concrete VideoPrePublishTask; the module hands that same object back typed
     * as ITask.
     */
    private Binding<VideoPrePublishTask> task;

    public ProvideVideoPrePublishTaskProvidesAdapter(PaidashiCoreModule module) {
      // Not a singleton, so each lookup of the named ITask asks the VideoPrePublishTask binding
      // again.
      super("@javax.inject.Named(value=prePublish)/com.privetix.framework.tools.taskqueue.ITask", false, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "provideVideoPrePublishTask");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      task = (Binding<VideoPrePublishTask>) linker.requestBinding("com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask", PaidashiCoreModule.class, getClass().getClassLoader());
    }

    @Override public ITask get() {
      // Whatever the VideoPrePublishTask binding returns is passed through the module unchanged.
      return module.provideVideoPrePublishTask(task.get());
    }
  }

  /**
   * Provides Dagger bindings to the subclass of {@link ProvidesBinding} which delegates to an
   * {@link com.privetix.paidashicore.controller.module.PaidashiCoreModule}.
   */
  public static final class ProviceHttpRequestClientProvidesAdapter extends ProvidesBinding<IHttpRequestClient> implements Provider<IHttpRequestClient> {
    private final PaidashiCoreModule module;
    private Binding<Context> context;
    private Binding<String> userAgent;

    public ProviceHttpRequestClientProvidesAdapter(PaidashiCoreModule module) {
      super("@javax.inject.Named(value=uploader)/com.privetix.framework.beans.net.IHttpRequestClient", true, "com.privetix.paidashicore.controller.module.PaidashiCoreModule", "proviceHttpRequestClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PaidashiCoreModule.class, getClass().getClassLoader());
      // The user agent comes from a @Named("userAgent") String binding that this module does not
      // provide.
      userAgent = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=userAgent)/java.lang.String", PaidashiCoreModule.class, getClass().getClassLoader());
    }

    @Override public IHttpRequestClient get() {
      // Both dependencies are read when the client is built; being a singleton binding, the graph
      // keeps the resulting client.
      return module.proviceHttpRequestClient(context.get(), userAgent.get());
    }
  }
}
