package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding representing a type's field, method and dependency injections.
 */
public final class QtMp4Task$$InjectAdapter extends Binding<QtMp4Task> implements MembersInjector<QtMp4Task> {
  private Binding<IStatisticsManager> statisticsManager;
  private Binding<AbsThreadTask> supertype;

  public QtMp4Task$$InjectAdapter() {
    // The provide key is null: this binding only injects members, and instances come from
    // elsewhere.
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.QtMp4Task", false, QtMp4Task.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    statisticsManager = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", QtMp4Task.class, getClass().getClassLoader());
    // AbsThreadTask members are injected after statisticsManager. library=true lets the link
    // succeed when AbsThreadTask has no injections.
    supertype = (Binding<AbsThreadTask>) linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask", QtMp4Task.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Injects any {@literal @}Inject annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override
  public void injectMembers(QtMp4Task object) {
    object.statisticsManager = statisticsManager.get();
    supertype.injectMembers(object);
  }
}
