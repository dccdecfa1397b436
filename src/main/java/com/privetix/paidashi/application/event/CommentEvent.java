package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class CommentEvent extends AbsRequest {

    public static String COMMENT_POST_EVENT = "CommentEvent_comment_post";

    public String workId;
    public String content;
    public String nickname;

    /**
     * data goes to the base request; workId, content and nickname are public fields stored
     * unchecked.
     */
    public CommentEvent(String type, String workId, String content, String nickname, Object data) {
        super(type,data);
        this.workId = workId;
        this.content = content;
        this.nickname = nickname;
    }
}
