/*
 * Posts a comment to the server when the incoming event carries the comment-post key, and ends the
 * command with success, failure with the server's message, or plain failure. execute reads the
 * request as a CommentEvent and packs the event's bid, nickname and comment text, together with
 * the MSGEntity's comment type, cid and comment id, into one JSON object. postComment sends that
 * object's string as a single "metadata" form parameter through the injected HTTP client. The
 * response handler then picks the finish call. The injected fields are filled by the
 * InjectingCommand constructor before execute can run.
 */
package com.privetix.paidashi.application.command;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.CommentEvent;
import com.privetix.paidashi.domain.entity.MSGEntity;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentCommand extends InjectingCommand {

    @Inject
    IHttpRequestClient httpClient;

    @Inject
    ICache cache;

    @Inject
    RequestParamsFactory paramsFactory;

    @Override
    protected void execute() {
        CommentEvent event = (CommentEvent) request;
        // Events with any other key fall through without any finish call here.
        if (CommentEvent.COMMENT_POST_EVENT.equals(event.getKey())) {
            MSGEntity msgEntity = (MSGEntity) event.getData();
            JSONObject jsonObject = new JSONObject();
            // org.json's put throws JSONException for a non-finite number, which ends the command
            // as failed before anything is sent.
            try {
                jsonObject.put("bid", event.bid);
                jsonObject.put("nick", event.nickname);
                jsonObject.put("type", msgEntity.getCommentType());
                jsonObject.put("cid", msgEntity.getCid());
                jsonObject.put("replyid", msgEntity.getCommentId());
                jsonObject.put("comment", event.comment);
                postComment(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                finishFail();
            }
        }
    }

    /**
     * 评论
     */
    private void postComment(String metadata) {
        IRequestParams params = paramsFactory.create();
        params.put("metadata", metadata);
        String requestUrl = "http://www.service.example/site/api/comment/ajax/post";
        httpClient.post(requestUrl, params, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject bodyJSON) {
                try {
                    int result_code = bodyJSON.getInt("code");
                    // Code 0 means the comment was accepted. Any other code passes the server's
                    // "msg" text to failWithData when it is non-empty. A missing "code" or "msg"
                    // key throws, and that is caught below as plain failure.
                    if (result_code == 0) {
                        finishSuccess();
                    } else {
                        String msg = bodyJSON.getString("msg");
                        if (!StringUtil.isNullOrEmpty(msg)) {
                            failWithData(msg);
                        } else {
                            finishFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishFail();
                }
            }

            @Override
            protected void onFailure(Throwable throwable, String s, String str) {
                // A transport-level failure carries no server message, so it ends as plain
                // failure.
                finishFail();
            }
        });
    }
}
