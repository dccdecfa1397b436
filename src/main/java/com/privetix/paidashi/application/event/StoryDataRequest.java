/*
 * Story-data request carrying a page number and page size next to its type key; both are set at
 * construction and can only be read afterwards.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class StoryDataRequest extends AbsRequest {
	private int page;
	private int pageSize;
	
	public StoryDataRequest(String type,int page,int pageSize) {
		super(type);
		this.page = page;
		this.pageSize = pageSize;
	}
	public int getPage(){
		return this.page;
	}
	
	public int getPageSize(){
		return this.pageSize;
	}
}
