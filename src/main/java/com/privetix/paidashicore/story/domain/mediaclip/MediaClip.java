/*
 * Wraps one clip value object together with the VideoRenderObject that plays it and a list of
 * TrunkVO pieces kept in start order. Every add and remove re-sorts that list, so getTrunk(i)
 * indexes pieces by their start, while clearTrunks skips sorting because an empty list needs none.
 * The start, end and duration getters read straight through to the clip's duration, width and
 * height on each call, and release stops playback through the render object.
 */
package com.privetix.paidashicore.story.domain.mediaclip;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.filter.FilterShaderVO;
import com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaClip {

    private VideoRenderObject renderObject;
    /**
     * Set from outside through setIndex and 0 until then; nothing in this class reads it.
     */
    private int index;
    private AbsClipVO clip;
    private List<TrunkVO> trunks;

    public MediaClip(VideoRenderObject renderObject, AbsClipVO clipVO) {
        this.renderObject = renderObject;
        clip = clipVO;
        trunks = new ArrayList<>();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<TrunkVO> getTrunks() {
        return trunks;
    }

    public int trunkCount() {
        return trunks.size();
    }

    public void addTrunks(List<TrunkVO> trunkList) {
        trunks.addAll(trunkList);
        // Sorting after the bulk add keeps the list in start order whatever order trunkList
        // arrives in.
        sortTrunks();
    }

    public void addTrunk(TrunkVO trunk) {
        trunks.add(trunk);
        sortTrunks();
    }

    public boolean removeTrunk(TrunkVO trunk) {
        // List.remove matches by equals and drops only the first equal element; the sort still
        // runs when nothing was removed.
        boolean isSuccess = trunks.remove(trunk);
        sortTrunks();
        return isSuccess;
    }

    public TrunkVO getTrunk(int i) {
        // Out-of-range indexes, negatives included, yield null instead of throwing
        // IndexOutOfBoundsException.
        return (i > -1 && i < trunks.size()) ? trunks.get(i) : null;
    }

    public void clearTrunks() {
        trunks.clear();
    }

    /**
     * 获取这个片段在完整时间中开始的地方
     */
    public int resolveStart(StoryData storyData) {
        // Maps the clip's full length to its position in the full timeline through ClipTimeUtil.
        return ClipTimeUtil.calcClipOffset(this, clip.getDuration());
    }

    /**
     * The clip's full length in its source file; the time line sums its trunks up to it.
     */
    public int getStart() {
        // Comes from the clip's getDuration(), the same value resolveStart hands to
        // ClipTimeUtil.calcClipOffset.
        return clip.getDuration();
    }

    /**
     * The video's width; the layout divides it by getDuration() for the aspect ratio.
     */
    public int getEnd() {
        // Nothing is cached here, so a change to the clip's width shows up on the next call.
        return clip.getWidth();
    }

    /**
     * The video's height.
     */
    public int getDuration() {
        return clip.getHeight();
    }

    public void sortTrunks() {
        Collections.sort(trunks, new Comparator<TrunkVO>() {
            @Override
            public int compare(TrunkVO lhs, TrunkVO rhs) {
                // Subtraction gives ascending start order as long as the difference of two starts
                // fits in an int: starts 500 and 200 give 300, so 200 sorts first.
                // Collections.sort is stable, so equal starts keep their insertion order.
                return lhs.getStart() - rhs.getStart();
            }
        });
    }

    public void applyFilter(FilterShaderVO vo) {

    }

    public AbsClipVO getClipVO() {
        return clip;
    }

    public VideoRenderObject getRenderObject() {
        return renderObject;
    }

    public void release() {
        // Delegates to VideoRenderObject.release, which stops the player; this object keeps its
        // reference to the render object afterwards.
        renderObject.release();
    }
}
