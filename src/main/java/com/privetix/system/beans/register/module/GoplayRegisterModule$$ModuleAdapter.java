/*
 * Connects GoplayRegisterModule to a Dagger 1 object graph. The adapter constructor declares it an
 * incomplete library module with no injects, static injections or includes. newModule creates the
 * module, and getBindings contributes one binding for the isolated-qualified IRegisterByAndroidId
 * key. The linker calls that binding's attach to resolve the GoplayRegisterByAndroidId binding,
 * and each get passes the resolved instance through provideILoginerAid. attach must run before
 * get, since idBinding stays null until then.
 */
package com.privetix.system.beans.register.module;

import com.privetix.system.beans.register.IRegisterByAndroidId;
import com.privetix.system.beans.register.impl.GoplayRegisterByAndroidId;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GoplayRegisterModule$$ModuleAdapter extends ModuleAdapter<GoplayRegisterModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GoplayRegisterModule$$ModuleAdapter() {
    super(com.privetix.system.beans.register.module.GoplayRegisterModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override
  public GoplayRegisterModule newModule() {
    return new GoplayRegisterModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, GoplayRegisterModule module) {
    // com.privetix.system.beans.register.IRegisterByAndroidId com.privetix.system.beans.register.module.GoplayRegisterModule.provideILoginerAid(com.privetix.system.beans.register.impl.GoplayRegisterByAndroidId)
    bindings.contributeProvidesBinding("@com.privetix.system.module.QualifierIsolated$isolated()/com.privetix.system.beans.register.IRegisterByAndroidId", new ProvideILoginerAidProvidesAdapter(module));
  }

  /**
   * Provides the {@link dagger.internal.Binding} for {@code com.privetix.system.beans.register.IRegisterByAndroidId}.
   */
  public static final class ProvideILoginerAidProvidesAdapter extends ProvidesBinding<IRegisterByAndroidId> implements Provider<IRegisterByAndroidId> {
    private final GoplayRegisterModule module;
    private Binding<GoplayRegisterByAndroidId> idBinding;

    /**
     * The false passed to super marks the binding as not singleton, so the graph calls get again
     * for each injection.
     */
    public ProvideILoginerAidProvidesAdapter(GoplayRegisterModule module) {
      // The key uses the same isolated qualifier and type as the Privetix module. Installing both
      // modules in one graph therefore gives two providers for the same key.
      super("@com.privetix.system.module.QualifierIsolated$isolated()/com.privetix.system.beans.register.IRegisterByAndroidId", false, "com.privetix.system.beans.register.module.GoplayRegisterModule", "provideILoginerAid");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The request uses the plain class name with no qualifier, so the implementation is found
      // under its unqualified key. GoplayRegisterModule.class is reported as the requirer if
      // linking fails.
      idBinding = (Binding<GoplayRegisterByAndroidId>) linker.requestBinding("com.privetix.system.beans.register.impl.GoplayRegisterByAndroidId", GoplayRegisterModule.class, getClass().getClassLoader());
    }

    @Override
    public IRegisterByAndroidId get() {
      // Whether callers share one object depends on the scope of the GoplayRegisterByAndroidId
      // binding, because the module returns it unchanged.
      return module.provideILoginerAid(idBinding.get());
    }
  }
}
