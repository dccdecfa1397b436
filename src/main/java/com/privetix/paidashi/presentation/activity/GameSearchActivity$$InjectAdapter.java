/*
 * Dagger 1 binding that builds and fills GameSearchActivity instances. The linker calls attach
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

public final class GameSearchActivity$$InjectAdapter extends Binding<GameSearchActivity>
    implements Provider<GameSearchActivity>, MembersInjector<GameSearchActivity> {
  private Binding<GameDataManager> gameDataManager;
  private Binding<InjectingActivity> injectingActivity;

  public GameSearchActivity$$InjectAdapter() {
    // The false argument marks the binding as not singleton, so every get call returns a newly
    // constructed activity.
    super("com.privetix.paidashi.presentation.activity.GameSearchActivity", "members/com.privetix.paidashi.presentation.activity.GameSearchActivity", false, GameSearchActivity.class);
  }

  /**
   * Links the dependencies of {@link GameSearchActivity}.
   */
  @Override public void attach(Linker linker) {
    gameDataManager = (Binding<GameDataManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", GameSearchActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's members-injection binding rather than a
    // provider of it, since only its fields need injecting.
    injectingActivity = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", GameSearchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public GameSearchActivity get() {
    GameSearchActivity result = new GameSearchActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}ed fields in {@code object}.
   */
  @Override public void injectMembers(GameSearchActivity object) {
    object.gameDataManager = gameDataManager.get();
    // Both bindings stay null until attach has run, so this must not be called before linking.
    injectingActivity.injectMembers(object);
  }
}
