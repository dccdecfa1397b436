/*
 * Stores a photo as an ORMLite row with a generated id, file path, date and rotation, and passes
 * it between components through an Android Parcel. Equality and hash code use only the id, so two
 * items not yet inserted, both with id 0, compare equal.
 */
package com.privetix.paidashicore.domain.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PhotoItem implements Parcelable {

    /**
     * Assigned by the database on insert; it stays 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int photoId;

    @DatabaseField
    private String path;

    @DatabaseField
    private long date;

    @DatabaseField
    private float rotation;

    public float getRotation() {
        return rotation;
    }


    public PhotoItem() {

    }

    public int getPhotoId() {
        return photoId;
    }

    public String getPath() {
        return path;
    }


    public long getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PhotoItem) {
            PhotoItem photo = (PhotoItem) o;
            return photoId == photo.getPhotoId();
        }

        // Objects of any other type fall back to identity comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return photoId;
    }

    public static final Parcelable.Creator<PhotoItem> CREATOR =
            new Parcelable.Creator<PhotoItem>() {

                @Override
                public PhotoItem createFromParcel(Parcel in) {
                    return new PhotoItem(in);
                }

                @Override
                public PhotoItem[] newArray(int size) {
                    return new PhotoItem[size];
                }
            };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other corrupts items read back from a Parcel.
     */
    private PhotoItem(Parcel in) {
        photoId = in.readInt();
        path = in.readString();
        date = in.readLong();
        rotation = in.readFloat();

    }



    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(photoId);
        out.writeString(path);
        out.writeLong(date);
        out.writeFloat(rotation);
    }
}
