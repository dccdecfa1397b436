/*
 * Creates an album on the server. execute() accepts only the PhotoEvent_createAlbum key, and
 * createAlbum posts two form parameters, ending the command with the JSON reply or a failure.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.application.event.AlbumEvent;

import javax.inject.Inject;

import org.json.JSONObject;

public class AlbumCommand extends InjectingCommand {
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Context context;
    @Override
    protected void execute() {
        AlbumEvent albumEvent = (AlbumEvent) request;
        if("PhotoEvent_createAlbum".equals(albumEvent.getKey())){
            // The event's album name is sent as the "bid" parameter and its album path as "title".
            // Any other key does nothing.
            createAlbum(albumEvent.getAlbumName(),albumEvent.getAlbumPath());
        }
    }
    private void createAlbum(String bid,String title){
        IRequestParams params = requestParamsFactory.create();
        params.put("bid",bid);
        params.put("title",title);
        // The response handler is given the main looper, and its success path passes the whole
        // JSON reply as the command's data.
        httpClient.post("http://m.mobile-portal.example/mobile/apps/apps.php?module=auxAlbum&func=create",params,new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()){
            @Override
            protected void onSuccess(JSONObject json) {
                finishWithData(json);
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorMsg){
                failWithError(responseString, errorMsg);
            }
        });
    }

    /**
     * Errors pass through to the base class unchanged, with none of AccountCommand's message
     * mapping.
     */
    @Override
    protected void failWithError(String errorCode, String errorMessage) {
        super.failWithError(errorCode, errorMessage);
    }


}
