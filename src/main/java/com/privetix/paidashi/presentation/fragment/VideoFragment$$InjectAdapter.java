package com.privetix.paidashi.presentation.fragment;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binds resources that are available via {@code @Inject} annotations.
 */
public final class VideoFragment$$InjectAdapter extends Binding<VideoFragment> implements MembersInjector<VideoFragment>, Provider<VideoFragment> {
  private Binding<IAccount> accountBinding;
  private Binding<InjectingFragment> superBinding;

  public VideoFragment$$InjectAdapter() {
    // The keys must match VideoFragment's fully qualified name. get() builds a new fragment on
    // every call.
    super("com.privetix.paidashi.presentation.fragment.VideoFragment", "members/com.privetix.paidashi.presentation.fragment.VideoFragment", false, VideoFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Bindings are resolved by key strings, so renaming IAccount or InjectingFragment requires
    // updating these keys.
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", VideoFragment.class, getClass().getClassLoader());
    superBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", VideoFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected {@code VideoFragment}.
   */
  @Override
  public VideoFragment get() {
    VideoFragment result = new VideoFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(VideoFragment object) {
    // The fragment's own field is set before the superclass members are injected.
    object.account = accountBinding.get();

    superBinding.injectMembers(object);
  }

}
