/*
 * Video clip record that keeps its rotation in an orientationData string of space-separated
 * "gravity,time" pairs. getRotation converts the gravity of the first pair through
 * OrientationHelper, choosing the orientation or rotation mapping by isOrientationMode.
 * setRotation writes back a single pair at time 0. getRotationAt walks the pairs up to a given
 * time and returns that rotation relative to the first pair. The string is stored by ORMLite and
 * written to Parcel after the superclass fields.
 */
package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashicore.infrastructure.helper.OrientationHelper;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频素材
 */
@DatabaseTable
public class VideoClipVO extends AbsClipVO implements Parcelable {

    public VideoClipVO() {
    }

    @DatabaseField
    private String orientationData;

    public String getOrientationOrDefault() {
        // Null or empty data falls back to a fixed single pair instead of returning the raw field.
        return StringUtil.isNullOrEmpty(orientationData) ? "80, 0" : orientationData;
    }

    @Override
    public float getRotation() {
        float r = 0;
        if (StringUtil.isNullOrEmpty(orientationData)) {
            r = 0;
        } else {
            // Splitting on commas and taking element 0 reads only the first pair's gravity: "90,0
            // 180,500" gives 90. A non-numeric value throws NumberFormatException.
            int gravity = Integer.valueOf(orientationData.split(",")[0]);
            if (isOrientationMode()) {
                // The modulo keeps a non-negative helper result below 360.
                r = OrientationHelper.gravityToOrientation(gravity) % 360;
            } else {
                r = OrientationHelper.gravityToRotation(gravity) % 360;
            }
        }
        return r;
    }

    @Override
    public void setRotation(int rotation) {
        // The whole string is replaced by one pair at time 0, so any later points are dropped.
        String data = isOrientationMode() ? (OrientationHelper.orientationToGravity(rotation) + ",0") : (OrientationHelper
                .rotationToGravity(rotation) + ",0");
        setOrientationData(data);
    }

    public void setOrientationData(String data) {
        this.orientationData = data;
    }

    @Override
    public int getType() {
        return 1;
    }

    public List<int[]> getOrientationPoints() {
        List<int[]> pointList = new ArrayList<>();
        // Null or blank data yields an empty list, never null.
        if (orientationData == null || StringUtil.isNullOrEmpty(orientationData.trim())) {
            return pointList;
        }
        String[] gravityPoints = orientationData.split(" ");
        for (int i = 0; i < gravityPoints.length; i++) {
            String[] point = gravityPoints[i].split(",");
            // Each point becomes {gravity, time}; a pair without a comma throws
            // ArrayIndexOutOfBoundsException.
            pointList.add(new int[] {Integer.valueOf(point[0]), Integer.valueOf(point[1])});
        }
        return pointList;
    }

    public int getRotationAt(int time) {
        List<int[]> pointList = new ArrayList<>();
        int gravity = 0;
        if (orientationData == null || StringUtil.isNullOrEmpty(orientationData.trim())) {
            gravity = 0;
        } else {
            String[] gravityPoints = orientationData.split(" ");
            for (int i = 0; i < gravityPoints.length; i++) {
                String[] point = gravityPoints[i].split(",");
                // Assumes pairs in ascending time order. The loop stops at the first point later
                // than the requested time, leaving the value from the last point at or before it:
                // with points at 0 and 500, time 300 keeps the first point's rotation.
                if (time < Integer.valueOf(point[1])) {
                    break;
                }
                if (isOrientationMode()) {
                    gravity = OrientationHelper.gravityToOrientation(Integer.valueOf(point[0])) % 360;
                } else {
                    gravity = OrientationHelper.gravityToRotation(Integer.valueOf(point[0])) % 360;
                }
            }
        }
        // Result is relative to the base rotation and shifted by 360 to stay in 0..359: base 90
        // and current 0 give (0 - 90 + 360) % 360 = 270. Empty data gives 0 - 0, so 0.
        return (gravity - (int) getRotation() + 360) % 360;
    }

    private VideoClipVO(Parcel in) {
        super(in);
        // readString mirrors the writeString in writeToParcel, and a null string comes back as
        // null.
        orientationData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orientationData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VideoClipVO> CREATOR
            = new Parcelable.Creator<VideoClipVO>() {
        public VideoClipVO createFromParcel(Parcel in) {
            return new VideoClipVO(in);
        }

        public VideoClipVO[] newArray(int size) {
            return new VideoClipVO[size];
        }
    };
}
