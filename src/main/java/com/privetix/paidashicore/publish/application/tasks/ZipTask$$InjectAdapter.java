/*
 * Injects ZipTask's fields for Dagger. attach resolves the statistics manager and the
 * AbsThreadTask members binding; injectMembers then sets the field and delegates to the
 * superclass. It implements only MembersInjector, not Provider, so the graph injects existing
 * ZipTask instances but never constructs them.
 */
package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ZipTask$$InjectAdapter extends Binding<ZipTask> implements MembersInjector<ZipTask> {
  private Binding<IStatisticsManager> statisticsManager;
  private Binding<AbsThreadTask> threadTask;

  public ZipTask$$InjectAdapter() {
    // The null provide key means the graph cannot supply ZipTask itself, which matches its private
    // constructor.
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.ZipTask", NOT_SINGLETON, ZipTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    statisticsManager = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", ZipTask.class, getClass().getClassLoader());
    threadTask = (Binding<AbsThreadTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask", ZipTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(ZipTask object) {
    object.statisticsManager = statisticsManager.get();
    // The superclass fields are injected after ZipTask's own field.
    threadTask.injectMembers(object);
  }
}
