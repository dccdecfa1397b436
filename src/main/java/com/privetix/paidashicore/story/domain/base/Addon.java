package com.privetix.paidashicore.story.domain.base;

import android.view.ViewGroup;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.engine.renderobject.addon.base.IAddonRenderObject;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

/**
 * An add-on shown over the video between two head times. Its render object is told where it sits
 * on the story time line whenever the times are bound to the story.
 */
public abstract class Addon extends AbsAddOnVO {
    /**
     * Add-on types the players handle; 1 is subtitle.
     */
    public static final int[] TYPES = {1};

    private AddonInfo info;
    private IAddonRenderObject renderObject;

    public Addon(ViewGroup addonViewHandler, int type, AddonInfo info) {
        setType(type);
        this.info = info;
        renderObject = createRenderObject(addonViewHandler, info);
    }

    protected abstract <T extends AddonInfo> IAddonRenderObject createRenderObject(ViewGroup addonViewHandler, T info);

    public IAddonRenderObject getRenderObject() {
        return renderObject;
    }

    public AddonInfo getInfo() {
        return info;
    }

    public void setInfo(AddonInfo info) {
        this.info = info;
        renderObject.setInfo(info);
    }

    @Override
    public String getInfoJson() {
        return info != null ? info.toJson() : null;
    }

    public void setStart(HeadTimeVO start) {
        setStartHeadTime(start);
        setClipId(start.clipIndex);
        setStartTime(start.time);
    }

    public void setEnd(HeadTimeVO end) {
        setEndHeadTime(end);
        setEndTime(end.time);
    }

    /**
     * Moves the start to a time on the story time line; adjustTimes then places it.
     */
    public void setGlobalStart(int time, StoryData storyData) {
        setStart(ClipTimeUtil.toHeadTime(storyData, time).copy());
    }

    public void setGlobalEnd(int time, StoryData storyData) {
        setEnd(ClipTimeUtil.toHeadTime(storyData, time).copy());
    }

    public void bindStart(StoryData storyData) {
        setStartOffset(ClipTimeUtil.calcTimeBeforeHead(storyData, getStartHeadTime()));
        updateRenderObject();
    }

    public void bindEnd(StoryData storyData) {
        setEndOffset(ClipTimeUtil.calcTimeBeforeHead(storyData, getEndHeadTime()));
        updateRenderObject();
    }

    @Override
    public void adjustTimes(StoryData storyData) {
        super.adjustTimes(storyData);
        updateRenderObject();
    }

    private void updateRenderObject() {
        renderObject.setStartTime(getStartOffset());
        renderObject.setDuration(getDuration());
    }

    public void release() {
        renderObject.release();
    }
}
