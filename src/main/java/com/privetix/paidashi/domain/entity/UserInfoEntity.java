/*
 * User profile list item (type 2), filled from JSON by parseJson and Serializable so it can be
 * passed as a whole. Opt getters turn missing keys into empty strings, 0 or false. A null object
 * leaves every field unchanged.
 */
package com.privetix.paidashi.domain.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfoEntity implements IDataEntity,Serializable {


    public String userId;
    public String nickname;
    public String avatar;
    public String intro;
    public String idolCount;
    public String videosCount;
    public String likeCount;
    public String fansCount;
    public int count;
    public boolean followed;

    @Override
    public int getType() {
        return 2;
    }

    public void parseJson(JSONObject jsonObject){
        if (jsonObject!=null){
            this.userId = jsonObject.optString("bid");
            this.nickname = jsonObject.optString("nickname");
            this.avatar = jsonObject.optString("pic");
            this.fansCount = jsonObject.optString("fansCount");
            this.count = jsonObject.optInt("num");
            // The intro falls back to "comment" when "introduction" is missing or empty, because
            // optString returns "" in both cases.
            if (!jsonObject.optString("introduction").equalsIgnoreCase("")) {
                this.intro = jsonObject.optString("introduction");
            }
            else{
                this.intro = jsonObject.optString("comment");
            }
            this.likeCount = jsonObject.optString("likeCount");
            this.idolCount = jsonObject.optString("idolCount");
            this.videosCount = jsonObject.optString("videosCount");

            this.followed = jsonObject.optBoolean("isFollow");
        }
    }

}
