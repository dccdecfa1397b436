/*
 * Album record filled from JSON by fromJson and passed between Android components as a Parcelable.
 * The selection flag is local state: fromJson never reads it, but it does travel through the
 * Parcel. The field order in writeToParcel must match the private Parcel constructor.
 */
package com.privetix.paidashi.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumEntity implements Parcelable{
    private boolean selected;

    private String detail;

    private String id;

    private long saveTime;

    private String thumb;

    private String title;

    private String url;

    private int photoNum;

    public int getPhotoNum() {
        return photoNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDetail() {
        return detail;
    }

    public long getSaveTime() {
        return saveTime;
    }

    /**
     * 从Json初始化对象
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // Every key is required: getString, getLong and getInt throw JSONException on a missing
        // key. Fields assigned before the failing key keep their new values, so a failed parse can
        // leave the album partly filled.
        detail=json.getString("detail");
        id=json.getString("id");
        saveTime=json.getLong("saveTime");
        thumb=json.getString("thumb");
        title=json.getString("title");
        url=json.getString("url");
        photoNum=json.getInt("photoNum");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detail);
        dest.writeString(this.id);
        // Stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(this.selected?1:0);
        dest.writeLong(this.saveTime);
        dest.writeString(this.thumb);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeInt(this.photoNum);
    }

    public static final Creator<AlbumEntity> CREATOR=new Creator<AlbumEntity>() {
        @Override
        public AlbumEntity createFromParcel(Parcel source) {
            return new AlbumEntity(source);
        }

        @Override
        public AlbumEntity[] newArray(int size) {
            return new AlbumEntity[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, selected included.
     */
    private AlbumEntity(Parcel in){
        this.detail = in.readString();
        this.id = in.readString();
        this.selected = in.readInt()!=0;
        this.saveTime = in.readLong();
        this.thumb = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.photoNum = in.readInt();
    }

    /**
     * Public no-argument constructor for fromJson callers; all fields start null, zero or false.
     */
    public AlbumEntity(){}
}
