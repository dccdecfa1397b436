package com.privetix.paidashicore.story.domain.base;

import com.j256.ormlite.field.DatabaseField;

/**
 * A sound file laid on the story. inPoint and outPoint are times (ms) in the sound file itself;
 * the adjusted start and end are the story time line positions kept in the offset columns.
 */
public abstract class AbsSoundVO extends AbsTimeBaseVO {

    @DatabaseField
    private String path;
    @DatabaseField
    private float volume = 1f;
    @DatabaseField(columnName = "mCutBeginTime")
    private int inPoint;
    @DatabaseField(columnName = "mCutEndTime")
    private int outPoint;

    private int adjustedInPoint;
    private int adjustedOutPoint;

    public int scaledStart;
    public int scaledEnd;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getInPoint() {
        return inPoint;
    }

    public void setInPoint(int inPoint) {
        this.inPoint = inPoint;
    }

    public int getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(int outPoint) {
        this.outPoint = outPoint;
    }

    public int getAdjustedStartTime() {
        return getStartOffset();
    }

    public void setAdjustedStartTime(int time) {
        setStartOffset(time);
    }

    public int getAdjustedEndTime() {
        return getEndOffset();
    }

    public void setAdjustedEndTime(int time) {
        setEndOffset(time);
    }

    public int getAdjustedInPoint() {
        return adjustedInPoint;
    }

    public void setAdjustedInPoint(int adjustedInPoint) {
        this.adjustedInPoint = adjustedInPoint;
    }

    public int getAdjustedOutPoint() {
        return adjustedOutPoint;
    }

    public void setAdjustedOutPoint(int adjustedOutPoint) {
        this.adjustedOutPoint = adjustedOutPoint;
    }

    /**
     * Where the sound file's own time 0 falls in the clip.
     */
    public int getOffset() {
        return getStartTime() - inPoint;
    }

    public boolean isInRange(int time) {
        return containsTime(time);
    }
}
