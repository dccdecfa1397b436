/*
 * Bus event that carries one action string for the recorder bars. The static strings are the
 * action values the bars post, such as hideBigEvent, showAssetEvent, showDashboardEvent and
 * hideSmallEvent.
 */
package com.privetix.paidashi.presentation.recorderbar;

import com.privetix.framework.mvc.core.BaseEvent;

public class RecorderBarEventInternal extends BaseEvent {
    public static String showBigEvent = "RecorderBarEventInternal_show_big";
    public static String hideBigEvent = "RecorderBarEventInternal_hide_big";
    public static String showSmallEvent = "RecorderBarEventInternal_show_small";
    public static String hideSmallEvent = "RecorderBarEventInternal_hide_small";
    public static String hideOnlyEvent = "RecorderBarEventInternal_hide_only";
    public static String showAssetEvent = "RecorderBarEventInternal_showAsset";
    public static String showDashboardEvent = "RecorderBarEventInternal_showDashboard";

    public RecorderBarEventInternal() {
        super();
    }

    /**
     * The action is passed to BaseEvent, and subscribers match it against the constants above.
     */
    public RecorderBarEventInternal(String action) {
        super(action);
    }
}
