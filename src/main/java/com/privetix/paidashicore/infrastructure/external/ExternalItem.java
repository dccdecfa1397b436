/*
 * Describes one external media file by its path, with a flag and media details that the scanner
 * fills in. The thumbnail path, modification date and file name are worked out from the path on
 * each call rather than stored.
 */
package com.privetix.paidashicore.infrastructure.external;

import android.content.Context;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashicore.domain.MediaInfo;

import java.io.File;
import java.util.Date;

public class ExternalItem {

	private String path;
	private boolean video;
	/**
	 * ExternalMediaScaner.findItem resets this to false whenever a scan meets this path again.
	 */
	private boolean found;
	private MediaInfo mediaInfo;

	public ExternalItem(String path, boolean video) {
		this.path = path;
		this.video = video;
	}

	public final String getPath() {
		return this.path;
	}

	public final String getThumbnailPath(Context context) {
		// Named by the path's hashCode, so the same path always maps to the same thumbnail file
		// and a rescan can reuse it.
		String fileBase = getPath().hashCode() + "";
		String thumbPath = AppDirectory.getThumbDir() + File.separator + fileBase + ".jpg";
		return thumbPath;
	}

	public final Date getLastModified() {
		// File.lastModified returns 0 for a missing file, which gives the 1970 epoch date rather
		// than an error.
		File file = new File(getPath());
		return new Date(file.lastModified());
	}

	public final String getFileName() {
		return new File(getPath()).getName();
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean found) {
		this.found = found;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}
}
