/*
 * Video item (type 1) that takes data from three sources: an online JSON record through fromJson,
 * a local clip through setClip and a saved work through bindWork. Each source fills only its own
 * fields, and bindWork and fromJson skip absent values. Calling several of them therefore layers
 * their data onto one object. Times and durations from JSON arrive in seconds and are stored in
 * milliseconds.
 */
package com.privetix.paidashi.domain.entity;

import android.content.Context;

import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoEntity implements IDataEntity {
    private  int    duration;
    private long uploadTime;
    private String  vid;
    private String  coverUrl;
    private String  title;
    private String  description;
    private String likeCount;
    private String clickCount;
    private boolean liked;

    private VideoWork work;
    private VideoClipVO clip;
    private int    clipId;//剪辑id
    private int    workType;//作品id

    private String videoUrl;

    public VideoEntity() {
    }

    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getClipId() {
        return clipId;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getVid() {
        return vid;
    }

    public VideoClipVO getClip() {
        return clip;
    }

    public VideoWork getWork() {
        return work;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Needs a non-null clip. The clip's thumbnail becomes coverUrl and its date becomes
     * uploadTime, overwriting any online values.
     */
    public void setClip(VideoClipVO clip) {
        this.clipId = clip.getId();
        this.coverUrl = clip.getThumbPath();
        this.uploadTime = clip.getDate();
        this.clip = clip;
        this.duration = clip.getDuration();
    }

    /**
     * Title, share URL and thumbnail replace the current values only when non-empty, so data set
     * earlier survives blank work fields. workType gets the work id, and the Context is not used.
     */
    public void bindWork(Context context, VideoWork work){
        this.workType=work.getWorkId();
        if (!StringUtil.isNullOrEmpty(work.getTitle())){
            this.title=work.getTitle();
        }
        if (!StringUtil.isNullOrEmpty(work.getShareUrl())){
            this.videoUrl=work.getShareUrl();
        }
        if (!StringUtil.isNullOrEmpty(work.getThumbPath())){
            this.coverUrl=work.getThumbPath();
        }
        this.work = work;
    }

    /**
     * 从Json初始化对象
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        if (json!=null){
            // Only keys that are present are applied, so fields from an earlier source remain; the
            // cover comes from "normal". "upload_time" and "duration" are multiplied by 1000, e.g.
            // a duration of 15 becomes 15000.
            if (json.has("upload_time"))
                this.uploadTime=json.getLong("upload_time")*1000;
            if (json.has("normal"))
                this.coverUrl=json.getString("normal");
            if (json.has("url"))
                this.videoUrl=json.getString("url");
            if (json.has("title"))
                this.title=json.getString("title");
            if (json.has("description"))
                this.description=json.getString("description");
            if (json.has("duration"))
                this.duration=json.getInt("duration")*1000;
            if (json.has("vid"))
                this.vid=json.getString("vid");

            // These three use opt getters, so unlike the fields above they are always overwritten,
            // with "" or false when missing.
            likeCount = json.optString("like");
            clickCount = json.optString("click");
            liked = json.optBoolean("isLike");
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
