/*
 * Lets Dagger build and fill a RecommendActivity. attach must run first to resolve the bindings
 * for the HTTP client, the request params factory and the InjectingActivity members. get creates
 * an activity and injects it, and injectMembers sets this class's two fields before delegating to
 * the supertype's injection.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RecommendActivity$$InjectAdapter extends Binding<RecommendActivity>
  implements MembersInjector<RecommendActivity>, Provider<RecommendActivity>
{
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> requestParamsFactory;
  private Binding<InjectingActivity> supertype;

  public RecommendActivity$$InjectAdapter()
  {
    // The first key is for providing instances, and the members/ key is for injecting fields into
    // an existing object.
    super("com.privetix.paidashi.presentation.activity.RecommendActivity", "members/com.privetix.paidashi.presentation.activity.RecommendActivity", false, RecommendActivity.class);
  }

  @Override
  public void attach(Linker linker)
  {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", RecommendActivity.class, getClass().getClassLoader());
    requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", RecommendActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members/ key, since only its field injection is reused,
    // not a way to construct it.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", RecommendActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public RecommendActivity get()
  {
    RecommendActivity activity = new RecommendActivity();
    injectMembers(activity);
    return activity;
  }

  @Override
  public void injectMembers(RecommendActivity activity)
  {
    activity.httpClient = httpClient.get();
    activity.requestParamsFactory = requestParamsFactory.get();
    // Own fields are set first, then InjectingActivity's fields are filled by its own binding.
    supertype.injectMembers(activity);
  }
}
