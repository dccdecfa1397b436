/*
 * Dagger binding that creates GameFragmentBase instances and fills their injected fields. attach
 * asks the Linker for the Context bound under the application-context qualifier and for the
 * members binding of InjectingFragment. injectFields sets context and then passes the object to
 * that supertype binding so inherited fields are filled as well. attach must run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GameFragmentBase$$InjectAdapter extends Binding<GameFragmentBase>
    implements MembersInjector<GameFragmentBase>, Provider<GameFragmentBase> {

  private Binding<Context> contextBinding;
  private Binding<InjectingFragment> supertypeBinding;

  @Override public void injectMembers(GameFragmentBase object) {
    injectFields(object);
  }


  @Override public GameFragmentBase get() {
    return newInstance();
  }

  public GameFragmentBase$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.fragment.GameFragmentBase", "members/com.privetix.paidashi.presentation.fragment.GameFragmentBase", false, GameFragmentBase.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", GameFragmentBase.class, getClass().getClassLoader());
    supertypeBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", GameFragmentBase.class, getClass().getClassLoader(), false, true);
  }

  public GameFragmentBase newInstance() {
    GameFragmentBase result = new GameFragmentBase();
    injectFields(result);
    return result;
  }

  public void injectFields(GameFragmentBase object) {
    // The class's own field is set first, then the superclass chain injects its fields into the
    // same object.
    object.context = contextBinding.get();
    supertypeBinding.injectMembers(object);
  }
}
