/*
 * Camera request carrying only a type key, which the base request holds.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class CameraEvent extends AbsRequest {

	public CameraEvent(String type) {
		super(type);

	}

}
