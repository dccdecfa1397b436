/*
 * Reads one device's feature flags from a whitelist file in either of two JSON layouts. The
 * constructor first tries a single object whose "data" member holds the fields fb, hk, ss and pr;
 * each flag is true only when its string equals "1", ignoring case. If the file does not parse as
 * a JSON object, it falls back to an array of entries and uses the first entry whose data.model
 * matches Build.MODEL, ignoring case. After loading, hk is forced off on API 18 and above. Values
 * not set from the file keep their initial defaults.
 */
package com.privetix.paidashi.media.whitelist;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteList {
	private static final String TAG = WhiteList.class.getName();

	//配置文件的版本
	private int version = 1; 
	
	private JSONObject jsonData;
	
	//是否启用ffmpeg
	private boolean ffmpegEnabled = true;
	
	//对应白名单中的"fb"字段
	private boolean fbEnabled=true;
	//对应白名单中的"hk"字段
	private boolean hkEnabled=false;
	//对应白名单中的"ss"字段
	private boolean ssEnabled=true;
	//对应白名单中的"pr"字段
	private boolean prEnabled=true;
	
	//表示设备等级
	private int deviceLevel = 0;
	
	private Context context = null;
	
	public WhiteList(Context context, String filePath) {
		super();
		this.context = context;
		
		// Runs before the API check below, which overrides any hk value the file gave.
		loadFromJson(filePath);
		
		//API 18及以上关闭hk
		if( Build.VERSION.SDK_INT >= 18) {
			hkEnabled = false;
		}
	}
	
	//按数组格式解析，取与本机型号匹配的项
	private void loadFromArray(String filePath) {
		int i = 0;
		JSONArray modelListArr = JSONUtil.parseJsonArray(filePath);
		if(modelListArr==null)
			return;

		try{
			// A JSONException on any entry, such as one lacking data, model or a flag, ends the
			// whole scan; flags already set from a matching entry stay set.
			for(i = 0; i < modelListArr.length(); i++) {
				JSONObject modelJson = modelListArr.getJSONObject(i);
				JSONObject data = modelJson.getJSONObject("data");
				if((data.getString("model").equalsIgnoreCase(Build.MODEL))){
					fbEnabled=(data.getString("fb").equalsIgnoreCase("1"));
					hkEnabled=(data.getString("hk").equalsIgnoreCase("1"));
					ssEnabled=(data.getString("ss").equalsIgnoreCase("1"));
					prEnabled=(data.getString("pr").equalsIgnoreCase("1"));
					// Entries after the first match are not read.
					return;
				}
          
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	private void loadFromJson(String filePath) {
		// A missing file, an array file and malformed text all give null here; the array path then
		// reads the file again.
		jsonData = JSONUtil.parseJsonObject(filePath);

		//不是JSON对象时，按旧格式的数组解析
		if(jsonData==null)
		{
			loadFromArray(filePath);
		}
		else
		{
			Log.d(TAG,"Build.MODEL:"+Build.MODEL);
			Log.d(TAG,"Build.HARDWARE:"+Build.HARDWARE);

			try{
				JSONObject jsonObject = this.jsonData.getJSONObject("data");
				// A missing key throws at that point, so flags assigned before it keep their new
				// values and the rest keep their defaults.
				fbEnabled=(jsonObject.getString("fb").equalsIgnoreCase("1"));
				hkEnabled=(jsonObject.getString("hk").equalsIgnoreCase("1"));
				ssEnabled=(jsonObject.getString("ss").equalsIgnoreCase("1"));
				prEnabled=(jsonObject.getString("pr").equalsIgnoreCase("1"));
			}catch(JSONException e){
			}
		}
	}
	
	public int getVersion() {
		return version;
	}

	public boolean isFfmpegEnabled() {
		return ffmpegEnabled;
	}

	public boolean isFbEnabled() {
		return fbEnabled;
	}

	public boolean isHkEnabled() {
		return hkEnabled;
	}

	public boolean isSsEnabled() {
		return ssEnabled;
	}
	
	public boolean isPrEnabled() {
		return prEnabled;
	}

	public int getDeviceLevel() {
		return deviceLevel;
	}
	
	
	
}
