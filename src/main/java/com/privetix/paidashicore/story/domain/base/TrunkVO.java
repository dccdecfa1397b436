package com.privetix.paidashicore.story.domain.base;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One kept range (ms, in the clip's source) of a clip in a work. A clip plays its trunks in start
 * order and skips what lies between them.
 */
@DatabaseTable
public class TrunkVO {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int workId;
    @DatabaseField
    private int clipId;
    @DatabaseField
    private int clipType;
    @DatabaseField
    private int startTime;
    @DatabaseField
    private int endTime;

    public TrunkVO() {
    }

    public TrunkVO(int start, int end) {
        this.startTime = start;
        this.endTime = end;
    }

    public int getStart() {
        return startTime;
    }

    public void setStart(int start) {
        this.startTime = start;
    }

    public int getEnd() {
        return endTime;
    }

    public void setEnd(int end) {
        this.endTime = end;
    }

    public int getDuration() {
        return endTime - startTime;
    }

    public boolean contains(int time) {
        return startTime <= time && time < endTime;
    }

    public boolean isAfter(int time) {
        return startTime > time;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }

    public void setClipType(int clipType) {
        this.clipType = clipType;
    }
}
