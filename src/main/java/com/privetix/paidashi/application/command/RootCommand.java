/*
 * Routes a RootEvent by key. The two root-auth keys open RootActivity with the key passed as the
 * "type" extra, "selfRootEvent" runs the root check manager, and "paidashievent_back_home" asks
 * the application to go home. Other keys do nothing.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.content.Intent;

import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;
import com.privetix.paidashi.presentation.activity.RootActivity;
import com.privetix.paidashicore.application.event.RootEvent;

import javax.inject.Inject;

public class RootCommand extends InjectingCommand{

  @Inject Context context;
  @Inject RootCheckManager rootCheckManager;

  @Override
  protected void execute() {
    RootEvent rootEvent = (RootEvent) request;
    if(rootEvent.getKey().equals("rootAuthAppEvent")||rootEvent.getKey().equals("rootAuthNormalEvent")){
      Intent intent = new Intent(context ,RootActivity.class);
      // NEW_TASK is required because the activity is started from the injected application context
      // rather than from an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("type", rootEvent.getKey());
      context.startActivity(intent);
    }else if(rootEvent.getKey().equals("selfRootEvent")){
      rootCheckManager.check();
    }else if(rootEvent.getKey().equals("paidashievent_back_home")){
      PaiApplication.getInstance().goHome();
    }
  }
}
