/*
 * Shows a prompt offering three choices: rate the app, share it, or dismiss. Each choice posts a
 * StatisticsEvent through Bus before acting. Rating and dismissing always finish the activity, and
 * sharing finishes it once the chooser starts. After view injection it stores the current version
 * name as the share version in AppData. Sharing reads a subject, a text and an image file name
 * from a raw JSON config and sends them as an ACTION_SEND intent through a system chooser.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.AssetsUtil;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareViewActivity extends InjectingActivity {

	@BindView(R.id.share_layout_bg)
	LinearLayout shareLayout;
	@Inject
	AppData appData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.component_rate_or_share);
	}
	
	@Override
	public void afterInjectView(View view) {
		super.afterInjectView(view);
		appData.setShareVersion(appData.getAppVersionName());
	}
	
	@OnClick(R.id.rate_now)
	void rateClick() {
		openRatingPage();
	}
	
	@OnClick(R.id.tell_friends)
	void shareToFriends() {
		shareWithChooser();
	}
	
	@OnClick(R.id.no_thanks)
	void onCancelBtnClick() {
		// The event is posted before finish, so the dismissal is counted even though the screen
		// closes right after.
		Bus.post(new StatisticsEvent("onStatisticsEvent", "click_no_share_pop_panel_count"));
		finish();
	}
	
	private void openRatingPage() {
		Bus.post(new StatisticsEvent("onStatisticsEvent", "click_rate_pop_panel_count"));
		Intent intent = new Intent();        
		intent.setAction(Intent.ACTION_VIEW);    
		// Opens the listing URL with ACTION_VIEW, which leaves it to whichever installed app
		// handles that link.
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.privetix.smartpixel"));

		startActivity(intent);
		finish();
	}
	
	
	private void shareWithChooser() {
		Bus.post(new StatisticsEvent("onStatisticsEvent", "click_share_pop_panel_count"));
		Intent intent = new Intent(Intent.ACTION_SEND);
		Uri imageUri = null;
		// The config must hold "photoPath", "title" and "shareContent". A missing key makes
		// getString throw JSONException, which skips the chooser and leaves this activity open.
		JSONObject shareConfig = FileUtil.readRawJsonObject(this, R.raw.share_config);
		try {

			// The image name from the config is resolved against the app's private files
			// directory.
			File imageFile = new File(getFilesDir().getAbsolutePath(), shareConfig.getString("photoPath"));
			// When the file is absent, the bundled raw thumbnail is copied into the ConvContext
			// files path with mode 755. The checks below then test the file again rather than
			// assuming it now exists.
			if(!imageFile.exists()){
				String path = ConvContext.getInstance().getFilesPath();
				AssetsUtil.copyRawAndChmod(getApplicationContext(), R.raw.paidashi_thumb, path + "/paidashi_thumb.png", true, 755);
			}

			// The stream extra and the "image/jpg" type are only added when a regular file exists.
			// Otherwise the intent carries subject and text with no type set.
			if(imageFile!=null && imageFile.exists() && imageFile.isFile()) {
				intent.setType("image/jpg");
				imageUri = Uri.fromFile(imageFile);
				intent.putExtra(Intent.EXTRA_STREAM, imageUri);
			}

			intent.putExtra(Intent.EXTRA_SUBJECT, shareConfig.getString("title"));
			intent.putExtra(Intent.EXTRA_TEXT, shareConfig.getString("shareContent"));
			// NEW_TASK lets the chooser target start in its own task, separate from this
			// activity's task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "Share SmartPixel"));
			overridePendingTransition(R.anim.activity_open,0);
			finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		
	}
}
