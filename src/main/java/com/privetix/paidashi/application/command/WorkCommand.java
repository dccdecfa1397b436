/*
 * Drives upload works through the shared Publisher. execute reads the WorkEvent from the inherited
 * request field, stores its work, and dispatches on the key to prepare, publish, pause, resume,
 * cancel or list works. Each path ends the command with finishSuccess, finishWithData or a failure
 * call. prePublish is the exception: it ends the command later, from the publisher's callback.
 */
package com.privetix.paidashi.application.command;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.publish.Publisher;

import java.util.List;

import javax.inject.Inject;

public class WorkCommand extends InjectingCommand {

	private Publisher publisher;
	/**
	 * Set from the event on every execute, even for list queries that don't use it.
	 */
	private IWork currentWork;
	@Inject Account account;

	public WorkCommand() {
		super();
		this.publisher = Paidashi.getInstance().getPublisher();
	}
	
	@Override
	protected void execute() {
		WorkEvent workEvent = (WorkEvent)request;
		currentWork = workEvent.getWork();
		if("WorkEvent_prePublish".equals(workEvent.getKey())){
			prePublish(currentWork);
		} else if("WorkEvent_publish".equals(workEvent.getKey())){
			this.publish(currentWork);
		} else if("WorkEvent_rePublish".equals(workEvent.getKey())){
			this.rePublish(currentWork);
		} else if("WorkEvent_remotePublish".equals(workEvent.getKey())){
			this.remotePublish(currentWork);
		} else if("WorkEvent_stopPublish".equals(workEvent.getKey())){
			this.stopPublish(currentWork);
		} else if("WorkEvent_querylist".equals(workEvent.getKey())){
			// The event's work id is passed on as the work state to filter by.
			loadWorkList(workEvent.getWorkId());
		}
	}
	
	private void loadWorkList(int workState){
		// Without a publisher, the command is never finished.
		if(publisher != null){
			List<IWork> workList = publisher.getWorksByAccount(account, workState);
			finishWithData(workList);
		}
	}

	private void prePublish(IWork work){
        this.publisher.prePublish(this.account, work, new Publisher.IPrePublishCallBack() {
            @Override
            public void onError(Object o) {
            	failWithData(o);
            }

            @Override
            public void onSuccess(Object o) {
                finishWithData(o);
            }
        });
	}
	
	private void publish(IWork work){
        // A false return from publish is reported as a failure with an empty code and a fixed
        // message.
        if (!publisher.publish(work)) {
            failWithError("", "Upload failed!");
        } else {
            finishSuccess();
        }
	}
	
	private void rePublish(IWork work){

		publisher.resumeWork(work);
		this.finishSuccess();
	}
	
	private void stopPublish(IWork work){

		publisher.pauseWork(work);
		this.finishSuccess();
	}
	
	private void remotePublish(IWork work){
		// Media type 1 counts as a cancelled video upload, and any other type counts as a
		// cancelled photo upload. The work is then cancelled and the command succeeds.
		if (work.getMediaType() == 1)
			Bus.post(new StatisticsEvent("onStatisticsEvent", "cancel_video_upload_count"));
		else				// 照片上传
			Bus.post(new StatisticsEvent("onStatisticsEvent", "cancel_photo_upload_count"));
		publisher.cancelWork(work);
		this.finishSuccess();
	}		
}
