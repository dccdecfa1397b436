/*
 * Image size helpers that convert fixed dp sizes to pixels through the application instance: 200
 * dp square for the scrolling logo and 100 dp square for thumbnails.
 */
package com.privetix.paidashi.consts;

import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.PaiApplication;

public class AppConst {

	/**滚动logo宽***/
	public static int getPosterWidth(){
		return Dimension.dpToPx(200, PaiApplication.getInstance());
	}
	/**滚动logo高***/
	public static int getPosterHeight(){
		return Dimension.dpToPx(200, PaiApplication.getInstance());
	}

	/**缩略图宽***/
	public static int getThumbWidth(){
		return Dimension.dpToPx(100, PaiApplication.getInstance());
	}
	/**缩略图高***/
	public static int getThumbHeight(){
		return Dimension.dpToPx(100, PaiApplication.getInstance());
	}
}
