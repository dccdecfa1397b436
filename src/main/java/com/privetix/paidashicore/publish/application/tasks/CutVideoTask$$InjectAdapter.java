/*
 * Fills CutVideoTask's statisticsManager field through Dagger. attach asks the Linker for the
 * IStatisticsManager binding and for the members binding of AbsThreadTask. injectMembers then sets
 * the field and lets the supertype binding fill the inherited members. attach must run before
 * injectMembers, because both bindings stay null until then.
 */
package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class CutVideoTask$$InjectAdapter extends Binding<CutVideoTask> implements MembersInjector<CutVideoTask> {
  private Binding<IStatisticsManager> statisticsManager;
  private Binding<AbsThreadTask> supertype;

  public CutVideoTask$$InjectAdapter() {
    // The null provide key and the members/ key make this a members-only binding, and false marks
    // it as not a singleton.
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.CutVideoTask", false, CutVideoTask.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    statisticsManager = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", CutVideoTask.class,
        getClass().getClassLoader());
    supertype = (Binding<AbsThreadTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask", CutVideoTask.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain values for each dependency.
   */
  @Override
  public void injectMembers(CutVideoTask object) {
    object.statisticsManager = statisticsManager.get();
    supertype.injectMembers(object);
  }
}
