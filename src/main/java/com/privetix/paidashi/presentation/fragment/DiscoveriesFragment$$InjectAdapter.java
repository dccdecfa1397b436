/*
 * Dagger 1 binding that builds DiscoveriesFragment instances and injects their account, HTTP
 * client and lazy network-state listener fields. attach must run before get or injectMembers: it
 * asks the Linker for the three dependency bindings plus the members binding of InjectingFragment,
 * and the fields stay null until then. get creates a fragment and hands it to injectMembers, which
 * fills the fragment's own fields and then lets the parent binding inject the inherited members.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.system.beans.account.IAccount;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class DiscoveriesFragment$$InjectAdapter extends Binding<DiscoveriesFragment> implements Provider<DiscoveriesFragment>, MembersInjector<DiscoveriesFragment> {
  private Binding<IAccount> accountBinding;

  private Binding<IHttpRequestClient> httpClientBinding;

  private Binding<Lazy<INetStateListener>> lazyListenerBinding;

  private Binding<InjectingFragment> superBinding;

  public DiscoveriesFragment$$InjectAdapter() {
    // Registers both the plain key and the members/ key for the class; false marks the binding as
    // not a singleton, so each get() returns a new fragment.
    super("com.privetix.paidashi.presentation.fragment.DiscoveriesFragment", "members/com.privetix.paidashi.presentation.fragment.DiscoveriesFragment", false, DiscoveriesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountBinding = (Binding<IAccount>)linker.requestBinding("com.privetix.system.beans.account.IAccount", DiscoveriesFragment.class, getClass().getClassLoader());
    httpClientBinding = (Binding<IHttpRequestClient>)linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", DiscoveriesFragment.class, getClass().getClassLoader());
    lazyListenerBinding = (Binding<Lazy<INetStateListener>>)linker.requestBinding("dagger.Lazy<com.privetix.framework.beans.net.INetStateListener>", DiscoveriesFragment.class, getClass().getClassLoader());
    // Requested by the members key, so InjectingFragment's fields are injected into the existing
    // object instead of a new parent instance being provided.
    superBinding = (Binding<InjectingFragment>)linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", DiscoveriesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public DiscoveriesFragment get() {
    DiscoveriesFragment result = new DiscoveriesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DiscoveriesFragment object) {
    object.account = accountBinding.get();
    object.httpClient = httpClientBinding.get();
    // Stores the Lazy wrapper itself; the listener is only obtained when the fragment calls get()
    // on it in onViewReady.
    object.lazyNetStateListener = lazyListenerBinding.get();
    superBinding.injectMembers(object);
  }
}
