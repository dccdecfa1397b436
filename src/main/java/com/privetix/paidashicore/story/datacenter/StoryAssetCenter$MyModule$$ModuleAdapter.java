/*
 * Describes StoryAssetCenter.MyModule to Dagger. The module's only injection target is
 * StoryAssetCenter's members key, and it has no static injections or includes. newModule returns
 * the empty module instance that the constructor adds onto the object graph.
 */
package com.privetix.paidashicore.story.datacenter;

import dagger.internal.ModuleAdapter;

public final class StoryAssetCenter$MyModule$$ModuleAdapter extends ModuleAdapter<StoryAssetCenter.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.story.datacenter.StoryAssetCenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public StoryAssetCenter$MyModule$$ModuleAdapter() {
    super(StoryAssetCenter.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public StoryAssetCenter.MyModule newModule() {
    return new StoryAssetCenter.MyModule();
  }
}
