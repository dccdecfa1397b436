/*
 * Dagger binding that creates and injects HelperActivity. attach resolves one binding per injected
 * field by type name, plus the members binding of WebViewActivity. get builds a new activity and
 * calls injectMembers, which sets AppData, the HTTP client, the params factory and ModelLocator,
 * then passes the object to the supertype binding. The bindings stay null until attach has run, so
 * get and injectMembers depend on it.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection delegate for {@link HelperActivity}.
 */
public final class HelperActivity$$InjectAdapter extends Binding<HelperActivity> implements MembersInjector<HelperActivity>, Provider<HelperActivity> {
  private Binding<AppData> appData;
  private Binding<IHttpRequestClient> httpClient2;
  private Binding<RequestParamsFactory> requestParamsFactory2;
  private Binding<ModelLocator> modelLocator;
  private Binding<WebViewActivity> supertype;

  public HelperActivity$$InjectAdapter() {
    // Provides key and members key for HelperActivity. false means unscoped, so each get returns a
    // new instance.
    super("com.privetix.paidashi.presentation.activity.HelperActivity", "members/com.privetix.paidashi.presentation.activity.HelperActivity", false, HelperActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appData = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", HelperActivity.class, getClass().getClassLoader());
    // The field names end in 2, but the keys are plain type names, so these get the same bindings
    // an unsuffixed field of that type would get.
    httpClient2 = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", HelperActivity.class, getClass().getClassLoader());
    requestParamsFactory2 = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", HelperActivity.class, getClass().getClassLoader());
    modelLocator = (Binding<ModelLocator>) linker.requestBinding("com.privetix.paidashi.domain.ModelLocator", HelperActivity.class, getClass().getClassLoader());
    supertype = (Binding<WebViewActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.WebViewActivity", HelperActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a fully injected instance of this binding's key.
   */
  @Override
  public HelperActivity get() {
    HelperActivity result = new HelperActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated
   * fields in the given instance, plus those of supertypes.
   */
  @Override
  public void injectMembers(HelperActivity object) {
    object.appData = appData.get();
    object.httpClient2 = httpClient2.get();
    object.requestParamsFactory2 = requestParamsFactory2.get();
    object.modelLocator = modelLocator.get();
    // WebViewActivity's fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
