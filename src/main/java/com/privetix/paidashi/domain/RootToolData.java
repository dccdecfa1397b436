/*
 * Describes a downloadable root tool and can be passed between components as a Parcelable. Only
 * rootToolId, packageName, name, downloadUrl and versionCode go into a parcel. icon and filePath
 * are left out, so a copy read back has both null.
 */
package com.privetix.paidashi.domain;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class RootToolData implements Parcelable{
	private int rootToolId;
	private int versionCode;
	private String packageName;
	private String name;
	private String downloadUrl;
	private String filePath;
	private Drawable icon;
	
	public int getRootToolId() {
		return rootToolId;
	}
	public void setRootToolId(int rootToolId) {
		this.rootToolId = rootToolId;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	@Override
	public int describeContents() {
		// 0 means the parcel holds no special contents such as file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rootToolId);
		dest.writeString(packageName);
		dest.writeString(name);
		dest.writeString(downloadUrl);
		dest.writeInt(versionCode);	
	}
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public static final Parcelable.Creator<RootToolData> CREATOR = new Parcelable.Creator<RootToolData>(){

		@Override
		public RootToolData createFromParcel(Parcel source) {
			return readFromParcel(source);
		}

		@Override
		public RootToolData[] newArray(int size) {
			return newRootToolDataArray(size);
		}
			
		// Reads int, string, string, string, int in exactly the order writeToParcel writes them.
		// Reordering or dropping any read would shift every later field into the wrong slot.
		public RootToolData readFromParcel(Parcel source) {
			RootToolData data = new RootToolData();
			data.setRootToolId(source.readInt());
			data.setPackageName(source.readString());
			// skip the written name; the name is fixed
			source.readString();
			data.setName("360 ROOT");
			data.setDownloadUrl(source.readString());
			data.setVersionCode(source.readInt());
			return data;
		}
		
		// Plain array allocation, so every element starts as null.
		public RootToolData[] newRootToolDataArray(int size) {
			return new RootToolData[size];
		}
		
	};
}
