/*
 * Builds a share payload from a local video or photo work, an online video entity or a classic
 * work, and passes it between Android components as a Parcelable. Each fill method writes the
 * inherited share fields, and only fillFromVideoEntity also sets videoId and coverUrl. Fill
 * methods overwrite only the fields they name, so filling one instance from two sources can leave
 * values from the first. The write order in writeToParcel and the read order in the private Parcel
 * constructor must match field for field.
 */
package com.privetix.paidashi.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.paidashi.domain.entity.ClassicWorkEntity4SP;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.system.beans.shareManager.ShareWork;

/**
 * <b>功能描述：</b>分享实体<br />
 *
 */

public class ShareEntity extends ShareWork implements Parcelable{

    /**
     * 在线视频分享参数
     */
    public String        videoId;
    public String        coverUrl;
    public String        description;

    public ShareEntity() {}

    /**
     * Picks the fill method by runtime type; any other IWork, or null, matches neither branch and
     * leaves the entity unchanged.
     */
    public void fillFromWork(Context context, IWork work) {
        if (work instanceof VideoWork) {
            fillFromVideoWork(context, (VideoWork) work);
        } else if (work instanceof PhotoWork) {
            fillFromPhotoWork(context, (PhotoWork) work);
        }
    }

    /**
     * The shared fields are filled crosswise: shareText gets the thumbnail path, imageUrl the
     * share URL, content the title and title the detail. The Context is not used, so this does the
     * same as the overload below.
     */
    public void fillFromVideoWork(Context context, VideoWork work) {
        this.iconUrl = "video";
        this.shareText = work.getThumbPath();
        this.imageUrl = work.getShareUrl();
        this.content = work.getTitle();
        this.title=work.getDetail();
        this.description = work.getDetail();
    }

    public void fillFromVideoWork(VideoWork work) {
        this.iconUrl = "video";
        this.shareText = work.getThumbPath();
        this.imageUrl = work.getShareUrl();
        this.content = work.getTitle();
        this.title=work.getDetail();
        this.description = work.getDetail();
    }

    /**
     * Photo works set no description, so a description from an earlier fill remains.
     */
    public void fillFromPhotoWork(Context context, PhotoWork work) {
        this.iconUrl = "photo";
        this.shareText = work.getThumbPath();
        this.title = work.getNote();
        this.content = work.getAlbumsName();
        this.imageUrl = work.getShareUrl();
    }

    /**
     * This is the only fill method that sets videoId and coverUrl; the others leave them as they
     * were.
     */
    public void fillFromVideoEntity(VideoEntity videoEntity){
        // The cover URL goes into both shareText and coverUrl, and the description into both title
        // and description.
        this.iconUrl = "video";
        this.shareText = videoEntity.getCoverUrl();
        this.title = videoEntity.getDescription();
        this.content = videoEntity.getTitle();
        this.imageUrl = videoEntity.getVideoUrl();

        this.videoId = videoEntity.getVid();
        this.coverUrl = videoEntity.getCoverUrl();
        this.description = videoEntity.getDescription();
    }

    /**
     * Uses the same crosswise layout as photo works, with iconUrl "photo"; videoId, coverUrl and
     * description are left as they were.
     */
    public void fillFromClassicWork(ClassicWorkEntity4SP classicWorkEntity4SP){
        this.iconUrl = "photo";
        this.shareText = classicWorkEntity4SP.getThumbUrl();
        this.title = classicWorkEntity4SP.getDetail();
        this.content = classicWorkEntity4SP.getTitle();
        this.imageUrl = classicWorkEntity4SP.getUrl();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first six strings are the inherited share fields. Adding a field means adding it at
        // the same position here and in the Parcel constructor.
        dest.writeString(this.shareText);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.content);
        dest.writeString(this.iconUrl);
        dest.writeString(this.linkUrl);

        dest.writeString(this.videoId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator<ShareEntity> CREATOR = new Parcelable.Creator<ShareEntity>() {
        public ShareEntity createFromParcel(Parcel source) {
            return new ShareEntity(source);
        }

        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    /**
     * Reads in exactly the write order; one field out of place would shift every later string into
     * the wrong field.
     */
    private ShareEntity(Parcel in) {
        this.shareText = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.content = in.readString();
        this.iconUrl = in.readString();
        this.linkUrl = in.readString();

        this.videoId = in.readString();
        this.coverUrl = in.readString();
        this.description = in.readString();

    }
}
