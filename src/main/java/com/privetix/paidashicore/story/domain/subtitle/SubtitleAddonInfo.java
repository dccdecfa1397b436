/*
 * Holds a subtitle's text and style. Only text, color and size pass through toJson and fromJson;
 * typeface, enabled, line spacing, stroke color and underline keep whatever values the object
 * holds and never appear in the JSON.
 */
package com.privetix.paidashicore.story.domain.subtitle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.privetix.paidashicore.story.domain.base.AddonInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleAddonInfo  extends AddonInfo {
    private String text;
    public Typeface typeface = Typeface.DEFAULT_BOLD;
    public boolean enabled = true;
    public float lineSpacing = 2f;
    public int strokeColor = Color.WHITE;
    public boolean underline = false;
    private int color = Color.BLACK;
    private int size = 60;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toJson() {
        // If a JSONException occurs, the stack trace is printed and null is returned.
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put removes the key when text is null; fromJson on that output then
            // throws at getString inside its try, leaving all three fields unchanged.
            jsonObject.put("text", text);
            jsonObject.put("color", color);
            jsonObject.put("size", size);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(String json) {
        // Null or empty input leaves every field as it was. A failure partway keeps the fields
        // already read: a missing size key still updates text and color.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                text = jsonObject.getString("text");
                color = jsonObject.getInt("color");
                size = jsonObject.getInt("size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
