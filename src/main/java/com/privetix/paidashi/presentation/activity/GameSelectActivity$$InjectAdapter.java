/*
 * Dagger 1 binding that builds and fills GameSelectActivity instances. The linker calls attach
 * first to resolve the GameDataManager binding and the InjectingActivity members binding. After
 * that, get constructs a new activity and passes it to injectMembers. injectMembers sets
 * gameDataManager and then lets the superclass binding inject the inherited fields.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.infrastructure.manager.GameDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GameSelectActivity$$InjectAdapter extends Binding<GameSelectActivity>
    implements Provider<GameSelectActivity>, MembersInjector<GameSelectActivity> {
  private Binding<GameDataManager> gameDataManager;
  private Binding<InjectingActivity> injectingActivity;

  public GameSelectActivity$$InjectAdapter() {
    // Not a singleton binding: every get call constructs a new activity.
    super("com.privetix.paidashi.presentation.activity.GameSelectActivity", "members/com.privetix.paidashi.presentation.activity.GameSelectActivity", false, GameSelectActivity.class);
  }

  /**
   * Links the dependencies of {@link GameSelectActivity}.
   */
  @Override public void attach(Linker linker) {
    gameDataManager = (Binding<GameDataManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", GameSelectActivity.class, getClass().getClassLoader());
    // Requests the superclass's members-injection binding so inherited @Inject fields are filled
    // by it.
    injectingActivity = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", GameSelectActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public GameSelectActivity get() {
    GameSelectActivity result = new GameSelectActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}ed fields in {@code object}.
   */
  @Override public void injectMembers(GameSelectActivity object) {
    object.gameDataManager = gameDataManager.get();
    // Both bindings are null until attach has run, so linking must come before injection.
    injectingActivity.injectMembers(object);
  }
}
