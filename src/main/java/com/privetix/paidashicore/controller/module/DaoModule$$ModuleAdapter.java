/*
 * Registers with Dagger 1 the sixteen bindings that DaoModule supplies, each through a small
 * adapter that resolves its dependencies and then calls the matching DaoModule method. The chain
 * runs from an application-context Context to an IDatabaseOpenHelper, from that helper to an
 * IDatabaseManager, and from that manager to fourteen ORMLite Dao objects, one per entity class,
 * each with Integer ids. The Linker must run each adapter's attach before its get, because attach
 * fills the dependency Binding that get reads. Only the Dao bindings are flagged singleton, so the
 * helper and manager bindings build a new object on every request.
 */
package com.privetix.paidashicore.controller.module;

import android.content.Context;

import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.bean.db.IDatabaseOpenHelper;
import com.privetix.paidashicore.domain.table.PhotoItem;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoItem;
import com.privetix.paidashicore.domain.table.VideoTrunk;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.domain.table.WorkPhotoTable;
import com.privetix.paidashicore.domain.table.WorkVideoTable;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link DaoModule}.
 */
public final class DaoModule$$ModuleAdapter extends ModuleAdapter<DaoModule> {
  /**
   * All three arrays are empty, so the module declares no entry-point types, static injections or
   * included modules. Everything here is reached only through the keys registered in getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  /**
   * The arguments, in order, are module class, injects, static injections, overrides = true,
   * includes, complete = false and library = true. Complete is false because the qualified Context
   * this module needs is bound elsewhere. Overrides = true lets these bindings take precedence
   * over other modules' bindings for the same key.
   */
  public DaoModule$$ModuleAdapter() {
    super(DaoModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, true);
  }

  /**
   * Lets Dagger create the module itself when it is not handed an instance. DaoModule declares no
   * constructor, so the new instance needs no configuration.
   */
  @Override public DaoModule newModule() {
    return new DaoModule();
  }

  /**
   * Each key string must match, character for character, the key Dagger builds for an injection
   * point. For example, a field of type Dao<PhotoItem, Integer> yields the PhotoItem string below,
   * including its comma and space. Because the compiler never checks these strings, renaming or
   * moving an entity class breaks the match. All sixteen adapters receive the same module
   * instance.
   */
  @Override public void getBindings(BindingsGroup bindings, DaoModule module) {
    // Registration order does not set creation order. The Linker follows the
    // helper-to-manager-to-Dao chain through the keys each adapter requests in attach.
    bindings.contributeProvidesBinding("com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", new ProvicePaidashiDBOpenHelpoerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", new ProviceDatabaseManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.PhotoItem, java.lang.Integer>", new ProvidePhotoDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoItem, java.lang.Integer>", new ProvideVideoDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoWork, java.lang.Integer>", new ProvideVideoWorkDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO, java.lang.Integer>", new ProvidePhotoClipVODaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO, java.lang.Integer>", new ProvideVideoClipVODaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.PhotoWork, java.lang.Integer>", new ProvidePhotoWorkDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.WorkVideoTable, java.lang.Integer>", new ProvideWorkVideoTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.WorkPhotoTable, java.lang.Integer>", new ProvideWorkPhotoTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.WorkTable, java.lang.Integer>", new ProvideWorkTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.base.TrunkVO, java.lang.Integer>", new ProvideTrunkVODaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.AddOnVOTable, java.lang.Integer>",new ProvideAddOnVOTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.music.MusicVO, java.lang.Integer>",new ProvideMusicVOTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.voice.VoiceVO, java.lang.Integer>",new ProvideVoiceVOTableDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoTrunk, java.lang.Integer>",new ProvideVideoTrunkDaoProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#providePhotoDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvidePhotoDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    /**
     * This is the module instance shared from getBindings, and get calls straight into it.
     */
    private final DaoModule module;
    /**
     * Stays null until attach runs, and get dereferences it, so calling get on an unlinked adapter
     * throws NullPointerException.
     */
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvidePhotoDaoProvidesAdapter(DaoModule module) {
      // Passing true marks this Dao binding as a singleton, so after the first get the graph hands
      // out the same Dao. The last two arguments name the module class and method used in Dagger's
      // messages.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.PhotoItem, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "providePhotoDao");
      this.module = module;
      // Marks the binding as a library binding, so the graph does not report it when nothing
      // injects it.
      setLibrary(true);
    }

    /**
     * Asks the Linker for the unqualified IDatabaseManager key, which
     * ProviceDatabaseManagerProvidesAdapter registers. DaoModule.class is passed as the requester,
     * and this adapter's class loader is used for the lookup.
     */
    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    /**
     * Narrows the raw Dao type to Dao<PhotoItem, Integer>. The manager binding is not a singleton,
     * so this first lookup builds a new open helper and manager just for this Dao. If
     * providePhotoDao returns null, that null reaches the injection site unchanged.
     */
    @Override public Dao<PhotoItem, Integer> get() {
      return module.providePhotoDao(databaseManagerBinding.get());
    }
  }

  /**
   * Follows the same pattern as the PhotoItem adapter, providing a singleton Dao<VideoItem,
   * Integer> through provideVideoDao.
   */
  public static final class ProvideVideoDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideVideoDaoProvidesAdapter(DaoModule module) {
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoItem, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideVideoDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Depends on the same IDatabaseManager key as every other Dao adapter.
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    /**
     * The first call creates a fresh manager through the non-singleton binding; later calls return
     * the cached Dao.
     */
    @Override public Dao<VideoItem, Integer> get() {
      return module.provideVideoDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<IDatabaseOpenHelper>} which delegates to
   * {@link DaoModule#provicePaidashiDBOpenHelpoer(android.content.Context)}.
   */
  public static final class ProvicePaidashiDBOpenHelpoerProvidesAdapter extends ProvidesBinding<IDatabaseOpenHelper> implements Provider<IDatabaseOpenHelper> {
    private final DaoModule module;
    /**
     * Filled by attach with the qualified Context binding rather than the plain Context key.
     */
    private Binding<Context> contextBinding;

    public ProvicePaidashiDBOpenHelpoerProvidesAdapter(DaoModule module) {
      // Passing false makes this binding a non-singleton, so every get creates a new open helper
      // through provicePaidashiDBOpenHelpoer.
      super("com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", false, "com.privetix.paidashicore.controller.module.DaoModule", "provicePaidashiDBOpenHelpoer");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key carries the qualifier before the slash, so only a Context bound with
      // QualifierApplicationContext$applicatonContext matches it, and an unqualified Context
      // binding would not. No binding in this module provides that key, so another module must
      // supply it.
      contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", DaoModule.class, getClass().getClassLoader());
    }

    /**
     * Runs DaoModule's device check on every call. For example, two injections of
     * IDatabaseOpenHelper receive two distinct helper objects.
     */
    @Override public IDatabaseOpenHelper get() {
      return module.provicePaidashiDBOpenHelpoer(contextBinding.get());
    }
  }

  /**
   * A {@code Binding<IDatabaseManager>} which delegates to
   * {@link DaoModule#proviceDatabaseManager(com.privetix.paidashicore.bean.db.IDatabaseOpenHelper)}.
   */
  public static final class ProviceDatabaseManagerProvidesAdapter extends ProvidesBinding<IDatabaseManager> implements Provider<IDatabaseManager> {
    private final DaoModule module;
    /**
     * Filled by attach, and read by get to supply the helper that the manager wraps.
     */
    private Binding<IDatabaseOpenHelper> databaseOpenHelperBinding;

    public ProviceDatabaseManagerProvidesAdapter(DaoModule module) {
      // Also a non-singleton, so each get wraps a newly built helper in a new DataBaseManagerImpl.
      super("com.privetix.paidashicore.bean.db.IDatabaseManager", false, "com.privetix.paidashicore.controller.module.DaoModule", "proviceDatabaseManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Depends on the IDatabaseOpenHelper key registered first in getBindings.
      databaseOpenHelperBinding = (Binding<IDatabaseOpenHelper>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseOpenHelper", DaoModule.class, getClass().getClassLoader());
    }

    @Override public IDatabaseManager get() {
      // Each call produces a new manager with its own helper; nothing here keeps or closes earlier
      // ones.
      return module.proviceDatabaseManager(databaseOpenHelperBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#providePhotoClipVODao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvidePhotoClipVODaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvidePhotoClipVODaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding keyed on Dao<PhotoClipVO, Integer>, delegating to
      // providePhotoClipVODao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "providePhotoClipVODao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<PhotoClipVO, Integer> get() {
      // A null Dao from the module, returned after an SQLException, is passed through as is.
      return module.providePhotoClipVODao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideVideoClipVODao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideVideoClipVODaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideVideoClipVODaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding keyed on Dao<VideoClipVO, Integer>, and its key must match the
      // injection site exactly.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideVideoClipVODao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<VideoClipVO, Integer> get() {
      // Resolves the manager lazily, on the first get only.
      return module.provideVideoClipVODao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideVideoWorkDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideVideoWorkDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideVideoWorkDaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<VideoWork, Integer>, delegating to
      // provideVideoWorkDao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoWork, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideVideoWorkDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<VideoWork, Integer> get() {
      // Builds a new helper and manager for this Dao, as every Dao adapter does.
      return module.provideVideoWorkDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#providePhotoWorkDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvidePhotoWorkDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvidePhotoWorkDaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<PhotoWork, Integer>, delegating to
      // providePhotoWorkDao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.PhotoWork, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "providePhotoWorkDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<PhotoWork, Integer> get() {
      // The first call's result is the one the graph keeps.
      return module.providePhotoWorkDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideWorkVideoTableDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideWorkVideoTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideWorkVideoTableDaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<WorkVideoTable, Integer>, delegating to
      // provideWorkVideoTableDao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.WorkVideoTable, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideWorkVideoTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<WorkVideoTable, Integer> get() {
      // Passes through a null Dao if the lookup failed.
      return module.provideWorkVideoTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideWorkPhotoTableDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideWorkPhotoTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideWorkPhotoTableDaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<WorkPhotoTable, Integer>, delegating to
      // provideWorkPhotoTableDao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.WorkPhotoTable, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideWorkPhotoTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<WorkPhotoTable, Integer> get() {
      // Requires attach to have run before this call.
      return module.provideWorkPhotoTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideWorkTableDao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideWorkTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideWorkTableDaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<WorkTable, Integer>, whose entity class lives in the
      // story.datacenter.table package.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.WorkTable, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideWorkTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<WorkTable, Integer> get() {
      // Delegates to provideWorkTableDao using the manager from attach.
      return module.provideWorkTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * A {@code Binding<Dao>} which delegates to
   * {@link DaoModule#provideTrunkVODao(com.privetix.paidashicore.bean.db.IDatabaseManager)}.
   */
  public static final class ProvideTrunkVODaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao> {
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideTrunkVODaoProvidesAdapter(DaoModule module) {
      // This is a singleton binding for Dao<TrunkVO, Integer>, delegating to provideTrunkVODao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.base.TrunkVO, java.lang.Integer>", true, "com.privetix.paidashicore.controller.module.DaoModule", "provideTrunkVODao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", DaoModule.class, getClass().getClassLoader());
    }

    @Override public Dao<TrunkVO, Integer> get() {
      // The first call builds a new manager, after which the Dao is cached.
      return module.provideTrunkVODao(databaseManagerBinding.get());
    }
  }

  /**
   * This adapter for AddOnVOTable has the same shape as the others, with dependency
   * IDatabaseManager and result Dao<AddOnVOTable, Integer>.
   */
  public static final class ProvideAddOnVOTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao>{
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideAddOnVOTableDaoProvidesAdapter(DaoModule module){
      // The flag is true, so this is a singleton, and the method name given is
      // provideAddOnVOTableDao.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.datacenter.table.AddOnVOTable, java.lang.Integer>",true,"com.privetix.paidashicore.controller.module.DaoModule","provideAddOnVOTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker){
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager",DaoModule.class,getClass().getClassLoader());
    }

    @Override
    public Dao<AddOnVOTable, Integer> get() {
      // Returns null if the module's getDao call threw.
      return module.provideAddOnVOTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * This adapter provides Dao<MusicVO, Integer>. Its class name reads MusicVOTable, but the key
   * uses the MusicVO class.
   */
  public static final class ProvideMusicVOTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao>{
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideMusicVOTableDaoProvidesAdapter(DaoModule module){
      // The key must match the MusicVO entity class's full name, which sits in the
      // story.domain.music package.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.music.MusicVO, java.lang.Integer>",true,"com.privetix.paidashicore.controller.module.DaoModule","provideMusicVOTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker){
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager",DaoModule.class,getClass().getClassLoader());
    }

    @Override
    public Dao<MusicVO, Integer> get() {
      // Delegates to provideMusicVOTableDao.
      return module.provideMusicVOTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * This adapter provides Dao<VoiceVO, Integer> and follows the same attach-then-get order.
   */
  public static final class ProvideVoiceVOTableDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao>{
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideVoiceVOTableDaoProvidesAdapter(DaoModule module){
      // This is a singleton binding for the VoiceVO entity in the story.domain.voice package.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.story.domain.voice.VoiceVO, java.lang.Integer>",true,"com.privetix.paidashicore.controller.module.DaoModule","provideVoiceVOTableDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker){
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager",DaoModule.class,getClass().getClassLoader());
    }

    @Override
    public Dao<VoiceVO, Integer> get() {
      // Delegates to provideVoiceVOTableDao, passing through any null it returns.
      return module.provideVoiceVOTableDao(databaseManagerBinding.get());
    }
  }

  /**
   * This adapter provides Dao<VideoTrunk, Integer> and is the last of the sixteen bindings
   * registered in getBindings.
   */
  public static final class ProvideVideoTrunkDaoProvidesAdapter extends ProvidesBinding<Dao> implements Provider<Dao>{
    private final DaoModule module;
    private Binding<IDatabaseManager> databaseManagerBinding;

    public ProvideVideoTrunkDaoProvidesAdapter(DaoModule module){
      // This is a singleton binding whose key names the VideoTrunk class in domain.table.
      super("com.j256.ormlite.dao.Dao<com.privetix.paidashicore.domain.table.VideoTrunk, java.lang.Integer>",true,"com.privetix.paidashicore.controller.module.DaoModule","provideVideoTrunkDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker){
      databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager",DaoModule.class,getClass().getClassLoader());
    }

    @Override
    public Dao<VideoTrunk, Integer> get() {
      // Delegates to provideVideoTrunkDao; a manager is built for this Dao on its first get.
      return module.provideVideoTrunkDao(databaseManagerBinding.get());
    }
  }
}
