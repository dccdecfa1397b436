/*
 * Photo entry for an album picker that wraps a PhotoClipVO, carries a selection flag and is passed
 * between components as a Parcelable. setClip copies the clip path into both the source and
 * thumbnail paths, stores the clip date in duration and clears the selection. The Parcel
 * constructor reads fields in the order writeToParcel writes them, with the clip nested as its own
 * Parcelable.
 */
package com.privetix.paidashi.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;

//相册中的图片条目
public class PhotoEntity implements Parcelable {
    private String  sourcePath;
    private String  thumbPath;
    private long    duration;
    private boolean selected;
    private PhotoClipVO clip;

    public PhotoEntity() {
    }

    public PhotoEntity(Parcel in) {
        this.sourcePath = in.readString();
        this.thumbPath = in.readString();
        this.duration = in.readLong();
        selected=in.readInt()==1;
        // The clip's class loader lets the nested Parcelable be rebuilt; a clip written as null
        // reads back as null.
        clip = (PhotoClipVO) in.readParcelable(PhotoClipVO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeString(this.thumbPath);
        dest.writeLong(this.duration);
        dest.writeInt(this.selected?1:0);
        dest.writeParcelable(this.clip, flags);
    }

    public static final Creator<PhotoEntity> CREATOR = new Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel source) {
            return new PhotoEntity(source);
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };

    public String getSourcePath() {
        return this.sourcePath;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public long getDuration() {
        return this.duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PhotoClipVO getClip() {
        return clip;
    }

    /**
     * Needs a non-null clip. It resets selected to false and stores the clip's date value in
     * duration.
     */
    public void setClip(PhotoClipVO photoClip) {
        this.duration = photoClip.getDate();
        this.selected = false;
        this.sourcePath = photoClip.getPath();
        this.thumbPath = photoClip.getPath();
        this.clip = photoClip;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
