/*
 * Asks a share service for a share URL for a photo work. The public constructor stores the work
 * and injects the fields through the object graph extended with MyModule. doStart marks the task
 * started and posts the request. A response holding share_url sets it on the work and completes
 * with the work. A response without it fails with SHARE_URL_NOT_FOUND, and doPause cancels a
 * pending request.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;
import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.infrastructure.helper.EncodeUtil;
import com.privetix.paidashicore.publish.application.tasks.base.IWorkTask;
import com.privetix.system.beans.account.IAccount;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请分享URL
 */
public class PhotoPrePublishTask extends AbsTask implements IWorkTask {
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;
    @Inject
    Context context2;
    @Inject
    IAccount account;
    private PhotoWork work;
    private IRequestHandle requestHandle;


    /**
     * Used by the inject adapter's get; it sets neither the context nor the work.
     */
    PhotoPrePublishTask() {
    }

    public PhotoPrePublishTask(Context context, PhotoWork work) {
        super(context, "photo pre task");
        this.work = work;

        // Injection happens here because doStart relies on httpClient, paramsFactory, context2 and
        // account.
        Paidashi.getInstance().getObjectGraph().plus(new MyModule()).inject(this);
    }

    @Override
    protected void doStart() {
        this.markStarted();
        requestShareUrl();
    }

    private void requestShareUrl() {



        HashMap<String, String> params = new HashMap<String, String>();
        params.put("android_id", SystemUtil.getAndroidId(context2));
        params.put("bid", account.getUsername());
        params.put("aid", String.valueOf(2807));
        params.put("platform", "1");
        params.put("from", "2");

        String sign = EncodeUtil.md5Sign(work.getBid(),params.get("sid"), params.get("aid"), -1);
        // The signature is computed before it is added, so it is not among its own inputs.
        params.put("sign", sign);



        IRequestParams requestParams = paramsFactory.create(params);
        requestHandle = httpClient.post("http://share.example/share_plus/share_url/generate", requestParams, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    String share_url = response.getString("share_url");
                    work.setShareUrl(share_url);
                    markCompleted(work);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing the parse error through onFailure makes it end in markFailed, just
                    // like a request failure.
                    onFailure(null,ErrorCode.SHARE_URL_NOT_FOUND,"share_url not find!");
                }
            }

            @Override
            protected void onFailure(Throwable e, String code, String error) {
                markFailed(e, code, error);
            }
        });
    }


    @Override
    protected void doPause() {
        // Pausing before a request exists only marks the task paused. The handle is cleared so a
        // second pause does not cancel again.
        if (this.requestHandle != null) {
            this.requestHandle.cancel(true);
            this.requestHandle = null;

        }
        this.markPaused();
    }

    @Override
    public IWork getWork() {
        return this.work;
    }


    /**
     * Empty module passed to plus; its adapter names this task as its injection target.
     */
    static class MyModule {


    }
}
