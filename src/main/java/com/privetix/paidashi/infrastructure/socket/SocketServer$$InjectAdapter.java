package com.privetix.paidashi.infrastructure.socket;

import com.privetix.paidashi.domain.AppData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injects the {@code @Inject} fields of {@link SocketServer}.
 */
public final class SocketServer$$InjectAdapter extends Binding<SocketServer> implements MembersInjector<SocketServer> {
  private Binding<AppData> appDataBinding;

  public SocketServer$$InjectAdapter() {
    super(null, "members/com.privetix.paidashi.infrastructure.socket.SocketServer", false, SocketServer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
@Override
  public void attach(Linker linker) {
    appDataBinding = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", SocketServer.class, getClass().getClassLoader());
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(SocketServer object) {
    object.appData = appDataBinding.get();
  }
}
