/*
 * Adapts the app's statistics interface to the Umeng MobclickAgent, forwarding each lifecycle and
 * page call straight to the matching static agent method and keeping no state of its own.
 */
package com.privetix.paidashi.umenglibrary;

import android.content.Context;

import com.privetix.system.beans.statistics.IStatisticsManager;
import com.umeng.analytics.MobclickAgent;

public class UmengStatisticsManager implements IStatisticsManager {
    @Override
    public void setDebugMode(boolean debug) {
        // The debug flag only toggles activity duration tracking.
        MobclickAgent.openActivityDurationTrack(debug);
    }

    @Override
    public void onAppStart(Context activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onAppStop(Context activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
