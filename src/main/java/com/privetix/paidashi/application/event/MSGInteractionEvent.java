package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class MSGInteractionEvent extends AbsRequest {

    public int msgType;
    public int page;
    public int pageSize;

    /**
     * Paging values are stored as given, with no range check on page or pageSize.
     */
    public MSGInteractionEvent(String type, int msgType, int page, int pageSize) {
        super(type);
        this.msgType = msgType;
        this.page = page;
        this.pageSize = pageSize;
    }

}
