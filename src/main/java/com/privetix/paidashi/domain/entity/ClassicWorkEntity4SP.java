package com.privetix.paidashi.domain.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A classic work from the asset list: the work page, its thumbnail and clicks, and the author
 * (name, avatar and space page) from the nested "user" object.
 */
public class ClassicWorkEntity4SP {
    private String title;
    private String thumbUrl;
    private String url;
    private String clicks;
    private String detail;
    private String userThumbUrl;
    private String userUrl;

    public void parse(JSONObject json) throws JSONException {
        title = json.getString("title");
        thumbUrl = json.getString("xl");
        url = json.getString("url");
        clicks = json.optString("click");
        JSONObject user = json.getJSONObject("user");
        detail = user.optString("nickname");
        userThumbUrl = user.optString("pic");
        userUrl = user.optString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getClicks() {
        return clicks;
    }

    public String getDetail() {
        return detail;
    }

    public String getUserThumbUrl() {
        return userThumbUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }
}
