/*
 * Ranking list item (type 4) that combines a video, its uploader and seven-day play and rank
 * counts, filled by parseJson. The constructor creates both parts so parsing can fill them in
 * place.
 */
package com.privetix.paidashi.domain.entity;

import com.privetix.framework.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RankVideoEntity implements IDataEntity {
    public VideoEntity video;
    public UserInfoEntity user;
    public int weeklyPlays;//7day
    public int weeklyRank;//7dayRank

    public RankVideoEntity() {
        this.video = new VideoEntity();
        this.user = new UserInfoEntity();
    }

    @Override
    public int getType() {
        return 4;
    }

    public void parseJson(JSONObject jsonObject){
        // Accepts either a nested "video" object or a flat one, reading "user" from whichever is
        // used. A JSONException is printed and swallowed, so the seven-day fields below are still
        // parsed.
        JSONObject videoObject = jsonObject.optJSONObject("video");
        if (videoObject!=null){
            try {
                this.video.fromJson(videoObject);
                this.user.parseJson(videoObject.optJSONObject("user"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                this.video.fromJson(jsonObject);
                this.user.parseJson(jsonObject.optJSONObject("user"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String str7Day = jsonObject.optString("7day");
        String str7DayRank = jsonObject.optString("7dayRank");

        // An empty or missing value keeps the previous number (0 on a new entity); a non-numeric
        // string throws NumberFormatException out of this method.
        if (!StringUtil.isNullOrEmpty(str7Day)){
            weeklyPlays = Integer.parseInt(str7Day);
        }

        if (!StringUtil.isNullOrEmpty(str7DayRank)){
            weeklyRank = Integer.parseInt(str7DayRank);
        }

    }


}
