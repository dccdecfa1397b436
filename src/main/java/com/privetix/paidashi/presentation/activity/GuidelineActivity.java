/*
 * Guideline screen that can be left only through its button, because the back key is swallowed.
 * The button leaves at once when NeedRootHelper reports that root is required. Otherwise it first
 * shows the root tip and leaves when the tip is confirmed.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashicore.recorder.application.command.recorder.NeedRootHelper;
import com.privetix.smartpixel.R;

public class GuidelineActivity extends InjectingActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_guideline);
	}
	
	@OnClick(R.id.btnIKnow)
	void btnIKnowClick() {
		// Checked on every tap, not cached.
		boolean isRootRequired = NeedRootHelper.isRootRequired(getApplicationContext());
		if (isRootRequired) {
			leaveGuideline();
			goHome();
		} else {
			PopupHelper.showAlertWithButton(viewAlertBuilder, null, getString(R.string.root_tip), getString(R.string.yes_i_know), new MsgAlertListener(){
				@Override
				public boolean onConfirm(IViewAlert alertView) {
					leaveGuideline();
					goHome();
					return super.onConfirm(alertView);
				}
			});
		}
	}
	
	private void leaveGuideline() {
		NavHelper.openMainPage();
		// finish runs 400 ms after the main page is opened rather than at once.
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 400);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		switch (keyCode) {
		// Back is reported as handled but does nothing.
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		
		return ret;
	}
}
