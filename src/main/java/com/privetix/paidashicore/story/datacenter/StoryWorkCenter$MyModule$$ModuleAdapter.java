package com.privetix.paidashicore.story.datacenter;

import dagger.internal.ModuleAdapter;

public final class StoryWorkCenter$MyModule$$ModuleAdapter extends ModuleAdapter<StoryWorkCenter.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.story.datacenter.StoryWorkCenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public StoryWorkCenter$MyModule$$ModuleAdapter() {
    // Registers StoryWorkCenter as injectable. The incomplete and library flags let its Context
    // and Daos come from the enclosing graph.
    super(StoryWorkCenter.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public StoryWorkCenter.MyModule newModule() {
    return new StoryWorkCenter.MyModule();
  }
}
