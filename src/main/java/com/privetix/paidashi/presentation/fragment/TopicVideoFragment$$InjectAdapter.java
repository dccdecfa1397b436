/*
 * Dagger 1 binding that builds TopicVideoFragment instances and fills their injected fields. The
 * linker calls attach first to resolve bindings for the cache, HTTP client and params factory, and
 * for the members of the InjectingFragment supertype. get and injectMembers read those bindings,
 * so they depend on attach having run.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger code gen
 */
public final class TopicVideoFragment$$InjectAdapter extends Binding<TopicVideoFragment> implements MembersInjector<TopicVideoFragment>, Provider<TopicVideoFragment> {
  private Binding<ICache> cacheBinding;
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> paramsFactoryBinding;
  private Binding<InjectingFragment> fragmentBinding;

  public TopicVideoFragment$$InjectAdapter() {
    // The provider key is the class name and the members key adds the "members/" prefix. The false
    // argument marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.privetix.paidashi.presentation.fragment.TopicVideoFragment", "members/com.privetix.paidashi.presentation.fragment.TopicVideoFragment", false, TopicVideoFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cacheBinding = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", TopicVideoFragment.class, getClass().getClassLoader());
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", TopicVideoFragment.class, getClass().getClassLoader());
    paramsFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", TopicVideoFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", TopicVideoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public TopicVideoFragment get() {
    TopicVideoFragment result = new TopicVideoFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicVideoFragment members) {
    members.cache = cacheBinding.get();
    members.httpClient = httpClientBinding.get();
    members.paramsFactory = paramsFactoryBinding.get();
    // Delegating to the supertype's members binding fills the fields InjectingFragment declares,
    // after this class's three fields are set.
    fragmentBinding.injectMembers(members);
  }
}
