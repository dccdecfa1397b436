/*
 * Base for shareable content carrying text, title and image, icon and link URLs; subclasses supply
 * the Parcelable methods.
 */
package com.privetix.system.beans.shareManager;

import android.os.Parcelable;

public abstract class ShareWork implements Parcelable {
	public String content;
	public String title;
	public String imageUrl;
	public String iconUrl;
	public String linkUrl;
	public String shareText;
}
