package com.privetix.paidashicore.story.datacenter.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Links a clip (video type 1 or photo type 2) to a work, with its place in the work.
 */
@DatabaseTable
public class WorkTable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int workId;
    @DatabaseField
    private int clipId;
    @DatabaseField
    private int clipType;
    @DatabaseField
    private int clipOrder;

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getClipId() {
        return clipId;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }

    public int getClipType() {
        return clipType;
    }

    public void setClipType(int clipType) {
        this.clipType = clipType;
    }

    public void setClipOrder(int clipOrder) {
        this.clipOrder = clipOrder;
    }
}
