/*
 * Dagger members-injection binding for Publisher. attach resolves Publisher's three injected
 * dependencies through the Linker, and injectMembers copies each resolved value into Publisher's
 * package-private fields. attach must run before injectMembers, because the binding fields stay
 * null until then. Each key string has to match the field's type and qualifier exactly, including
 * the prePublish name.
 */
package com.privetix.paidashicore.publish;

import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class Publisher$$InjectAdapter extends Binding<Publisher> implements MembersInjector<Publisher> {
  private Binding<Provider<ITask>> providerBinding;
  private Binding<IStatisticsManager> statisticsManagerBinding;
  private Binding<Lazy<INetStateListener>> lazyListenerBinding;

  public Publisher$$InjectAdapter() {
    // The provides key is null and the members/ key is set, with singleton false, so this binding
    // only fills fields of an existing Publisher and never constructs one.
    super(null, "members/com.privetix.paidashicore.publish.Publisher", false, Publisher.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the @Named(prePublish) qualifier, so it resolves to the same qualified
    // provider that Publisher's field declares.
    providerBinding = (Binding<Provider<ITask>>) linker.requestBinding(
        "@javax.inject.Named(value=prePublish)/javax.inject.Provider<com.privetix.framework.tools.taskqueue.ITask>",
            Publisher.class, getClass().getClassLoader());
    statisticsManagerBinding = (Binding<IStatisticsManager>) linker.requestBinding(
            "com.privetix.system.beans.statistics.IStatisticsManager", Publisher.class, getClass().getClassLoader());
    lazyListenerBinding = (Binding<Lazy<INetStateListener>>) linker.requestBinding(
            "dagger.Lazy<com.privetix.framework.beans.net.INetStateListener>", Publisher.class, getClass().getClassLoader());
  }

  @Override public void injectMembers(Publisher object) {
    object.prePublishTaskProvider = providerBinding.get();
    object.statisticsManager = statisticsManagerBinding.get();
    // This stores the Lazy wrapper, not the listener; the listener itself is fetched only when
    // Publisher calls get() on it.
    object.netStateListenerLazy = lazyListenerBinding.get();
  }
}
