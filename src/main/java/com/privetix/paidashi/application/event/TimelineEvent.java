/*
 * Timeline request carrying a track item and one extra untyped value in public fields; nothing
 * reaches the base request's payload.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;

public class TimelineEvent extends AbsRequest {
	public TrackItem trackItem;
	public Object data2;//额外数据
	public TimelineEvent(String type,TrackItem trackItem,Object data2) {
		super(type);
		this.trackItem = trackItem;
		this.data2 = data2;
	}
}
