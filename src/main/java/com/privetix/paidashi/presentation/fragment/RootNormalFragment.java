/*
 * Shows the main root page, with a root check started from btn_Start, a button that opens or
 * installs a separate package, and a close control. Results go to an ICallBack set by the host.
 * btn_Start clears the retry and failed flags and runs RootCheckManager.check on a background
 * thread. The manager's callback reaches checkRoot, which picks a state from network availability
 * and Paidashi's status, and showState updates the tips and start button. A connectivity receiver
 * and the Bus replay the start when the network returns, if a check has started and not finally
 * failed. canRetry and rootFailed are saved to AppData on pause and restored on resume.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;
import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import javax.inject.Inject;

public class RootNormalFragment extends InjectingFragment {
    /**
     * Shared singleton, used for the root request and for the isRooted and isRootChecked status
     * reads.
     */
    Paidashi paidashi = Paidashi.getInstance();
    /**
     * Set by the host, and every call site checks it for null. onSuccess runs on background
     * threads from onResume and the close handler, and on the caller's thread from showState.
     */
    private ICallBack callBack;

    @Inject
    ModelLocator modelLocator;

    @Inject
    IViewAlertBuilder alertBuilder;

    @Inject
    AppData appData;

    @Inject
    RootCheckManager checkManager;

    @BindView(R.id.btnRootClose)
    RootCloseView rootCloseView;
    @BindView(R.id.textview_get_root_tip)
    View textViewGetRootTip;
    @BindView(R.id.ivAnimRooting)
    ImageView ivAnimRooting;
    @BindView(R.id.txtTopTip)
    TextView txtTopTip;
    @BindView(R.id.tv_OptionTips)
    TextView mTvOptionTips;
    @BindView(R.id.btn_Start)
    Button mBtnStart;
    @BindView(R.id.textview_or)
    View textViewOr;
    @BindView(R.id.btn360)
    Button btn360;
    @BindView(R.id.tvUse360SuperSU)
    TextView tvUse360SuperSU;

    private AnimationDrawable animDrawable;

    /**
     * Armed by every onPause. The next onResume task consumes it and runs one root request.
     */
    private boolean waitingForReturn;
    /**
     * True while a root request from onResume or the close handler runs. It is set only by
     * startChecking and is volatile because both run off the main thread.
     */
    private volatile boolean checking;
    /**
     * Lets unregisterNetworkReceiver skip the call when no registration happened, because
     * unregistering an unknown receiver throws IllegalArgumentException.
     */
    private boolean networkReceiverRegistered;

    public interface ICallBack {
        /**
         * Root检测成功
         */
        void onSuccess();

        /**
         * Root检测失败
         */
        void onFailed();
    }

    public RootNormalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_root, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the flags that onPause saved, so a retry or failed state carries over while the
        // same AppData is in use.
        canRetry = appData.isRetry();
        rootFailed = appData.isFailed();

        //判断360SuperSU是否安装
        if (SystemUtil.isPackageInstalled(getActivity(), "com.qihoo.permmgr")) {
            // The label follows whether the package is installed, which matches what onBtn360Click
            // does: it launches the package or installs it.
            btn360.setText(R.string.open_now);
        } else {
            btn360.setText(R.string.install_now);
        }


        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Because onPause sets the flag, any resume after a pause runs this request once.
                // startChecking skips the request while the close handler's request is still
                // running.
                if (waitingForReturn) {
                    waitingForReturn = false;
                    if (startChecking()) {
                        paidashi.requestRoot();
                        checking = false;
                        if (paidashi.isRooted()) {
                            // On success, a statistics event is posted before the toast and the
                            // callback.
                            Bus.post(new StatisticsEvent("onStatisticsEvent", "other_auth_success"));
                            // isAdded guards getActivity and getString, which need an attached
                            // fragment. The toast call is made from this background thread.
                            if (isAdded()) {
                                ToastHelper.showSuccessToast(getActivity(), getString(R.string.auth_success));
                            }
                            if (callBack != null)
                                callBack.onSuccess();
                        } else {
                            if (isAdded()) {
                                ToastHelper.showErrorToast(getActivity(), getString(R.string.have_not_auth));
                            }
                        }
                    }
                }
            }
        });

        // On Lollipop and newer, the built-in check controls and their tips are hidden. INVISIBLE
        // keeps their space in the layout, and btn360 with its text stays shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            txtTopTip.setVisibility(View.INVISIBLE);
            ivAnimRooting.setVisibility(View.INVISIBLE);
            mTvOptionTips.setVisibility(View.INVISIBLE);
            mBtnStart.setVisibility(View.INVISIBLE);
            textViewOr.setVisibility(View.INVISIBLE);
            textViewGetRootTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause arms the resume check and saves canRetry and rootFailed for onResume to
        // restore.
        waitingForReturn = true;
        appData.setRetry(canRetry);
        appData.setFailed(rootFailed);
    }


    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // The receiver is registered here and removed in onDestroy, so it stays active from view
        // creation until the fragment is destroyed.
        registerNetworkReceiver();

        // Registration lets the Bus deliver string posts such as "NetIsAvailable" to
        // onEventMainThread. onDestroy unregisters.
        Bus.register(this);


        // The two format arguments wrap part of the string in a font tag, which Html.fromHtml
        // renders as colored text.
        String str = String.format(getString(R.string.use360SuperSU), "<font color=\"#ffec80\"> ", "</font>");
        tvUse360SuperSU.setText(Html.fromHtml(str));


        rootCloseView.setCloseCallBack(new RootCloseView.CloseCallBack() {
            @Override
            public void onClose() {
                Bus.execute(new RunnerRequest(new Runnable() {
                    @Override
                    public void run() {
                        if (startChecking()) {
                            paidashi.requestRoot();
                            checking = false;
                            if (paidashi.isRooted()) {
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFailed();
                                }
                            }
                        }
                    }
                }), null, ExecuteType.asyncThread);
            }
        });
    }

    /**
     * Kept in a field so the same listener is handed to checkManager each time. onChecked routes a
     * finished check to checkRoot.
     */
    private RootCheckManager.CallBack rootCheckCallBack = new RootCheckManager.CallBack() {
        @Override
        public void onChecked() {
            checkRoot();
        }
    };

    /**
     * rootingStarted is only ever set to true, on a btn_Start tap or a replay. The network
     * receiver replays a start only after that.
     */
    private boolean rootingStarted = false;
    /**
     * canRetry and rootFailed record whether state 4 or state 3 was last shown, and btn_Start
     * clears both.
     */
    private boolean canRetry = false;
    private boolean rootFailed = false;

    /**
     * Offline always gives state 5 before Paidashi is consulted. Example: network up,
     * isRootChecked false, isRooted false and getSelfRootFailedCount 1 give state 4 with a retry
     * button. A count of 2 or more gives state 3, and isRooted true gives state 2.
     */
    private void checkRoot() {
        if (NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            //网络可用
            if (paidashi.isRootChecked()) {
                // Both branches register rootCheckCallBack again and show state 1.
                if (animDrawable != null && !animDrawable.isRunning()) {
                    checkManager.setCallBack(rootCheckCallBack);
                    showState(1);
                } else {
                    checkManager.setCallBack(rootCheckCallBack);
                    showState(1);
                }
            } else if (!paidashi.isRooted()) {
                //Root失败
                if (appData.getSelfRootFailedCount() < 2) {
                    showState(4);
                } else {
                    showState(3);
                }
            } else {
                //Root成功
                showState(2);
            }
        } else {
            //网络不可用
            showState(5);
        }
    }


    /**
     * Code 2 changes no view and only calls onSuccess. Values outside 1 to 5 do nothing. States 3
     * and 4 also set rootFailed and canRetry, which onPause saves to AppData.
     */
    private void showState(int state) {
        switch (state) {
            case 1:
                //root检测中
                String rootCheckingStr = getResources().getString(R.string.root_normal_rooting);
                mTvOptionTips.setText(rootCheckingStr);
                mTvOptionTips.setTextColor(Color.parseColor("#ff9f07"));
                mBtnStart.setVisibility(View.GONE);
                break;
            case 2:
                //root成功
                if (callBack != null)
                    callBack.onSuccess();
                break;
            case 3:
                //root失败
                String rootFailedStr = getResources().getString(R.string.root_normal_root_failed);
                mTvOptionTips.setText(rootFailedStr);
                mTvOptionTips.setTextColor(Color.parseColor("#5fb851"));
                mBtnStart.setVisibility(View.GONE);
                // While this is set, the network receiver stops replaying starts.
                rootFailed = true;
                break;
            case 4:
                //root失败，重新尝试
                String rootFailedRetryStr = getResources().getString(R.string.root_normal_failed_retry);
                mTvOptionTips.setText(rootFailedRetryStr);
                mTvOptionTips.setTextColor(Color.parseColor("#ff0000"));
                mBtnStart.setText(getResources().getString(R.string.root_normal_retry));
                mBtnStart.setTextColor(Color.parseColor("#ff0000"));
                mBtnStart.setVisibility(View.VISIBLE);
                // onPause saves this flag, so the retry state is restored on the next resume.
                canRetry = true;
                break;
            case 5:
                //网络异常
                String errorStr = getResources().getString(R.string.root_normal_network);
                mTvOptionTips.setText(errorStr);
                mTvOptionTips.setTextColor(Color.parseColor("#ff0000"));
                mBtnStart.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //检查手机是否已经Root
    @OnClick(R.id.btn_Start)
    void onStartClick() {
        // Clears the old outcome so that a past failure no longer blocks the network replay, and
        // marks that a check has begun.
        rootFailed = false;
        canRetry = false;
        rootingStarted = true;

        if (NetworkStatusHelper.isNetworkAvailable(getActivity())) {
            showState(1);
            // The manager's check runs off the main thread. Its result comes back through
            // rootCheckCallBack to checkRoot.
            ThreadHelper.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    checkManager.setCallBack(rootCheckCallBack);
                    checkManager.check();
                }
            });
        } else {
            showState(5);
        }
    }

    @OnClick(R.id.btn360)
    void onBtn360Click() {
        // isRapidRepeat filters out quick repeated taps.
        if (!CommonUtils.isRapidRepeat()) {
            if (SystemUtil.isPackageInstalled(getActivity(), "com.qihoo.permmgr")) {
                SystemUtil.launchApp(getActivity(), "com.qihoo.permmgr");
            } else {
                modelLocator.installOrDownload();
            }
        }
    }


    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and the Bus registration made in onViewReady. getActivity() must
        // still be non-null here.
        unregisterNetworkReceiver();

        Bus.unregister(this);
    }

    /**
     * Replays the btn_Start flow, including its network check, when the receiver's
     * "NetIsAvailable" post arrives. Other strings are ignored.
     */
    public void onEventMainThread(String msg) {
        if ("NetIsAvailable".equals(msg)) {
            onStartClick();
        }
    }


    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    /**
     * On a connectivity broadcast with an available active network, a check that has started and
     * not finally failed is replayed. The replay goes through a deferred Bus post rather than a
     * direct onStartClick call.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // getActivity() must be non-null while the receiver can fire.
                connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isAvailable()) {//网络可用
                    if (rootingStarted) {
                        if (!rootFailed) {
                            Bus.postDeferred("NetIsAvailable");
                        }
                    }
                }
            }

        }
    };

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, so unregisterNetworkReceiver must reach the same activity.
        getActivity().registerReceiver(networkReceiver, intentFilter);
        networkReceiverRegistered = true;
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiverRegistered) {
            // The flag is cleared first, so a second call does nothing.
            networkReceiverRegistered = false;
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Tests and sets checking under the fragment's lock. Only the caller that changes the flag
     * from false to true gets true.
     */
    private synchronized boolean startChecking() {
        if (checking) {
            return false;
        }
        checking = true;
        return true;
    }
}
