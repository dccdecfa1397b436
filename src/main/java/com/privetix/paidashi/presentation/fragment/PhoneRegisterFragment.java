/*
 * Handles phone-number sign-up: getting a verification code, then registering with phone,
 * password, code and nickname. The code button sends AccountEvent_getVerifyCode through the Bus
 * and, on success, AccountEvent_sendVerifyCode via requestVerifyCode; startCountdown then keeps
 * the button disabled while it counts down. The register button validates every field locally,
 * sends AccountEvent_register_verify_code and, only if that succeeds, AccountEvent_register_phone,
 * with a progress popup over both. Results reach the host through the CallBack given to
 * setCallBack; without one, success and the email-link tap have no effect.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.GlobalTimer;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRegisterFragment extends InjectingFragment{
    @BindView(R.id.phoneInput)
    EditText phoneInput;
    @BindView(R.id.passworInput)
    EditText passworInput;
    @BindView(R.id.verifyCodeInput)
    EditText verifyCodeInput;
    @BindView(R.id.nicknameInput)
    EditText nicknameInput;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;

    /**
     * Progress popup of a running registration; dismissLoading closes it and nulls the field.
     */
    private PopView loadingPopView;
    /**
     * The running countdown, or null; it is kept so that a new countdown or onDestroy can stop it.
     */
    private GlobalTimer.MyTimerTask countdownTask;
    /**
     * Host listener; it may be null, and every use checks it.
     */
    private CallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_phone, container, false);
    }

    @OnClick(R.id.btnGetCode)
    void btnGetCodeClick(){
        final String phone = phoneInput.getText().toString();
        // An empty number and a badly formatted one get different error toasts, and neither sends
        // a request.
        if (phone.isEmpty()){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.phoneNunEmpty));
            return;
        }
        if(!isValidPhone(phone)){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.phoneNumError));
            return;
        }
        // Disabled before the request so repeated taps cannot send several. Failure answers enable
        // it again; on success it stays off through the countdown.
        btnGetCode.setEnabled(false);
        Bus.execute(new AccountEvent("AccountEvent_getVerifyCode",phone),new ICommandResponseListener(){
            @Override
            public void onResponse(Response response) {
                if (response.getStatus().isSuccess()){
                    // On success, the chain continues with requestVerifyCode using the same
                    // number.
                    requestVerifyCode(phone);
                }else if(response.getStatus().isFailed() && getActivity() != null){
                    Bundle data = (Bundle) response.getData();
                    ToastHelper.showErrorToast(getActivity(),
                            PrivetixDataFormatUtil.getErrorMessage(getActivity(), data));

                    btnGetCode.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.protocalLabel)
    void protocalLabelClick(){
        // Opens the terms page in whichever app handles ACTION_VIEW for that web address.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.app-terms.example/terms.html");
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * On success the countdown starts and keeps the button disabled. On failure the button is
     * enabled again. Once the form is gone, the answer is dropped.
     */
    private void requestVerifyCode(final String phone){
        Bus.execute(new AccountEvent("AccountEvent_sendVerifyCode",phone),new ICommandResponseListener(){
            @Override
            public void onResponse(Response response) {
                // The answer may come after the user has left the form.
                if (getActivity() == null) {
                    return;
                }
                if (response.getStatus().isSuccess()) {
                    ToastHelper.showSuccessToast(getActivity(),getString(R.string.message_sended));
                    startCountdown();
                }else{
                    Bundle data = (Bundle) response.getData();
                    ToastHelper.showErrorToast(getActivity(),
                            PrivetixDataFormatUtil.getErrorMessage(getActivity(), data));

                    btnGetCode.setEnabled(true);
                }
            }
        });
    }

    private void startCountdown(){
        // Any earlier countdown is stopped first, so two timers never update the button at once.
        cancelCountdown();
        int start = 59;
        countdownTask = new GlobalTimer.MyTimerTask() {
            @Override
            public void execute() {
                // The remaining seconds come from the task's counters; with repeatCount 59 and
                // executedCount 1 the label shows 58. The value is copied into a final local for
                // the UI runnable.
                final int remaining = repeatCount-executedCount;
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(btnGetCode!=null){
                            btnGetCode.setText(getString(R.string.get_verify_later,remaining));
                        }
                    }
                });
            }
            @Override
            public void onFinish() {
                // When the countdown ends, the button gets its default label back and can request
                // a new code.
                if(btnGetCode!=null){
                    btnGetCode.setText(R.string.get_verify_code);
                    btnGetCode.setEnabled(true);
                    countdownTask = null;
                }
            }
        };
        GlobalTimer.schedule(countdownTask, start, 1000L, 1000);
    }

    private void cancelCountdown(){
        // Does nothing when no countdown is running; clearing the field after stop keeps a later
        // call from stopping the same task twice.
        if(countdownTask!=null){
            countdownTask.stop();
            countdownTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep updating the button after the fragment is destroyed.
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @OnClick(R.id.btnRegister)
    void btnRegisterClick(){
        final String phone = phoneInput.getText().toString();
        String pwd = passworInput.getText().toString();
        String verify = verifyCodeInput.getText().toString();
        String nickname = nicknameInput.getText().toString();
        String phoneAgain = phoneInput.getText().toString();
        // Checks run in this order and stop at the first failure: phone empty, phone format,
        // password empty, password 6 to 32 characters, nickname empty, nickname at most 8
        // characters, code empty. Example: a 5-character password is rejected before the nickname
        // is checked.
        if (phoneAgain.isEmpty()){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.phoneNunEmpty));
            return;
        }
        if(!isValidPhone(phoneAgain)){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.phoneNumError));
            return;
        }
        if(pwd.isEmpty()){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.passwordEmpty));
            return;
        }
        // Boundaries: lengths 6 and 32 pass, 5 and 33 fail.
        if (pwd.length() < 6){
            ToastHelper.showErrorToast(getActivity(),getString(R.string.regist_tips_psw_less));
            return;
        }
        if (pwd.length()>32){
            ToastHelper.showErrorToast(getActivity(), getString(R.string.regist_tips_psw_more));
            return;
        }
        if (nickname.isEmpty()){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.nicknameEmpty));
            return;
        }
        if (nickname.length() > 8){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.nickTip));
            return;
        }
        if (verify.isEmpty()){
            ToastHelper.showErrorToast(getActivity(),getResources().getString(R.string.verifyCodeEmpty));
            return;
        }

        // The same Bundle is sent with both requests below, so the code check and the registration
        // see identical fields.
        final Bundle params = new Bundle();
        params.putString("account", phone);
        params.putString("nickname", nickname);
        params.putString("password", pwd);
        params.putString("verifyCode", verify);

        Bus.execute(new AccountEvent("AccountEvent_register_verify_code",params),new ICommandResponseListener(){
            @Override
            public void onResponse(Response response) {
                // Registration is sent only after the code check succeeds. The popup stays up
                // across both requests and is dismissed by whichever answer ends the flow.
                if (response.getStatus().isSuccess()) {
                    //请求注册接口
                    Bus.execute(new AccountEvent("AccountEvent_register_phone",params),new ICommandResponseListener(){
                        @Override
                        public void onResponse(Response response) {
                            dismissLoading();
                            if (response.getStatus().isSuccess()) {
                                // phone_reg_succ marks a completed registration, while
                                // phone_regisiter_count below is posted as soon as the code check
                                // passes.
                                Bus.post(new StatisticsEvent("onStatisticsEvent","phone_reg_succ"));
                                if(callBack!=null){
                                    callBack.onRegisterSuccess();
                                }
                            }else{
                                ToastHelper.showErrorToast(getActivity(),
                                        PrivetixDataFormatUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));
                            }
                        }
                    });
                    Bus.post(new StatisticsEvent("onStatisticsEvent","phone_regisiter_count"));
                }else{
                    dismissLoading();
                    ToastHelper.showErrorToast(getActivity(),
                            PrivetixDataFormatUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));
                }
            }
        });
        // Progress popup for the whole flow, closed by dismissLoading.
        loadingPopView = PopupHelper.showProgress(getActivity(), getString(R.string.registing),true,true);

    }

    private void dismissLoading(){
        if(loadingPopView!=null){
            loadingPopView.dismiss();
            loadingPopView = null;
        }
    }

    private boolean isValidPhone(String cellphone){
        try {
            // Matches the whole string against mobile forms of 11 digits starting with 13, with 15
            // except 154, or with 18, and against the landline forms 0XX-XXXXXXXX and
            // 0XXX-XXXXXXX. For example, 13812345678 and 010-12345678 pass, and 1381234567 fails.
            Pattern pattern = Pattern.compile("^(((13[0-9])|(15([0-3]|[5-9]))|(18[0,1-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
            Matcher matcher = pattern.matcher(cellphone);
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static PhoneRegisterFragment newInstance(Bundle args) {
        PhoneRegisterFragment fragment = new PhoneRegisterFragment();
        // Arguments set with setArguments come back when Android recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.linkRegisterInEmail)
    void linkRegisterInEmailClick(){
        // Without a callback the email-registration link does nothing.
        if(callBack!=null){
            callBack.onEmailRegisterRequested();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host: onEmailRegisterRequested answers the email link, and
     * onRegisterSuccess runs once registration succeeds.
     */
    public interface CallBack{
        public void onEmailRegisterRequested();
        public void onRegisterSuccess();
    }
}
