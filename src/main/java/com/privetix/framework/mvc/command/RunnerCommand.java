/*
 * Command that runs the Runnable carried by a RunnerRequest and then reports success with no data.
 */
package com.privetix.framework.mvc.command;

import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.framework.mvc.request.RunnerRequest;

public class RunnerCommand extends AbsCommand {
	
	public RunnerCommand() {
	}

	@Override
	public void execute() {
		RunnerRequest req = (RunnerRequest)request;
		req.runnable.run();
		finishSuccess();
	}


}
