/*
 * Dagger 1 adapter for VideoRenderObject.MyModule. It declares that the module injects
 * VideoRenderObject members and contributes one binding that builds IVideoPlayer by calling
 * provideVideoPlayer on the module instance. VideoRenderObject's constructor adds this module to
 * the application graph with plus, so each render object gets a player made for its own activity.
 */
package com.privetix.paidashicore.story.engine.renderobject;

import com.privetix.system.api.IVideoPlayer;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VideoRenderObject$MyModule$$ModuleAdapter extends ModuleAdapter<com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule> {
  /**
   * Listing the members key lets a graph that includes this module inject VideoRenderObject.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {  };

  public VideoRenderObject$MyModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as incomplete because it depends
    // on the parent graph, and as a library module.
    super(com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.IVideoPlayer", new ProvideVideoPlayerProvidesAdapter(module));
  }

  /**
   * Used internally to supply bindings to the graph.
   */

  public static final class ProvideVideoPlayerProvidesAdapter extends ProvidesBinding<IVideoPlayer> implements Provider<IVideoPlayer> {
    private final com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule module;

    public ProvideVideoPlayerProvidesAdapter(com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule module) {
      super("com.privetix.system.api.IVideoPlayer", false, "com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.MyModule", "provideVideoPlayer");
      this.module = module;
      // Marked as a library binding, so graph validation accepts it even if nothing requests it.
      setLibrary(true);
    }

    @Override
    public IVideoPlayer get() {
      // The binding is not a singleton (false in the super call), so each get() calls
      // provideVideoPlayer and builds a new player.
      return module.provideVideoPlayer();
    }

  }
}
