/*
 * Decides which recording quality levels a device may use and gives each level a display name,
 * using the application instance for context and strings.
 */
package com.privetix.paidashi.infrastructure.helper;

import com.privetix.framework.utils.DeviceSize;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.media.AVParameters;
import com.privetix.paidashi.media.cpumark.DeviceCPU;
import com.privetix.smartpixel.R;

/** 设置是否可选 */
public class RecorderSetting {
	public static PaiApplication app = PaiApplication.getInstance();
	
	public static int resolveThreadCount(AppData appData) {
		// A stored level above 0 is used as is. Otherwise the CPU's suggestion is used and saved,
		// and if that is also 0 or less, 1 is returned but not saved. For example, stored 0 and
		// CPU 3 returns 3 and stores 3.
		int suggestLevel = appData.getSuggestLevel();
		if (suggestLevel <= 0) {
			suggestLevel = DeviceCPU.getInstance().getSuggestLevel();
			if (suggestLevel <= 0) {
				suggestLevel = 1;
			} else {
				appData.setSuggestLevel(suggestLevel);
			}
		}
		return suggestLevel;
	}
	
	/** 其中level为用户真正选择的值 */
	public static boolean canUseSetting(AppData appData, int levelValue) {
		
		int minScreenSide = DeviceSize.getMinScreenSide(app.getApplicationContext());
		
		// A level up to the suggested one is allowed. A higher level is allowed only if
		// qualities[level - 1].sizeLimit is no larger than the shorter screen side.
		return levelValue <= resolveThreadCount(appData) ? true : (AVParameters.qualities[levelValue - 1].sizeLimit <= minScreenSide? true : false);
		
	}

	public static String getSettingName(int settingValue) {
		String name = null;
		// 4, 3 and 2 map to ultra, high and middle; any other value, such as 1 or 0, maps to
		// smooth.
		switch (settingValue) {
		case 4:
			name = app.getResources().getString(R.string.setting_ultra);
			break;
		case 3:
			name = app.getResources().getString(R.string.setting_high);
			break;
		case 2:
			name = app.getResources().getString(R.string.setting_middle);
			break;
		default:
			name = app.getResources().getString(R.string.setting_smooth);
			break;
		}
		return name;
	}

	
}
