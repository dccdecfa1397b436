/*
 * Dagger binding that builds RecommendFollowingFragment instances and injects their fields. attach
 * must run before get or injectMembers, because it resolves the two bindings they use: the
 * sync-named HTTP client and the members binding of the TopPlayerFragment superclass.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.net.IHttpRequestClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for RecommendFollowingFragment.
 */
public final class RecommendFollowingFragment$$InjectAdapter extends Binding<RecommendFollowingFragment>
    implements MembersInjector<RecommendFollowingFragment>, Provider<RecommendFollowingFragment> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<TopPlayerFragment> topPlayerFragmentBinding;

  public RecommendFollowingFragment$$InjectAdapter() {
    // Registers both the provider key and the members key for this class, and marks the binding as
    // not a singleton.
    super("com.privetix.paidashi.presentation.fragment.RecommendFollowingFragment", "members/com.privetix.paidashi.presentation.fragment.RecommendFollowingFragment", false, RecommendFollowingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient", RecommendFollowingFragment.class, getClass().getClassLoader());
    topPlayerFragmentBinding = (Binding<TopPlayerFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.TopPlayerFragment", RecommendFollowingFragment.class, getClass().getClassLoader(),
        false, true);
  }

  @Override
  public RecommendFollowingFragment get() {
    // Each call creates a new fragment with the no-argument constructor and injects it before
    // returning it.
    RecommendFollowingFragment subClass = new RecommendFollowingFragment();
    injectMembers(subClass);
    return subClass;
  }

  @Override
  public void injectMembers(RecommendFollowingFragment subClass) {
    // The subclass field is set first; then the superclass binding injects the inherited fields
    // into the same instance.
    subClass.httpClient = httpClient.get();
    topPlayerFragmentBinding.injectMembers(subClass);
  }

}
