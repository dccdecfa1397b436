/*
 * Request carrying a Runnable that RunnerCommand runs when the request is executed.
 */
package com.privetix.framework.mvc.request;

import com.privetix.framework.mvc.core.AbsRequest;

public class RunnerRequest extends AbsRequest {
	
	public Runnable runnable;
	
	public RunnerRequest(Runnable run) {		
		super();
		
		this.runnable = run;		
	}

}
