/*
 * Video request carrying a width, a height and an optional path, or else a generic payload; any
 * field a constructor does not set keeps its default of 0 or null.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class VideoEvent extends AbsRequest {

	private int width;
	private int height;
	private String path;

	/**
	 * VideoEvent构造方法
	 * 
	 * @param type
	 *            事件类型
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 */
	public VideoEvent(String type, int width, int height) {
		// Path is not set here, so getPath returns null for events built this way.
		super(type);
		this.width = width;
		this.height = height;
	}

	public VideoEvent(String type, int width, int height, String path) {
		super(type);
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public VideoEvent(String type, Object data) {
		super(type, data);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}

}
