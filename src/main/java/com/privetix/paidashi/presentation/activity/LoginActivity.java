/*
 * Shows a login form prefilled from the injected Account and checks that neither field is empty.
 * It then sends an "AccountEvent_login" command through the Bus while a popup is shown, and on
 * success finishes with RESULT_OK. The register button starts RegisterActivity for a result, and
 * an OK result with request code 100 also finishes the login. A separate token path starts in
 * loginWithWechat, which the runnable field calls. It posts to requestUrl, reads access_token and
 * openid from the JSON reply, and sends an "AccountEvent_login_wx" command. It then fetches
 * profile data from the URL that buildUserInfoUrl produces.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends InjectingActivity {

    /**
     * The generated LoginActivity_ViewBinding assigns this field and passwordInput directly, so
     * neither can be private.
     */
    @BindView(R.id.accountInput)
    EditText accountInput;

    @BindView(R.id.passwordInput)
    EditText passwordInput;

    /**
     * Supplies the saved account and password that fillSavedAccount copies into the inputs.
     */
    @Inject
    Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void afterInjectView(View view) {

        // fillSavedAccount dereferences both bound inputs, so view binding must already have run
        // when this hook is reached.
        fillSavedAccount();
    }

    // 填入已保存的帐号密码
    private void fillSavedAccount() {

        accountInput.setText(account.getAccount());
        passwordInput.setText(account.getPassword());
    }

    @OnClick(R.id.btnLogin)
    void btnLoginClick() {

        // The bundle is filled before validation but is only used when both fields are non-empty.
        Bundle srcData = new Bundle();
        String strAccount = accountInput.getText().toString();
        String strPassword = passwordInput.getText().toString();

        srcData.putString("account", strAccount);
        srcData.putString("password", strPassword);

        // The account is checked first, so with both fields empty only the emailEmpty toast
        // appears. For example, account "a" with an empty password reaches the passwordEmpty
        // branch.
        if (StringUtil.isNullOrEmpty(strAccount)) {

            ToastHelper.showErrorToast(LoginActivity.this, getString(R.string
                    .emailEmpty));
        } else if (StringUtil.isNullOrEmpty(strPassword)) {

            ToastHelper.showErrorToast(LoginActivity.this, getString(R.string
                    .passwordEmpty));
        } else {
            // The event is kept in request and handed to showPopup with the logging-in text before
            // the command is executed.
            request = new AccountEvent("AccountEvent_login", srcData);
            showPopup(request, getString(R.string.logining));
            Bus.execute(request, new ICommandResponseListener() {

                @Override
                public void onResponse(Response response) {

                    // The popup is dismissed before the status is checked, so it closes on every
                    // response, including one that is neither success nor failed and that
                    // otherwise shows nothing.
                    dismissPopup();
                    if (response.getStatus().isSuccess()) {
                        Bus.post(new StatisticsEvent("onStatisticsEvent", "login_succ_count"));
                        finishLogin();
                    } else if (response.getStatus().isFailed()) {
                        // Failure data is cast to a Bundle, and PrivetixDataFormatUtil turns it
                        // into the toast text.
                        Bundle data = (Bundle) response.getData();
                        ToastHelper.showErrorToast(LoginActivity.this, PrivetixDataFormatUtil
                                .getErrorMessage(LoginActivity.this, data));
                    }
                }
            });

            // Posted right after the command is dispatched, so every attempt that passes
            // validation counts, while login_succ_count is posted only on success.
            Bus.post(new StatisticsEvent("onStatisticsEvent", "login_count"));
        }
    }

    @OnClick(R.id.btnRegister)
    void btnRegisterClick() {

        Intent intentRegister;

        intentRegister = new Intent(this, RegisterActivity.class);
        intentRegister.putExtra("type", "phone");

        // Request code 100 is the value onActivityResult checks before finishing the login.
        startActivityForResult(intentRegister, 100);
    }

    @OnClick(R.id.forgetPasswordLabel)
    void forgetPasswordLabelClick() {

        // Opens the password-recovery page through WebViewHelper rather than through a login
        // command.
        WebViewHelper.openUrl(this, "http://m.portal.example/getpass.php");
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Wraps loginWithWechat, whose HTTP calls block whichever thread runs it until the responses
     * are read.
     */
    private Runnable mRunnable_May_Block_UI = new Runnable() {

        @Override
        public void run() {
            loginWithWechat();
        }
    };

    /**
     * Target of the POST in loginWithWechat; it must be assigned before that method runs.
     */
    public String requestUrl;
    @Inject IHttpRequestClient httpRequestClient;
    @Inject RequestParamsFactory requestParamsFactory;

    private void loginWithWechat() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpClient myClient = new DefaultHttpClient();
        HttpPost myPost = new HttpPost(requestUrl);
        // Both values stay empty on a non-200 status or on any caught exception, which makes the
        // check after the try block return early.
        String access_token = "";
        String openid = "";
        try {
            HttpResponse myResponse = httpClient.execute(myPost);
            String retSrc = "";

            if (myResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//equ 200
                InputStream is = myResponse.getEntity().getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // readLine strips line endings, so the body is joined into one string before JSON
                // parsing.
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                is.close();
                retSrc = buffer.toString();
                JSONObject jsonObject = new JSONObject(retSrc);
                // A missing key throws JSONException, which is caught below, so no login command
                // is sent.
                access_token = (String) jsonObject.get("access_token");
                openid = (String) jsonObject.get("openid");

                final Bundle srcData = new Bundle();
                srcData.putString("token_wx", access_token);
                srcData.putString("openid_wx", openid);
                // Only a successful response finishes the activity, and a failed one is silently
                // ignored.
                Bus.execute(new AccountEvent("AccountEvent_login_wx", srcData), new ICommandResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getStatus().isSuccess()) {
                            finishLogin();
                        }
                    }
                });
            } else {
                access_token = "";
                openid = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a caught exception, and releases both clients'
            // connections.
            httpClient.getConnectionManager().shutdown();
            myClient.getConnectionManager().shutdown();
        }
        // For example, a 200 reply with access_token "abc" and openid "o1" passes this check and
        // goes on to the profile request.
        if (StringUtil.isNullOrEmpty(access_token) || StringUtil.isNullOrEmpty(openid)) {
            return;
        }
        String url = buildUserInfoUrl(access_token, openid);
        fetchWechatUserInfo(url);
    }

    /**
     * The placeholder words in these templates are swapped for real values by string replacement;
     * only the user-info template is filled in this class.
     */
    public static String WECHAT_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    public static String WECHAT_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    /**
     * Replaces ACCESS_TOKEN and then OPENID with URL-encoded values; for example, token "a b" and
     * openid "x" give access_token=a+b&openid=x.
     */
    public static String buildUserInfoUrl(String accessToken, String openid) {
        // 模板保持不变，每次调用生成新的地址
        String url = WECHAT_USER_INFO_URL.replace("ACCESS_TOKEN", urlEncode(accessToken));
        url = url.replace("OPENID", urlEncode(openid));
        return url;
    }

    /**
     * Sends a GET to the built URL and, only on status 200, reads the body and parses openid,
     * nickname and headimgurl. Errors are printed, and the client is shut down in finally.
     */
    private void fetchWechatUserInfo(String url) {
        HttpClient myClient = new DefaultHttpClient();
        try {
            HttpGet myGet = new HttpGet(url);
            HttpResponse myResponse = myClient.execute(myGet);
            String retSrc = "";

            if (myResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//equ 200
                InputStream is = myResponse.getEntity().getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                is.close();
                retSrc = buffer.toString();
                JSONObject jsonObject = new JSONObject(retSrc);
                String openid = (String) jsonObject.get("openid");
                String nickname = (String) jsonObject.get("nickname");
                String headimgurl = (String) jsonObject.get("headimgurl");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            myClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Form-encodes the value as UTF-8, so "a&b" becomes "a%26b". If encoding throws, the input is
     * returned unchanged.
     */
    public static String urlEncode(String string) {
        try {
            string = URLEncoder.encode(string, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carrying the register request code 100 finishes the login; any other
        // result leaves the form open.
        if (resultCode == RESULT_OK) {

            if (requestCode == 100) {

                finishLogin();
            }
        }
    }

    /**
     * RESULT_OK tells the caller that login succeeded before this activity closes.
     */
    private void finishLogin() {

        setResult(RESULT_OK);
        finish();
    }
}
