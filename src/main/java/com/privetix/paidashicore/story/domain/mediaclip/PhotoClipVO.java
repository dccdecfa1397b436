/*
 * Photo clip record that adds a rotation to the shared clip fields, stores it through ORMLite's
 * DatabaseField, and carries it through Android's Parcel after the superclass fields.
 */
package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 图片素材
 */
@DatabaseTable
public class PhotoClipVO extends AbsClipVO implements Parcelable {

    public PhotoClipVO() {
    }

    @DatabaseField
    private float rotation;


    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(int rotation) {
        // The int argument widens to float, so a rotation set through this method is a whole
        // number of degrees.
        this.rotation = rotation;
    }

    @Override
    public int getType() {
        // Type code 2 marks a photo; VideoClipVO returns 1.
        return 2;
    }

    private PhotoClipVO(Parcel in) {
        super(in);
        // Reads the float after the superclass fields, the same order writeToParcel writes them
        // in.
        rotation = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoClipVO> CREATOR
            = new Parcelable.Creator<PhotoClipVO>() {
        public PhotoClipVO createFromParcel(Parcel in) {
            return new PhotoClipVO(in);
        }

        public PhotoClipVO[] newArray(int size) {
            return new PhotoClipVO[size];
        }
    };
}
