/*
 * Connects PrivetixRegisterModule to a Dagger 1 object graph. getBindings contributes one binding
 * for the isolated-qualified IRegisterByAndroidId key, the same key the Goplay adapter binds. The
 * linker calls the nested binding's attach to resolve the unqualified PrivetixRegisterByAndroidId
 * binding. Each get then hands that instance to provideILoginerAid, which returns it as the
 * contract. attach must come before get, because idBinding is null until then.
 */
package com.privetix.system.beans.register.module;

import com.privetix.system.beans.register.IRegisterByAndroidId;
import com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Adapter for PrivetixRegisterModule. It is marked incomplete, so PrivetixRegisterByAndroidId must be
 * bound elsewhere in the graph. It is marked library, so an unused binding is not an error.
 */
public final class PrivetixRegisterModule$$ModuleAdapter extends ModuleAdapter<PrivetixRegisterModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PrivetixRegisterModule$$ModuleAdapter() {
    super(com.privetix.system.beans.register.module.PrivetixRegisterModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public PrivetixRegisterModule newModule() {
    return new PrivetixRegisterModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, PrivetixRegisterModule module) {
    // com.privetix.system.beans.register.IRegisterByAndroidId com.privetix.system.beans.register.module.PrivetixRegisterModule.provideILoginerAid(com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId)
    bindings.contributeProvidesBinding("@com.privetix.system.module.QualifierIsolated$isolated()/com.privetix.system.beans.register.IRegisterByAndroidId", new ProvideILoginerAidProvidesAdapter(module));
  }

  /**
   * Provides the {@link dagger.internal.Binding} for {@code com.privetix.system.beans.register.IRegisterByAndroidId}.
   */
  public static final class ProvideILoginerAidProvidesAdapter extends ProvidesBinding<IRegisterByAndroidId> implements Provider<IRegisterByAndroidId> {
    private final PrivetixRegisterModule module;
    private Binding<PrivetixRegisterByAndroidId> idBinding;

    /**
     * The false argument makes the binding non-singleton, so each injection of the contract calls
     * get again.
     */
    public ProvideILoginerAidProvidesAdapter(PrivetixRegisterModule module) {
      super("@com.privetix.system.module.QualifierIsolated$isolated()/com.privetix.system.beans.register.IRegisterByAndroidId", false, "com.privetix.system.beans.register.module.PrivetixRegisterModule", "provideILoginerAid");
      this.module = module;
      // Mirrors the library flag on the adapter, so this single binding may go unused without
      // error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up the implementation by its plain class name. PrivetixRegisterModule.class is
      // reported as the requirer if that binding cannot be found.
      idBinding = (Binding<PrivetixRegisterByAndroidId>) linker.requestBinding("com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId", PrivetixRegisterModule.class, getClass().getClassLoader());
    }

    @Override
    public IRegisterByAndroidId get() {
      // Nothing is cached here: each call returns whatever the PrivetixRegisterByAndroidId binding
      // yields at that time.
      return module.provideILoginerAid(idBinding.get());
    }
  }
}
