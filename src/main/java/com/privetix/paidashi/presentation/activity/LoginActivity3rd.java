/*
 * Signs the user in through Facebook, through Google Sign-In when Play Services is available, and
 * through the injected ILogin service for Twitter and as the Google fallback. Each path ends in an
 * AccountEvent command on the Bus, and finishLogin returns RESULT_OK to the caller. The activity
 * registers on the Bus in afterInjectView and unregisters in onDestroy, which lets it receive the
 * LoginedEvent and LoginFailEvent that follow an ILogin call. onActivityResult handles Google
 * results itself and passes every result to the Facebook CallbackManager.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.privetix.system.api.ILogin;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

import javax.inject.Inject;

public class LoginActivity3rd extends InjectingActivity {

    @BindView(R.id.btn_facebook)
    Button btnFacebook;

    @BindView(R.id.btn_twitter)
    Button btnTwitter;

    @BindView(R.id.btn_google)
    Button btnGoogle;

    @Inject
    ILogin loginService;
    /**
     * Created in afterInjectView and fed every activity result, so it must exist before any result
     * arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Stays null when Play Services is unavailable; onClickGoogle repeats the availability check
     * before using it.
     */
    private GoogleApiClient googleApiClient;
    private GoogleSignInOptions googleSignInOptions;
    /**
     * Marks the activity result that comes from the Google sign-in intent.
     */
    private int googleSignInRequestCode = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before LoginManager is used in afterInjectView.
        FacebookSdk.sdkInitialize(getApplicationContext());
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            googleSignInOptions = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(getString(R.string.server_client_id), false)
                    .requestEmail()
                    .build();
            // enableAutoManage ties connecting and disconnecting to this activity's lifecycle, and
            // connection failures are ignored.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            // 暂不处理
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                    .build();
        }
        setContentView(R.layout.activity_login_3rd);
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        // Needed for the onEventMainThread handlers to receive login events, and paired with the
        // unregister in onDestroy.
        Bus.register(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Passes the Facebook access token as the command data; success finishes the
                // activity and failure shows a toast.
                Bus.execute(new AccountEvent("login_facebook", loginResult.getAccessToken()), new ICommandResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getStatus().isSuccess()) {
                            finishLogin();
                        } else {
                            ToastHelper.showErrorToast(LoginActivity3rd.this, getString(R.string.login_fail));
                        }
                    }
                });
                // Clears the SDK's Facebook login right after the token is handed to the command,
                // whatever the command's outcome.
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {
                // A cancel only posts a statistics event with this key and shows no message.
                Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_google_cancle"));
            }

            @Override
            public void onError(FacebookException e) {
                ToastHelper.showErrorToast(LoginActivity3rd.this, LoginActivity3rd.this
                        .getString(R.string.login_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Bus.unregister(this);
        super.onDestroy();
    }

    // 点击 Facebook
    @OnClick(R.id.btn_facebook)
    public void onClickFacebook() {
        // Requests only public_profile; the result reaches the callback through callbackManager in
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_facebook"));
    }

    // 点击 Twitter
    @OnClick(R.id.btn_twitter)
    public void onClickTwitter() {
        Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_twitter"));
        // The result comes back asynchronously as a LoginedEvent or LoginFailEvent on the Bus.
        loginService.loginByPlatform(4, this);
    }

    // 点击 Google
    @OnClick(R.id.btn_google)
    public void onClickGoogle() {
        Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_google"));
        // This is the same check used in onCreate, so googleApiClient is non-null whenever the
        // sign-in intent is built.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), googleSignInRequestCode);
        } else {
            // Without Play Services, Google login goes through the ILogin service, and its result
            // arrives as a Bus event.
            loginService.loginByPlatform(8, this);
        }
    }

    /**
     * Sends a "login_token" command and finishes on any response, without checking its status.
     */
    public void onEventMainThread(LoginedEvent event) {
        Bus.execute(new AccountEvent("login_token"), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                finishLogin();
            }
        });
    }

    public void onEventMainThread(LoginFailEvent event) {
        ToastHelper.showErrorToast(this, event.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with OK finishes the login, but the method does not return, so the
        // Google and Facebook handling below still runs.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                finishLogin();
            }
        }
        // Handled whatever the resultCode is, so cancelled and failed sign-ins are reported too.
        if (requestCode == googleSignInRequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.d("TAG", "onActivityResult:GET_TOKEN:success:" + result.getStatus().isSuccess());
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                Bus.execute(new AccountEvent("login_google", acct), new ICommandResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getStatus().isSuccess()) {
                            finishLogin();
                        } else {
                            ToastHelper.showErrorToast(LoginActivity3rd.this, getString(R.string.login_fail));
                        }
                    }
                });
            } else {
                // Checks run in order: a cancel posts a statistics event, an interruption or
                // status code 12501 is only logged, and any other failure shows a toast.
                if (result.getStatus().isCanceled()) {
                    Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_google_cancle"));
                } else if (result.getStatus().isInterrupted()) {
                    Log.e("Tag", "isInterrupted");
                } else if (result.getStatus().getStatusCode() == 12501) {
                    Log.e("Tag", "12501");
                } else {
                    ToastHelper.showErrorToast(this, getString(R.string.login_fail));
                }
            }
            // Signs out of Google after every Google result, whether it succeeded or failed.
            signOutGoogle();
        }
        // Facebook login results reach the callback registered in afterInjectView only through
        // this call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void signOutGoogle() {
        Auth.GoogleSignInApi.signOut(googleApiClient);
    }

    private void finishLogin() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard for touches outside it, then still dispatches the event so the views
        // receive it.
        SystemUtil.hideKeyboardOnTouchOutside(this, event);
        return super.dispatchTouchEvent(event);
    }
}
