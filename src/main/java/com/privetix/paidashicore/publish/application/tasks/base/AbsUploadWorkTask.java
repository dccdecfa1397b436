package com.privetix.paidashicore.publish.application.tasks.base;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.publish.application.tasks.WorkTaskEvent;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the work's packed file (its upload file) as the multipart field "file" to the work's upload
 * address, reporting the upload's progress. A 413 answer fails with UPLOAD_TOO_LARGE, any other
 * failure, or a JSON answer whose "code" is not 0, with UPLOAD_ERROR.
 */
public abstract class AbsUploadWorkTask extends InjectingWorkTask {

    @Inject
    @Named("uploader")
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;

    private IRequestHandle requestHandle;

    protected AbsUploadWorkTask() {
    }

    public AbsUploadWorkTask(Context context, IWork work) {
        super(context, work);
    }

    protected abstract String getUploadUrl();

    @Override
    protected void doStart() {
        if (getWork() == null) {
            markFailed(null, ErrorCode.WORK_NULL, "work is null!");
            return;
        }
        markStarted();
        String url = getUploadUrl();
        File file = new File(getWork().getUploadFilePath(getContext()));
        if (TextUtils.isEmpty(url)) {
            markFailed(null, ErrorCode.UPLOAD_ERROR, "upload url is empty!");
            return;
        }
        IRequestParams params = paramsFactory.create();
        try {
            ((RequestParams) params).put("file", file);
        } catch (FileNotFoundException e) {
            markFailed(e, ErrorCode.UPLOAD_ERROR, "upload file not found!");
            return;
        }
        dispatchEvent(this, new WorkTaskEvent(1, 4));
        requestHandle = httpClient.post(url, params, new HttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                requestHandle = null;
                String body = responseBody != null ? new String(responseBody) : "";
                String error = readError(body);
                if (error != null) {
                    markFailed(null, ErrorCode.UPLOAD_ERROR, error);
                } else {
                    markCompleted(getWork());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                requestHandle = null;
                String code = statusCode == 413 ? ErrorCode.UPLOAD_TOO_LARGE : ErrorCode.UPLOAD_ERROR;
                markFailed(error, code, "upload fail, http status " + statusCode);
            }

            @Override
            protected void onProgress(int progress) {
                setProgress(progress);
            }
        });
    }

    /**
     * The message of a JSON answer whose "code" is not 0; null for any other answer.
     */
    private static String readError(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("code") && json.optInt("code", -1) != 0) {
                return json.optString("msg", "upload refused, code " + json.opt("code"));
            }
        } catch (JSONException e) {
            // Not JSON: the HTTP status alone decides.
        }
        return null;
    }

    @Override
    protected void doPause() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
            requestHandle = null;
        }
        markPaused();
    }
}
