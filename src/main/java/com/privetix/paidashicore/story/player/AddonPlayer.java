/*
 * Keeps the render object of every addon in the story in step with the timeline. updateTime walks
 * each addon of each type in Addon.TYPES, and disabling the player hides them all.
 */
package com.privetix.paidashicore.story.player;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.engine.renderobject.addon.base.IAddonRenderObject;

/** 
 * {类功能描述：附加组件播放类}<br>
 * 
 */
public class AddonPlayer extends AbsTimeBasePlayer {
	
	protected StoryData storyData;
	
	public AddonPlayer(StoryData storyData) {
		super();
		this.storyData = storyData;
	}

	public void updateTime(int time) {
		if (!enabled) {
			return;
		}
		for (int i: Addon.TYPES) {
			int l = storyData.getAddonCount(i);
			for (int n = 0; n < l; n ++) {
				Addon addon = storyData.getAddon(i, n);
				IAddonRenderObject ro = addon.getRenderObject();
				// Active objects handle their own window; an inactive one is shown and updated
				// only when the time is in range, and is hidden otherwise.
				if (ro.isActive()) {
					ro.updateTime(time);
				} else if (ro.isInRange(time)){
					ro.show();
					ro.updateTime(time);
				} else {
					ro.hide();
				}
			}
		}
	}
	
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			//隐藏所有附加组件
			for (int i: Addon.TYPES) {
				int l = storyData.getAddonCount(i);
				for (int n = 0; n < l; n ++) {
					storyData.getAddon(i, n).getRenderObject().hide();
				}
			}
		}
	}
	
	
	/**
	 * Sets the flag directly, so unlike setEnabled(false) no hide pass runs.
	 */
	public void enable() {
		this.enabled = true;
	}


	public void resume() {
		enable();
	}
}
