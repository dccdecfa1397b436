package com.privetix.paidashi.conv;

/**
 * 设置预览界面属性
 * <p/>
 */
public interface ISetPreviewOptions {
	/** 设置预览尺寸 */
	void setPreviewSize(int width, int height);
}
