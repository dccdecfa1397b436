package com.privetix.paidashicore.story.domain.base;

import android.view.ViewGroup;

import com.privetix.paidashicore.story.engine.renderobject.addon.base.IAddonRenderObject;

public abstract class Addon extends AbsAddOnVO {
    public Addon(ViewGroup addonViewHandler, int type, AddonInfo info) {
    }

    protected abstract <T extends AddonInfo> IAddonRenderObject createRenderObject(ViewGroup addonViewHandler, T info);
}
