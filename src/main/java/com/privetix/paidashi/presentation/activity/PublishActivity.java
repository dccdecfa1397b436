/*
 * Shows the upload progress of one work passed in the launching Intent and switches between
 * running, success and failure panels as publish events arrive. It also lets the user delete,
 * retry, play and share that work. The work is read in onInjected; afterInjectView then sets the
 * title, the tip and the share view, and posts a publish event one second later. While resumed the
 * activity is registered on Bus, so PublishWorkEvent updates for an equal work drive updateState
 * and updateProgress, and share and third-party login events go to the share view. The close
 * button, the back key or a delete that succeeds finishes every activity the application tracks.
 */
package com.privetix.paidashi.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.component.ShareView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.smartpixel.R;
import com.privetix.system.api.IShare;
import com.privetix.system.event.Logined3rdEvent;
import com.privetix.system.event.Logout3rdEvent;
import com.privetix.system.event.ShareFailEvent;
import com.privetix.system.event.ShareStartEvent;
import com.privetix.system.event.ShareSuccessEvent;

import javax.inject.Inject;

public class PublishActivity extends InjectingActivity {

    /**
     * The work being published. It is replaced by the instance carried in each matching
     * PublishWorkEvent.
     */
    private IWork work;

    /**
     * Bound views. They are null before binding and after unbind, which is why onDestroy checks
     * shareView.
     */
    @BindView(R.id.publishTipLabel)
    TextView publishTipLabel;
    @BindView(R.id.runningBox)
    ViewGroup runningBox;
    @BindView(R.id.successBox)
    ViewGroup successBox;
    @BindView(R.id.failBox)
    ViewGroup failBox;
    @BindView(R.id.faildText)
    TextView failBoxText;
    @BindView(R.id.faildTextMsg)
    TextView failBoxTextMsg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarText)
    TextView progressBarText;
    @BindView(R.id.stateLabel)
    TextView stateLabel;

    @BindView(R.id.shareView)
    ShareView shareView;
    @BindView(R.id.shilianBox)
    View shilianBox;
    @BindView(R.id.shilianTitle)
    TextView shilianTitle;
    @BindView(R.id.shilianDetail)
    TextView shilianDetail;
    @BindView(R.id.tvGoSetting)
    TextView goSettingTV;
    /**
     * Set by the injection adapter's injectMembers.
     */
    @Inject
    Account account;
    @Inject
    IShare shareApi;
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
    }

    @Override
    protected void onDestroy() {
        // shareView may already be null if the bindings were cleared, so the tasks are cleared
        // only while it is bound.
        if (shareView != null) {
            shareView.clearFinishedTasks();
        }
        super.onDestroy();
    }

    @Override
    public void onInjected() {
        // Reads the work parcelled under the key "work". A missing extra leaves work null, and
        // onResume and updateGoSettingVisibility check for that.
        work = (IWork) getIntent().getParcelableExtra("work");
    }

    @OnClick(R.id.delImg)
    void delImgClick() {
        showDeleteConfirm();
    }

    @OnClick(R.id.edit_video_close)
    void closeEditVideo() {
        exitActivity();
    }

    @OnClick(R.id.playWorLabel)
    void playWorLabelClick() {
        // Opens the web player on the work's share URL, passed under the key "url".
        Intent intent = new Intent(PublishActivity.this, WebPlayerActivity.class);
        intent.putExtra("url", work.getShareUrl());
        startActivity(intent);
    }

    @OnClick(R.id.retryLabel)
    void retryLabelClick() {
        // Shows only the running panel at once, before any state event arrives, and asks for a new
        // publish of the same work.
        hideAllBoxes();
        runningBox.setVisibility(View.VISIBLE);
        Bus.post(new WorkEvent("WorkEvent_rePublish", work));
    }

    @OnClick(R.id.cancelLabel)
    void cancelLabelClick() {
        showDeleteConfirm();
    }

    private void showDeleteConfirm() {
        // Asks for confirmation, then sends a WorkEvent_remotePublish command for the work and
        // waits for the response. Only a successful response finishes the tracked activities and
        // this one; a failed response leaves the screen as it is.
        PopupHelper.showAlertByResId(viewAlertBuilder, R.string.confirm_delete_publish,
                new MsgAlertListener() {
                    @Override
                    public boolean onConfirm(IViewAlert dialog) {
                        Bus.execute(new WorkEvent("WorkEvent_remotePublish", work), new ICommandResponseListener() {
                            @Override
                            public void onResponse(Response response) {
                                if (response.getStatus().isSuccess()) {
                                    finishAllActivities();
                                    finish();
                                }
                            }
                        });
                        return true;
                    }
                });
    }

    private void finishAllActivities() {
        // Finishes every activity the application lists and skips null entries. This activity may
        // be in the list, and each caller also calls finish() on it.
        for (Activity a : PaiApplication.getInstance().getActivities()) {
            if (a != null)
                a.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes all tracked activities, and the event still goes on to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitActivity() {
        finishAllActivities();
        finish();
    }

    @Override
    public void afterInjectView(View decorView) {
        // Media type 1 gets the publish_video title; every other value gets publish_photo.
        if (work.getMediaType() == 1) {
            getTitleBar().setTitle(R.string.publish_video);
        } else {
            getTitleBar().setTitle(R.string.publish_photo);
        }
        refreshPublishTip();
        // The share entity is built from the work, and the share view gets the activity's alert
        // builder before init is called with that entity.
        ShareEntity entity = new ShareEntity();
        entity.fillFromWork(PublishActivity.this, work);
        if (app.shareTasks.get(entity.videoId) != null) {
        }
        shareView.alertBuilder = viewAlertBuilder;
        shareView.init(PublishActivity.this, entity);
        shilianBox.setVisibility(View.GONE);
        // The publish event is posted on the UI thread 1000 ms after the views are set up, not at
        // once.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Bus.post(new WorkEvent("WorkEvent_publish", work));
            }
        }, 1000);
    }

    private void refreshPublishTip() {
        // The font size is the label's current text size in pixels plus 4 dp converted to pixels.
        // For example, a 30 px label with dpToPx(4) returning 8 gives size="38.0", because the
        // float is joined into the tag as text.
        float textSize = publishTipLabel.getTextSize() + Dimension.dpToPx(4, PublishActivity.this);
        Spanned spanned;
        // The waiting tip shows only when uploads are limited to Wi-Fi and the device is off
        // Wi-Fi. Each tip resource is formatted with four arguments, an opening and closing tag
        // twice.
        if (AppData.getInstance().isUploadOnlyWifi() && !NetworkStatusHelper.isWifi(PublishActivity.this)) {
            spanned =
                    Html.fromHtml(String.format(getString(R.string.waitingUploadTips),
                            "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>",
                            "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>")
                    );
        } else {
            spanned =
                    Html.fromHtml(String.format(getString(R.string.uploadTips),
                            "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>",
                            "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>")
                    );
        }
        publishTipLabel.setText(spanned);
    }

    @OnClick(R.id.tvGoSetting)
    void onTvGoSettingClick() {
        NavHelper.startActivity(PublishActivity.this, SettingActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the work's state in line with the publisher when the core instance and its
        // publisher both exist, before the two direct handler calls below redraw state and
        // progress.
        if (work != null && Paidashi.getInstance() != null && Paidashi.getInstance().getPublisher() != null) {
            Paidashi.getInstance().getPublisher().syncWorkState(work);
        }

        // Calls the handlers directly for the current work so the panels and progress bar match it
        // even if no event comes. With a null work both return at once. Registration on Bus
        // follows, so bus events arrive only after this.
        onEventMainThread(new PublishWorkEvent("PublishWorkEvent_stateChange", work));
        onEventMainThread(new PublishWorkEvent("PublishWorkEvent_progress", work));
        Bus.register(this);
        updateGoSettingVisibility();
        if (work != null) {
            updateState(work.getState());
        }
    }

    private void updateGoSettingVisibility() {
        if (work != null) {
            int state = work.getState();
            // The settings link shows only while the work is in state 2, 9 or 11, the device is
            // off Wi-Fi and uploads are limited to Wi-Fi. In every other case it is set INVISIBLE,
            // which keeps its space in the layout.
            if ((state == 2
                    || state == 11
                    || state == 9)
                    && !NetworkStatusHelper.isWifi(PublishActivity.this)
                    && AppData.getInstance().isUploadOnlyWifi()) {
                goSettingTV.setVisibility(View.VISIBLE);
                return;
            }
        }
        goSettingTV.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so no bus event reaches this activity while it is
        // paused.
        Bus.unregister(this);
    }

    public void onEventMainThread(PublishWorkEvent evt) {
        // Events for other works are ignored. The match uses IWork.equals, and then the event's
        // instance replaces the held one.
        if (evt.getWork() == null || !evt.getWork().equals(work)) {
            return;
        }
        work = evt.getWork();
        if ("PublishWorkEvent_stateChange".equals(evt.getKey())) {
            int state = evt.getWork().getState();
            work.setState(state);
            // A finished work gets a pending message in the share view naming video or photo; an
            // unfinished one has that message cleared.
            if (work.isFinished()) {
                String mediaType = work.getMediaType() == 1 ?
                        getString(R.string.video) : getString(R.string.photo);
                shareView.setPendingUrl(getString(R.string.please_republish_then_share, mediaType));
                // 如果当前是wifi状态，自动重传
                if (state == 773 && NetworkStatusHelper.isWifi(PublishActivity.this)) {
                    retryLabelClick();
                }
            } else {
                shareView.clearPendingUrl();
            }
            updateState(state);
        } else if ("PublishWorkEvent_progress".equals(evt.getKey())) {
            // For progress events the work's type value is copied and shown as the percentage.
            work.setType(evt.getWork().getType());
            updateProgress(evt.getWork());
        }
    }

    private void hideAllBoxes() {
        successBox.setVisibility(View.GONE);
        failBox.setVisibility(View.GONE);
        runningBox.setVisibility(View.GONE);
    }

    private void updateState(int state) {
        // Each branch starts with all three panels hidden and shows exactly one, and the settings
        // link is recomputed at the end.
        hideAllBoxes();
        // States 2, 9 and 11 always use the waiting tip, whatever the Wi-Fi checks in
        // refreshPublishTip would pick.
        if (state == 2
                || state == 11
                || state == 9) {
            runningBox.setVisibility(View.VISIBLE);
            stateLabel.setText(R.string.pending_upload);
            float textSize = publishTipLabel.getTextSize() + Dimension.dpToPx(4, this);
            Spanned spanned = Html.fromHtml(String.format(getString(R.string.waitingUploadTips),
                    "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>",
                    "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>"));
            publishTipLabel.setText(spanned);

        } else if (state == 3) {
            runningBox.setVisibility(View.VISIBLE);
            stateLabel.setText(R.string.making);
            float textSize = publishTipLabel.getTextSize() + Dimension.dpToPx(4, this);
            Spanned spanned = Html.fromHtml(String.format(getString(R.string.upload_making_tips),
                    "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>",
                    "<font size=\"" + textSize + "\" color=\"#8a89ff\">", "</font>"));
            publishTipLabel.setText(spanned);

        } else if (state == 4) {
            runningBox.setVisibility(View.VISIBLE);
            stateLabel.setText(R.string.uploading);
            refreshPublishTip();

        } else if (state == 6 || work.isFinished()) {
            failBox.setVisibility(View.VISIBLE);
            failBoxText.setText(R.string.upload_fail);
            failBoxTextMsg.setText("");

        } else if (state == 7) {
            successBox.setVisibility(View.VISIBLE);
            // Precondition: a work in state 7 must be a VideoWork, because it is cast here.
            shareView.bindVideoWork((VideoWork) work);
        } else if (state == 8) {
            failBox.setVisibility(View.VISIBLE);
            failBoxText.setText(R.string.cancel_upload);
            failBoxTextMsg.setText("");

        } else {
            runningBox.setVisibility(View.VISIBLE);
            refreshPublishTip();
        }

        updateGoSettingVisibility();
    }

    private void updateProgress(IWork work) {
        // With 45 from getType the label reads "45%" and the bar is set to 45.
        progressBarText.setText(work.getType() + "%");
        progressBar.setProgress(work.getType());

    }

    /**
     * Share events and third-party login and logout events are passed to the share view. They
     * arrive only while the activity is registered, between onResume and onPause.
     */
    public void onEventMainThread(ShareStartEvent shareStartEvent) {
        shareView.onEventMainThread(shareStartEvent);
    }

    public void onEventMainThread(ShareFailEvent shareFailEvent) {
        shareView.onEventMainThread(shareFailEvent);
    }

    public void onEventMainThread(ShareSuccessEvent shareSuccessEvent) {
        shareView.onEventMainThread(shareSuccessEvent);
    }

    public void onEventMainThread(Logined3rdEvent logined3rdEvent) {
        shareView.onPlatformStart(logined3rdEvent.getLoginType());
    }

    public void onEventMainThread(Logout3rdEvent logout3rdEvent) {
        shareView.onPlatformCancel(logout3rdEvent.getLogoutType());
    }
}
