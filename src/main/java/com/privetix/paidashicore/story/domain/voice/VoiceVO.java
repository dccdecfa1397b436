/*
 * Recorded voice segment whose raw start, end, in and out times are turned into adjusted story
 * times by ClipTimeUtil. Its duration comes from the adjusted pair, so adjustTimes must run first.
 * copy, which clone also uses, duplicates the fields it lists into a fresh instance.
 */
package com.privetix.paidashicore.story.domain.voice;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.AbsSoundVO;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class VoiceVO extends AbsSoundVO {

    /**
     * Source range carried along by copy(); no calculation in this class reads it.
     */
    public int sourceStart;
    public int sourceEnd;
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), so the clone is a new VoiceVO holding only the fields copy sets,
        // and super.clone is never called.
        return copy();
    }

    @Override
    public void adjustTimes(StoryData storyData) {
        HeadTimeVO headTimeVO = new HeadTimeVO();
        // Each raw time is measured against the head of clip 0. The same HeadTimeVO is reused, so
        // each time must be set before its calcTimeBeforeHead call.
        headTimeVO.clipIndex = 0;
        headTimeVO.time = getStartTime();
        setAdjustedStartTime(ClipTimeUtil.calcTimeBeforeHead(storyData, headTimeVO));
        headTimeVO.time = getEndTime();
        setAdjustedEndTime(ClipTimeUtil.calcTimeBeforeHead(storyData, headTimeVO));
        headTimeVO.time = getInPoint();
        setAdjustedInPoint(ClipTimeUtil.calcTimeBeforeHead(storyData, headTimeVO));
        headTimeVO.time = getOutPoint();
        setAdjustedOutPoint(ClipTimeUtil.calcTimeBeforeHead(storyData, headTimeVO));
    }

    @Override
    public int getDuration() {
        // Uses the adjusted times, so the result is only current after adjustTimes. Before that it
        // reflects whatever adjusted values were last set, for example by copy.
        return getAdjustedEndTime() - getAdjustedStartTime();
    }

    /**
     * Copies raw and adjusted times, offsets, path, volume, length and source range into a new
     * instance.
     */
    public VoiceVO copy() {
        VoiceVO voiceVO = new VoiceVO();
        voiceVO.setStartTime(getStartTime());
        voiceVO.setEndTime(getEndTime());
        voiceVO.setInPoint(getInPoint());
        voiceVO.setOutPoint(getOutPoint());
        voiceVO.setAdjustedInPoint(getAdjustedInPoint());
        voiceVO.setAdjustedOutPoint(getAdjustedOutPoint());
        voiceVO.setAdjustedStartTime(getAdjustedStartTime());
        voiceVO.setAdjustedEndTime(getAdjustedEndTime());
        voiceVO.setStartOffset(getStartOffset());
        voiceVO.setEndOffset(getEndOffset());
        voiceVO.setPath(getPath());
        voiceVO.setVolume(getVolume());
        voiceVO.setLength(length);
        voiceVO.sourceStart = sourceStart;
        voiceVO.sourceEnd = sourceEnd;
        return voiceVO;
    }

    @Override
    public boolean containsTime(int time) {
        // Bounds are strict and use raw times: with start 100 and end 200, times 100 and 200 give
        // false and 150 gives true.
        return getStartTime() < time && time < getEndTime();
    }
}
