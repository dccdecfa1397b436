/*
 * Wires an EditStoryActivity for the dependency injector. attach asks the linker for the
 * IViewAlertBuilder binding and for the members binding of InjectingActivity. injectMembers fills
 * alertBuilder, then hands the same object to the supertype binding so the parent's fields are set
 * too. get builds a new activity and injects it. attach must have run before either call, or both
 * binding fields are still null.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class EditStoryActivity$$InjectAdapter extends Binding<EditStoryActivity>
    implements MembersInjector<EditStoryActivity>, Provider<EditStoryActivity> {
  private Binding<IViewAlertBuilder> alertBuilder;

  private Binding<InjectingActivity> supertype;

  public EditStoryActivity$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.activity.EditStoryActivity", "members/com.privetix.paidashi.presentation.activity.EditStoryActivity", NOT_SINGLETON, EditStoryActivity.class);
  }

  @Override public void attach(Linker linker) {
    alertBuilder = (Binding<IViewAlertBuilder>) linker.requestBinding("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", EditStoryActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", EditStoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public EditStoryActivity get() {
    EditStoryActivity result = new EditStoryActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(EditStoryActivity object) {
    object.alertBuilder = alertBuilder.get();
    supertype.injectMembers(object);
  }
}
