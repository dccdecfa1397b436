/*
 * Photo request carrying either an index and count or a generic payload; when the payload form is
 * used, index and count stay 0.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class PhotoEvent extends AbsRequest {
	private int index;
	private int count;

	public PhotoEvent(String type, int index, int count) {
		super(type);
		this.index = index;
		this.count = count;
	}

	public PhotoEvent(String type, Object data) {
		super(type, data);
	}

	public int getIndex() {
		return index;
	}

	public int getCount() {
		return count;
	}

}
