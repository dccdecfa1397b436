/*
 * Tracks an addon's time window and active flag and turns time updates into visibility. updateTime
 * records the time and, only while active, shows the object inside its window or calls hide, which
 * clears the flag and hides it. Subclasses provide the actual view work.
 */
package com.privetix.paidashicore.story.engine.renderobject.addon.base;

/** 
 * {类功能描述：附加组件的基础渲染对象类}<br>
 */
public abstract class AbsAddonRenderObject implements IAddonRenderObject {
	/** 开始时间 */
	protected float startTime;
	/** 持续时间 */
	protected float duration;
	/** 当前时间 */
	protected float currentTime;
	/** 是否处于激活状态 */
	protected boolean active;
	
	@Override
	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}

	@Override
	public void setDuration(float duration) {
		this.duration = duration;
	}

	@Override
	public void show() {
		active = true;
	}

	@Override
	public void hide() {
		active = false;
		setVisible(false);
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void updateTime(float time) {
		currentTime = time;
		if (!active) { 
			return;
		}
		
		if (isInRange(time)) { //在时间范围内
			setVisible(true);
		} else { //不在时间范围内
			hide();
		}
	} 
	
	@Override
	public boolean isInRange(float time) {
		// The window is [startTime - 0.01, startTime + duration). With start 2 and duration 3,
		// time 1.99 is in and 5 is out.
		float sTime = time * 100f / 100f,
				st1 = startTime - 0.01f,
				st2 = startTime + duration;
		if (st1 <= sTime && sTime < st2) {
			return true;
		}        
		return false;
	}

}
