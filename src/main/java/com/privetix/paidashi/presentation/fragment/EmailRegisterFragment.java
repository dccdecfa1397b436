/*
 * Collects an email, password, nickname and captcha text, checks them locally, then registers
 * through two Bus commands: the captcha is verified first, and only on success is the email
 * registration executed with the same parameter bundle. A captcha image is requested when the view
 * is ready and again whenever the image or the refresh link is tapped. A progress popup covers the
 * registration and is dismissed when the captcha check fails or the registration command answers.
 * The host receives the outcome through CallBack, which also handles switching to phone
 * registration.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class EmailRegisterFragment extends InjectingFragment {

   @BindView(R.id.emailInput)
   EditText emailInput;
   @BindView(R.id.passworInput)
   EditText passworInput;
   @BindView(R.id.nicknameInput)
   EditText nicknameInput;
   @BindView(R.id.etVerifyCode)
   EditText etVerifyCode;//验证码输入区域
   @BindView(R.id.btnRegister)
   Button btnRegister;
   @BindView(R.id.ivVerifyCode)
   ImageView ivVerifyCode;
   @BindView(R.id.tvRefreshVerifyCode)
   TextView tvRefreshVerifyCode;
   @BindView(R.id.progressBarGetVerifyCode)
   ProgressBar progressBarGetVerifyCode;

   /**
    * Set by the host through setCallBack; each use is null-checked, so with no callback set those
    * actions do nothing.
    */
   private CallBack callBack;

   /**
    * Attaches args to the fragment before returning it.
    */
   public static EmailRegisterFragment newInstance(Bundle args) {
      EmailRegisterFragment fragment = new EmailRegisterFragment();
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Set to null once dismissed, so dismissLoadingView does nothing on a second call.
    */
   private PopView loadingPopView;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_register_email, container, false);
   }

   @Override
   public void onViewReady(View rootView) {
      super.onViewReady(rootView);
      refreshVerifyCode2();//一开始加载一次
   }

   @OnClick(R.id.ivVerifyCode)
   void ivVerifyCode() {
      refreshVerifyCode2();
   }

   @OnClick(R.id.tvRefreshVerifyCode)
   void tvRefreshVerifyCode() {
      refreshVerifyCode2();
   }

   private void refreshVerifyCode2() {
      // Disables the image and hides the refresh link while loading, so neither view can start
      // another request until the response restores them.
      ivVerifyCode.setEnabled(false);
      progressBarGetVerifyCode.setVisibility(View.VISIBLE);
      tvRefreshVerifyCode.setVisibility(View.GONE);

      Bus.execute(new AccountEvent("AccountEvent_get_captcha",null), new ICommandResponseListener() {
         @Override
         public void onResponse(final Response response) {
            // The response may come after the fragment is detached or its views are unbound
            // (ivVerifyCode null); it is then ignored.
            if (isAdded() && ivVerifyCode != null) {
               ivVerifyCode.setEnabled(true);
               progressBarGetVerifyCode.setVisibility(View.GONE);
               // Only a failure leaves the refresh link visible, giving the user a way to retry.
               if (response.getStatus().isSuccess()) {
                  tvRefreshVerifyCode.setVisibility(View.GONE);
                  System.out.println("========");
                  // The payload is read as encoded image bytes; BitmapFactory returns null when it
                  // cannot decode them.
                  final byte[] byteArray = (byte[]) response.getData();
                  final Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                  // Sets the bitmap through ThreadHelper.runOnUiThread, so the ImageView is
                  // touched on the UI thread whichever thread delivers the response.
                  ThreadHelper.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        ivVerifyCode.setImageBitmap(bitmap);
                     }
                  });

               } else {
                  tvRefreshVerifyCode.setVisibility(View.VISIBLE);
                  ToastHelper.showErrorToastRes(getActivity(), R.string.get_auth_code_failed);
               }
            }
         }
      });
   }

   @OnClick(R.id.linkRegisterInPhone)
   void linkRegisterInPhoneClick() {
      if (callBack != null) {
         callBack.onSwitchToPhoneRegister();
      }
   }

   @OnClick(R.id.protocolLabel)
   void protocolLabelClick() {
      // Opens the terms page in whichever app handles ACTION_VIEW for that address.
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri content_url = Uri.parse("http://www.app.example/terms.html");
      intent.setData(content_url);
      startActivity(intent);
   }

   @OnClick(R.id.btnRegister)
   void btnRegisterClick() {

      final String account = emailInput.getText().toString();
      final String password = passworInput.getText().toString();
      final String nickname = nicknameInput.getText().toString();
      final String verifyCode = etVerifyCode.getText().toString();

      // Checks run in a fixed order and stop at the first failure with a toast, so one message
      // shows per tap.
      if (account.isEmpty()) {
         ToastHelper.showErrorToast(getActivity(), getResources().getString(R.string.emailEmpty));
         return;
      }

      if (!account.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
         ToastHelper.showErrorToast(getActivity(), getString(R.string.emailFormatError));
         return;
      }

      if (password.isEmpty()) {
         ToastHelper.showErrorToast(getActivity(), getResources().getString(R.string.passwordEmpty));
         return;
      }

      // Allowed length is 6 to 32 characters inclusive; e.g. 5 characters give the too-short
      // message and 33 the too-long one.
      if (password.length() < 6) {
         ToastHelper.showErrorToast(getActivity(), getString(R.string.regist_tips_psw_less));
         return;
      }
      if (password.length() > 32) {
         ToastHelper.showErrorToast(getActivity(), getString(R.string.regist_tips_psw_more));
         return;
      }

      if (nickname.isEmpty()) {
         ToastHelper.showErrorToast(getActivity(), getResources().getString(R.string.nicknameEmpty));
         return;
      }
      // Nicknames of 1 to 8 characters pass; a 9-character one shows the nickname tip.
      if (nickname.length() > 8) {
         ToastHelper.showErrorToast(getActivity(), getResources().getString(R.string.nickTip));
         return;
      }

      if (verifyCode.isEmpty()) {
         ToastHelper.showErrorToast(getActivity(), getResources().getString(R.string.verifyCodeEmpty));
         return;
      }

      // One bundle is shared by both commands below, so verification and registration send
      // identical values.
      final Bundle params = new Bundle();
      params.putString("account", account);
      params.putString("password", password);
      params.putString("nickname", nickname);
      params.putString("verifyCode", verifyCode);

      //先验证验证码
      Bus.execute(new AccountEvent("AccountEvent_register_verify_code",params), new ICommandResponseListener() {
         @Override
         public void onResponse(Response response) {
            if (response.getStatus().isSuccess()) {
               // Registration runs only after the captcha check succeeds.
               Bus.execute(new AccountEvent("AccountEvent_register_email", params), new ICommandResponseListener() {
                  @Override
                  public void onResponse(Response response) {
                     // Dismissed before the status is checked, so the popup closes on both
                     // outcomes.
                     dismissLoadingView();
                     if (response.getStatus().isSuccess()) {
                        Bus.post(new StatisticsEvent("onStatisticsEvent",
                            "email_regisiter_succ"));

                        if (callBack != null) {
                           callBack.onRegisterSuccess();
                        }
                     } else {
                        ToastHelper.showErrorToast(getActivity(), PrivetixDataFormatUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));
                     }
                  }
               });
               // Posted as soon as the registration command is started, without waiting for its
               // response.
               Bus.post(new StatisticsEvent("onStatisticsEvent",
                   "phone_regisiter_count"));

            } else {
               // A failed captcha check ends the flow here; the error text is built from the
               // response's Bundle.
               dismissLoadingView();
               ToastHelper.showErrorToast(getActivity(), PrivetixDataFormatUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));
            }
         }
      });
      // Stored in loadingPopView so either response path can dismiss it.
      loadingPopView = PopupHelper.showProgress(getActivity(), getString(R.string.registing), true, true);
      Bus.post(new StatisticsEvent("onStatisticsEvent",
          "email_regisiter_count"));

   }

   private void dismissLoadingView() {
      if (loadingPopView != null) {
         loadingPopView.dismiss();
         loadingPopView = null;
      }
   }

   public void setCallBack(CallBack callBack) {
      this.callBack = callBack;
   }

   /**
    * Implemented by the host: onSwitchToPhoneRegister runs when the phone link is tapped,
    * onRegisterSuccess after both commands succeed.
    */
   public interface CallBack {
      void onSwitchToPhoneRegister();

      void onRegisterSuccess();
   }


}
