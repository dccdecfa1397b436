package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class CommentEvent extends AbsRequest {

    public static String COMMENT_POST_EVENT = "CommentEvent_comment_post";

    public String bid;
    public String nickname;
    public String comment;

    /**
     * data goes to the base request; bid, nickname and comment are public fields stored
     * unchecked.
     */
    public CommentEvent(String type, String bid, String nickname, String comment, Object data) {
        super(type,data);
        this.bid = bid;
        this.nickname = nickname;
        this.comment = comment;
    }
}
