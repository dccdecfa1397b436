/*
 * Subtitle addon that passes its view container, the fixed type code 1 and its info to Addon, and
 * supplies a SubTitleAddonRenderObject built from that info.
 */
package com.privetix.paidashicore.story.domain.subtitle;

import android.view.ViewGroup;

import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.base.AddonInfo;
import com.privetix.paidashicore.story.engine.renderobject.addon.base.IAddonRenderObject;
import com.privetix.paidashicore.story.engine.renderobject.addon.subtitle.SubTitleAddonRenderObject;

public class SubtitleAddon extends Addon {
    public SubtitleAddon(ViewGroup addonViewHandler, SubtitleAddonInfo info) {
        super(addonViewHandler, 1, info);
    }

    @Override
    protected <T extends AddonInfo> IAddonRenderObject createRenderObject(ViewGroup addonViewHandler, T info) {
        SubTitleAddonRenderObject subTitleAddonRenderObject = new SubTitleAddonRenderObject(addonViewHandler, (SubtitleAddonInfo) info);
        // The render object is created hidden, so the subtitle is not visible until something
        // calls show on it.
        subTitleAddonRenderObject.hide();
        return subTitleAddonRenderObject;
    }
}
