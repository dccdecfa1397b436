/*
 * Drives the title bar from EditStoryEvent messages with key "2". In MENU mode it shows the back
 * button plus a delete and publish panel. In SUBTITLE, CLIPMEDIA, FILTER and VOICE it shows a
 * check button with a cancel icon, and in any other mode a plain OK button. Its click listeners
 * post key "1" (confirm) or "3" (cancel) events for the remembered mode, which the tool panels
 * handle. Delete saves the project, removes the clips and closes the activity; publish checks the
 * length, saves the work and opens the video screen. Buttons and the menu layout are created once
 * and reused.
 */
package com.privetix.paidashi.presentation.storybar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.activity.EditVideoActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.sql.SQLException;

public class TitleBarPM extends AViewPM {
    private TitleBar titleBar;
    /**
     * Last mode received with key "2". The OK and cancel listeners post events for this value, so
     * a click before any mode event sends a null mode, which AbsToolViewPM ignores.
     */
    private EditMode mode;

    @BindView(R.id.titleLabel)
    TextView textView;

    /**
     * Each button is created or looked up on first use and then kept, so its listener is attached
     * only once.
     */
    private Button checkButton, okButton, publishButton, deleteButton;
    private ImageView cancelButton;
    private View menuView;

    private View.OnClickListener okListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Playback is stopped before the confirm event is posted.
            getActivity().getStory().stopPlayback();

            Bus.post(new EditStoryEvent("1", mode));
        }

    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            getActivity().getStory().stopPlayback();

            // isSeeking is the dirty flag: markDirty sets it and entering MENU clears it. With no
            // changes, cancel posts at once; otherwise a dialog posts the cancel only when the
            // user confirms.
            if (!getActivity().isSeeking) {
                Bus.post(new EditStoryEvent("3", mode));
            } else {
                // ask before discarding the changes
                PopupHelper.showOptionsAlert(
                        getActivity().getAlertBuilder(),
                        getActivity().getString(R.string.cancel_tip),
                        false, false, new MsgAlertListener() {
                            public boolean onConfirm(IViewAlert viewAlert) {
                                Bus.post(new EditStoryEvent("3", mode));
                                return super.onConfirm(viewAlert);
                            }
                        });
            }
        }
    };

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            PopupHelper.showAlertByResId(getActivity().getAlertBuilder(),
                    R.string.confirm_del_video, new MsgAlertListener() {
                        public boolean onConfirm(IViewAlert viewAlert) {
                            Bus.post(new StatisticsEvent(
                                    "onStatisticsEvent",
                                    "delete_video_on_edit_page"));
                            // Nothing happens until the dialog is confirmed. Then the statistics
                            // event goes out, the project is saved, the clips are removed and the
                            // activity finishes, in that order.
                            getActivity().getStory().saveProject();
                            getActivity().getStory().removeClips();
                            getActivity().finish();
                            return super.onConfirm(viewAlert);
                        }
                    });
        }
    };

    private View.OnClickListener publishListener = new View.OnClickListener() {
        public void onClick(View v) {
            Bus.post(new StatisticsEvent(
                    "onStatisticsEvent",
                    "publish_button_pressed_count"));

            // Publishing needs a slider duration from 5000 to 900000 inclusive. For example, 4999
            // shows the minimum-length toast and 900001 the maximum-length toast; both stop before
            // any save.
            if (getActivity().getTimeSlider().getDuration() < 5000) {
                ToastHelper
                        .showErrorToast(
                                getActivity(),
                                getActivity()
                                        .getString(
                                                R.string.publish_work_limit_min_length));
                return;
            }
            if (getActivity().getTimeSlider().getDuration() > 900000) {
                ToastHelper
                        .showErrorToast(
                                getActivity(),
                                getActivity()
                                        .getString(
                                                R.string.publish_work_limit_max_length));
                return;
            }

            // A failed save is reported with a toast and publishing stops.
            try {
                // The save must succeed before navigation, because the next screen receives only
                // the work id.
                getActivity().getStory().saveWork();
            } catch (SQLException e) {
                e.printStackTrace();
                ToastHelper.showErrorToastRes(getActivity(), R.string.video_save_failed);
                return;
            }

            Bundle bundle = new Bundle();
            // The bundle carries the work id under "workId"; 101 is the request code the activity
            // gets back in its result callback.
            bundle.putInt("workId", getActivity().getStory()
                    .getStoryData().getWorkId());

            NavHelper.startActivityForResult(getActivity(), EditVideoActivity.class, bundle, 101);
        }

    };

    public TitleBarPM(EditStoryActivity activity, TitleBar view) {
        super(activity, view);
        titleBar = view;
    }

    public void onEventMainThread(EditStoryEvent event) {
        // Only key "2" changes the bar. Confirm and cancel are left to the tool panels, which then
        // post a new "2" event for MENU.
        if ("2".equals(event.getKey())) {
            // mode is stored before the branches, so getTitleForMode and the click listeners use
            // the new mode.
            mode = event.getMode();
            if (event.getMode().equals(EditMode.MENU)) {
                // Entering MENU clears the dirty flag, so the next tool starts with a cancel that
                // asks no question.
                getActivity().isSeeking = false;
                // The layout is inflated once and set as the right view on each MENU entry. The
                // buttons are looked up through titleBar, so setRightViewWithParams must run
                // before findViewById.
                if (this.menuView == null)
                    this.menuView = LayoutInflater.from(getActivity())
                            .inflate(
                                    R.layout.titlebar_right_delete_and_publish,
                                    null);
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleBar.setRightViewWithParams(menuView, params);
                if (deleteButton == null) {
                    deleteButton = (Button) titleBar
                            .findViewById(R.id.btn_delete_work);
                    deleteButton.setOnClickListener(deleteListener);
                }
                if (publishButton == null) {
                    publishButton = (Button) titleBar
                            .findViewById(R.id.btn_publish);
                    publishButton.setOnClickListener(publishListener);
                }
                // In the menu the back button shows and the cancel icon hides; showCheckButton
                // does the reverse for editing modes.
                titleBar.findViewById(R.id.btnback).setVisibility(View.VISIBLE);
                titleBar.findViewById(R.id.btncancel).setVisibility(View.GONE);
                titleBar.setTitle(getTitleForMode(mode));
            } else if (event.getMode().equals(EditMode.SUBTITLE)
                    || event.getMode().equals(EditMode.CLIPMEDIA)
                    || event.getMode().equals(EditMode.FILTER)
                    || event.getMode().equals(EditMode.VOICE)) {
                this.showCheckButton();
            } else {
                // Other modes get a text OK button that also posts key "1"; the back and cancel
                // buttons keep whatever visibility they had.
                if (okButton == null) {
                    okButton = new Button(getActivity());
                    okButton.setText("OK");
                    okButton.setOnClickListener(okListener);
                }
                titleBar.setRightView(okButton);
                titleBar.setTitle(getTitleForMode(mode));

            }
        }
    }


    /**
     * The check button reuses okListener, so it confirms exactly like OK. Each call wires
     * cancelListener onto the bar's btncancel view, shows it and hides back.
     */
    private void showCheckButton() {
        if (this.checkButton == null) {
            this.checkButton = new Button(getActivity());
            this.checkButton.setBackgroundResource(R.drawable.btn_check);
            this.checkButton.setOnClickListener(okListener);
        }
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleBar.setRightViewWithParams(checkButton, params);
        this.titleBar.setTitle(getTitleForMode(mode));

        cancelButton = (ImageView) titleBar.findViewById(R.id.btncancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(cancelListener);
        titleBar.findViewById(R.id.btnback).setVisibility(View.GONE);

    }

    /**
     * Falls back to the edit_video string for MENU and any mode without a case; for example,
     * CLIPMEDIA gives btn_clip.
     */
    private String getTitleForMode(EditMode mode) {
        String title = getActivity().getResources().getString(R.string.edit_video);
        switch (mode) {
            case CLIPMEDIA:
                title = getActivity().getResources().getString(R.string.btn_clip);
                break;
            case VOICE:
                title = getActivity().getResources().getString(R.string.btn_voice);
                break;
            case SUBTITLE:
                title = getActivity().getResources().getString(R.string.btn_subtitle);
                break;
            case FILTER:
                title = getActivity().getResources().getString(R.string.btn_filter);
                break;
            default:
                break;
        }
        return title;
    }

}
