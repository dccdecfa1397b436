/*
 * Supplies GoplayShareAction instances to the Dagger graph. attach links a binding for the
 * application-qualified Context and one IShareTaskBuilder for each platform qualifier: facebook,
 * twitter and youtube. get builds the action and injectMembers fills its four injected fields from
 * those bindings. attach has to run first, because the binding fields are null until then.
 */
package com.privetix.system.api.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GoplayShareAction$$InjectAdapter extends Binding<GoplayShareAction>
    implements MembersInjector<GoplayShareAction>, Provider<GoplayShareAction> {
  /**
   * Each field holds the linked binding for the GoplayShareAction field of the same name.
   */
  private Binding<Context> context;
  private Binding<IShareTaskBuilder> facebookBuilder;
  private Binding<IShareTaskBuilder> twitterBuilder;
  private Binding<IShareTaskBuilder> youtubeBuilder;

  public GoplayShareAction$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get creates a new action
    // with an empty root queue.
    super("com.privetix.system.api.impl.GoplayShareAction", "members/com.privetix.system.api.impl.GoplayShareAction", false, GoplayShareAction.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", GoplayShareAction.class, getClass().getClassLoader());
    // The three builder bindings share a type and differ only by the platform qualifier in their
    // keys.
    facebookBuilder = (Binding<IShareTaskBuilder>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$facebook()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", GoplayShareAction.class, getClass().getClassLoader());
    twitterBuilder = (Binding<IShareTaskBuilder>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$twitter()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", GoplayShareAction.class, getClass().getClassLoader());
    youtubeBuilder = (Binding<IShareTaskBuilder>) linker.requestBinding("@com.privetix.system.module.QualifierPlatform$youtube()/com.privetix.system.beans.task.shareTask.IShareTaskBuilder", GoplayShareAction.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override public GoplayShareAction get() {
      // The constructor does nothing, so the injected fields are set only by injectMembers.
      GoplayShareAction result = new GoplayShareAction();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any fields and methods needed by the graph.
   */
  @Override public void injectMembers(GoplayShareAction object) {
    object.context = context.get();
    object.facebookBuilder = facebookBuilder.get();
    object.twitterBuilder = twitterBuilder.get();
    object.youtubeBuilder = youtubeBuilder.get();
  }

}
