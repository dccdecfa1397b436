/*
 * Creates and field-injects AlbumCommand for Dagger 1. attach() resolves bindings for the HTTP
 * client, the params factory, the qualified Context and InjectingCommand's members. get() builds a
 * new command on every call, and injectMembers() fills the three fields before running the
 * superclass injection.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class AlbumCommand$$InjectAdapter extends Binding<AlbumCommand>
    implements MembersInjector<AlbumCommand>, Provider<AlbumCommand> {
  /**
   * These bindings stay null until attach() runs, and injectMembers() dereferences each one.
   */
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<Context> context;
  private Binding<InjectingCommand> supertype;

  public AlbumCommand$$InjectAdapter() {
    // false makes the binding non-singleton, so AlbumCommand instances are never shared between
    // callers.
    super("com.privetix.paidashi.application.command.AlbumCommand", "members/com.privetix.paidashi.application.command.AlbumCommand", false, AlbumCommand.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", AlbumCommand.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", AlbumCommand.class, getClass().getClassLoader());
    // Context is looked up under the application-context qualifier key exactly as written.
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AlbumCommand.class, getClass().getClassLoader());
    // The members/ key requests only InjectingCommand's field injection, not construction.
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", AlbumCommand.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Provides the fully provisioned instance.
   */
  @Override
  public AlbumCommand get() {
    return a();
  }

  /**
   * Returns the fully provisioned instance.
   */
  public AlbumCommand a() {
    AlbumCommand result = new AlbumCommand();
    // Fields are injected after the constructor returns, so the constructor cannot use them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<T>}.
   */
  @Override
  public void injectMembers(AlbumCommand object) {
    object.httpClient = httpClient.get();
    object.requestParamsFactory = requestParamsFactory.get();
    object.context = context.get();
    // Superclass fields are injected last, after the three AlbumCommand fields.
    supertype.injectMembers(object);
  }
}
