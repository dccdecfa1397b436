package com.privetix.paidashicore.story.domain.base;

import com.j256.ormlite.field.DatabaseField;

/**
 * An add-on (subtitle, ...) as it is saved: its type, the clip its times refer to and its own
 * settings as JSON.
 */
public abstract class AbsAddOnVO extends AbsTimeBaseVO {

    @DatabaseField
    private int type;
    @DatabaseField
    private int clipId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClipId() {
        return clipId;
    }

    public void setClipId(int clipId) {
        this.clipId = clipId;
    }

    /**
     * The id of the row this add-on is saved under; 0 until it is first saved.
     */
    public int getAddonId() {
        return getId();
    }

    public void setAddonId(int addonId) {
        setId(addonId);
    }

    public abstract String getInfoJson();
}
