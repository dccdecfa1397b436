package com.privetix.paidashicore.bean.db.module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DBModule$$ModuleAdapter extends ModuleAdapter<DBModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public DBModule$$ModuleAdapter() {
    // The complete flag is false because the application Context requested in attach is not
    // provided by this module.
    super(DBModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DBModule newModule() {
    return new DBModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DBModule module) {
    // Both helpers share one interface type, so only the @Named part of the key tells them apart.
    map.contributeProvidesBinding("@javax.inject.Named(value=paidashi)/com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", new ProvicePaidashiDBOpenHelpoerProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=smartpixel)/com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", new ProviceSmartpixelDBOpenHelpoerProvidesAdapter(module));
    // This key has no qualifier, so only one unqualified IDatabaseManager can be bound.
    map.contributeProvidesBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", new ProviceDatabaseManagerProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements
   * {@link javax.inject.Provider}.
   * <p>
   * This {@code ProvidesBinding} delegates to
   * {@link DBModule#provicePaidashiDBOpenHelpoer(android.content.Context)}.  Since this {@code Binding}
   * implements {@code Provider} it allows both lazy and deferred access to object graphs
   * via {@link javax.inject.Provider} properties.
   */
  public static final class ProvicePaidashiDBOpenHelpoerProvidesAdapter extends ProvidesBinding<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper> implements Provider<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper> {
    private final DBModule module;

    private Binding<android.content.Context> contextBinding;

    public ProvicePaidashiDBOpenHelpoerProvidesAdapter(DBModule module) {
      // The singleton flag is false, so every injection calls the module method and gets a new
      // helper.
      super("@javax.inject.Named(value=paidashi)/com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", false, "com.privetix.paidashicore.bean.db.module.DBModule", "provicePaidashiDBOpenHelpoer");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Looks up bindings for the dependencies of this {@code Binding}.
     */
    @Override
    public void attach(Linker linker) {
      // The key must match the application context qualifier exactly, including the spelling
      // "applicatonContext".
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", DBModule.class, getClass().getClassLoader());
    }

    /**
     * Returns a fully-injected instance of this {@code Binding}'s type.
     *
     * @return instance returned from {@link DBModule#provicePaidashiDBOpenHelpoer(android.content.Context)}.
     */
    @Override
    public com.privetix.paidashicore.bean.db.IDatabaseOpenHelper get() {
      // attach must run before get, otherwise contextBinding is still null.
      return module.provicePaidashiDBOpenHelpoer(contextBinding.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements
   * {@link javax.inject.Provider}.
   * <p>
   * This {@code ProvidesBinding} delegates to {@link DBModule#proviceSmartpixelDBOpenHelpoer(android.content.Context)}.
   * Since this {@code Binding} implements {@code Provider} it allows both lazy and deferred access to
   * object graphs via {@link javax.inject.Provider} properties.
   */
  public static final class ProviceSmartpixelDBOpenHelpoerProvidesAdapter extends ProvidesBinding<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper> implements Provider<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper> {
    private final DBModule module;

    private Binding<android.content.Context> contextBinding;

    public ProviceSmartpixelDBOpenHelpoerProvidesAdapter(DBModule module) {
      // The singleton flag is false here too, so each injection opens a separate
      // SmartPixelDatabaseOpenHelper.
      super("@javax.inject.Named(value=smartpixel)/com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", false, "com.privetix.paidashicore.bean.db.module.DBModule", "proviceSmartpixelDBOpenHelpoer");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Looks up bindings for the dependencies of this {@code Binding}.
     */
    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<android.content.Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", DBModule.class, getClass().getClassLoader());
    }

    /**
     * Returns a fully-injected instance of this {@code Binding}'s type.
     *
     * @return instance returned from {@link DBModule#proviceSmartpixelDBOpenHelpoer(android.content.Context)}.
     */
    @Override
    public com.privetix.paidashicore.bean.db.IDatabaseOpenHelper get() {
      return module.proviceSmartpixelDBOpenHelpoer(contextBinding.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding} which implements
   * {@link javax.inject.Provider}.
   * <p>
   * This {@code ProvidesBinding} delegates to {@link DBModule#proviceDatabaseManager(com.privetix.paidashicore.bean.db.IDatabaseOpenHelper)}.
   * Since this {@code Binding} implements {@code Provider} it allows both lazy and deferred access to
   * object graphs via {@link javax.inject.Provider} properties.
   */
  public static final class ProviceDatabaseManagerProvidesAdapter extends ProvidesBinding<com.privetix.paidashicore.bean.db.IDatabaseManager> implements Provider<com.privetix.paidashicore.bean.db.IDatabaseManager> {
    private final DBModule module;

    private Binding<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper> helperBinding;

    public ProviceDatabaseManagerProvidesAdapter(DBModule module) {
      super("com.privetix.paidashicore.bean.db.IDatabaseManager", false, "com.privetix.paidashicore.bean.db.module.DBModule", "proviceDatabaseManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Looks up bindings for the dependencies of this {@code Binding}.
     */
    @Override
    public void attach(Linker linker) {
      // The manager is wired to the "paidashi" helper. The smartpixel helper is never passed to it
      // here.
      helperBinding = (Binding<com.privetix.paidashicore.bean.db.IDatabaseOpenHelper>) linker.requestBinding("@javax.inject.Named(value=paidashi)/com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", DBModule.class, getClass().getClassLoader());
    }

    /**
     * Returns a fully-injected instance of this {@code Binding}'s type.
     *
     * @return instance returned from {@link DBModule#proviceDatabaseManager(com.privetix.paidashicore.bean.db.IDatabaseOpenHelper)}.
     */
    @Override
    public com.privetix.paidashicore.bean.db.IDatabaseManager get() {
      // A new manager per injection, each wrapping a fresh paidashi helper from the binding above.
      return module.proviceDatabaseManager(helperBinding.get());
    }
  }
}
