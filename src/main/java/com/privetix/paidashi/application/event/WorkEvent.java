/*
 * Work request carrying either a work object or a numeric work id, never both; whichever one is
 * unused stays null or 0.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.paidashicore.domain.table.IWork;

public class WorkEvent extends AbsRequest {

	private IWork work;
	private int workId;


	public WorkEvent(String type, IWork work) {
		super(type);
		this.work = work;
	}

    public WorkEvent(String type, int workId) {
        super(type);
        this.workId = workId;
    }

	public IWork getWork() {
		return work;
	}
    
    public int getWorkId(){
        return workId;
    }
}
