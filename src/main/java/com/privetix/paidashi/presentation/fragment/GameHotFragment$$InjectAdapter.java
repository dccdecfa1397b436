/*
 * Dagger binding that creates GameHotFragment instances and fills their injected fields. attach
 * asks the Linker for the GameDataManager binding and for the members binding of GameFragmentBase.
 * injectFields sets dataManager and then passes the object up so the inherited context and the
 * InjectingFragment fields are filled too. attach has to run first, since both bindings start
 * null.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.paidashi.infrastructure.manager.GameDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GameHotFragment$$InjectAdapter extends Binding<GameHotFragment>
    implements MembersInjector<GameHotFragment>, Provider<GameHotFragment> {

  private Binding<GameDataManager> dataManagerBinding;
  private Binding<GameFragmentBase> supertypeBinding;

  @Override public void injectMembers(GameHotFragment object) {
    injectFields(object);
  }


  @Override public GameHotFragment get() {
    return newInstance();
  }

  public GameHotFragment$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.fragment.GameHotFragment", "members/com.privetix.paidashi.presentation.fragment.GameHotFragment", false, GameHotFragment.class);
  }

  @Override public void attach(Linker linker) {
    dataManagerBinding = (Binding<GameDataManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", GameHotFragment.class, getClass().getClassLoader());
    supertypeBinding = (Binding<GameFragmentBase>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.GameFragmentBase", GameHotFragment.class, getClass().getClassLoader(), false, true);
  }

  public GameHotFragment newInstance() {
    GameHotFragment result = new GameHotFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(GameHotFragment object) {
    // dataManager is set before the superclass members, and both are in place before any lifecycle
    // code reads them.
    object.dataManager = dataManagerBinding.get();
    supertypeBinding.injectMembers(object);
  }
}
