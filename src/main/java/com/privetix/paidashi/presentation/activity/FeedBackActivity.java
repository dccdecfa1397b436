/*
 * Shows a feedback screen. After the views are injected, it posts a statistics event for entering
 * the page, sets the title bar colour, and adds a feedback fragment for the conversation id passed
 * in the launching intent.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * 意见反馈
 */
public class FeedBackActivity extends InjectingActivity {

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  private FeedbackFragment feedbackFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

  }

  @Override
  public void afterInjectView(View view) {
    super.afterInjectView(view);

    Bus.post(new StatisticsEvent("onStatisticsEvent", "enter_feedback_page_count"));

    titleBar.setTitleColor("#FFFFFF");

    // If the intent has no conversation_id extra, getStringExtra returns null and that null is
    // what newInstance receives.
    feedbackFragment = FeedbackFragment.newInstance(
        getIntent().getStringExtra("conversation_id"));

    // commitAllowingStateLoss commits even after state was saved. The container id comes from
    // com.privetix.system.R, not the app's R.
    getSupportFragmentManager().beginTransaction().add(com.privetix.system.R.id.container,
        feedbackFragment).commitAllowingStateLoss();
  }
}
