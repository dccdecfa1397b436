/*
 * Recorder-bar request whose key is always the fixed string below and whose payload is the overlay
 * view type.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;

public class RecorderBarEvent extends AbsRequest {
    public RecorderBarEvent(SystemOverlayMenuService.ViewType type) {
        super("RecorderEvent_view_type",type);
    }
}
