/*
 * Wraps a SharedPreferences store of app settings and small counters, and detects a change of app
 * version. The constructor loads settings and then publishes itself as the static instance. Until
 * one AppData is built, getInstance returns null; after that it returns the latest one built.
 * recordSound, uploadOnlyWifi, sdkVersion and isPip are cached in fields by loadSettings, and
 * their setters write through to preferences; the first two are also pushed to PublishConfig. Most
 * other getters read preferences on every call. Writes use apply, so they are queued and are not
 * committed by the time a setter returns.
 */
package com.privetix.paidashi.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.domain.entity.PhotoEntity;
import com.privetix.paidashi.infrastructure.helper.RecorderSetting;
import com.privetix.paidashicore.publish.PublishConfig;

import java.util.ArrayList;

public class AppData {

    private Context context;
    private SharedPreferences preferences;
    private static AppData instance;
    /**
     * True only when, at construction, the stored versionCode differed from the installed one; it
     * is not recomputed later.
     */
    private boolean versionChanged;
    
    private boolean recordSound;
    private boolean uploadOnlyWifi;
    private int recorderLevel;
    private int sdkVersion;
    
    public ArrayList<PhotoEntity> recentPhotos;
    
    //picture in picture
	private boolean isPip;
	
    public AppData(Context context, SharedPreferences preferences){
        this.context = context;
        this.preferences = preferences;
        loadSettings();
        instance = this;
    }
    
    public static AppData getInstance() {
    	return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Compares a per-key marker with the versionCode stored in preferences. It is true when the
     * key was never marked or was marked under another version. Example: with versionCode 42
     * stored and the key holding "41", the result is true; after markVersion(key) the key holds
     * "42" and the result is false.
     */
    public boolean needsUpdate(String key) {
        String value = getString(key);
        return value == null || !value.equals(String.valueOf(preferences.getInt("versionCode",0)));
    }

    public void markVersion(String key) {
        putString2(key, String.valueOf(preferences.getInt("versionCode",0)));
    }

    public boolean isVersionChanged() {
        return versionChanged;
    }

    /**
     * When the stored versionCode is 0 or differs from the app's code, this stores the new code,
     * clears setHasShared and resets the login streak to 0. setLoginDays applies its own edit at
     * once, separately from this editor, which is applied only at the end.
     */
    private void loadSettings(){
        int code = SystemUtil.getAppVersionCode(context);
        SharedPreferences.Editor editor = null;
        if(code != preferences.getInt("versionCode",0)) {
            // app version changed
            versionChanged = true;
            editor = preferences.edit();
            editor.putInt("versionCode", code);
            editor.putBoolean("setHasShared",false);
            setLoginDays(0);
        }else{
            versionChanged = false;
        }
        
        // recordSound and uploadOnlyWifi default to true when never set. Both are pushed into
        // PublishConfig here so it matches the preferences from startup; the cellular flag passed
        // is the inverse of Wi-Fi-only.
        recordSound = preferences.getBoolean("recordSound",true);//是否声音录制,默认声音录制
        PublishConfig.getInstance().setRecordSound(recordSound);
        sdkVersion = preferences.getInt("sdkVersion",0);
        uploadOnlyWifi = preferences.getBoolean("uploadOnlyWifi",true);//默认无线上传
        isPip = preferences.getBoolean("isPip",true);
        PublishConfig.getInstance().setCellularAllowed(!uploadOnlyWifi);
        // editor is non-null only on the version-change branch, so nothing is written here when
        // the version is unchanged.
        if(editor != null){
            editor.apply();
        }
    }

    public boolean isRecordSound() {
        return recordSound;
    }

    public void setRecordSound(boolean recordSound) {
        // Preferences are written and PublishConfig notified only when the value actually changes,
        // which avoids redundant writes.
        if(this.recordSound != recordSound) {
            this.recordSound = recordSound;
            preferences.edit().putBoolean("recordSound",recordSound).apply();
            PublishConfig.getInstance().setRecordSound(recordSound);
        }
    }

    public boolean isUploadOnlyWifi() {
        return uploadOnlyWifi;
    }

    public void setUploadOnlyWifi(boolean uploadOnlyWifi) {
        if(this.uploadOnlyWifi != uploadOnlyWifi) {
            this.uploadOnlyWifi = uploadOnlyWifi;
            preferences.edit().putBoolean("uploadOnlyWifi",uploadOnlyWifi).apply();
            PublishConfig.getInstance().setCellularAllowed(!uploadOnlyWifi);
        }
    }

    public int getRecorderLevel() {
        // A stored 0, which is also the default, means no explicit choice, so the level comes from
        // RecorderSetting.resolveThreadCount. Any nonzero stored value is returned as is.
        int level = preferences.getInt("recorderLevel",0);
        return level == 0 ? RecorderSetting.resolveThreadCount(this) : level;
    }

    public void setRecorderLevel(int recorderLevel) {
        if(this.recorderLevel != recorderLevel) {
            this.recorderLevel = recorderLevel;
            preferences.edit().putInt("recorderLevel", recorderLevel).apply();
        }
    }
    public int getSuggestLevel() {
    	return preferences.getInt("suggestLevel",0);
    }
    
    public void setSuggestLevel(int suggestLevel) {
    	preferences.edit().putInt("suggestLevel",suggestLevel).apply();
    }

    public void setSdkVersion(int sdkVersion) {
        if(this.sdkVersion != sdkVersion) {
            this.sdkVersion = sdkVersion;
            preferences.edit().putInt("sdkVersion", this.sdkVersion).apply();
        }
    }
    
    /**
     * Defaults to 1 when never set.
     */
    public int getVideoSourceType() {
    	return preferences.getInt("videoSourceType", 1);
    }
    
    public void setVideoSourceType(int videoSourceType) {
    	preferences.edit().putInt("videoSourceType", videoSourceType).apply();
    }
    
    public boolean isRememberShowVideoSourceType() {
    	return preferences.getBoolean("rememberShowVideoSourceType", true);
    }
    
    public void setRememberShowVideoSourceType(boolean remember) {
    	preferences.edit().putBoolean("rememberShowVideoSourceType", remember).apply();
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getSelfRootFailedCount() {
    	return preferences.getInt("selfRootFailedCount", 0);
    }
    
    public void setSelfRootFailedCount(int count) {
    	preferences.edit().putInt("selfRootFailedCount", count).apply();
    }
    
    public int getRootToolVersion() {
        return preferences.getInt("rootToolVersion", 1);
    }

    public void setRootToolVersion(int rootToolVersion) {
        preferences.edit().putInt("rootToolVersion", rootToolVersion).apply();
       
    }
    
   //获取app版本号
    public String getAppVersionName() {
    	String versionName="";
    	try {
			// On NameNotFoundException the stack trace is printed and an empty string is returned.
			PackageInfo packInfo=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName=packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return versionName;
    }
    //获取上次分享使用的版本
    public String getShareVersion() {
    	return preferences.getString("shareVersion", "");
    }
    
    public void setShareVersion(String shareVersion) {
    	preferences.edit().putString("shareVersion", shareVersion).apply();
    }
    
    
    //获取判断每日连续登录
    public boolean checkDailyLogin() {
    	// Tracks a streak in two preferences: loginDays (0, 1 or 2) and loginDayCounts, the day
    	// the streak began, counted in whole UTC days since the epoch. It returns true only when
    	// loginDays is 2 and today is exactly one day after the stored start day. Example: a first
    	// call on day 100 stores 100 with streak 1; a call on day 101 sets streak 2 and returns
    	// false; another call on day 101 returns true. On any other gap the streak restarts at 1
    	// today, and a loginDays above 2 returns false.
    	long currentDay=System.currentTimeMillis() / (24 * 60 * 60 * 1000);
    	if (getLoginDays()==0) {
    		setLoginDayCounts(currentDay);
    		setLoginDays(1);
    		return false;
		}else if (getLoginDays()==1) {
			if (currentDay - getLoginDayCounts() == 1) {
				setLoginDays(2);
				return false;
			}else {
				setLoginDayCounts(currentDay);
				setLoginDays(1);
				return false;
			}
		}else if (getLoginDays()==2) {
			if (currentDay - getLoginDayCounts() == 1) {
				return true;
			}else {
				setLoginDayCounts(currentDay);
				setLoginDays(1);
				return false;
			}
		}else {
			return false;
		}
    }
    
	   
	//获取当前登录天数
	public int getLoginDays() {
		return preferences.getInt("loginDays",0);
	}
	//设置当前登录天数
	public void setLoginDays(int  days) {
		preferences.edit().putInt("loginDays",days).apply();
	}
	
	//获取登录天数
	public long getLoginDayCounts() {
		return preferences.getLong("loginDayCounts",0);
	}
	//设置登录天数
	public void setLoginDayCounts(long  days) {
		preferences.edit().putLong("loginDayCounts",days).apply();
	}

    public String getHelperMd5() {
        return preferences.getString("helperMD5","");
    }

    public void setHelperMd5(String md5) {
        preferences.edit().putString("helperMD5",md5).apply();
    }

    public String getHelperName() {
        return preferences.getString("helperName", "");
    }
    
    public void setHelperName(String name) {
    	preferences.edit().putString("helperName",name).apply();
    }

    public void setHasClickedShared(boolean clicked) {
        preferences.edit().putBoolean("hasClickedShared",clicked).apply();
    }
    
    public boolean hasClickedShared() {
        return preferences.getBoolean("hasClickedShared", false);
    }
    
    public void setLastLoadTime(long loadTime) {
        preferences.edit().putLong("lastLoadTime",loadTime).apply();
    }

    public long getLastLoadTime() {
        return preferences.getLong("lastLoadTime", 0);
    }

    public void setRetry(boolean retry) {
        preferences.edit().putBoolean("isRetry",retry).apply();
    }

    /**
     * The primitive preference value is auto-boxed, so the returned Boolean is never null.
     */
    public Boolean isRetry() {
        return preferences.getBoolean("isRetry", false);
    }

    public void setFailed(boolean failed) {
        preferences.edit().putBoolean("isFailed",failed).apply();
    }

    public Boolean isFailed() {
        return preferences.getBoolean("isFailed",false);
    }
    
    public String getPackageName(){
    	return context.getPackageName();
    }

	public boolean isPip() {
		return isPip;
	}

	public void setPip(boolean isPip) {
        if(this.isPip != isPip) {
            this.isPip = isPip;
            preferences.edit().putBoolean("isPip",this.isPip).apply();
        }
	}
}
