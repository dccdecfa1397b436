/*
 * Notification message parsed from JSON by fromJson, which sets the type code first so the derived
 * category is known before the follow flag is read. The category drives isSpecial and decides
 * whether isFollow is used. The save time is stored in milliseconds and feeds the elapsed-time
 * helpers. When a user id is present, a UserInfoEntity is built from the message, and setFollow
 * keeps its followed flag in step with the message's own. Equality and hash code use only the
 * message id.
 */
package com.privetix.paidashi.domain.entity;

import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能描述：</b>消息实体<br />
 */
public class MSGEntity {
    private String cid;

    /**
     * 消息日期
     */
    private Long saveTime;

    /**
     * 消息id
     */
    private int id;

    /**
     * 评论id
     */
    private String commentId;
    /**
     * 评论类型
     */
    private String commentType;

    /**
     * 评论内容
     */
    private String comment;
    /**
     * 视频id
     */
    private int vid;
    /**
     * 消息分类，由code推导
     */
    private int category;
    /**
     * 消息类型码
     */
    private int code;
    /**
     * 用户id
     */
    private String bid;
    /**
     * 标题
     */
    private String title;
    /**
     * 用户头像
     */
    private String userPic;

    /**
     * 第二个标题
     */
    private String subTitle;

    /**
     * 用户名
     */
    private String nickname;

    /**
     * 用户个人空间url
     */
    private String spaceUrl;

    /**
     * 视频图片
     */
    private String videoImg;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 是否关注
     */
    private boolean follow = false;
    /**
     * 消息相关的用户信息
     */
    private UserInfoEntity user;
    public MSGEntity() {

    }

    public UserInfoEntity getUser() {
        return user;
    }

    /**
     * Requires all three values to be non-empty; because fromJson stores a commentId of "0" as "",
     * such a message is invalid.
     */
    public boolean isValid() {
        return !StringUtil.isNullOrEmpty(commentId) && !StringUtil.isNullOrEmpty(commentType) && !StringUtil.isNullOrEmpty(cid);

    }

    public boolean isSpecial() {
        return category == 1;
    }

    /**
     * Tests in order: 400 gives 1, 300 or 301 gives 3, 302 or 303 gives 2, 203 gives 5, then 401,
     * 13, 200 to 207, 305 and 306 give 4, and anything else gives 6. Because 203 is tested before
     * the 200 to 207 range it gets 5, not 4; for example 204 gives 4 and 500 gives 6.
     */
    public void setCode(int code) {
        this.code = code;
        if (code == 400) {// 关注我了消息
            category = 1;
        } else if (code == 300||code == 301) {
            category = 3;
        } else if (code == 302||code == 303) {
            category = 2;
        } else if (code==203){
            category=5;
        }else if (
                code==401||
                code==13||
                (code>=200&&code<=207)||
                code==305||code==306
                ) {
            category = 4;
        } else {// 其他消息类型
            category = 6;
        }
    }

    public String getBid() {
        return bid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }
    public String getSubTitle() {
        return subTitle;
    }
    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }


    public boolean isFollow() {
        return follow;
    }

    /**
     * Also updates the attached user so both copies of the follow state agree; with no user, only
     * the message flag changes.
     */
    public void setFollow(boolean follow) {
        if (user!=null) {
            user.followed = follow;
        }
        this.follow = follow;
    }

    public String getCommentType() {
        return commentType;
    }

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    /**
     * The input is in seconds and is stored in milliseconds to match System.currentTimeMillis,
     * e.g. 1700 becomes 1,700,000. A null argument throws NullPointerException on unboxing.
     */
    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime*1000;
    }

    public String getFormattedSaveTime() {
        return TimeUtil.formatTimestamp(saveTime);
    }

    /**
     * Compares against one hour in milliseconds; saveTime must be set first, or unboxing the null
     * Long throws.
     */
    public boolean isWithinHour(){
        return (System.currentTimeMillis() - saveTime) < 3600000;
    }

    public boolean isWithinDay(){
        return (System.currentTimeMillis() - saveTime) < 86400000;
    }

    /**
     * Integer division truncates, so 5,399,999 ms elapsed gives 1 hour.
     */
    public long getHoursElapsed(){
        return (System.currentTimeMillis() - saveTime) / 3600000;
    }

    public void fromJson(JSONObject json) throws JSONException {
        // Set before anything else so the category is ready for the isFollow check at the end.
        setCode(json.getInt("type"));
        setSaveTime(json.getLong("saveTime"));
        userPic=json.getString("userPic");
        title=json.getString("title");
        subTitle=json.getString("subTitle");
        comment=json.getString("comment");
        commentId=json.getString("commentId");
        // A commentId of "0" is stored as empty, which makes isValid return false.
        if (commentId.equals("0")){
            commentId="";
        }
        nickname=json.getString("nickname");
        bid=json.getString("bid");
        // A user is built only when bid is non-empty; otherwise user keeps its earlier value and
        // getUser may return null.
        if(!StringUtil.isNullOrEmpty(bid)) {
            user = new UserInfoEntity();
            user.userId = bid;
            user.nickname = nickname;
            user.avatar = userPic;
        }
        id=json.getInt("id");
        vid=json.getInt("vid");
        videoImg=json.getString("videoImg");
        videoUrl=json.getString("videoUrl");
        spaceUrl=json.getString("spaceUrl");
        commentType=json.getString("commentType");
        cid=json.getString("cid");
        // isFollow is read only for category 1 (code 400) and only when the key exists; otherwise
        // follow keeps its earlier value.
        if (category == 1 && json.has("isFollow")) {
            follow = json.getBoolean("isFollow");
            if (user!=null) {
                user.followed = follow;
            }
        }
    }

    @Override
    public boolean equals(Object that) {
        // Compares ids only, matching hashCode, so two messages with the same id count as one in a
        // set.
        return that instanceof MSGEntity && this.getId() == ((MSGEntity) that).getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    @Override
    public String toString() {
        return this.getId() + " " + this.getNickname() + " " + this.getTitle();
    }
}
