/*
 * Lets Dagger create and inject GoplayFacebookShareTask.Builder instances. attach requests the
 * members binding of AbsShareTaskBuilder. get makes a Builder with its public constructor and runs
 * injectMembers on it. injectMembers delegates to that superclass binding, so the inherited
 * taskConfig field is set. Because the adapter is also a Provider, the builder can itself be
 * injected by type.
 */
package com.privetix.system.beans.task.shareTask.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GoplayFacebookShareTask$Builder$$InjectAdapter
  extends Binding<GoplayFacebookShareTask.Builder>
  implements MembersInjector<GoplayFacebookShareTask.Builder>, Provider<GoplayFacebookShareTask.Builder>
{
  private Binding<AbsShareTaskBuilder> supertype;
  
  public GoplayFacebookShareTask$Builder$$InjectAdapter()
  {
    // A provide key and a members key are both given, so the Builder can be injected by type as
    // well as having its members injected.
    super("com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask$Builder", "members/com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask$Builder", false, GoplayFacebookShareTask.Builder.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.supertype = (Binding<AbsShareTaskBuilder>) linker.requestBinding("members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", GoplayFacebookShareTask.Builder.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public GoplayFacebookShareTask.Builder get()
  {
    GoplayFacebookShareTask.Builder builder = new GoplayFacebookShareTask.Builder();
    injectMembers(builder);
    return builder;
  }
  
  @Override
  public void injectMembers(GoplayFacebookShareTask.Builder builder)
  {
    this.supertype.injectMembers(builder);
  }
}
