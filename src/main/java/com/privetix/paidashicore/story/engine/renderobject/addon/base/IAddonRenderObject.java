package com.privetix.paidashicore.story.engine.renderobject.addon.base;

import com.privetix.paidashicore.story.domain.base.AddonInfo;

/** 
 * {类功能描述：附加组件渲染对象的接口规范}<br>
 * 
 */
public interface IAddonRenderObject {
	public void setInfo(AddonInfo info);

	/**
	 * 显示渲染对象
	 */
	public void show();

	/**
	 * 隐藏渲染对象
	 */
	public void hide();

	/**
	 * 设置渲染对象的可见性
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible);

	/**
	 * 设置渲染对象的冻结状态
	 * 
	 * @param frozen
	 */
	public void setFrozen(boolean frozen);

	/**
	 * 设置渲染对象的开始时间
	 * 
	 * @param startTime
	 */
	public void setStartTime(float startTime);

	/**
	 * 设置渲染对象的持续时间
	 * 
	 * @param duration
	 */
	public void setDuration(float duration);

	/**
	 * 根据传递的时间值更新渲染状态
	 * 
	 * @param time
	 */
	public void updateTime(float time);

	/**
	 * 判断当前渲染对象是否已激活
	 * 
	 * @return
	 */
	public boolean isActive();
	/**
	 * 释放渲染对象
	 */
	public void release();

	public boolean isInRange(float time);
	
	public void setOnClickListener(OnClickListener listener);
	
	public interface OnClickListener{
		public void onClick();
	}
}
