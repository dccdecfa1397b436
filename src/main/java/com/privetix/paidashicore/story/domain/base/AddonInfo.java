package com.privetix.paidashicore.story.domain.base;

public abstract class AddonInfo {
    public abstract String toJson();
}
