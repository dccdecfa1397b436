package com.privetix.paidashi.infrastructure.manager;

import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.domain.TagItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game categories, hot games, game search and the tag suggestions of a game, loaded from the games
 * service. Listeners are called on the UI thread; state code 0 means success and 1 failure.
 */
public class GameDataManager {
    private static final String SORT_URL = "http://www.games.example/games/api/app/sort";
    private static final String HOT_URL = "http://www.games.example/games/api/app/hot";
    private static final String SEARCH_URL = "http://www.games.example/games/api/app/search?key=";
    private static final String TAGS_URL = "http://www.games.example/games/api/app/tags?id=";

    @Inject
    IHttpRequestClient httpClient;

    /**
     * True once the category tree has loaded.
     */
    public boolean dataLoaded;

    private final HashMap<SortItem, ArrayList<SortItem>> gameData = new HashMap<SortItem, ArrayList<SortItem>>();
    private OnGotGameDataListener gotGameDataListener;
    private OnGotHotListener gotHotListener;
    private OnSearchListener searchListener;
    private OnSearchTagListener searchTagListener;

    public GameDataManager() {
        ObjectGraphManager.createGraph(new MyModule()).inject(this);
    }

    static class MyModule {
    }

    /**
     * Top categories mapped to their sub categories; empty until loadGameData succeeds.
     */
    public HashMap<SortItem, ArrayList<SortItem>> getGameData() {
        return gameData;
    }

    /**
     * The body holds data: [{"id", "name", "children": [{"id", "name"}]}].
     */
    public void loadGameData() {
        httpClient.get(SORT_URL, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    JSONArray data = json.getJSONArray("data");
                    HashMap<SortItem, ArrayList<SortItem>> sorts = new HashMap<SortItem, ArrayList<SortItem>>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject sort = data.getJSONObject(i);
                        JSONArray children = sort.optJSONArray("children");
                        ArrayList<SortItem> subSorts = new ArrayList<SortItem>();
                        for (int j = 0; children != null && j < children.length(); j++) {
                            subSorts.add(parseSort(children.getJSONObject(j)));
                        }
                        sorts.put(parseSort(sort), subSorts);
                    }
                    gameData.clear();
                    gameData.putAll(sorts);
                    dataLoaded = true;
                    notifyGameData(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyGameData(1);
                }
            }

            @Override
            protected void onFailure(Throwable error, String code, String msg) {
                notifyGameData(1);
            }
        });
    }

    public void requestHotGames() {
        httpClient.get(HOT_URL, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    notifyHot(0, parseGames(json.getJSONArray("data")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyHot(1, new ArrayList<SortItem>());
                }
            }

            @Override
            protected void onFailure(Throwable error, String code, String msg) {
                notifyHot(1, new ArrayList<SortItem>());
            }
        });
    }

    public void search(final String key) {
        String url;
        try {
            url = SEARCH_URL + URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = SEARCH_URL + key;
        }
        httpClient.get(url, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    ArrayList<SortItem> games = parseGames(json.getJSONArray("data"));
                    notifySearch(key, 0, games, json.optInt("total", games.size()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifySearch(key, 1, new ArrayList<SortItem>(), 0);
                }
            }

            @Override
            protected void onFailure(Throwable error, String code, String msg) {
                notifySearch(key, 1, new ArrayList<SortItem>(), 0);
            }
        });
    }

    /**
     * Tag suggestions of the game; the body holds data: [{"tag", "id", "game_page_id"}]. Failures
     * leave the current suggestions as they are.
     */
    public void loadTags(int gameId) {
        httpClient.get(TAGS_URL + gameId, new HttpPrivetixJsonResponseHandler(Looper.getMainLooper()) {
            @Override
            protected void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                ArrayList<TagItem> tags = new ArrayList<TagItem>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject tag = data.optJSONObject(i);
                    if (tag != null) {
                        tags.add(new TagItem(tag));
                    }
                }
                if (searchTagListener != null) {
                    searchTagListener.onSearchTag(tags);
                }
            }
        });
    }

    public void setOnGotGameDataListener(OnGotGameDataListener listener) {
        this.gotGameDataListener = listener;
    }

    public void setOnGotHotListener(OnGotHotListener listener) {
        this.gotHotListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnSearchTagListener(OnSearchTagListener listener) {
        this.searchTagListener = listener;
    }

    private void notifyGameData(int stateCode) {
        if (gotGameDataListener != null) {
            gotGameDataListener.onGotGameData(stateCode);
        }
    }

    private void notifyHot(int flag, ArrayList<SortItem> hots) {
        if (gotHotListener != null) {
            gotHotListener.onGotHot(flag, hots);
        }
    }

    /**
     * All results come as one page.
     */
    private void notifySearch(String key, int stateCode, ArrayList<SortItem> items, int total) {
        if (searchListener != null) {
            searchListener.onSearchResult(key, stateCode, items, 0, items.size(), total);
        }
    }

    private static SortItem parseSort(JSONObject json) throws JSONException {
        return new SortItem(json.getInt("id"), json.getString("name"));
    }

    /**
     * Games come as {"aid", "title"}, the same as the search suggestions.
     */
    private static ArrayList<SortItem> parseGames(JSONArray data) throws JSONException {
        ArrayList<SortItem> games = new ArrayList<SortItem>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject game = data.getJSONObject(i);
            games.add(new SortItem(game.getInt("aid"), game.getString("title")));
        }
        return games;
    }

    public interface OnGotGameDataListener {
        void onGotGameData(int stateCode);
    }

    public interface OnGotHotListener {
        void onGotHot(int flag, ArrayList<SortItem> hots);
    }

    public interface OnSearchListener {
        void onSearchResult(String key, int stateCode, ArrayList<SortItem> items, int page, int size, int total);
    }

    public interface OnSearchTagListener {
        void onSearchTag(ArrayList<TagItem> suggestionsResult);
    }
}
