package com.privetix.paidashicore.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and detail that come with a work for its publish page; they travel inside the work's
 * parcel.
 */
public class ShilianEntity implements Parcelable {
    private String title;
    private String detail;

    public ShilianEntity() {
    }

    private ShilianEntity(Parcel in) {
        title = in.readString();
        detail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
    }

    public static final Parcelable.Creator<ShilianEntity> CREATOR = new Parcelable.Creator<ShilianEntity>() {
        @Override
        public ShilianEntity createFromParcel(Parcel in) {
            return new ShilianEntity(in);
        }

        @Override
        public ShilianEntity[] newArray(int size) {
            return new ShilianEntity[size];
        }
    };
}
