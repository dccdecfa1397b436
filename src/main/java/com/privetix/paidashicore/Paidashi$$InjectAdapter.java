/*
 * Dagger binding that fills the two @Inject fields of an existing Paidashi: attach resolves the
 * database manager and root manager bindings through the linker, and injectMembers then copies
 * their current values into the object.
 */
package com.privetix.paidashicore;

import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.infrastructure.common.RootManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class Paidashi$$InjectAdapter extends Binding<Paidashi> implements MembersInjector<Paidashi> {
  private Binding<IDatabaseManager> databaseManagerBinding;
  private Binding<RootManager> rootManagerBinding;

  public Paidashi$$InjectAdapter() {
    // A null provide key means this binding only injects members and never constructs Paidashi;
    // false marks it as non-singleton.
    super(null, "members/com.privetix.paidashicore.Paidashi", false, Paidashi.class);
  }

  @Override
  public void attach(Linker linker) {
    databaseManagerBinding = (Binding<IDatabaseManager>) linker.requestBinding("com.privetix.paidashicore.bean.db.IDatabaseManager", Paidashi.class, getClass().getClassLoader());
    rootManagerBinding = (Binding<RootManager>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.RootManager", Paidashi.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(Paidashi object) {
    object.databaseManager = databaseManagerBinding.get();
    object.rootManager = rootManagerBinding.get();
  }

}
