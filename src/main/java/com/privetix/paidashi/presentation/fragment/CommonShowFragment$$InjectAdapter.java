/*
 * Fills a CommonShowFragment's injected fields from a Dagger object graph. attach runs first and
 * asks the Linker for one binding per field, plus the members binding of InjectingFragment.
 * injectMembers then reads each binding into the fragment and hands the same object to the
 * superclass binding. injectMembers relies on attach having run, since every binding field starts
 * out null.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IAccount;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Members injector binding for {@code CommonShowFragment}.
 */
public final class CommonShowFragment$$InjectAdapter extends Binding<CommonShowFragment>
    implements MembersInjector<CommonShowFragment> {
  private Binding<IAccount> accountBinding;
  private Binding<ICache> cacheBinding;
  private Binding<RequestParamsFactory> requestParamsBinding;
  private Binding<Lazy<INetStateListener>> netStateListenerBinding;
  private Binding<InjectingFragment> superBinding;

  public CommonShowFragment$$InjectAdapter() {
    // The provide key is null and only a members key is given, so this binding injects the fields
    // of an existing fragment, offers no get of its own and is not a singleton.
    super(null, "members/com.privetix.paidashi.presentation.fragment.CommonShowFragment", false, CommonShowFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", CommonShowFragment.class, getClass().getClassLoader());
    cacheBinding = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", CommonShowFragment.class, getClass().getClassLoader());
    requestParamsBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", CommonShowFragment.class, getClass().getClassLoader());
    // The key names a Lazy, so the fragment receives a wrapper, and the listener itself is
    // produced only when get is called on it.
    netStateListenerBinding = (Binding<Lazy<INetStateListener>>) linker.requestBinding("dagger.Lazy<com.privetix.framework.beans.net.INetStateListener>", CommonShowFragment.class, getClass().getClassLoader());
    superBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", CommonShowFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(CommonShowFragment object) {
    object.account = accountBinding.get();
    object.cache = cacheBinding.get();
    object.requestParamsFactory = requestParamsBinding.get();
    object.netStateListener = netStateListenerBinding.get();
    // Superclass fields are injected last, after this class's four.
    superBinding.injectMembers(object);
  }
}
