package com.privetix.paidashicore.story.datacenter.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.AbsAddOnVO;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;

/**
 * Saved row of one add-on of a work.
 */
@DatabaseTable
public class AddOnVOTable extends AbsAddOnVO {

    @DatabaseField
    private String infoJson;

    public void copyFrom(AbsAddOnVO addOn) {
        setId(addOn.getId());
        setWorkId(addOn.getWorkId());
        setType(addOn.getType());
        setClipId(addOn.getClipId());
        setStartTime(addOn.getStartTime());
        setEndTime(addOn.getEndTime());
        setStartOffset(addOn.getStartOffset());
        setEndOffset(addOn.getEndOffset());
        infoJson = addOn.getInfoJson();
    }

    /**
     * Rebuilds the head times from the saved clip and times and places them on the given story.
     */
    public void attach(StoryData storyData) {
        setStartHeadTime(new HeadTimeVO(getClipId(), getStartTime()));
        setEndHeadTime(new HeadTimeVO(getClipId(), getEndTime()));
        adjustTimes(storyData);
    }

    @Override
    public String getInfoJson() {
        return infoJson;
    }

    /**
     * Start (ms) in the published video, which holds only the kept trunks.
     */
    public int getFlvTime() {
        return getStartOffset();
    }
}
