/*
 * Loads one page of feed entries as MSGEntity objects, falling back to a locally cached copy when
 * the server reply is unusable. On the request-data key, execute builds a query URL from the
 * event's page, page size and cid, then posts it. A reply with code "0" stores its data array in
 * the cache under a per-user key and then parses it. Another code or a transport failure reads the
 * cache instead, and ends in failure when nothing is stored. Only the latest request is kept: a
 * new request or a cancellation cancels the previous handle.
 */
package com.privetix.paidashi.application.command;

import android.util.Log;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.MSGInteractionEvent;
import com.privetix.paidashi.domain.entity.MSGEntity;
import com.privetix.system.beans.account.IAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息互动页面数据加载
 */
public class MSGInteractionCommand extends InjectingCommand {
    private String feedUrl = "http://www.service.example/app/api/feed/more";
    /**
     * Set by requestFeed before each request and read by buildCacheKey, so both cache writes and
     * cache reads use the URL of the last request sent.
     */
    private String requestUrl;

    @Inject ICache cache;

    @Inject IHttpRequestClient httpClient;

    @Inject IAccount account;

    private IRequestHandle requestHandle;

    /**
     * Reused for every load: parseFeedEntries clears it first, and this same list instance is
     * handed to finishWithData each time.
     */
    private List<MSGEntity> entities = new ArrayList<>();

    private void requestFeed(final boolean isRefresh, int page, int size, int cid) {
        cancelPendingRequest();
        // Example: page 2, size 10 and cid 5 give feedUrl + "?page=2&size=10&cid=5".
        requestUrl = feedUrl + "?page=" + page + "&size=" + size + "&cid=" + cid;
        requestHandle = httpClient.post(requestUrl, null, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    Log.e("jsonObject", "null");
                } else {
                    Log.e("jsonObject", "not null");
                    handleFeedResponse(jsonObject);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, String s, String s1) {
                // A transport failure tries the cached copy. A malformed cached string ends the
                // command as failed.
                try {
                    loadCachedFeed();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    finishFail();
                }
            }
        });
    }

    /**
     * 加载缓存数据
     */
    private void loadCachedFeed() throws JSONException {
        String cachedFeed = cache.get(buildCacheKey());
        // A null or empty entry means nothing was stored for this URL and user.
        if (!StringUtil.isNullOrEmpty(cachedFeed)) {
            parseFeedEntries(new JSONArray(cachedFeed));
        } else {
            finishFail();
        }
    }

    /**
     * 解析数据
     */
    private void handleFeedResponse(JSONObject jsonObject) {
        try {
            // A missing "code" or "data" key throws JSONException, which ends the command as
            // failed without trying the cache.
            if (jsonObject.getString("code").equals("0")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The raw array is cached before parsing, so a later fallback re-parses exactly
                // what the server sent.
                cache.put(buildCacheKey(), jsonArray.toString());
                parseFeedEntries(jsonArray);
            } else {
                loadCachedFeed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finishFail();
        }
    }

    /**
     * 将解析的数据封装起来
     */
    private void parseFeedEntries(JSONArray jsonArray) throws JSONException {
        entities.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            MSGEntity entity = new MSGEntity();
            entity.fromJson(jsonArray.getJSONObject(i));
            entities.add(entity);
        }
        finishWithData(entities);
    }

    @Override
    protected void execute() {
        MSGInteractionEvent event = (MSGInteractionEvent) request;
        if ("MSGInteractionEvent_requestData".equals(event.getKey())) {
            cancelPendingRequest();
            requestFeed(true, event.page, event.pageSize, event.cid);
        }
    }

    private void cancelPendingRequest() {
        // Only a handle that is still running is cancelled; a finished or already-cancelled one is
        // left alone.
        if (requestHandle != null && !requestHandle.isFinished() && !requestHandle.isCancelled()) {
            requestHandle.cancel(true);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelling the command also cancels its in-flight post.
        cancelPendingRequest();
    }

    private String buildCacheKey() {
        // With an account injected, the key is the URL plus the username, e.g. feedUrl +
        // "?page=1&size=20&cid=3&bid=" + username, so users do not share cached pages. Without an
        // account, the bare URL is the key.
        if (account != null) {
            return requestUrl + "&bid=" + account.getUsername();
        }
        return requestUrl;
    }

}
