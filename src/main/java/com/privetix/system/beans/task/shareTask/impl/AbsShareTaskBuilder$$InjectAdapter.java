/*
 * Lets Dagger set the task configuration on an existing AbsShareTaskBuilder. attach looks up the
 * ITaskConfig binding through the linker. injectMembers, which needs attach to have run, copies
 * that binding's instance into the builder's taskConfig field. Each platform builder's adapter
 * delegates to this members binding, so the inherited field gets set.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class AbsShareTaskBuilder$$InjectAdapter
  extends Binding<AbsShareTaskBuilder>
  implements MembersInjector<AbsShareTaskBuilder>
{
  private Binding<ITaskConfig> taskConfig;
  
  public AbsShareTaskBuilder$$InjectAdapter()
  {
    super(null, "members/com.privetix.system.beans.task.shareTask.impl.AbsShareTaskBuilder", false, AbsShareTaskBuilder.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.taskConfig = (Binding<ITaskConfig>) linker.requestBinding("com.privetix.framework.tools.taskqueue.ITaskConfig", AbsShareTaskBuilder.class, getClass().getClassLoader());
  }
  
  @Override
  public void injectMembers(AbsShareTaskBuilder builder)
  {
    builder.taskConfig = this.taskConfig.get();
  }
}
