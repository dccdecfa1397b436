/*
 * Registers the seven provider methods of HttpRequestClientModule with a Dagger 1 object graph,
 * each under a string key made of an optional qualifier, a slash and a type name. getBindings
 * creates one adapter per provider method. During linking the Linker calls each adapter's attach,
 * which looks up the bindings it needs by key. Later, get() pulls those dependencies and forwards
 * them to the matching module method. Four of the adapters need the application Context, which
 * comes from the qualified key that BaseApplicationContextModule$$ModuleAdapter contributes, so
 * the graph must also hold that module.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.CacheImpl;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class HttpRequestClientModule$$ModuleAdapter extends ModuleAdapter<HttpRequestClientModule> {
  /**
   * All three arrays are empty, so the module declares no injection entry points, no static
   * injections and no included modules; it contributes only the provides bindings below.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HttpRequestClientModule$$ModuleAdapter() {
    // The flags are, in order, overrides false, complete false and library true. Complete is false
    // because several bindings request the application Context, which this module does not
    // provide. Library true keeps bindings that no one injects from being reported as unused.
    super(com.privetix.framework.beans.net.module.HttpRequestClientModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The graph can build this module itself because the module has a no-arg constructor and keeps
   * no per-instance state; its only field is the static cookie store.
   */
  @Override public com.privetix.framework.beans.net.module.HttpRequestClientModule newModule() {
    return new com.privetix.framework.beans.net.module.HttpRequestClientModule();
  }

  @Override public void getBindings(BindingsGroup map, com.privetix.framework.beans.net.module.HttpRequestClientModule module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=userAgent)/java.lang.String", new ProviceUserAgentProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.framework.beans.net.IHttpRequestClient", new ProviceAsyncHttpRequestClientProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient", new ProviceSyncHttpRequestClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", new ProvideRequestParamsFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=cache)/android.content.SharedPreferences", new ProvideUserPrefsProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.framework.beans.net.ICache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.framework.beans.net.INetStateListener", new ProvideNetStateProvidesAdapter(module));
  }

  // Supplies the user agent string built by the module from the application context.
  public static final class ProviceUserAgentProvidesAdapter extends ProvidesBinding<String>
      implements Provider<String> {
    private final HttpRequestClientModule module;
    private Binding<Context> contextBinding;

    public ProviceUserAgentProvidesAdapter(HttpRequestClientModule module) {
      // The true argument marks the binding as a singleton, so one user agent string is built and
      // reused for the graph rather than recomputed for each injection.
      super("@javax.inject.Named(value=userAgent)/java.lang.String", true, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "proviceUserAgent");
      this.module = module;
      // Library mode lets the graph accept this binding even if nothing injects the user agent
      // directly.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // attach must run before get(); until it does, contextBinding is null and get() would throw.
      contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public String get() {
      // Resolves the application Context at call time and hands it to the module, which formats
      // the version-based agent string.
      return module.proviceUserAgent(contextBinding.get());
    }
  }

  // Supplies the default (asynchronous) HTTP client.
  public static final class ProviceAsyncHttpRequestClientProvidesAdapter extends ProvidesBinding<IHttpRequestClient>
      implements Provider<IHttpRequestClient> {
    private final HttpRequestClientModule module;
    private Binding<Context> contextBinding;
    private Binding<String> userAgentBinding;

    public ProviceAsyncHttpRequestClientProvidesAdapter(HttpRequestClientModule module) {
      // As a singleton, the default client is created once per graph. That client is handed the
      // static cookie store that the sync client also uses.
      super("com.privetix.framework.beans.net.IHttpRequestClient", true, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "proviceAsyncHttpRequestClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
      userAgentBinding = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=userAgent)/java.lang.String", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public IHttpRequestClient get() {
      // Both dependencies are read only when the client is first requested, not at attach time.
      return module.proviceAsyncHttpRequestClient(contextBinding.get(), userAgentBinding.get());
    }
  }

  // Supplies the synchronous HTTP client bound under the "sync" name.
  public static final class ProviceSyncHttpRequestClientProvidesAdapter extends ProvidesBinding<IHttpRequestClient>
      implements Provider<IHttpRequestClient> {
    private final HttpRequestClientModule module;
    private Binding<Context> contextBinding;
    private Binding<String> userAgentBinding;

    public ProviceSyncHttpRequestClientProvidesAdapter(HttpRequestClientModule module) {
      // The "sync" qualifier in the key keeps this client apart from the unqualified asynchronous
      // one, so both IHttpRequestClient bindings can live in the same graph.
      super("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient", true, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "proviceSyncHttpRequestClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
      userAgentBinding = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=userAgent)/java.lang.String", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public IHttpRequestClient get() {
      // The module method receives the same Context and user agent bindings as the async client,
      // so the two differ only in implementation class.
      return module.proviceSyncHttpRequestClient(contextBinding.get(), userAgentBinding.get());
    }
  }

  // Supplies a new RequestParamsFactory on every request.
  public static final class ProvideRequestParamsFactoryProvidesAdapter extends ProvidesBinding<RequestParamsFactory>
      implements Provider<RequestParamsFactory> {
    private final HttpRequestClientModule module;

    public ProvideRequestParamsFactoryProvidesAdapter(HttpRequestClientModule module) {
      // Passing false means this binding is not a singleton, and it needs no attach because the
      // module method takes no arguments.
      super("com.privetix.framework.beans.net.impl.RequestParamsFactory", false, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "provideRequestParamsFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override public RequestParamsFactory get() {
      return module.provideRequestParamsFactory();
    }
  }

  // Supplies the "cache" shared preferences.
  public static final class ProvideUserPrefsProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final HttpRequestClientModule module;
    private Binding<Context> contextBinding;

    public ProvideUserPrefsProvidesAdapter(HttpRequestClientModule module) {
      // The result is a singleton, so every injection of the "cache" preferences shares one
      // SharedPreferences instance per graph.
      super("@javax.inject.Named(value=cache)/android.content.SharedPreferences", true, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "provideUserPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Uses the same qualified application Context key as the client adapters.
      contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public SharedPreferences get() {
      // Any context passed here opens the same preferences file, named "cache".
      return module.provideUserPrefs(contextBinding.get());
    }
  }

  // Binds ICache to its CacheImpl implementation.
  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<ICache>
      implements Provider<ICache> {
    private final HttpRequestClientModule module;
    private Binding<CacheImpl> cacheBinding;

    public ProvideCacheProvidesAdapter(HttpRequestClientModule module) {
      // ICache is a singleton here even though it just forwards a CacheImpl, so later requests for
      // ICache return the first CacheImpl received.
      super("com.privetix.framework.beans.net.ICache", true, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The dependency is requested as the unqualified CacheImpl type.
      cacheBinding = (Binding<CacheImpl>) linker.requestBinding("com.privetix.framework.beans.net.impl.CacheImpl", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public ICache get() {
      // Whatever the CacheImpl binding yields is returned as the ICache.
      return module.provideCache(cacheBinding.get());
    }
  }

  // Binds INetStateListener to its NetStateListenerImpl implementation.
  public static final class ProvideNetStateProvidesAdapter extends ProvidesBinding<INetStateListener>
      implements Provider<INetStateListener> {
    private final HttpRequestClientModule module;
    private Binding<NetStateListenerImpl> netStateBinding;

    public ProvideNetStateProvidesAdapter(HttpRequestClientModule module) {
      // This binding is not a singleton. Each injection calls get() again, so whether listeners
      // are shared depends on how NetStateListenerImpl itself is bound.
      super("com.privetix.framework.beans.net.INetStateListener", false, "com.privetix.framework.beans.net.module.HttpRequestClientModule", "provideNetState");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The dependency is requested under the unqualified NetStateListenerImpl key.
      netStateBinding = (Binding<NetStateListenerImpl>) linker.requestBinding("com.privetix.framework.beans.net.impl.NetStateListenerImpl", com.privetix.framework.beans.net.module.HttpRequestClientModule.class, getClass().getClassLoader());
    }

    @Override public INetStateListener get() {
      return module.provideNetState(netStateBinding.get());
    }
  }
}
