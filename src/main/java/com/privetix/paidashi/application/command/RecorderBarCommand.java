/*
 * Turns a recorder-bar view-type event into a start request for the overlay menu service. The
 * request carries one boolean extra naming the wanted bar state: hide, big or small. Events with
 * another key, or view types other than these three, start nothing.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.content.Intent;

import com.privetix.paidashi.application.event.RecorderBarEvent;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService.ViewType;

import javax.inject.Inject;

public class RecorderBarCommand extends InjectingCommand {

    @Inject
    Context context;

    @Override
    protected void execute() {
        // The inherited request must be a RecorderBarEvent; anything else fails this cast with
        // ClassCastException.
        RecorderBarEvent recorderBarEvent = (RecorderBarEvent) request;
        // Putting the constant first keeps a null key from throwing; a null key simply matches
        // nothing.
        if ("RecorderEvent_view_type".equals(recorderBarEvent.getKey())) {
            ViewType viewType = (ViewType) recorderBarEvent.getData();
            if (viewType == ViewType.NONE) {
                Intent intent = new Intent(context, SystemOverlayMenuService.class);
                intent.putExtra("hideRecorderBar", true);
                context.startService(intent);
            }else if(viewType== ViewType.BIG){
                Intent intent = new Intent(context, SystemOverlayMenuService.class);
                intent.putExtra("showRecorderBarBig",true);
                context.startService( intent);
            }else if(viewType== ViewType.SMALL){
                Intent intent = new Intent(context, SystemOverlayMenuService.class);
                intent.putExtra("showRecorderBarSmall",true);
                context.startService( intent);
            }
        }
    }
}
