/*
 * Binds IVideoPlayer by calling EditVideoModule with an Activity taken from the same graph. The
 * runtime first calls attach, so the provider can look up the Activity binding. It then calls get,
 * which resolves the Activity and hands it to the module. Calling get before attach would use a
 * null binding field.
 */
package com.privetix.paidashi.controller.module.activity;

import android.app.Activity;

import com.privetix.system.api.IVideoPlayer;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger adapter that registers the bindings of {@link EditVideoModule}.
 */
public final class EditVideoModule$$ModuleAdapter extends ModuleAdapter<EditVideoModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public EditVideoModule$$ModuleAdapter() {
    super(EditVideoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public EditVideoModule newModule() {
    return new EditVideoModule();
  }

  @Override public void getBindings(BindingsGroup map, EditVideoModule module) {
    map.contributeProvidesBinding("com.privetix.system.api.IVideoPlayer", new ProvideVideoPlayerProvidesAdapter(module));
  }

  /**
   * A factory for {@link EditVideoModule#provideVideoPlayer(Activity)}.
   */
  public static final class ProvideVideoPlayerProvidesAdapter extends ProvidesBinding<IVideoPlayer> implements Provider<IVideoPlayer> {
    private final EditVideoModule module;
    private Binding<Activity> activity;

    public ProvideVideoPlayerProvidesAdapter(EditVideoModule module) {
      super("com.privetix.system.api.IVideoPlayer", false, "com.privetix.paidashi.controller.module.activity.EditVideoModule", "provideVideoPlayer");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The Activity key is unqualified, so it is satisfied by whatever binding for
     * android.app.Activity the graph holds.
     */
    @Override public void attach(Linker linker) {
      activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", EditVideoModule.class, getClass().getClassLoader());
    }

    /**
     * The binding is unscoped, so each call builds a new player around the value the Activity
     * binding resolves to.
     */
    @Override public IVideoPlayer get() {
      return module.provideVideoPlayer(activity.get());
    }
  }
}
