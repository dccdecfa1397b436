package com.privetix.paidashicore.story.domain.base;

/**
 * Settings of one add-on, saved as JSON with it.
 */
public abstract class AddonInfo {
    public abstract String toJson();
}
