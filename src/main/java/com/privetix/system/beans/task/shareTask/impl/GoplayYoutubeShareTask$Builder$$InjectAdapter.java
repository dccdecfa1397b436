/*
 * Lets Dagger create and inject GoplayYoutubeShareTask.Builder instances. attach requests the
 * members binding of AbsShareTaskBuilder. get constructs a Builder and injects it. injectMembers
 * forwards to that superclass binding, which sets the inherited taskConfig field. As a Provider as
 * well as a MembersInjector, the adapter lets code receive a ready builder by injection.
 */
package com.privetix.system.beans.task.shareTask.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GoplayYoutubeShareTask$Builder$$InjectAdapter
  extends Binding<GoplayYoutubeShareTask.Builder>
  implements MembersInjector<GoplayYoutubeShareTask.Builder>, Provider<GoplayYoutubeShareTask.Builder>
{
  private Binding<AbsShareTaskBuilder> supertype;
  
  public GoplayYoutubeShareTask$Builder$$InjectAdapter()
  {
    // Both a provide key and a members key are given, so the Builder can be provided by type as
    // well as have its members injected.
    super("com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask$Builder", "members/com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask$Builder", false, GoplayYoutubeShareTask.Builder.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.supertype = (Binding<AbsShareTaskBuilder>) linker.requestBinding("members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", GoplayYoutubeShareTask.Builder.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public GoplayYoutubeShareTask.Builder get()
  {
    GoplayYoutubeShareTask.Builder builder = new GoplayYoutubeShareTask.Builder();
    injectMembers(builder);
    return builder;
  }
  
  @Override
  public void injectMembers(GoplayYoutubeShareTask.Builder builder)
  {
    this.supertype.injectMembers(builder);
  }
}
