/*
 * Dagger 1 binding that injects the members of an existing VideoRenderObject. attach looks up the
 * IVideoPlayer binding and the EventDispatcher members binding. injectMembers then sets the player
 * field and passes the object to the supertype injector. attach must run before injectMembers,
 * because both bindings stay null until it does.
 */
package com.privetix.paidashicore.story.engine.renderobject;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.system.api.IVideoPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

@SuppressWarnings("ALL")
public final class VideoRenderObject$$InjectAdapter extends Binding<com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject> implements MembersInjector<com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject> {
  private Binding<IVideoPlayer> player;
  private Binding<EventDispatcher> supertype;

  /**
   * The null provide key registers only the members key, so this binding fills fields of an
   * instance it is given and does not construct one.
   */
  public VideoRenderObject$$InjectAdapter() {
    super(null, "members/com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject", false, com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    player = (Binding<IVideoPlayer>)linker.requestBinding("com.privetix.system.api.IVideoPlayer", com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.class, getClass().getClassLoader());
    // The extra boolean arguments tell the linker the supertype need not declare injections of its
    // own and that the request comes from a library binding.
    supertype = (Binding<EventDispatcher>)linker.requestBinding("members/com.privetix.framework.flash.events.EventDispatcher", com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to apply injections to fields.
   */
  @Override
  public void injectMembers(com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject object) {
    object.player = player.get();
    // Runs after the player field is set, so injections declared on EventDispatcher also reach the
    // same object.
    supertype.injectMembers(object);
  }

}
