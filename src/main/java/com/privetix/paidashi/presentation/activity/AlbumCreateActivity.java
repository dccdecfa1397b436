/*
 * Collects a title for a new album and returns it to the calling screen. OK with a non-empty title
 * finishes with RESULT_OK and a "title" extra, while an empty title shows an error toast and keeps
 * the screen open. Cancel hides the keyboard and finishes without setting a result.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.StringUtil;
import com.privetix.smartpixel.R;

/**
 * 创建新专辑
 *
 */
public class AlbumCreateActivity extends InjectingActivity {
	@BindView(R.id.edittext) EditText mEditText;
	@BindView(R.id.btn_ok) Button mButtonOk;
	@BindView(R.id.btn_cancle) Button mButtonCancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_album);
	}

	@Override
	public void afterInjectView(View contentView) {
		super.afterInjectView(contentView);

		mButtonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String album_title = mEditText.getText().toString();
				if (!StringUtil.isNullOrEmpty(album_title)) {
					Bundle bundle = new Bundle();
					// The caller must read the new title from the result extras under this "title"
					// key.
					bundle.putString("title", album_title);
					Intent i = new Intent();
					i.putExtras(bundle);
					setResult(RESULT_OK, i);
					finish();
				} else {
					ToastHelper.showErrorToastRes(activity, R.string.please_input_album_title);
				}
			}
		});

		View.OnClickListener cancleListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				// There is no setResult call on this path, so the caller receives the default
				// canceled result.
				finish();
			}
		};
		mButtonCancle.setOnClickListener(cancleListener);

	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// Does nothing when no view has focus or the focused view has no window token, because
		// hiding the soft keyboard needs that token.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
