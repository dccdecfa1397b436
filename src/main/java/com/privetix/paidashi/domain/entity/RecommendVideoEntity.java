/*
 * Recommended video whose flat fields are set one by one through setters. Setting the avatar, user
 * id or nickname also copies the value into a UserInfoEntity created on first use. Because of
 * this, getUser returns null until one of those three setters has run. The other fields are not
 * linked to the user object.
 */
package com.privetix.paidashi.domain.entity;

/**
 * <b>功能描述：</b>推荐视频实体<br />
 *
 */

public class RecommendVideoEntity {

    private String title;
    private String pageUrl;
    private String nickname;
    private String videoId;
    private String clicks;
    private String description;
    private String thumbUrl;
    private String userId;
    private String avatar;

    private UserInfoEntity user;


    public UserInfoEntity getUser() {
        return user;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // Whichever of the three user setters runs first creates the object, and the later ones
        // reuse it, so their values build up on one user.
        if (user==null) {
            user = new UserInfoEntity();
        }
        user.avatar=avatar;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        if (user==null) {
            user = new UserInfoEntity();
        }
        user.userId=userId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;

        if (user==null) {
            user = new UserInfoEntity();
        }
        user.nickname=nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
