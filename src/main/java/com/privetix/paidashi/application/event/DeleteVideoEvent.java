/*
 * Video-deletion request with no fields of its own; the int constructor boxes the work id and
 * stores it as the base payload.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

/**
 * 删除视频事件
 */

public class DeleteVideoEvent extends AbsRequest {

	public DeleteVideoEvent() {
	}

	public DeleteVideoEvent(String type) {
		super(type);
	}

	public DeleteVideoEvent(String type, int workId) {
		super(type, Integer.valueOf(workId));
	}

}
