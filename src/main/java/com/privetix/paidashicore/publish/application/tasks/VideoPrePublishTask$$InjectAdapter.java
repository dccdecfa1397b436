/*
 * Supplies VideoPrePublishTask instances to Dagger's object graph and fills in their injected
 * fields. attach runs first and asks the Linker for bindings of the HTTP client, the params
 * factory, the application-qualified Context and the AbsTask members injector. get and
 * injectMembers then read those bindings, so neither may be called before attach. get builds a new
 * task on every call, as the NOT_SINGLETON flag declares.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class VideoPrePublishTask$$InjectAdapter extends Binding<VideoPrePublishTask> implements Provider<VideoPrePublishTask>, MembersInjector<VideoPrePublishTask> {
  private Binding<IHttpRequestClient> httpClient;
  private Binding<RequestParamsFactory> paramsFactory;
  private Binding<Context> context;
  private Binding<AbsTask> supertype;

  public VideoPrePublishTask$$InjectAdapter() {
    // The first key lets the graph provide the type itself, and the "members/" key lets it inject
    // the fields of an instance that already exists; NOT_SINGLETON means no instance is cached.
    super("com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask", "members/com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask", NOT_SINGLETON, VideoPrePublishTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", VideoPrePublishTask.class, getClass().getClassLoader());
    paramsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", VideoPrePublishTask.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", VideoPrePublishTask.class, getClass().getClassLoader());
    // The trailing flags say AbsTask need not have injectable members and mark the request as a
    // library binding, so it is not reported as unused.
    supertype = (Binding<AbsTask>) linker.requestBinding("members/com.privetix.framework.tools.taskqueue.abs.AbsTask", VideoPrePublishTask.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public VideoPrePublishTask get() {
    VideoPrePublishTask result = new VideoPrePublishTask();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VideoPrePublishTask object) {
    // Fields are assigned directly, so the target fields in VideoPrePublishTask must not be
    // private.
    object.httpClient = httpClient.get();
    object.paramsFactory = paramsFactory.get();
    object.context = context.get();
    // The superclass fields are injected last, after the three fields of the subclass.
    supertype.injectMembers(object);
  }
}
