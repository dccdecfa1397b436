package com.privetix.paidashi.infrastructure.manager;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Creates {@link UpdateManager} instances and injects their {@code @Inject} fields.
 */
public final class UpdateManager$$InjectAdapter extends Binding<UpdateManager>
    implements MembersInjector<UpdateManager>, Provider<UpdateManager> {
  private Binding<Context> contextBinding;

  public UpdateManager$$InjectAdapter() {
    super("com.privetix.paidashi.infrastructure.manager.UpdateManager", "members/com.privetix.paidashi.infrastructure.manager.UpdateManager", false, UpdateManager.class);
  }

  @Override
  public UpdateManager get() {
    return createInstance();
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
@Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", UpdateManager.class, getClass().getClassLoader());
  }

  public UpdateManager createInstance() {
    UpdateManager result = new UpdateManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(UpdateManager object) {
    object.context = contextBinding.get();
  }
}
