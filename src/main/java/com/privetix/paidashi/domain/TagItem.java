/*
 * Holds a tag with its id and game page id, built either from a JSON object or directly.
 */
package com.privetix.paidashi.domain;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>标签实体<br />
 */

public class TagItem {
    public String tagName;//标签名称
    public int tagId;
    public int gamePageId;

    public TagItem(JSONObject jsonObject) {
        // The opt getters give "" for a missing tag and 0 for missing ids instead of throwing.
        tagName = jsonObject.optString("tag");
        tagId = jsonObject.optInt("id");
        gamePageId = jsonObject.optInt("game_page_id");
    }

    public TagItem(String tagName, int tagId, int gamePageId) {
        this.tagName = tagName;
        this.tagId = tagId;
        this.gamePageId = gamePageId;
    }

}
