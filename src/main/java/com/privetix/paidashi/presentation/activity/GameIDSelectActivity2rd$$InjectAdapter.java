/*
 * Dagger binding that creates and injects GameIDSelectActivity2rd. attach must run first; it asks
 * the linker for the cache, game data manager and HTTP client bindings, plus the members binding
 * of InjectingActivity. get creates an instance through a, and injectMembers fills the three
 * fields before letting the InjectingActivity binding inject the inherited members.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GameIDSelectActivity2rd$$InjectAdapter extends Binding<GameIDSelectActivity2rd> implements Provider<GameIDSelectActivity2rd>, MembersInjector<GameIDSelectActivity2rd> {
  private Binding<ICache> cacheBinding;
  private Binding<GameDataManager> gameDataManagerBinding;
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<InjectingActivity> activityBinding;

  public GameIDSelectActivity2rd$$InjectAdapter() {
    // The two strings are the provide key and the members key; false marks the binding as not a
    // singleton.
    super("com.privetix.paidashi.presentation.activity.GameIDSelectActivity2rd", "members/com.privetix.paidashi.presentation.activity.GameIDSelectActivity2rd", false, GameIDSelectActivity2rd.class);
  }

  @Override
  public void attach(Linker linker) {
    cacheBinding = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", GameIDSelectActivity2rd.class, getClass().getClassLoader());
    gameDataManagerBinding = (Binding<GameDataManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", GameIDSelectActivity2rd.class, getClass().getClassLoader());
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", GameIDSelectActivity2rd.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's member injection, and the extra flags allow that
    // superclass to have no injectable members of its own.
    activityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", GameIDSelectActivity2rd.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public GameIDSelectActivity2rd get() {
    return a();
  }

  public GameIDSelectActivity2rd a() {
    GameIDSelectActivity2rd result = new GameIDSelectActivity2rd();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GameIDSelectActivity2rd object) {
    object.cache = cacheBinding.get();
    object.gameDataManager = gameDataManagerBinding.get();
    object.httpClient = httpClientBinding.get();
    // Superclass members are injected after this class's own three fields.
    activityBinding.injectMembers(object);
  }
}
