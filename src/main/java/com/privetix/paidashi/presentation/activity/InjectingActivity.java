/*
 * Base activity that builds a per-activity object graph in onCreate and injects its own fields. It
 * then reports page start and end to the statistics manager on resume and pause. Subclasses add
 * modules by overriding getModules and react after injection in onInjected. They can also opt into
 * a delayed update check by overriding shouldCheckUpdate.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.controller.module.activity.ActivityBaseModule;
import com.privetix.paidashi.infrastructure.manager.UpdateManager;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class InjectingActivity extends BaseActivity
{

  @Inject
  UpdateManager updateManager;

  @Inject
  IViewAlertBuilder viewAlertBuilder;

  @Inject
  IStatisticsManager statisticsManager;
  private ObjectGraph objectGraph;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes right after super.onCreate, so statisticsManager is set before onResume uses
    // it.
    inject(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.objectGraph = null;
  }

  protected List<Object> getModules() {
    List<Object> modulesList = new ArrayList<>();
    modulesList.add(new ActivityBaseModule());
    return modulesList;
  }

  public void inject(Object target) {
    // The graph is rebuilt from getModules on each call, and onInjected runs only once the fields
    // are set.
    this.objectGraph = ObjectGraphManager.createActivityGraph(this, getModules().toArray());
    this.objectGraph.inject(this);
    onInjected();
  }

  public void onInjected()
  {
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.statisticsManager.onPageStart(getClass().getSimpleName());
    this.statisticsManager.onAppStart(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.statisticsManager.onPageEnd(getClass().getSimpleName());
    this.statisticsManager.onAppStop(this);
  }

  /**
   * Does nothing unless shouldCheckUpdate returns true, which it never does here. After 500 ms on
   * a background thread, it checks for updates only when the alert builder was injected and the
   * inherited inForeground flag is set.
   */
  protected void scheduleUpdateCheck() {
    if (shouldCheckUpdate())
      ThreadHelper.runOnBackgroundThreadDelayed(new Runnable()
      {
        @Override
        public void run() {
          if ((InjectingActivity.this.viewAlertBuilder != null) && (InjectingActivity.this.inForeground)) {
            InjectingActivity.this.updateManager.setAlertBuilder(InjectingActivity.this.viewAlertBuilder);
            InjectingActivity.this.updateManager.checkUpdate(false);
          }
        }
      }
      , 500L);
  }

  protected boolean shouldCheckUpdate()
  {
    return false;
  }
}
