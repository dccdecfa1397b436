package com.privetix.paidashicore.story.domain.base;

import com.j256.ormlite.field.DatabaseField;
import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

/**
 * Something placed on the story time line. startTime and endTime are times (ms) inside a clip's
 * source; startOffset and endOffset are the same two points on the story time line, as last worked
 * out by adjustTimes.
 */
public abstract class AbsTimeBaseVO {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int workId;
    @DatabaseField
    private int startTime;
    @DatabaseField
    private int endTime;
    @DatabaseField(columnName = "mBeginTime")
    private int startOffset;
    @DatabaseField(columnName = "mEndTime")
    private int endOffset;

    private HeadTimeVO startHeadTime;
    private HeadTimeVO endHeadTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public HeadTimeVO getStartHeadTime() {
        return startHeadTime != null ? startHeadTime : new HeadTimeVO(0, startTime);
    }

    public void setStartHeadTime(HeadTimeVO startHeadTime) {
        this.startHeadTime = startHeadTime;
    }

    public HeadTimeVO getEndHeadTime() {
        return endHeadTime != null ? endHeadTime : new HeadTimeVO(0, endTime);
    }

    public void setEndHeadTime(HeadTimeVO endHeadTime) {
        this.endHeadTime = endHeadTime;
    }

    /**
     * Places start and end on the story time line, skipping the parts of the clips that their
     * trunks leave out.
     */
    public void adjustTimes(StoryData storyData) {
        startOffset = ClipTimeUtil.calcTimeBeforeHead(storyData, getStartHeadTime());
        endOffset = ClipTimeUtil.calcTimeBeforeHead(storyData, getEndHeadTime());
    }

    /**
     * Length on the story time line.
     */
    public int getDuration() {
        return endOffset - startOffset;
    }

    public boolean containsTime(int time) {
        return startTime <= time && time < endTime;
    }
}
