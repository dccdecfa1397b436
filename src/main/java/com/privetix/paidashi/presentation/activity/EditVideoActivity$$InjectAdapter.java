/*
 * Dagger binding that creates and field-injects EditVideoActivity instances. The linker calls
 * attach first, which fills the four binding fields, and get and injectMembers depend on those
 * fields being set. get builds the activity with its no-argument constructor and then fills its
 * fields. injectMembers sets the three fields declared on the activity and then passes the same
 * object to the superclass binding.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binds injectable members of {@link EditVideoActivity}.
 */
public final class EditVideoActivity$$InjectAdapter extends Binding<EditVideoActivity>
                                                    implements MembersInjector<EditVideoActivity>, Provider<EditVideoActivity> {

  private Binding<Account> accountBinding;

  private Binding<AppData> appDataBinding;

  private Binding<InjectingActivity> injectingActivityBinding;

  private Binding<GameDataManager> gameDataManagerBinding;
  /**
   * Creates a binding to {@link EditVideoActivity}.
   */
  public EditVideoActivity$$InjectAdapter() {
    // The first key provides whole instances and the second, prefixed with members/, only injects
    // fields; false means the binding is not a singleton.
    super("com.privetix.paidashi.presentation.activity.EditVideoActivity", "members/com.privetix.paidashi.presentation.activity.EditVideoActivity", false, EditVideoActivity.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    this.accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", EditVideoActivity.class, getClass().getClassLoader());
    this.appDataBinding = (Binding<AppData>)linker.requestBinding("com.privetix.paidashi.domain.AppData", EditVideoActivity.class, getClass().getClassLoader());
    this.gameDataManagerBinding = (Binding<GameDataManager>)linker.requestBinding("com.privetix.paidashi.infrastructure.manager.GameDataManager", EditVideoActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only InjectingActivity's field injection
    // is chained in and no separate InjectingActivity is ever built.
    this.injectingActivityBinding = (Binding<InjectingActivity>)linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", EditVideoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public EditVideoActivity get() {
    EditVideoActivity editVideoActivity = new EditVideoActivity();
    injectMembers(editVideoActivity);
    return editVideoActivity;
  }

  /**
   * Injects any {@literal @}{@link javax.inject.Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injectable fields in the instance.
   *
   */
  @Override
  public void injectMembers(EditVideoActivity object) {
    object.account = this.accountBinding.get();
    object.appData = this.appDataBinding.get();
    object.gameDataManager = this.gameDataManagerBinding.get();
    // Superclass fields are filled last, after account, appData and gameDataManager.
    this.injectingActivityBinding.injectMembers(object);
  }
}
