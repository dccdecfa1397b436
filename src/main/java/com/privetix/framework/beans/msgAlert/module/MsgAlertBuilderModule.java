package com.privetix.framework.beans.msgAlert.module;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.impl.AbsViewAlertAdapter;
import com.privetix.framework.beans.msgAlert.impl.ViewAlert;
import com.privetix.framework.beans.msgAlert.impl.ViewAlertAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * Gives each injection a new view alert builder for the activity of the graph.
 */
@Module(complete = false, library = true)
public class MsgAlertBuilderModule {

    @Provides
    @QualifierMsgAlertAdapterClass.msgAlertAdapterClass
    Class provideMsgAlertAdapterClass() {
        return ViewAlertAdapter.class;
    }

    @Provides
    IViewAlertBuilder provideViewAlertBuilder(Activity activity, @QualifierMsgAlertAdapterClass.msgAlertAdapterClass Class adapterClass) {
        return new ViewAlert.ViewAlertBuilder(activity, adapterClass.asSubclass(AbsViewAlertAdapter.class));
    }
}
