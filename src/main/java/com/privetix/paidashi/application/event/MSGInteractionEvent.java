package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class MSGInteractionEvent extends AbsRequest {

    public int page;
    public int pageSize;
    public int cid;

    /**
     * Paging values are stored as given, with no range check on page or pageSize. cid names the
     * feed.
     */
    public MSGInteractionEvent(String type, int page, int pageSize, int cid) {
        super(type);
        this.page = page;
        this.pageSize = pageSize;
        this.cid = cid;
    }

}
