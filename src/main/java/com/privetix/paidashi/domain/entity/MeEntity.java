/*
 * Holds the current user's profile and one of their videos, each with optional stats, as list item
 * type 3. The constructor creates both inner objects, so callers can parse into them right away.
 * Each parse method ignores a null object and uses opt getters, so missing keys become empty
 * strings rather than errors. All values, counts included, are kept as strings.
 */
package com.privetix.paidashi.domain.entity;

import org.json.JSONObject;

public class MeEntity implements IDataEntity {
    /**
     * Non-static inner class, so each instance belongs to an enclosing MeEntity, whose constructor
     * creates it.
     */
    public class UserInfo {
        public String userId;
        public String nickname;
        public String avatar;

        public String idolCount;
        public String videoCount;
        public String videoLikeCount;

        public String count;
        public String lastCount;
        public String distance;

        /**
         * userId comes from the key "bid" and avatar from "pic"; the three counts are read as
         * strings.
         */
        public void parseBaseInfo(JSONObject jsonObject){
            if (jsonObject!=null){
                this.userId = jsonObject.optString("bid");
                this.nickname = jsonObject.optString("nickname");
                this.avatar = jsonObject.optString("pic");

                this.idolCount = jsonObject.optString("idolCount");
                this.videoCount = jsonObject.optString("videoCount");
                this.videoLikeCount = jsonObject.optString("videoLikeCount");
            }
        }

        /**
         * Same stat layout as VideoInfo.parseStats: "num" goes to count, "lastNum" to lastCount
         * and "distance" to distance.
         */
        public void parseStats(JSONObject jsonObject){
            if (jsonObject!=null){
                this.count = jsonObject.optString("num");
                this.lastCount = jsonObject.optString("lastNum");
                this.distance = jsonObject.optString("distance");
            }
        }

    }

    public class VideoInfo{
        public String title;
        public String cover;
        public String url;
        public String videoId;

        public String likeCount;
        public String clickCount;

        public String count;
        public String lastCount;
        public String distance;

        /**
         * videoId comes from "vid", likeCount from "like" and clickCount from "click".
         */
        public void parseBaseInfo(JSONObject jsonObject){
            if (jsonObject!=null){
                this.videoId = jsonObject.optString("vid");
                this.title = jsonObject.optString("title");
                this.cover = jsonObject.optString("cover");
                this.likeCount = jsonObject.optString("like");
                this.clickCount = jsonObject.optString("click");
                this.url = jsonObject.optString("url");
            }
        }

        public void parseStats(JSONObject jsonObject){
            if (jsonObject!=null){
                this.count = jsonObject.optString("num");
                this.lastCount = jsonObject.optString("lastNum");
                this.distance = jsonObject.optString("distance");
            }
        }
    }

    public UserInfo userInfo;
    public VideoInfo videoInfo;

    public MeEntity() {
        this.userInfo = new UserInfo();
        this.videoInfo = new VideoInfo();
    }


    @Override
    public int getType() {
        return 3;
    }
}
