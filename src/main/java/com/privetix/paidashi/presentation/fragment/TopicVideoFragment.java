/*
 * Shows one discovery topic as a two-column staggered grid of videos, loaded page by page over
 * HTTP. The host calls setPositionAndTitle before the fragment is created; onCreate rebuilds the
 * position and topic from the arguments, onCreateView binds the views, and onViewReady wires
 * pull-to-refresh and bottom-reached paging and starts the first load. requestVideos picks one of
 * two endpoints by position, and the matching success handler appends parsed entries to the shared
 * videos list and caches the raw data array under currentUrl. On a failed request, or a code other
 * than "0", the cached array for currentUrl is parsed instead. The failed-tips layout appears only
 * when the list is still empty.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.entity.RecommendVideoEntity;
import com.privetix.paidashi.domain.entity.TitleEntity;
import com.privetix.paidashi.presentation.adapter.RecommendVideoAdapter;
import com.privetix.paidashi.presentation.component.CustomRecyclerView;
import com.privetix.smartpixel.R;
import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicVideoFragment extends InjectingFragment {

    private StaggeredGridLayoutManager layoutManager;
    private CustomRecyclerView recyclerView;
    private RecommendVideoAdapter adapter;
    private PullRefreshLayout refreshLayout;
    @Inject
    ICache cache;
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;
    /**
     * Handle of the last request started; onStop and onDestroy cancel it.
     */
    IRequestHandle requestHandle;
    private RelativeLayout loadingView;
    /**
     * Cache key for responses, set by buildUrl for topic pages and read by both the success and
     * the fallback paths.
     */
    private String currentUrl;
    private int pageSize = 10;
    /**
     * Page number for the next request: recommend pages start at 0 and zone pages at 1, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    public final String positionKey = "position";
    private int position;
    private ArrayList<RecommendVideoEntity> videos = new ArrayList<>();
    private TitleEntity topic;
    private LinearLayout failedTipsLayout;
    /**
     * Blocks further load-more requests once one has started; only onScrollDown clears it.
     */
    private boolean loadingMore = false;
    protected View rootView;

    /**
     * The position and the topic go into the arguments Bundle, which onCreate reads back, also
     * when the system recreates the fragment.
     */
    public void setPositionAndTitle(int position, TitleEntity titleEntity) {
        this.position = position;
        this.topic = titleEntity;
        Bundle arguments = new Bundle();
        arguments.putInt(positionKey, position);
        // Only the title and id are stored, so onCreate builds a new TitleEntity from these two
        // strings rather than keeping the passed object.
        arguments.putString("title", titleEntity.getTitle());
        arguments.putString("id", titleEntity.getId());
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs the arguments from setPositionAndTitle; without them getArguments
        // returns null and this line throws.
        position = getArguments().getInt(positionKey);
        topic = new TitleEntity(getArguments().getString("title"), getArguments().getString("id"));
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new RecommendVideoAdapter(getActivity());
        // The adapter is handed the same list object that the parsers append to.
        adapter.setVideos(videos);
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshLayout.setRefreshing(false);
        if (requestHandle != null && !(requestHandle.isFinished() && requestHandle.isCancelled())) {
            requestHandle.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestHandle != null && !(requestHandle.isFinished() && requestHandle.isCancelled())) {
            requestHandle.cancel(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is recreated, so the
        // lookups below run again against the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_topic_video, container, false);
        }
        failedTipsLayout = (LinearLayout) rootView.findViewById(R.id.failed_tips);
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.topic_recycler_view);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.topic_swipe_layout);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loadingView);
        return rootView;
    }


    // Positions inside the recommended types use the recommend API, the rest the zone hot video API.
    private String buildUrl(int position, String page, String size) {
        String url;
        // With no topic the recommended type is requested and currentUrl is left as it was.
        if (topic == null) {
            url = "http://www.videos.example/recnow/api/index/more_assets?type=recommended&page=" + page + "&pagesize=" + size;
        } else {
            // Example: with three titles, positions 0 to 2 use the recommend endpoint with the
            // topic id as the type, and position 3 onward uses the zone endpoint with id, page and
            // size as path segments.
            if (position < DiscoveriesFragment.titles.length) {
                url = "http://www.videos.example/recnow/api/index/more_assets?type=" + topic.getId() + "&page=" + page + "&pagesize=" + size;
            } else {
                url = "http://www.videos.example/api/smart/zone_hot_video/android/" + topic.getId() + "/" + page + "/" + size;
            }
            currentUrl = url;
        }
        return url;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // The first page number depends on the endpoint: 0 for recommend positions, 1 for zone
        // positions.
        page = position < DiscoveriesFragment.titles.length ? 0 : 1;
        String url = buildUrl(position, page + "", pageSize + "");
        refreshLayout.setRefreshStyle(3);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new list replaces the old one instead of clearing it; the success or failure
                // handler then passes it to the adapter with setVideos.
                videos = new ArrayList<>();
                page = position < DiscoveriesFragment.titles.length ? 0 : 1;
                requestVideos(buildUrl(position, page + "", pageSize + ""), true);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setActionCallback(new CustomRecyclerView.IRCYActionCallback() {
            @Override
            public void onReachBottom() {
                if (!loadingMore) {
                    // The pre-increment moves to the next page before the URL is built. From page
                    // 0 this requests page 1; if that fails, page steps back to 0, so the next
                    // bottom reach asks for page 1 again.
                    requestVideos(buildUrl(position, ++page + "", pageSize + ""), false);
                    loadingMore = true;
                }
            }

            @Override
            public void onScrollDown() {
                // Scrolling down re-enables paging, so at most one load-more is requested until
                // the user scrolls down again.
                loadingMore = false;
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.setAdapter(adapter);
        // Clears in place the list the adapter also holds, before the first load starts with the
        // loading view shown.
        videos.clear();
        loadingView.setVisibility(View.VISIBLE);
        // forceReload is true here, so a failure leaves page at its start value.
        requestVideos(url, true);
    }

    /**
     * forceReload false marks a load-more; a failed one steps page back.
     */
    private void requestVideos(String url, boolean forceReload) {
        // Same position test as in buildUrl, so the parser matches the endpoint the URL was built
        // for.
        if (position < DiscoveriesFragment.titles.length) {
            requestRecommendVideos(url, forceReload);
        } else {
            requestZoneVideos(url, forceReload);
        }
    }

    private void requestRecommendVideos(String url, final boolean forceReload) {
        requestHandle = httpClient.get(url, null, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                loadingView.setVisibility(View.GONE);
                handleRecommendResponse(jsonObject);
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                failedTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFailure(Throwable throwable, String s, String responseString) {
                loadingView.setVisibility(View.GONE);
                if (!forceReload) {
                    // Undoes the pre-increment from onReachBottom; a refresh or first load has
                    // already set page to its start value.
                    page--;
                }
                // The local String is also named cache, so the injected field is reached through
                // TopicVideoFragment.this.
                String cache = TopicVideoFragment.this.cache.get(currentUrl);
                // Falls back to the data array stored when this same URL last succeeded, appending
                // its entries to videos. A JSON error or a missing cache entry shows the empty
                // state instead.
                if (!StringUtil.isNullOrEmpty(cache)) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(cache);
                        parseRecommendVideos(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        updateEmptyState();
                    }
                } else {
                    updateEmptyState();
                }
                // The list is handed over again because a refresh replaced videos with a new
                // object.
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as requestRecommendVideos, except that items are parsed in the flat zone layout.
     */
    private void requestZoneVideos(String url, final boolean forceReload) {
        requestHandle = httpClient.get(url, null, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                loadingView.setVisibility(View.GONE);
                handleZoneResponse(jsonObject);
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                failedTipsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFailure(Throwable throwable, String s, String responseString) {
                loadingView.setVisibility(View.GONE);
                if (!forceReload) {
                    page--;
                }
                String cache = TopicVideoFragment.this.cache.get(currentUrl);
                if (!StringUtil.isNullOrEmpty(cache)) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(cache);
                        parseZoneVideos(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        updateEmptyState();
                    }
                } else {
                    updateEmptyState();
                }
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Reads the fragment's own list, so callers may run this before setVideos.
     */
    private void updateEmptyState() {
        if (videos.isEmpty()) {
            failedTipsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            failedTipsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whenever the fragment pauses, the failed-tips layout is hidden and the grid shown,
        // whatever the list holds.
        failedTipsLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void handleRecommendResponse(JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            // Only a code of "0" counts as success. The data array is cached under currentUrl
            // before parsing, so a later failure for the same URL can reuse it; a missing code or
            // data key throws JSONException and shows the empty state.
            if (jsonObject.getString("code").equals("0")) {
                jsonArray = jsonObject.getJSONArray("data");
                cache.put(currentUrl, jsonArray.toString());
                parseRecommendVideos(jsonArray);
            } else {
                // Any other code is treated like a network failure and uses the cached array.
                String cache = this.cache.get(currentUrl);
                if (!StringUtil.isNullOrEmpty(cache)) {
                    jsonArray = new JSONArray(cache);
                    parseRecommendVideos(jsonArray);
                } else {
                    updateEmptyState();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            updateEmptyState();
        }
    }

    /**
     * Each element needs vid, title, xl, url, click and a user object with nickname, bid, pic and
     * url. A missing key throws out of the loop, and elements parsed before it stay in videos.
     */
    private void parseRecommendVideos(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            RecommendVideoEntity videoEntity = new RecommendVideoEntity();
            JSONObject object = jsonArray.getJSONObject(i);
            videoEntity.setVideoId(object.getString("vid"));
            videoEntity.setTitle(object.getString("title"));
            videoEntity.setThumbUrl(object.getString("xl"));
            videoEntity.setPageUrl(object.getString("url"));
            videoEntity.setClicks(object.getString("click"));
            videoEntity.setNickname(object.getJSONObject("user").getString("nickname"));
            videoEntity.setUserId(object.getJSONObject("user").getString("bid"));
            videoEntity.setAvatar(object.getJSONObject("user").getString("pic"));
            videoEntity.setDescription(object.getJSONObject("user").getString("url"));
            videos.add(videoEntity);
        }
    }

    private void handleZoneResponse(JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            if (jsonObject.getString("code").equals("0")) {
                jsonArray = jsonObject.getJSONArray("data");
                cache.put(currentUrl, jsonArray.toString());
                parseZoneVideos(jsonArray);
            } else {
                String cache = this.cache.get(currentUrl);
                if (!StringUtil.isNullOrEmpty(cache)) {
                    jsonArray = new JSONArray(cache);
                    parseZoneVideos(jsonArray);
                } else {
                    updateEmptyState();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            updateEmptyState();
        }
    }

    /**
     * Zone items carry the user fields bid, nickname and pic at the top level rather than in a
     * nested user object, and the description reuses the item's own url.
     */
    private void parseZoneVideos(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            RecommendVideoEntity videoEntity = new RecommendVideoEntity();
            JSONObject object = jsonArray.getJSONObject(i);
            videoEntity.setVideoId(object.getString("vid"));
            videoEntity.setTitle(object.getString("title"));
            videoEntity.setThumbUrl(object.getString("xl"));
            videoEntity.setPageUrl(object.getString("url"));
            videoEntity.setClicks(object.getString("click"));
            videoEntity.setUserId(object.getString("bid"));
            videoEntity.setNickname(object.getString("nickname"));
            videoEntity.setAvatar(object.getString("pic"));
            videoEntity.setDescription(object.getString("url"));
            videos.add(videoEntity);
        }
    }
}
