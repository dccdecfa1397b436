/*
 * Dagger adapter that builds and injects PhotoPreviewActivity. attach must run first: it asks the
 * linker for the IAccount binding and for the members binding of the InjectingActivity superclass.
 * get then constructs a new activity, and injectMembers fills its account field.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PhotoPreviewActivity$$InjectAdapter extends Binding<PhotoPreviewActivity>
    implements MembersInjector<PhotoPreviewActivity>, Provider<PhotoPreviewActivity> {
  private Binding<IAccount> accountBinding;
  private Binding<InjectingActivity> activityBinding;

  public PhotoPreviewActivity$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.activity.PhotoPreviewActivity", "members/com.privetix.paidashi.presentation.activity.PhotoPreviewActivity", false, PhotoPreviewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", PhotoPreviewActivity.class, getClass().getClassLoader());
    activityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", PhotoPreviewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public PhotoPreviewActivity get() {
    PhotoPreviewActivity result = new PhotoPreviewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PhotoPreviewActivity object) {
    object.account = accountBinding.get();
    // Inherited fields are filled after the activity's own field. Both bindings come from attach,
    // so calling this before attach throws a NullPointerException.
    activityBinding.injectMembers(object);
  }
}
