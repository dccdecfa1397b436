/*
 * Lets Dagger create and inject GoplayTwitterShareTask.Builder instances. attach requests the
 * members binding of AbsShareTaskBuilder. get makes a Builder with its public constructor and then
 * calls injectMembers. injectMembers hands the builder to the superclass binding so taskConfig is
 * filled. The adapter also implements Provider, which lets the builder itself be injected where it
 * is needed.
 */
package com.privetix.system.beans.task.shareTask.impl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GoplayTwitterShareTask$Builder$$InjectAdapter
  extends Binding<GoplayTwitterShareTask.Builder>
  implements MembersInjector<GoplayTwitterShareTask.Builder>, Provider<GoplayTwitterShareTask.Builder>
{
  private Binding<AbsShareTaskBuilder> supertype;
  
  public GoplayTwitterShareTask$Builder$$InjectAdapter()
  {
    // Giving both keys registers the Builder for injection by type as well as for member injection
    // of existing instances.
    super("com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask$Builder", "members/com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask$Builder", false, GoplayTwitterShareTask.Builder.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.supertype = (Binding<AbsShareTaskBuilder>) linker.requestBinding("members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", GoplayTwitterShareTask.Builder.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public GoplayTwitterShareTask.Builder get()
  {
    GoplayTwitterShareTask.Builder builder = new GoplayTwitterShareTask.Builder();
    injectMembers(builder);
    return builder;
  }
  
  @Override
  public void injectMembers(GoplayTwitterShareTask.Builder builder)
  {
    this.supertype.injectMembers(builder);
  }
}
