package com.privetix.paidashi.infrastructure.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.paidashi.domain.SortItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games last picked for a video, newest first, kept in the "game_history" preferences.
 */
public class LieyouGameHistory {
    private static final String PREFS = "game_history";
    private static final String KEY = "history";
    private static final int MAX_SIZE = 10;

    public static ArrayList<SortItem> getHistory(Context context) {
        ArrayList<SortItem> items = new ArrayList<SortItem>();
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                items.add(new SortItem(object.getInt("id"), object.optString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Moves the game to the front; an earlier pick with the same id is dropped.
     */
    public static synchronized void add(Context context, SortItem item) {
        ArrayList<SortItem> items = getHistory(context);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).sortId == item.sortId) {
                items.remove(i);
            }
        }
        items.add(0, item);
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < items.size() && i < MAX_SIZE; i++) {
                JSONObject object = new JSONObject();
                object.put("id", items.get(i).sortId);
                object.put("name", items.get(i).sortName);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs(context).edit().putString(KEY, array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
