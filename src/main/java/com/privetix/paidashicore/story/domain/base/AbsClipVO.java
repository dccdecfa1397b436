package com.privetix.paidashicore.story.domain.base;

import android.os.Parcel;

public abstract class AbsClipVO {
    public AbsClipVO() {
    }

    protected AbsClipVO(Parcel in) {
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public abstract float getRotation();

    public abstract void setRotation(int rotation);

    public abstract int getType();
}
