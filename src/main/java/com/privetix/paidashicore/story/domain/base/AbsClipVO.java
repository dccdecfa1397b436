package com.privetix.paidashicore.story.domain.base;

import android.os.Parcel;

import com.j256.ormlite.field.DatabaseField;

/**
 * A clip in the library: a recorded, camera or imported video (type 1) or a photo (type 2).
 * folderType tells where it came from: 0 screen recording, 1 camera, 2 import.
 */
public abstract class AbsClipVO {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String path;
    @DatabaseField
    private String thumbPath;
    @DatabaseField
    private int duration;
    @DatabaseField
    private int width;
    @DatabaseField
    private int height;
    @DatabaseField
    private long date;
    @DatabaseField
    private int folderType;
    @DatabaseField
    private boolean visible = true;
    @DatabaseField
    private boolean haveWaterMark;

    public AbsClipVO() {
    }

    protected AbsClipVO(Parcel in) {
        id = in.readInt();
        path = in.readString();
        thumbPath = in.readString();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        folderType = in.readInt();
        visible = in.readInt() != 0;
        haveWaterMark = in.readInt() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeInt(folderType);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(haveWaterMark ? 1 : 0);
    }

    public abstract float getRotation();

    public abstract void setRotation(int rotation);

    public abstract int getType();

    public int getClipType() {
        return getType();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHaveWaterMark(boolean haveWaterMark) {
        this.haveWaterMark = haveWaterMark;
    }

    /**
     * Imported clips are the user's own files: they are never deleted with a work.
     */
    public boolean isImported() {
        return folderType == 2;
    }

    /**
     * Imported clips keep their orientation as a screen orientation, recorded ones as a rotation.
     */
    public boolean isOrientationMode() {
        return isImported();
    }

    public boolean isRotated() {
        return getRotation() % 360 != 0;
    }
}
