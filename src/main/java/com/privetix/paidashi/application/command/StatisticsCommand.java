/*
 * Handles three statistics event keys. "onStatisticsEvent" sends a Google Analytics event whose
 * action is the event data. "openStatisticsEvent" sets the Umeng session window to end at the next
 * local midnight and turns off statistics debug mode. "onLoggerEvent" forwards a LogVO to the log
 * server unless SystemUtil.isSmartPixel returns true. Other keys do nothing.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.infrastructure.manager.LogServerManager;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.system.beans.statistics.IStatisticsManager;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

public class StatisticsCommand extends InjectingCommand {

    @Inject Context context;
    @Inject IStatisticsManager statisticsManager;
    @Inject LogServerManager logServerManager;

    @Override
    protected void execute() {
        StatisticsEvent event = (StatisticsEvent) request;
        if("onStatisticsEvent".equals(event.getKey())){
            // Google Analytics
            PaiApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("SmartPixel")
                    .setAction((String ) event.getData())
                    .build());
        }else if("openStatisticsEvent".equals(event.getKey())){
            Date d = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(d);
            // Hour 24 on a lenient GregorianCalendar rolls over to 00:00 of the next day, so at
            // 22:30 the target is 1.5 hours away.
            calendar.set(Calendar.HOUR_OF_DAY, 24);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The session window is the milliseconds left until that midnight, for example
            // 5,400,000 when called at 22:30.
            MobclickAgent.setSessionContinueMillis(calendar.getTimeInMillis() - System.currentTimeMillis());
            statisticsManager.setDebugMode(false);
        }else if("onLoggerEvent".equals(event.getKey())){
            if (!SystemUtil.isSmartPixel(context)){
                LogVO logVO = (LogVO) event.getData();
                logServerManager.log(logVO.tag, logVO.message);
            }
        }
    }
}
