/*
 * Supplies VideoCommand instances to the Dagger 1 object graph and fills in their injected fields.
 * attach looks up one binding per dependency from the Linker. It must run before get or
 * injectMembers, because both read those bindings. get builds a VideoCommand with its no-argument
 * constructor and passes it to injectMembers. injectMembers sets the five fields and then lets the
 * InjectingCommand members binding inject the inherited fields.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class VideoCommand$$InjectAdapter extends Binding<VideoCommand>
    implements MembersInjector<VideoCommand>, Provider<VideoCommand> {
  private Binding<ICache> cacheBinding;
  private Binding<IHttpRequestClient> httpClientBinding;
  private Binding<RequestParamsFactory> paramsFactoryBinding;
  private Binding<IAccount> accountBinding;
  private Binding<Context> contextBinding;
  private Binding<InjectingCommand> injectingCommandBinding;

  public VideoCommand$$InjectAdapter() {
    // The binding registers under both the provider key and the "members/" key, and it is unscoped
    // (false), so each get call returns a new command.
    super("com.privetix.paidashi.application.command.VideoCommand", "members/com.privetix.paidashi.application.command.VideoCommand", false, VideoCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    cacheBinding = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", VideoCommand.class, getClass().getClassLoader());
    // The key carries the @Named("sync") qualifier, so only a client bound under that name can
    // fill the httpClient field.
    httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient", VideoCommand.class, getClass().getClassLoader());
    paramsFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", VideoCommand.class, getClass().getClassLoader());
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", VideoCommand.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", VideoCommand.class, getClass().getClassLoader());
    // Only the supertype's members are needed here, not a way to build it. The flags false and
    // true are mustHaveInjections and library, so a supertype with no injectable members is still
    // accepted.
    injectingCommandBinding = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand", VideoCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public VideoCommand get() {
    VideoCommand videoCommand = new VideoCommand();
    injectMembers(videoCommand);
    return videoCommand;
  }

  @Override
  public void injectMembers(VideoCommand object) {
    object.cache = cacheBinding.get();
    object.httpClient = httpClientBinding.get();
    object.requestParamsFactory = paramsFactoryBinding.get();
    object.account = accountBinding.get();
    object.context = contextBinding.get();
    // This runs after the subclass fields are set, so whatever InjectingCommand injects lands on
    // the same object.
    injectingCommandBinding.injectMembers(object);
  }
}
