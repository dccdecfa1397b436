/*
 * Registers AppModule's sixteen provider methods with a Dagger 1 object graph, keyed by strings,
 * and defines one ProvidesBinding subclass for each key. When the graph is built, Dagger calls
 * getBindings to contribute every adapter. The Linker then calls attach on each adapter that has
 * dependencies, so it can look up the bindings for the keys it needs. Later, get passes the
 * resolved values to the matching AppModule method. Most dependencies resolve to the Context bound
 * under the QualifierApplicationContext key. The others chain inside this module: IAccount needs
 * Account, which needs the account SharedPreferences, which needs that Context.
 */
package com.privetix.paidashi.controller.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.download.module.DownloadModule;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.beans.ITestBean;
import com.privetix.paidashi.application.beans.TestBeanImpl;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.infrastructure.manager.LogServerManager;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;
import com.privetix.paidashi.infrastructure.manager.UpdateManager;
import com.privetix.paidashi.infrastructure.sound.SoundManager;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.system.beans.account.IAccount;
import com.privetix.system.beans.statistics.IStatisticsManager;
import com.privetix.system.beans.statistics.module.PrivetixStatisticsModule;
import com.privetix.system.module.GoplayGlobalModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers the bindings provided by {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * Lists the one type this module may members-inject as an entry point. The "members/" prefix
   * marks a members-injection key, as opposed to the plain keys used for provided instances in
   * getBindings.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashi.PaiApplication", };
  /**
   * Empty, so no class has its static fields injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  /**
   * These modules are added to the graph together with this one, so their bindings are available
   * to the requestBinding lookups in the attach methods below.
   */
  private static final Class<?>[] INCLUDES = {
      GoplayGlobalModule.class,
      PrivetixStatisticsModule.class,
      DownloadModule.class,
  };

  /**
   * Dagger 1 takes the arguments in this order: module class, injects, static injections,
   * overrides, includes, complete and library.
   */
  public AppModule$$ModuleAdapter() {
    // overrides=true lets these bindings replace same-key bindings from other modules.
    // complete=false means the dependencies need not all be satisfied by this module and its
    // includes. library=true means unused bindings here are not reported.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, true);
  }

  /**
   * Used when the graph is created from the module class rather than from an instance, so
   * AppModule must keep a no-argument constructor.
   */
  @Override public AppModule newModule() {
    return new AppModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("com.privetix.paidashi.PaiApplication", new ProvidePaiApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=account)/android.content.SharedPreferences", new ProvideUserPrefsProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=userAgent)/java.lang.String", new ProviceUserAgentProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.domain.Account", new ProvideAccountProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.system.beans.account.IAccount", new ProvideAccountProvidesAdapter2(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=appData)/android.content.SharedPreferences", new ProvideAppDataPrefsProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.domain.AppData", new ProvideAppDataProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.infrastructure.sound.SoundManager", new ProvideSoundManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.domain.ModelLocator", new ProvideModelLocatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.application.beans.ITestBean", new ProvideTestBeanProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.infrastructure.manager.RootCheckManager", new ProvideRootCheckManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.infrastructure.manager.UpdateManager", new ProvideUpdateManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.system.beans.statistics.IStatisticsManager", new ProvideIStatisticsManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", new ProvideGameDataManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.privetix.paidashi.infrastructure.manager.LogServerManager", new ProvideLogServerManagerProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", new ProvideRecorderProvidesAdapter(module));
  }


  /**
   * The custom_camera-qualified recorder, built from the application-context Context.
   */
  public static final class ProvideRecorderProvidesAdapter extends ProvidesBinding<IRecorder> implements Provider<IRecorder> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideRecorderProvidesAdapter(AppModule module) {
      // The second argument marks the binding as a singleton. The graph caches the first result,
      // so provideRecorder runs at most once per graph.
      super("@javax.inject.Named(value=custom_camera)/com.privetix.paidashicore.recorder.bean.recorder.IRecorder", true, "com.privetix.paidashi.controller.module.AppModule", "provideRecorder");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called by the Linker before any get. Until then the context field is null, so get must not
     * run on an unlinked adapter.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override public IRecorder get() {
      return module.provideRecorder(context.get());
    }
  }


  /**
   * There are no dependencies, so attach is not overridden and get calls the module method
   * directly.
   */
  public static final class ProvideLogServerManagerProvidesAdapter extends ProvidesBinding<LogServerManager> implements Provider<LogServerManager> {
    private final AppModule module;

    public ProvideLogServerManagerProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.infrastructure.manager.LogServerManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideLogServerManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public LogServerManager get() {
      return module.provideLogServerManager();
    }
  }


  /**
   * Same shape as the LogServerManager adapter: no dependencies and a singleton.
   */
  public static final class ProvideGameDataManagerProvidesAdapter extends ProvidesBinding<GameDataManager> implements Provider<GameDataManager> {
    private final AppModule module;

    public ProvideGameDataManagerProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.infrastructure.manager.GameDataManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideGameDataManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public GameDataManager get() {
      return module.provideGameDataManager();
    }
  }


  /**
   * The key names the interface. Which implementation the graph hands out is decided entirely
   * inside AppModule.provideIStatisticsManager.
   */
  public static final class ProvideIStatisticsManagerProvidesAdapter extends ProvidesBinding<IStatisticsManager> implements Provider<IStatisticsManager> {
    private final AppModule module;

    public ProvideIStatisticsManagerProvidesAdapter(AppModule module) {
      super("com.privetix.system.beans.statistics.IStatisticsManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideIStatisticsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public IStatisticsManager get() {
      return module.provideIStatisticsManager();
    }
  }


  /**
   * Dependency-free singleton adapter.
   */
  public static final class ProvideUpdateManagerProvidesAdapter extends ProvidesBinding<UpdateManager> implements Provider<UpdateManager> {
    private final AppModule module;

    public ProvideUpdateManagerProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.infrastructure.manager.UpdateManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideUpdateManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public UpdateManager get() {
      return module.provideUpdateManager();
    }
  }


  /**
   * Dependency-free singleton adapter.
   */
  public static final class ProvideRootCheckManagerProvidesAdapter extends ProvidesBinding<RootCheckManager> implements Provider<RootCheckManager> {
    private final AppModule module;

    public ProvideRootCheckManagerProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.infrastructure.manager.RootCheckManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideRootCheckManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public RootCheckManager get() {
      return module.provideRootCheckManager();
    }
  }


  /**
   * Binds ITestBean by handing over whatever instance the graph produces for TestBeanImpl.
   */
  public static final class ProvideTestBeanProvidesAdapter extends ProvidesBinding<ITestBean> implements Provider<ITestBean> {
    private final AppModule module;
    private Binding<TestBeanImpl> testBean;

    public ProvideTestBeanProvidesAdapter(AppModule module) {
      // This is the only adapter here whose singleton flag is false. Every get calls
      // provideTestBean again, so whether callers share an instance depends on the TestBeanImpl
      // binding.
      super("com.privetix.paidashi.application.beans.ITestBean", false, "com.privetix.paidashi.controller.module.AppModule", "provideTestBean");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // getBindings above does not contribute the TestBeanImpl key, so the Linker has to resolve
      // it from other bindings in the graph.
      testBean = (Binding<TestBeanImpl>) linker.requestBinding("com.privetix.paidashi.application.beans.TestBeanImpl", AppModule.class, getClass().getClassLoader());
    }

    @Override public ITestBean get() {
      return module.provideTestBean(testBean.get());
    }
  }


  public static final class ProvideModelLocatorProvidesAdapter extends ProvidesBinding<ModelLocator> implements Provider<ModelLocator> {
    private final AppModule module;

    public ProvideModelLocatorProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.domain.ModelLocator", true, "com.privetix.paidashi.controller.module.AppModule", "provideModelLocator");
      this.module = module;
      setLibrary(true);
    }

    @Override public ModelLocator get() {
      return module.provideModelLocator();
    }
  }


  public static final class ProvideSoundManagerProvidesAdapter extends ProvidesBinding<SoundManager> implements Provider<SoundManager> {
    private final AppModule module;

    public ProvideSoundManagerProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.infrastructure.sound.SoundManager", true, "com.privetix.paidashi.controller.module.AppModule", "provideSoundManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public SoundManager get() {
      return module.provideSoundManager();
    }
  }


  /**
   * AppData depends on two bindings, the appData-named prefs and the application-context Context.
   */
  public static final class ProvideAppDataProvidesAdapter extends ProvidesBinding<AppData> implements Provider<AppData> {
    private final AppModule module;
    private Binding<SharedPreferences> prefs;
    private Binding<Context> context;

    public ProvideAppDataProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.domain.AppData", true, "com.privetix.paidashi.controller.module.AppModule", "provideAppData");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This must request the appData qualifier, not the account one; both keys resolve to
      // SharedPreferences but name different preference files.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=appData)/android.content.SharedPreferences", AppModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    /**
     * The arguments follow provideAppData's parameter order (prefs, context). AppModule then swaps
     * them for the AppData constructor.
     */
    @Override public AppData get() {
      return module.provideAppData(prefs.get(), context.get());
    }
  }


  /**
   * Supplies the appData-named SharedPreferences that ProvideAppDataProvidesAdapter requests.
   */
  public static final class ProvideAppDataPrefsProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideAppDataPrefsProvidesAdapter(AppModule module) {
      super("@javax.inject.Named(value=appData)/android.content.SharedPreferences", true, "com.privetix.paidashi.controller.module.AppModule", "provideAppDataPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override public SharedPreferences get() {
      return module.provideAppDataPrefs(context.get());
    }
  }


  /**
   * Both account adapters pass "provideAccount" as the method name because AppModule overloads it.
   * Java picks the overload from the static type of the argument passed in get.
   */
  public static final class ProvideAccountProvidesAdapter2 extends ProvidesBinding<IAccount> implements Provider<IAccount> {
    private final AppModule module;
    private Binding<Account> account;

    public ProvideAccountProvidesAdapter2(AppModule module) {
      super("com.privetix.system.beans.account.IAccount", true, "com.privetix.paidashi.controller.module.AppModule", "provideAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Depends on the Account key, so resolving IAccount goes IAccount → Account → account prefs
      // → Context.
      account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", AppModule.class, getClass().getClassLoader());
    }

    /**
     * account.get() is an Account, so this calls provideAccount(Account), which returns the same
     * cached Account singleton. IAccount and Account therefore share one object.
     */
    @Override public IAccount get() {
      return module.provideAccount(account.get());
    }
  }


  public static final class ProvideAccountProvidesAdapter extends ProvidesBinding<Account> implements Provider<Account> {
    private final AppModule module;
    private Binding<SharedPreferences> prefs;

    public ProvideAccountProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.domain.Account", true, "com.privetix.paidashi.controller.module.AppModule", "provideAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the account-named prefs; the appData prefs would load the Account from the wrong
      // file.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=account)/android.content.SharedPreferences", AppModule.class, getClass().getClassLoader());
    }

    /**
     * Here the argument is a SharedPreferences, which selects the provideAccount overload that
     * builds and loads the Account.
     */
    @Override public Account get() {
      return module.provideAccount(prefs.get());
    }
  }


  /**
   * The name matches AppModule's method proviceUserAgent as it is spelled there.
   */
  public static final class ProviceUserAgentProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final AppModule module;
    private Binding<Context> context;

    public ProviceUserAgentProvidesAdapter(AppModule module) {
      super("@javax.inject.Named(value=userAgent)/java.lang.String", true, "com.privetix.paidashi.controller.module.AppModule", "proviceUserAgent");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    /**
     * The string is computed once and cached because the binding is a singleton, so a version
     * change only shows up in a new graph.
     */
    @Override public String get() {
      return module.proviceUserAgent(context.get());
    }
  }


  /**
   * Supplies the account-named SharedPreferences that the Account adapter depends on.
   */
  public static final class ProvideUserPrefsProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvideUserPrefsProvidesAdapter(AppModule module) {
      super("@javax.inject.Named(value=account)/android.content.SharedPreferences", true, "com.privetix.paidashi.controller.module.AppModule", "provideUserPrefs");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override public SharedPreferences get() {
      return module.provideUserPrefs(context.get());
    }
  }


  /**
   * Exposes the application object under its concrete type, derived from the application-context
   * binding.
   */
  public static final class ProvidePaiApplicationProvidesAdapter extends ProvidesBinding<PaiApplication> implements Provider<PaiApplication> {
    private final AppModule module;
    private Binding<Context> context;

    public ProvidePaiApplicationProvidesAdapter(AppModule module) {
      super("com.privetix.paidashi.PaiApplication", true, "com.privetix.paidashi.controller.module.AppModule", "providePaiApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    /**
     * The cast inside providePaiApplication runs on the first get, not at link time, so a wrong
     * Context type only fails here.
     */
    @Override public PaiApplication get() {
      return module.providePaiApplication(context.get());
    }
  }

}
