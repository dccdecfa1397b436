/*
 * Describes FragmentBaseModule to Dagger's object graph: which fragment classes it may inject
 * members into, which modules it brings in, and how to build the module object. The graph reads
 * the static arrays through the ModuleAdapter constructor and calls newModule when it needs an
 * instance. FragmentBaseModule itself is empty, so what these fragments receive comes from the
 * included MsgAlertBuilderModule.
 */
package com.privetix.paidashi.controller.module.fragment;

import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule;

import dagger.internal.ModuleAdapter;

public final class FragmentBaseModule$$ModuleAdapter extends ModuleAdapter<FragmentBaseModule> {
  /**
   * Each entry is a members-injection key: the "members/" prefix followed by a fully qualified
   * fragment class name. Letting a new fragment be injected through this module means adding its
   * key here in the same form.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashi.presentation.fragment.EmailRegisterFragment", "members/com.privetix.paidashi.presentation.fragment.PhoneRegisterFragment", "members/com.privetix.paidashi.presentation.fragment.VideoFragment", "members/com.privetix.paidashi.presentation.fragment.PhotoFragment", "members/com.privetix.paidashi.presentation.fragment.RootNormalFragment", "members/com.privetix.paidashi.presentation.fragment.RootAppFragment", "members/com.privetix.paidashi.presentation.fragment.RootCommonFragment", "members/com.privetix.paidashi.presentation.fragment.GameHistoryFragment", "members/com.privetix.paidashi.presentation.fragment.GameHotFragment", "members/com.privetix.paidashi.presentation.fragment.UploadedVideoFragment", "members/com.privetix.paidashi.presentation.fragment.AboutMeFragment", "members/com.privetix.paidashi.presentation.fragment.DiscoveriesFragment", "members/com.privetix.paidashi.presentation.fragment.TopicVideoFragment", "members/com.privetix.paidashi.presentation.fragment.CommonShowFragment", "members/com.privetix.paidashi.presentation.fragment.PublishedFragment", "members/com.privetix.paidashi.presentation.fragment.RankingsFragment", "members/com.privetix.paidashi.presentation.fragment.LatestActivitysFragment", "members/com.privetix.paidashi.presentation.fragment.TopPlayerFragment", "members/com.privetix.paidashi.presentation.fragment.MostLikedVideosFragment", "members/com.privetix.paidashi.presentation.fragment.MostViewedVideosFragment", "members/com.privetix.paidashi.presentation.fragment.ActivitiesFragment", "members/com.privetix.paidashi.presentation.fragment.MyPublishedFragment", "members/com.privetix.paidashi.presentation.fragment.RecommendFollowingFragment", };
  /**
   * Empty, so the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Modules pulled into the graph together with this one, which makes MsgAlertBuilderModule's
   * bindings available to the fragments listed above.
   */
  private static final Class<?>[] INCLUDES = { MsgAlertBuilderModule.class, };

  public FragmentBaseModule$$ModuleAdapter() {
    // In ModuleAdapter's order the three flags are overrides, complete and library. All three are
    // false: the module overrides no bindings, may rely on bindings from other modules, and is not
    // treated as a library.
    super(FragmentBaseModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  /**
   * Called by the graph when it needs the module object; a no-argument constructor is enough
   * because the module keeps no state.
   */
  @Override public FragmentBaseModule newModule() {
    return new FragmentBaseModule();
  }
}
