/*
 * Wires dependencies into an existing AlbumPageDataQuery for Dagger's object graph; it never
 * constructs the object. attach must run first: it asks the Linker for one binding per injected
 * field, plus a members binding for the PageDataQuery superclass, and stores them in this
 * adapter's fields. injectMembers then reads each binding, assigns the matching field on the
 * target, and last hands the same object to the superclass binding so inherited fields are filled
 * too.
 */
package com.privetix.paidashi.presentation.adapter.data;

import android.content.Context;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.infrastructure.base.PageDataQuery;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injects the {@code @Inject} fields of {@link AlbumPageDataQuery} and of its superclass.
 */
public final class AlbumPageDataQuery$$InjectAdapter extends Binding<AlbumPageDataQuery> implements MembersInjector<AlbumPageDataQuery> {
  /**
   * Each binding stays null until attach resolves it, so injectMembers depends on attach having
   * run.
   */
  private Binding<ICache> cacheBinding;
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> requestParamsFactoryBinding;
  private Binding<IAccount> accountBinding;
  private Binding<Context> contextBinding;
  private Binding<PageDataQuery> pageDataQueryBinding;

  public AlbumPageDataQuery$$InjectAdapter() {
    // Registers under the members key with no provides key and as non-singleton, so this binding
    // only fills fields of an instance created elsewhere.
    super(null, "members/com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery", false, com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class);
  }

  /**
   * Requests the bindings of the injected fields and of the superclass.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cacheBinding = (Binding<ICache>)linker.requestBinding("com.privetix.framework.beans.net.ICache", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader());
    // The key string includes the Named("sync") qualifier; it must match the field's qualifier
    // exactly for the Linker to resolve the right client.
    httpClientBinding = (Binding<IHttpRequestClient>)linker.requestBinding("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader());
    requestParamsFactoryBinding = (Binding<RequestParamsFactory>)linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader());
    accountBinding = (Binding<IAccount>)linker.requestBinding("com.privetix.system.beans.account.IAccount", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader());
    // Context is requested under a qualifier annotation, so its key carries that annotation before
    // the type name.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader());
    // The extra flags mark the request as one that needn't have injectable members and as a
    // library request, so a superclass with nothing to inject still links.
    pageDataQueryBinding = (Binding<PageDataQuery>)linker.requestBinding("members/com.privetix.paidashi.infrastructure.base.PageDataQuery", com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery object) {
    object.cache = cacheBinding.get();
    object.httpClient = httpClientBinding.get();
    object.requestParamsFactory = requestParamsFactoryBinding.get();
    object.account = accountBinding.get();
    object.context = contextBinding.get();
    // Superclass fields are injected after this class's own fields, on the same object.
    pageDataQueryBinding.injectMembers(object);
  }
}
