/*
 * Help screen that shows a local HTML help package in the inherited web view. It first loads the
 * package named in AppData, falling back to the bundled asset, then fetches package.json. When the
 * md5 there differs from the stored one, or the package's index.html is missing, it downloads the
 * zip, checks its MD5, unzips it into a folder named after the version, and records the md5 and
 * name in AppData. htmlPathTemplate is set in onInjected, which must happen before afterInjectView
 * uses it.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.ZipUtil;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.instabug.library.Instabug;

import java.io.File;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HelperActivity extends WebViewActivity {

	@Inject AppData appData;
	@Inject IHttpRequestClient httpClient2;
	@Inject RequestParamsFactory requestParamsFactory2;
	@Inject ModelLocator modelLocator;
	
	private String htmlPathTemplate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onInjected() {
		super.onInjected();
		// For version "v3" this gives <filesDir>/v3/index.html; downloadAndLoadPackage also uses
		// it for its existence check.
		this.htmlPathTemplate = this.getFilesDir().getAbsolutePath() + "/%s/index.html";
	}

	@Override
	public void afterInjectView(View contentView) {
		super.afterInjectView(contentView);
		
		Bus.post(new StatisticsEvent("onStatisticsEvent", "enter_helper_page_count"));
		
		// Color 0 is fully transparent, so the layout background shows through.
		mWebView.setBackgroundColor(0);
		
		titleBar.setTitle("Hot Questions");
		
		ImageView rphead = new ImageView(this);
		// -2 is WRAP_CONTENT for both width and height.
		rphead.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		rphead.setBackgroundResource(R.drawable.btn_feekback_bg);
		rphead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Instabug.invoke();
			}
		});
		titleBar.setRightView(rphead);
		
		// Shows the stored package before the network check, so the page appears even if the check
		// fails.
		updateRightView(appData.getHelperName());
		
		// The timestamp makes each URL distinct, so a cached package.json is not reused.
		httpClient2.get("https://res.help-content.example/app/www/templates/mobile/dest/sp_help/package.json?" + System.currentTimeMillis(), new HttpPrivetixJsonResponseHandler() {
			
			@Override
			protected void onJsonSuccess(JSONObject result) {
				
				try {
					String md5 = result.getString("md5");
					String fileURL = result.getString("url");
					String version = result.getString("name");
					
						// A missing md5, url or name throws JSONException above, so nothing is
						// downloaded and the stored page stays.
						downloadAndLoadPackage(fileURL, version, md5);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			protected void onJsonFailure(Throwable error, String result, String content) {
				System.out.println("HelperActivity onFail");
			}
		});
	}
	
	private void updateRightView(String version) {
		String indexHtmlPath = String.format(htmlPathTemplate, version);
		if (!FileUtil.fileExists(indexHtmlPath)) {
			indexHtmlPath = "android_asset/sp_help/index.html";
		}
		String url = "file:///" + indexHtmlPath;
		mWebView.handleUrl(url);
		
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {
				mWebView.getWebView().reload();
			}
		}, 1000);
	}
	
	private void downloadAndLoadPackage(final String fileURL, final String version, final String md5) {
		final String directory = String.format(htmlPathTemplate, version);
		if (!md5.equals(appData.getHelperMd5()) || !FileUtil.fileExists(directory)) { 
			// Deletes the zip of the previously recorded package name, not the zip of the new
			// version.
			String zipFilePath = this.getFilesDir().getAbsolutePath() + "/" + appData.getHelperName()+ ".zip";
			if (FileUtil.fileExists(zipFilePath)){
				FileUtil.deleteTree(new File(zipFilePath));
			}
			
			final String path = this.getFilesDir().getAbsolutePath() + "/" + version + ".zip";
			httpClient2.get(fileURL, new HttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] binaryData) {
					// A checksum mismatch drops the bytes before this version's zip or folder is
					// touched, and AppData keeps its old values.
					if (!md5.equalsIgnoreCase(MD5.encode(binaryData))) {
						return;
					}
                    //删除原有文件夹,保存zip并解压
                    String unZipPath = getFilesDir().getAbsolutePath() + "/" + version;
                    // Any old folder for the same version is removed, so files from an earlier
                    // unzip do not linger.
                    if(FileUtil.fileExists(unZipPath)){
                        FileUtil.deleteRecursive(new File(unZipPath));
                    }
                    FileUtil.writeBytes(binaryData, new File(path));
                    try {
                        ZipUtil.unzipFile(path, getFilesDir().getAbsolutePath() + "/" + version);
						// AppData is updated only after the unzip succeeds, so a failed unzip
						// leaves the old md5 in place and the next visit tries again.
						appData.setHelperMd5(md5);
						appData.setHelperName(version);
						updateRightView(version);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] binaryData, Throwable error) {
					
				}

				@Override
				protected void onProgress(int progress) {
					
				}
			});
		}else{
			updateRightView(version);
		}
	}
}
