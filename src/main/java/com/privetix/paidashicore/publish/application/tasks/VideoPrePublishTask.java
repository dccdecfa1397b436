/*
 * Prepares a video work for publishing by calling remote HTTP endpoints and storing the returned
 * identifiers and URLs on the VideoWork. Callers must set the account and the work through the
 * chained setters before the task starts, because every request reads both. doStart picks one of
 * two flows by SystemUtil.isSmartPixel: a single upload-address request, or an enroll request
 * whose JSON reply is saved as the work's ext string and then parsed by requestShareUrl to sign
 * and fetch a share link. Each flow ends in markCompleted with the last response, or in
 * markFailed. requestHandle holds the request in flight so that doPause can cancel it.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;
import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.framework.utils.MixStrHash;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.helper.EncodeUtil;
import com.privetix.paidashicore.publish.application.tasks.base.IWorkTask;
import com.privetix.system.beans.account.IAccount;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频预发布处理任务
 */
public class VideoPrePublishTask extends AbsTask implements IWorkTask {

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;
    @Inject
    Context context;

    private IAccount account;
    private VideoWork work;
    /**
     * Handle of the request currently in flight; each new post replaces it, and pausing clears it.
     */
    private IRequestHandle requestHandle;

    /**
     * Returns this so the call can be chained with setWork; it must run before start, because
     * every request reads the account.
     */
    public VideoPrePublishTask setAccount(IAccount account) {
        this.account = account;
        return this;
    }

    public VideoPrePublishTask setWork(VideoWork work) {
        this.work = work;
        return this;
    }

    @Override
    protected void doStart() {
        // The task is marked started before any request is issued.
        markStarted();
        if (SystemUtil.isSmartPixel(context)) {
            // 申请上传地址
            requestUploadUrl();
        } else {
            // 提交发布
            submitEnroll();
        }
    }

    @Override
    protected void doPause() {
        // Cancels only when a request is pending. A later doStart runs its whole flow again from
        // the first request.
        if (requestHandle != null) {
            requestHandle.cancel(true);
            requestHandle = null;
        }
        markPaused();
    }

    private void submitEnroll() {
        HashMap<String, String> metadata = new HashMap<>();
        // String.valueOf turns a null username into the text "null" rather than throwing.
        String bid = String.valueOf(account.getUsername());
        String gameId = String.valueOf(work.getGameId());
        metadata.put("bid", bid);
        metadata.put("type", "10");
        // The key is a hash of the bid and of the same type value "10" put above, so changing one
        // requires changing the other.
        metadata.put("key", MixStrHash.computeMixedHash(bid, "10"));
        metadata.put("guildid", "4");
        metadata.put("game", work.getGame());
        metadata.put("gameId", gameId);
        metadata.put("nickname", account.getUserId());
        metadata.put("title", work.getTitle());
        metadata.put("adwords", work.getDetail());
        metadata.put("tag", work.getTag());
        // Segment ids and extras equal to -1 are skipped. For segments (id 5, extra -1) and (id 7,
        // extra 3), the map gets tag_id0=5, tag_id1=7 and tag_page_id1=3.
        for (int i = 0; i < work.getSegmentCount(); i++) {
            if (work.getSegmentIdAt(i) != -1)
                metadata.put("tag_id" + i, "" + work.getSegmentIdAt(i));
            if (work.getSegmentExtraAt(i) != -1)
                metadata.put("tag_page_id" + i, "" + work.getSegmentExtraAt(i));
        }
        metadata.put("catalog", "0");
        metadata.put("audit", "0");
        metadata.put("share", "1");

        // All fields travel as one JSON string under the single "metadata" parameter.
        final String json = new JSONObject(metadata).toString();
        IRequestParams params = paramsFactory.create();
        params.put("metadata", json);
        // The handler is bound to the main Looper, so onSuccess and onFailure run on the main
        // thread.
        requestHandle = httpClient.post("http://www.video-portal.example/api/mobile.php?action=enroll", params, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject response) {
                // The raw reply is stored as the ext string because requestShareUrl reads sid and
                // aid back from it.
                work.setExtStr(response.toString());
                if (response != null && response.toString().length() == 0) {
                    String info = "http://www.video-portal.example/api/mobile.php?action=enroll" + "\nresponse=" + json;
                    LogVO logVO = new LogVO();
                    logVO.tag = "1113";
                    logVO.message = info;
                    Bus.post(new StatisticsEvent("onLoggerEvent", logVO));
                }
                // The share request is chained only after the enroll reply has been stored.
                requestShareUrl();
            }

            @Override
            protected void onFailure(Throwable e, String errType, String errMsg) {
                markFailed(e, errType, errMsg);
            }
        });
    }

    private void requestShareUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("android_id", SystemUtil.getAndroidId(context));
        params.put("bid", account.getUsername());
        // Works of type -100 send their own game id as aid; every other type sends the fixed value
        // 2807.
        if (work.getType() == -100) {
            params.put("aid", String.valueOf(work.getGameId()));
        } else {
            params.put("aid", String.valueOf(2807));
        }
        params.put("platform", "1");
        params.put("from", "2");

        String extstr = work.getExtStr();
        try {
            // A null, empty or non-JSON ext string, or one that lacks sid or aid, throws here and
            // fails the task without sending the share request.
            JSONObject jsonExt = new JSONObject(extstr);
            String sid = jsonExt.getString("sid");
            String aids = jsonExt.getString("aid");
            // The signature is kept on the work as well as sent as a parameter.
            String sign = EncodeUtil.md5Sign(work.getBid(), sid, aids, work.getType());
            work.setSign(sign);
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
            // The early return keeps the request below from being sent after the task has been
            // marked failed.
            markFailed(null, "", "extstr is not json format!");
            return;
        }

        IRequestParams rparams1 = paramsFactory.create(params);
        requestHandle = httpClient.post("http://mobile.video-portal.example/app/share_plus/share_url/generate", rparams1, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // A reply without share_url goes through onFailure with PARSE_ERROR, so both
                    // failure paths end in markFailed.
                    String share_url = response.getString("share_url");
                    work.setShareUrl(share_url);

                    // The task completes with the whole response, and only after the share URL has
                    // been saved.
                    markCompleted(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure((Throwable) null, ErrorCode.PARSE_ERROR, "share_url not find!");
                }
            }

            @Override
            protected void onFailure(Throwable e, String errType, String errMsg) {
                markFailed(e, errType, errMsg);
            }
        });
    }

    @Override
    public IWork getWork() {
        return work;
    }

    /**
     * Used when isSmartPixel is true; this single request replaces the enroll and share steps.
     */
    private void requestUploadUrl() {
        // 申请上传地址
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("bid", String.valueOf(account.getUsername()));
        metadata.put("description", work.getDetail());
        metadata.put("platform", "1");
        metadata.put("app_id", String.valueOf(work.getGameId()));
        metadata.put("game", work.getGame());
        metadata.put("gameId", String.valueOf(work.getGameId()));
        metadata.put("title", work.getTitle());
        metadata.put("guildid", "2");
        final String json = new JSONObject(metadata).toString();
        IRequestParams params = paramsFactory.create();
        params.put("metadata", json);

        requestHandle = httpClient.post("http://fs.game-upload.example/video/getUpload.php", params, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // Only code 0 counts as success; any other code fails the task, with the whole
                    // reply text as the message.
                    if (response.getInt("code") == 0) {
                        String uploadUrl = response.getString("url");
                        work.setPublishedUrl(uploadUrl);
                        String playUrl = response.getString("playOurUrl");
                        work.setPlayUrl(playUrl);
                        // The short_url value is what gets stored as the share URL.
                        String fileName = response.getString("short_url");
                        work.setShareUrl(fileName);
                        work.setVid(response.getString("vid"));
                        // Fields are set in order, so a missing key keeps the fields set before it
                        // on the work while the task fails instead of completing.
                        work.setExtStr(response.toString());
                        markCompleted(response);
                    } else {
                        markFailed(null, "", response.toString());
                    }
                } catch (JSONException e) {
                    // A missing code or a missing field lands here as PARSE_ERROR.
                    onFailure((Throwable) null, ErrorCode.PARSE_ERROR, "upload_url not find!");
                }
            }

            @Override
            protected void onFailure(Throwable e, String errType, String errMsg) {
                markFailed(e, errType, errMsg);
            }
        });
    }
}
