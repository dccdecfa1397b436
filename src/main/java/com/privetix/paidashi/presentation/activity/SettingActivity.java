/*
 * Settings screen for the recorder level, record-sound, picture-in-picture and
 * upload-over-Wi-Fi-only flags, all read from and written to the injected AppData. afterInjectView
 * copies the stored values into button images and the level label and attaches listeners. Each
 * toggle goes through a setter that redraws the button, saves the flag and posts a StatisticsEvent
 * on Bus. The Wi-Fi toggle also asks the app's Publisher about the account's works. The recorder
 * level is picked in a ClarityView shown in a PopView, and applyRecorderSetting stores the choice
 * and closes it.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.helper.FloatWinHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.helper.RecorderSetting;
import com.privetix.paidashi.presentation.component.ClarityView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.smartpixel.R;

import javax.inject.Inject;

public class SettingActivity extends InjectingActivity implements ICommandResponseListener {
    /**
     * afterInjectView and every listener dereference appData without a null check, so injection
     * must be complete before views are bound.
     */
    @Inject
    AppData appData;
    @Inject
    Account account;


    /**
     * afterInjectView makes this row visible only when the floating-window permission is missing;
     * nothing here hides it again.
     */
    @BindView(R.id.item_set_float_window)
    View itemSetFloatWindow;
    @BindView(R.id.recorderSettingLabel)
    TextView recorderSettingLabel;

    @BindView(R.id.btn_wifi)
    Button btn_wifi;

    @BindView(R.id.btn_sound)
    Button btn_sound;

    @BindView(R.id.btn_pip)
    Button btn_pip;

    @BindView(R.id.pip_layout)
    LinearLayout pip_layout;

    /**
     * Kept so applyRecorderSetting can dismiss the popup. Each tap on the recorder row replaces it
     * with a new one.
     */
    private PopView popView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLogin();
        checkAppData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void checkAppData() {
        if (appData == null) {

        }
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        if (!FloatWinHelper.hasFloatWinPermission(this)) {
            itemSetFloatWindow.setVisibility(View.VISIBLE);
        }

        checkAppData();

        // The stored level becomes its display name through RecorderSetting.getSettingName;
        // applyRecorderSetting uses the same mapping, so the label agrees after a change.
        int level = appData.getRecorderLevel();
        String lbl = RecorderSetting.getSettingName(level);
        recorderSettingLabel.setText(lbl);

        // A button shows button_on when its flag is true and button_off otherwise; a tap flips the
        // stored flag.
        btn_sound.setBackgroundResource(appData.isRecordSound() ? R.drawable.button_on : R.drawable.button_off);
        btn_sound.setOnClickListener(soundClickListener);

        // Picture-in-picture is offered only on API 21 and above. On older devices its whole row
        // is hidden and btn_pip gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btn_pip.setBackgroundResource(appData.isPip() ? R.drawable.button_on : R.drawable.button_off);

            btn_pip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read from appData at tap time, not captured once, so successive
                    // taps alternate on and off.
                    boolean enable = !appData.isPip();
                    setPipEnabled(enable);
                }
            });
        } else {
            pip_layout.setVisibility(View.GONE);
        }

        btn_wifi.setBackgroundResource(appData.isUploadOnlyWifi() ? R.drawable.button_on : R.drawable.button_off);
        btn_wifi.setOnClickListener(wifiClickListener);
    }

    /**
     * Switching Wi-Fi-only off asks for confirmation first; switching it on applies at once.
     */
    private View.OnClickListener wifiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean enable = !appData.isUploadOnlyWifi();
            final Publisher publisher = Paidashi.getInstance().getPublisher();
            // enable is false when Wi-Fi-only is being turned off. With zero works for the
            // account, a plain tip is shown. Otherwise the count goes into the message; for
            // example, 3 works fills wifi_setting_tip with 3, and confirming also retries failed
            // works.
            if (!enable) {

                if (publisher.countWorksByAccount(account) == 0) {
                    PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.wifi_setting_tip_no_work), new MsgAlertListener() {
                        @Override
                        public boolean onConfirm(IViewAlert viewAlert) {
                            // setWifiEnabled is called only from onConfirm, so the flag and the
                            // button image change only when the user confirms.
                            setWifiEnabled(enable);
                            return super.onConfirm(viewAlert);
                        }
                    });
                } else {
                    PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.wifi_setting_tip, publisher.countWorksByAccount(account)), new MsgAlertListener() {
                        @Override
                        public boolean onConfirm(IViewAlert viewAlert) {
                            setWifiEnabled(enable);
                            publisher.retryFailedWorks();
                            return super.onConfirm(viewAlert);
                        }
                    });
                }
            } else {
                setWifiEnabled(enable);
                // Wi-Fi-only was just turned on. If the device is not on Wi-Fi right now, waiting
                // works are suspended; on Wi-Fi they are left alone.
                if (!NetworkStatusHelper.isWifiConnected(getApplicationContext()))
                    publisher.suspendWaitingWorks();
            }
        }
    };

    private View.OnClickListener soundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean status = !appData.isRecordSound();
            setSoundEnabled(status);
        }
    };

    /**
     * Updates the button image, saves the value and posts an open or close count. afterInjectView
     * sets the button image directly, so binding posts no event without a tap. The same holds for
     * the pip and Wi-Fi setters.
     */
    private void setSoundEnabled(boolean status) {
        btn_sound.setBackgroundResource(status ? R.drawable.button_on : R.drawable.button_off);
        appData.setRecordSound(status);

        if (status) {
            Bus.post(new StatisticsEvent("onStatisticsEvent", "record_sound_open_count"));
        } else {
            Bus.post(new StatisticsEvent("onStatisticsEvent","record_sound_close_count"));
        }
    }

    private void setPipEnabled(boolean status) {
        btn_pip.setBackgroundResource(status ? R.drawable.button_on : R.drawable.button_off);
        appData.setPip(status);

        if (status) {
            Bus.post(new StatisticsEvent("onStatisticsEvent", "pip_enable_count"));
        } else {
            Bus.post(new StatisticsEvent("onStatisticsEvent", "pip_disable_count"));
        }
    }

    private void setWifiEnabled(final boolean status) {
        btn_wifi.setBackgroundResource(status ? R.drawable.button_on : R.drawable.button_off);
        appData.setUploadOnlyWifi(status);

        if (status) {
            Bus.post(new StatisticsEvent("onStatisticsEvent", "setting_wifi_open_count"));
        } else {
            Bus.post(new StatisticsEvent("onStatisticsEvent", "setting_wifi_close_count"));
        }
    }

    @OnClick(R.id.item_set_float_window)
    void openFloatWindowClick() {
        // On MIUI, version "v7" (matched ignoring case) shows a tip naming the app and returns
        // early. Other MIUI versions open the floating-window settings.
        if (SystemUtil.isMiuiDevice()) { //check devices
            String version = SystemUtil.getMiuiVersionName();
            Log.d("@@@@", "小米系统版本----------  " + version);
            if ("v7".equalsIgnoreCase(version)) {
                String pkgName = getPackageName();
                // Falls back to the library's app_name string when the package name is null or
                // empty.
                if (StringUtil.isNullOrEmpty(pkgName)) {
                    pkgName = getString(com.privetix.aplibrary.R.string.app_name);
                }
                String msg = getString(R.string.enable_float_win_v7, pkgName);

                PopupHelper.showTopError(activity, msg);
                return;
            }
            FloatWinHelper.openFloatWinSetting(this);
        }
        // This is a separate if, not an else, so it also runs after the MIUI branch unless the v7
        // case returned. A device that matches none of the three checks gets no response.
        if (SystemUtil.isHonorDevice()) { //Honor
            String msg = getString(R.string.enable_float_emui);
            PopupHelper.showTopError(activity, msg);

        } else if (SystemUtil.isSmartisanDevice()) { // check devices
            String msg = getString(R.string.enable_float_smartisan);
            PopupHelper.showTopError(activity, msg);
        }
    }

    @OnClick(R.id.item_recorder_setting)
    void onRecorderSettingLabelClick() {
        // A new ClarityView is built on every tap. The index from resolveThreadCount is
        // highlighted as the suggestion, and the stored level is checked.
        ClarityView view = new ClarityView(this, null);
        view.alertBuilder = viewAlertBuilder;
        int highlightIndex = RecorderSetting.resolveThreadCount(appData);
        view.highlightSuggestion(highlightIndex);
        int level = appData.getRecorderLevel();
        view.updateCheckState(level);

        // Choosing a level saves it and closes the popup through applyRecorderSetting.
        view.setCallBack(new ClarityView.CallBack() {
            @Override
            public void onClarityChanged(int level) {
                applyRecorderSetting(level);
            }
        });

        // The popup is cancelable and closes on an outside touch, so it can go away with no level
        // chosen; the stored level then stays unchanged.
        popView2 = new PopView.Builder()
                .setContentView(view)
                .setWidth(-1)
                .setCancelable(true)
                .setTouchOutsideDismiss(true)
                .setOnHideListener(new IOnHidenListener() {
                    @Override
                    public void onHidden() {

                    }
                })
                .show(this).show();
    }

    private void applyRecorderSetting(int level) {

        // Runs only from the ClarityView callback, after popView2 has been assigned. The level is
        // saved and the label updated before the popup is dismissed.
        appData.setRecorderLevel(level);

        String lbl = RecorderSetting.getSettingName(level);
        recorderSettingLabel.setText(lbl);
        popView2.dismiss();
    }


    private void checkLogin() {
        if (this.account.isLoggedIn()) {
        }

    }

    @Override
    public void onResponse(Response response) {
        // The login check runs again only when the command response reports success.
        if (response.getStatus().isSuccess()) {
            checkLogin();
        }
    }

}
