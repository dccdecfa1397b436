/*
 * Keeps per-device media feature flags in one process-wide instance that init must create, or
 * getInstance throws. Loading first reads the local whitelist file through WhiteList. It then runs
 * API-level and CPU ABI checks that can only clear the compatibility flag. Last, it starts a
 * background thread that downloads a whitelist for this device model. When the download completes,
 * the file is replaced and loadConfig runs again on the download's thread. loadConfig and the
 * public getters are synchronized on the instance, so they read and write the flags under one
 * lock.
 */
package com.privetix.paidashi.media.whitelist;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.privetix.paidashi.media.MediaLibrayException;
import com.privetix.paidashi.media.util.Constants;
import com.privetix.paidashi.media.util.Downloader;
import com.privetix.paidashi.media.util.UpdateHelper;
import com.privetix.paidashi.media.util.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceWhiteList {
	//是否适合本库
	private boolean compatibleDevice = true;
	//ffmpeg库是否启用
	private boolean ffmpegEnabled = true;
	//硬件Codec是否允许使用
	private boolean hardwareCodecAllowed = false;
	private boolean fbEnabled=true;
	private boolean hkEnabled=true;
	//表示设备等级
	private int deviceLevel = 0;
	//当前的白名单版本
	private int version = 0;
	private final long startTime = 0L;
	//白名单配置文件名
	private String whiteListFileName = "whitelist.json";
	
	private Context context = null;
	/**
	 * Set again on every init call, which also starts another download.
	 */
	private static DeviceWhiteList instance;
	public static void init(Context context) {
		instance = new DeviceWhiteList(context);
		instance.loadWhiteList();
	}
	
	private DeviceWhiteList(Context context) {
		super();
		this.context = context;
	}
	
	public static DeviceWhiteList getInstance(){
		if(instance == null){
			throw new MediaLibrayException("DeviceWhiteList is not inited!");
		}
		return instance;
	}
	
	
	private void loadWhiteList() {
		//先读取本地配置文件
		loadConfig();
		//根据本机硬件再判断一次
		checkDeviceCompatibility();

		final String whiteListPath = UpdateHelper.resolveAppFile(this.context, this.whiteListFileName);
		final File whiteListFile = new File(whiteListPath);
		//后台下载
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				StringBuilder sb = new StringBuilder();
				sb.append("http://media-config.example/");
				sb.append("api/device/whitelist");
				try {
					// If UTF-8 encoding throws, the model parameter is left off and the bare
					// endpoint is requested.
					sb.append("?model="+URLEncoder.encode(Constants.deviceModel,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				final String url = sb.toString();
				
				final String tempPath = UpdateHelper.resolveAppFile(context, "whitelist_temp.json");

				final File tempFile = new File(tempPath);
				//先删除之前的临时文件
				if(tempFile.exists()){
					// Any leftover file at the temp path is removed before Downloader writes to
					// it.
					tempFile.delete();
				}
				Log.d("PAI", "download whitelist: "+url+" "+tempPath);
				// The download goes to the temp path and replaces the live whitelist only in
				// onComplete, so a failed download leaves the current file and flags as they are.
				Downloader.download(url, tempPath, 1000, new Downloader.IDownloadCallBack() {
					@Override
					public void onTotalSize(int size) {
						
					}
					@Override
					public void onProgress(int doneCount, int totalCount) {
					}
					@Override
					public void onComplete() {
						// The old file is deleted first, so the rename has no existing target.
						if(whiteListFile.exists()){
							whiteListFile.delete();
						}
						tempFile.renameTo(whiteListFile);
						//重新加载配置
						reloadWhiteList();
					}
					@Override
					public void onFailure() {
						
					}
				});
			}
		}).start();
		
	}
	
	
	/**
	 * Rereads the file only; checkDeviceCompatibility is not run again here.
	 */
	private void reloadWhiteList() {
		//重新读取本地配置文件
		loadConfig();
	}


	public synchronized boolean isFfmpegEnabled() {
		return this.ffmpegEnabled;
	}
	
	/**
	 * On API 18 and above this writes false into the field, so a value loaded from the whitelist
	 * survives only on older releases.
	 */
	public synchronized boolean isHardwareCodecAllowed() {
		//API 18及以上不允许使用硬件Codec
		if( Build.VERSION.SDK_INT >= 18) {
			hardwareCodecAllowed = false;
		}
		return hardwareCodecAllowed;
	}
	
	//检查本机是否兼容
	private void checkDeviceCompatibility() {
		//只支持API 14到17
		if( Build.VERSION.SDK_INT < 14) {
			// Each check only sets false and never sets true, so the accepted range is API 14 to
			// 17 on armeabi-v7a.
			compatibleDevice = false;
		}
		
		if( Build.VERSION.SDK_INT > 17) {
			compatibleDevice = false;
		}
		
		//CPU ABI不是armeabi-v7a时不予使用
		if (!Build.CPU_ABI.equals("armeabi-v7a")) {
			compatibleDevice = false;
		}
		
	}
	
	/**
	 * Builds a new WhiteList from the file on each call and overwrites the stored flags, level and
	 * version with its values; a file that is missing or fails to parse yields WhiteList's
	 * defaults.
	 */
	private synchronized void loadConfig() {
		String whiteFileName = Utils.resolveFilePath(context, whiteListFileName);
		WhiteList config = new WhiteList(context, whiteFileName);
		compatibleDevice = config.isFfmpegEnabled();
		ffmpegEnabled = config.isFbEnabled();
		hardwareCodecAllowed = config.isHkEnabled();
		
		fbEnabled = config.isSsEnabled();
		hkEnabled = config.isPrEnabled();
		
		deviceLevel = config.getDeviceLevel();
		version = config.getVersion();
		
	}

}
