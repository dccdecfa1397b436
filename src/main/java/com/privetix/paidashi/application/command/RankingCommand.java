/*
 * Fetches one of three ranking lists (top players, most-liked videos, most-viewed videos) and
 * finishes the command with a mixed list of entities. It falls back to a cached first page when
 * the fetch yields nothing. execute picks the request method by event key. Each method builds
 * page, pagesize and optional bid parameters, records a cache key made of the endpoint plus those
 * parameters, and issues a GET through the client named "sync". On page 1, a successful reply is
 * cached and a MeEntity summary goes first, followed by one entity per "rank" entry.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.RankingEvent;
import com.privetix.paidashi.domain.entity.MeEntity;
import com.privetix.paidashi.domain.entity.RankVideoEntity;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.system.beans.account.IAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingCommand extends InjectingCommand {

    /**
     * The code after each get call reads the list that the callback fills. It therefore relies on
     * this "sync" client having run the callback before get returns.
     */
    @Inject
    @Named("sync")
    IHttpRequestClient syncHttpClient;

    @Inject
    ICache cache;

    @Inject
    RequestParamsFactory paramsFactory;

    @Inject
    IAccount account;

    /**
     * Used only to check network availability before each request.
     */
    @Inject
    Context context;

    /**
     * One handle per list kind. A new request of the same kind cancels the previous handle,
     * whether or not that request has finished.
     */
    private IRequestHandle topPlayerRequest;
    private IRequestHandle mostLikedRequest;
    private IRequestHandle mostViewedRequest;

    /**
     * Cache keys, set before the request so that the success callback and the fallback read and
     * write the same entry.
     */
    private String topPlayerUrl;
    private String mostLikedUrl;
    private String mostViewedUrl;

    /**
     * Set on no network or on a reply that cannot be parsed. Only the request methods write these
     * flags, and only to true, so once set they stay set for the life of this command instance.
     */
    private boolean topPlayerFailed = false;
    private boolean mostLikedFailed = false;
    private boolean mostViewedFailed = false;

    @Override
    protected void execute() {
        RankingEvent rankingEvent = (RankingEvent) request;
        String eventKey = rankingEvent.getKey();
        // Switching on a String throws NullPointerException for a null key. Keys other than the
        // three below do nothing.
        switch (eventKey) {
            case "top_player": // 获得榜单
                try {
                    // The event's rankType, page and date are passed in that order as the method's
                    // page, pagesize and bid arguments.
                    requestTopPlayers(rankingEvent.rankType, rankingEvent.page, rankingEvent.date);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "most_liked_videos": // 获得视频榜单
                try {
                    requestMostLikedVideos(rankingEvent.rankType, rankingEvent.page, rankingEvent.date);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "most_viewed_videos": // 获得播放量榜单
                try {
                    requestMostViewedVideos(rankingEvent.rankType, rankingEvent.page, rankingEvent.date);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void requestTopPlayers(final int page, final int pagesize, final String bid) throws JSONException {
        if (topPlayerRequest != null)
            topPlayerRequest.cancel(true);
        // Final so that the anonymous handler can add to it. It is filled by the callback, the
        // cache fallback, or both.
        final List<Object> items = new ArrayList<>();
        IRequestParams params = paramsFactory.create();
        params.put("page", page);
        params.put("pagesize", pagesize);
        if (bid != null)
            params.put("bid", bid);
        // This key is the endpoint plus the params' string form. The same page, pagesize and bid
        // give the same key, so page 1 of a list always maps to one cache entry.
        topPlayerUrl = "http://www.service.example/smartpixel/api/rank/user?" + params.toString();

        boolean connected = NetworkStatusHelper.isNetworkAvailable(context);
        // When offline, the request is skipped and the failure flag is set, so the cache fallback
        // below runs.
        if (connected) {
            topPlayerRequest = syncHttpClient.get("http://www.service.example/smartpixel/api/rank/user", params, new HttpPrivetixJsonResponseHandler() {
                @Override
                protected void onSuccess(org.json.JSONObject response) {
                    try {
                        int code = response.getInt("code");
                        // A non-zero code adds nothing, so items stays empty and the fallback
                        // reads the cache.
                        if (code == 0) {
                            JSONObject data = response.getJSONObject("data");
                            // Only page 1 is cached and gets the summary header. Example: page 1
                            // with 10 rank entries yields 11 items, one MeEntity followed by 10
                            // UserInfoEntity objects.
                            if (page == 1) {
                                cache.put(topPlayerUrl, data.toString());
                                items.add(parseUserRank(data));
                            }
                            // optJSONArray returns null when "rank" is absent or is not an array.
                            JSONArray ranks = data.optJSONArray("rank");
                            for (int i = 0; i < ranks.length(); i++) {
                                JSONObject rank = ranks.getJSONObject(i);
                                UserInfoEntity userInfoEntity = new UserInfoEntity();
                                userInfoEntity.parseJson(rank);
                                items.add(userInfoEntity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        topPlayerFailed = true;
                    }
                }

                @Override
                protected void onFailure(Throwable throwable, String s, String s1) {
                    // Clears the handle and leaves items empty, which triggers the cache fallback.
                    topPlayerRequest = null;
                }
            });
        } else {
            topPlayerFailed = true;
        }

        // 加载数据失败
        if ((topPlayerFailed && page == 1) || items.size() == 0) {
            String content = cache.get(topPlayerUrl);
            if (!StringUtil.isNullOrEmpty(content)) {
                JSONObject data = new JSONObject(content);
                items.add(parseUserRank(data));
                JSONArray ranks = data.optJSONArray("rank");
                for (int i = 0; i < ranks.length(); i++) {
                    JSONObject rank = ranks.getJSONObject(i);
                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                    userInfoEntity.parseJson(rank);
                    items.add(userInfoEntity);
                }
            }
        }
        // Finishes with whatever was collected, which may be an empty list.
        finishWithData(items);
    }

    /**
     * Same flow as requestTopPlayers, but with the like-rank endpoint, the mostLiked fields,
     * RankVideoEntity rows and a parseVideoRank header on page 1.
     */
    private void requestMostLikedVideos(final int page, final int pagesize, final String bid) throws JSONException {
        if (mostLikedRequest != null)
            mostLikedRequest.cancel(true);
        final List<Object> items = new ArrayList<>();

        IRequestParams params = paramsFactory.create();
        params.put("page", page);
        params.put("pagesize", pagesize);
        if (bid != null)
            params.put("bid", bid);
        mostLikedUrl = "http://www.service.example/smartpixel/api/rank/video/like?" + params.toString();

        boolean connected = NetworkStatusHelper.isNetworkAvailable(context);
        if (connected) {
            // The callback mutates items and mostLikedFailed, which the fallback check below reads
            // after this call returns.
            mostLikedRequest = syncHttpClient.get("http://www.service.example/smartpixel/api/rank/video/like", params, new HttpPrivetixJsonResponseHandler() {
                @Override
                protected void onSuccess(org.json.JSONObject response) {
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            JSONObject data = response.getJSONObject("data");
                            if (page == 1) {
                                cache.put(mostLikedUrl, data.toString());
                                items.add(parseVideoRank(data));
                            }
                            JSONArray ranks = data.optJSONArray("rank");
                            for (int i = 0; i < ranks.length(); i++) {
                                JSONObject rank = ranks.getJSONObject(i);
                                RankVideoEntity videoRankEntity = new RankVideoEntity();
                                videoRankEntity.parseJson(rank);
                                items.add(videoRankEntity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mostLikedFailed = true;
                    }
                }

                @Override
                protected void onFailure(Throwable throwable, String s, String s1) {
                    mostLikedRequest = null;
                }
            });
        } else {
            mostLikedFailed = true;
        }

        // 加载数据失败
        if ((mostLikedFailed && page == 1) || (items.size() == 0)) {
            String content = cache.get(mostLikedUrl);
            if (!StringUtil.isNullOrEmpty(content)) {
                JSONObject data = new JSONObject(content);
                items.add(parseVideoRank(data));
                JSONArray ranks = data.optJSONArray("rank");
                for (int i = 0; i < ranks.length(); i++) {
                    JSONObject rank = ranks.getJSONObject(i);
                    RankVideoEntity videoRankEntity = new RankVideoEntity();
                    videoRankEntity.parseJson(rank);
                    items.add(videoRankEntity);
                }
            }
        }
        // Finishes with whatever was collected, which may be an empty list.
        finishWithData(items);
    }

    /**
     * Same flow again, for the view-count endpoint with the mostViewed fields and RankVideoEntity
     * rows.
     */
    private void requestMostViewedVideos(final int page, final int pagesize, final String bid) throws JSONException {
        if (mostViewedRequest != null)
            mostViewedRequest.cancel(true);
        final List<Object> items = new ArrayList<>();
        IRequestParams params = paramsFactory.create();
        params.put("page", page);
        params.put("pagesize", pagesize);
        if (bid != null)
            params.put("bid", bid);
        mostViewedUrl = "http://www.service.example/smartpixel/api/rank/video/view?" + params.toString();

        boolean connected = NetworkStatusHelper.isNetworkAvailable(context);
        if (connected) {
            mostViewedRequest = syncHttpClient.get("http://www.service.example/smartpixel/api/rank/video/view", params, new HttpPrivetixJsonResponseHandler() {
                @Override
                protected void onSuccess(org.json.JSONObject response) {
                    try {
                        int code = response.getInt("code");
                        if (code == 0) {
                            JSONObject data = response.getJSONObject("data");
                            // Only page 1 is stored and prefixed with the MeEntity header built
                            // from videoInfo and tips.
                            if (page == 1) {
                                cache.put(mostViewedUrl, data.toString());
                                items.add(parseVideoRank(data));
                            }
                            JSONArray ranks = data.optJSONArray("rank");
                            for (int i = 0; i < ranks.length(); i++) {
                                JSONObject rank = ranks.getJSONObject(i);
                                RankVideoEntity videoRankEntity = new RankVideoEntity();
                                videoRankEntity.parseJson(rank);
                                items.add(videoRankEntity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mostViewedFailed = true;
                    }
                }

                @Override
                protected void onFailure(Throwable throwable, String s, String s1) {
                    mostViewedRequest = null;
                }
            });
        } else {
            mostViewedFailed = true;
        }

        // 加载数据失败
        if ((mostViewedFailed && page == 1) || items.size() == 0) {
            String content = cache.get(mostViewedUrl);
            if (!StringUtil.isNullOrEmpty(content)) {
                JSONObject data = new JSONObject(content);
                items.add(parseVideoRank(data));
                JSONArray ranks = data.optJSONArray("rank");
                for (int i = 0; i < ranks.length(); i++) {
                    JSONObject rank = ranks.getJSONObject(i);
                    RankVideoEntity videoRankEntity = new RankVideoEntity();
                    videoRankEntity.parseJson(rank);
                    items.add(videoRankEntity);
                }
            }
        }
        // Finishes with whatever was collected, which may be an empty list.
        finishWithData(items);
    }

    /**
     * Builds the page-1 header from the "userInfo" and "tips" objects. optJSONObject yields null
     * for an absent key, so either parse call may receive null.
     */
    public MeEntity parseUserRank(JSONObject data) {
        MeEntity meEntity = new MeEntity();
        JSONObject userInfoData = data.optJSONObject("userInfo");
        meEntity.userInfo.parseBaseInfo(userInfoData);
        JSONObject userTipsData = data.optJSONObject("tips");
        meEntity.userInfo.parseStats(userTipsData);
        return meEntity;
    }

    /**
     * Video counterpart of parseUserRank: it fills meEntity.videoInfo from "videoInfo" and "tips",
     * and either may be null when the key is absent.
     */
    public MeEntity parseVideoRank(JSONObject data) {
        MeEntity meEntity = new MeEntity();
        JSONObject userVideoData = data.optJSONObject("videoInfo");
        meEntity.videoInfo.parseBaseInfo(userVideoData);
        JSONObject videoTipsData = data.optJSONObject("tips");
        meEntity.videoInfo.parseStats(videoTipsData);
        return meEntity;
    }
}
