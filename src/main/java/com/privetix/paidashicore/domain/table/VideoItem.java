/*
 * Stores a video's date, duration, height, orientation data, path, thumbnail, width, watermark
 * flag and source as an ORMLite row with a generated id, and sends all ten fields through an
 * Android Parcel. equals compares only videoId, so two rows not yet inserted, both with id 0,
 * compare equal.
 */
package com.privetix.paidashicore.domain.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class VideoItem implements Parcelable{

    @DatabaseField
    private long date;
    @DatabaseField
    private int duration;
    @DatabaseField
    private int height;
    @DatabaseField
    private String orientationData;
    @DatabaseField
    private String path;
    @DatabaseField
    private String thumb;
    /**
     * Assigned by the database on insert; it stays 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int videoId;
    @DatabaseField
    private int width;
    @DatabaseField
    private boolean haveWaterMark;
    @DatabaseField
    private int sourceFrom;

    public int getSourceFrom() {
        return sourceFrom;
    }

    public VideoItem() {

    }

    public boolean hasWaterMark() {
        return haveWaterMark;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getThumb() {
        return thumb;
    }

    public long getDate() {
        return date;
    }


    public String getOrientationData() {
        return orientationData;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoItem) {
            VideoItem video = (VideoItem) o;
            return videoId == video.getVideoId();
        }

        // Objects of any other type fall back to identity comparison.
        return super.equals(o);

    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static final Creator<VideoItem> CREATOR =
            new Creator<VideoItem>() {

        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };


    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    private VideoItem(Parcel in) {
        date = in.readLong();
        duration = in.readInt();
        height = in.readInt();
        orientationData = in.readString();
        path = in.readString();
        thumb = in.readString();
        videoId = in.readInt();
        width = in.readInt();
        // Only the value 1 reads back as true, which matches the 1 or 0 that writeToParcel writes.
        haveWaterMark = in.readInt() == 1? true : false;
        sourceFrom = in.readInt();
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeLong(date);
        out.writeInt(duration);
        out.writeInt(height);
        out.writeString(orientationData);
        out.writeString(path);
        out.writeString(thumb);
        out.writeInt(videoId);
        out.writeInt(width);
        // The boolean is encoded as 1 or 0 for the Parcel.
        out.writeInt(haveWaterMark?1:0);
        out.writeInt(sourceFrom);
    }
}
