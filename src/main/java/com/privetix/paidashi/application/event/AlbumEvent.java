/*
 * Album request carrying an album name and path next to the type key held by the base request; the
 * constructor fills both through the public setters, which stay usable afterwards.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class AlbumEvent extends AbsRequest {
	/**
	 * AlbumEvent构造方法
	 */
	public AlbumEvent(String type, String albumName, String albumPath) {
		// No payload goes to the base request, so the album data lives only in these two fields.
		super(type);
		this.setAlbumName(albumName);
		this.setAlbumPath(albumPath);
	}

	private String albumName;
	private String albumPath;

	/**
	 * 取相册名称
	 * 
	 * @return 返回albumName属性的值
	 */
	public String getAlbumName() {
		return albumName;
	}

	/**
	 * 设置相册名称
	 * 
	 * @param albumName
	 *            要设置相册名称的值
	 */
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	/**
	 * 取相册路径
	 * 
	 * @return 返回albumPath属性的值
	 */
	public String getAlbumPath() {
		return albumPath;
	}

	/**
	 * 设置相册路径
	 * 
	 * @param albumPath
	 *            要设置相册路径的值
	 */
	public void setAlbumPath(String albumPath) {
		this.albumPath = albumPath;
	}
}
