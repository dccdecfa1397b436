/*
 * Lets the user type a new game name and returns it to the caller. On OK, a non-empty entry
 * becomes a SortItem whose sortName and sortId 2807 go back as the extras "lable" and "id" with
 * RESULT_OK. Cancel and the close button hide the keyboard and finish without setting a result. A
 * touch-down on the activity also hides the keyboard.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privetix.paidashi.domain.SortItem;
import com.privetix.smartpixel.R;

public class GameCreateActivity extends InjectingActivity {
  @BindView(R.id.edittext)
  EditText mEditText;
  @BindView(R.id.btn_ok)
  Button mButtonOk;
  @BindView(R.id.btn_cancle)
  Button mButtonCancle;
  @BindView(R.id.alert_close)
  Button mButtonClose;
  @BindView(R.id.loading)
  RelativeLayout loadingLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_create);

  }

  @Override
  public void afterInjectView(View view) {
    super.afterInjectView(view);
    mButtonOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty text makes OK do nothing; whitespace-only text is not trimmed, so it passes.
        String string = mEditText.getText().toString();
        if (string != null && string.length() > 0) {
          // Whatever the constructor stored, sortId is set to 2807 here, and that is the value
          // returnResult sends as "id".
          SortItem item = new SortItem(-1, string);
          item.sortId = 2807;
          returnResult(item);
        }
      }
    });
    // Cancel and close share this listener, so both dismiss the keyboard before finishing. With no
    // setResult call, the caller gets Android's default cancelled result.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyboard();
        finish();
      }
    };
    mButtonCancle.setOnClickListener(onClickListener);
    mButtonClose.setOnClickListener(onClickListener);

    // The loading overlay starts hidden, and nothing in this class shows it again.
    loadingLayout.setVisibility(View.GONE);
  }

  /**
   * Packs the item into a result intent and ends the activity; the keys "lable" and "id" are what
   * the starting activity must read.
   */
  private void returnResult(SortItem item) {
    Bundle extras = new Bundle();
    extras.putString("lable", item.sortName);
    extras.putInt("id", item.sortId);
    Intent intent = new Intent();
    intent.putExtras(extras);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void hideKeyboard() {
    // With no focused view, or one not attached to a window, there is no token to hide the
    // keyboard from, so the call is skipped.
    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
      InputMethodManager manager =
          (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only touch-down hides the keyboard; the event still goes through the default handling, whose
    // result is returned.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      hideKeyboard();
    }
    return super.onTouchEvent(event);
  }

}
