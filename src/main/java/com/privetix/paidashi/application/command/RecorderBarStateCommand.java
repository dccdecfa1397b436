/*
 * Relays a RecorderBarStateEvent onto the Bus as an internal recorder-bar event. Key "show_big"
 * posts the show-big event and "hide_all" posts the hide-only event; any other key posts nothing.
 */
package com.privetix.paidashi.application.command;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarEventInternal;
import com.privetix.paidashicore.application.event.RecorderBarStateEvent;

public class RecorderBarStateCommand extends InjectingCommand {

    @Override
    protected void execute() {
        RecorderBarStateEvent recorderBarStateEvent = (RecorderBarStateEvent) request;
        if(recorderBarStateEvent.getKey().equals("show_big")){
            Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.showBigEvent));
        }else if(recorderBarStateEvent.getKey().equals("hide_all")){
            Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.hideOnlyEvent));
        }
    }
}
