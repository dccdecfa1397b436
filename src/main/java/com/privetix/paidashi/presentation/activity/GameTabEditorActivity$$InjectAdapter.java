/*
 * Dagger binding that creates and injects GameTabEditorActivity. attach asks the Linker for one
 * binding per injected field, keyed by type name, plus the members binding of InjectingActivity.
 * get builds a new activity and runs injectMembers, which fills the three fields and then hands
 * the object to the supertype binding. attach must run before get or injectMembers, because until
 * then every binding field is null.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection delegate for {@link GameTabEditorActivity}.
 */
public final class GameTabEditorActivity$$InjectAdapter extends Binding<GameTabEditorActivity> implements MembersInjector<GameTabEditorActivity>, Provider<GameTabEditorActivity> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<Lazy<INetStateListener>> netStateListener;
  private Binding<InjectingActivity> supertype;

  public GameTabEditorActivity$$InjectAdapter() {
    // The first key is used when the activity is requested as a value and the second when only its
    // members are injected. false marks it as not a singleton, so each get makes a new instance.
    super("com.privetix.paidashi.presentation.activity.GameTabEditorActivity", "members/com.privetix.paidashi.presentation.activity.GameTabEditorActivity", false, GameTabEditorActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", GameTabEditorActivity.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", GameTabEditorActivity.class, getClass().getClassLoader());
    // The key names the Lazy wrapper, so the activity receives a Lazy, and the listener itself is
    // produced only when that Lazy is first read.
    netStateListener = (Binding<Lazy<INetStateListener>>) linker.requestBinding("dagger.Lazy<com.privetix.framework.beans.net.INetStateListener>", GameTabEditorActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", GameTabEditorActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a fully injected instance of this binding's key.
   */
  @Override
  public GameTabEditorActivity get() {
    GameTabEditorActivity result = new GameTabEditorActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated
   * fields in the given instance, plus those of supertypes.
   */
  @Override
  public void injectMembers(GameTabEditorActivity object) {
    object.httpClient = httpClient.get();
    object.requestParamsFactory = requestParamsFactory.get();
    object.netStateListener = netStateListener.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
