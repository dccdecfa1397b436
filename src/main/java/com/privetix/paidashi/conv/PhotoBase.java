/*
 * Base for photo takers: it holds the JPEG quality and rotation given at construction, and the
 * success and failure callbacks that subclasses report through.
 */
package com.privetix.paidashi.conv;

/**
 * 照相<br/>
 * 
 */
public abstract class PhotoBase {
	protected int orientation = 0;
	protected int quality = 100;

	public interface PictureCallback {
		public void onSuccess();
		
		public void onFailure();
	}

	/**
	 * 
	 * @param quality jpeg图片质量
	 * @param orientation 图片旋转
	 */
	public PhotoBase(int quality, int orientation) {
		this.orientation = orientation;
		this.quality = quality;
	}
}
