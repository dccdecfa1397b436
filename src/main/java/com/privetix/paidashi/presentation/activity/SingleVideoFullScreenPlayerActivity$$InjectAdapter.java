/*
 * Dagger 1 binding that creates SingleVideoFullScreenPlayerActivity objects and injects their
 * IVideoPlayer field. attach resolves the player binding and the InjectingActivity members
 * binding, and both get and injectMembers rely on them being set. get builds the activity with its
 * no-argument constructor and then injects it. injectMembers mutates the object passed in,
 * assigning the player first and then the parent's fields through the supertype binding.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.system.api.IVideoPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SingleVideoFullScreenPlayerActivity$$InjectAdapter extends Binding<SingleVideoFullScreenPlayerActivity> implements MembersInjector<SingleVideoFullScreenPlayerActivity>, Provider<SingleVideoFullScreenPlayerActivity> {
  /**
   * Stays null until attach has run.
   */
  private Binding<IVideoPlayer> player;
  private Binding<InjectingActivity> supertype;

  public SingleVideoFullScreenPlayerActivity$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.activity.SingleVideoFullScreenPlayerActivity", "members/com.privetix.paidashi.presentation.activity.SingleVideoFullScreenPlayerActivity", false, SingleVideoFullScreenPlayerActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keyed by the interface's fully qualified name. The activity class is passed as the requiring
    // class for this dependency.
    player = (Binding<IVideoPlayer>) linker.requestBinding("com.privetix.system.api.IVideoPlayer", SingleVideoFullScreenPlayerActivity.class, getClass().getClassLoader());
    // A members-only binding, used solely to inject the parent's fields into the existing object.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", SingleVideoFullScreenPlayerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SingleVideoFullScreenPlayerActivity get() {
    SingleVideoFullScreenPlayerActivity result = new SingleVideoFullScreenPlayerActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SingleVideoFullScreenPlayerActivity object) {
    object.player = player.get();
    supertype.injectMembers(object);
  }

}
