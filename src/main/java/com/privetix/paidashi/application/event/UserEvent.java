package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class UserEvent extends AbsRequest {
    public String userName;
    public String userId;

    public UserEvent(String type,String userName,String userId) {
        // Uses the base no-argument constructor, then sets the type through setKey.
        setKey(type);
        this.userName = userName;
        this.userId = userId;
    }
}
