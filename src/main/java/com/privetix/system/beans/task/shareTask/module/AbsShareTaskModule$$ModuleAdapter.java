/*
 * Tells the Dagger 1 object graph which share task classes may receive members injection through
 * this module, and that NetModule must be installed with it. The module itself contributes no
 * bindings.
 */
package com.privetix.system.beans.task.shareTask.module;

import com.privetix.framework.module.NetModule;

import dagger.internal.ModuleAdapter;

/**
 * Adapter describing the injectable share task types and included modules of {@link AbsShareTaskModule}.
 */
public final class AbsShareTaskModule$$ModuleAdapter extends ModuleAdapter<AbsShareTaskModule> {
  /**
   * Keys with the members/ prefix allow field and method injection of the named classes. With
   * these seven keys the graph accepts inject requests for every Goplay and Test share task type
   * and for AbsShareTask.
   */
  private static final String[] INJECTS = { "members/com.privetix.system.beans.task.shareTask.impl.AbsShareTask", "members/com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask", "members/com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask", "members/com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask", "members/com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask", "members/com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask", "members/com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { NetModule.class, };

  public AbsShareTaskModule$$ModuleAdapter() {
    // Not complete, so dependencies of these types may be satisfied by other modules in the graph.
    super(AbsShareTaskModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, false /* library */);
  }

  @Override public AbsShareTaskModule newModule() {
    return new AbsShareTaskModule();
  }
}
