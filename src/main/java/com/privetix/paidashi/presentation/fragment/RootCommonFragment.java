/*
 * Shows a generic root-guide page with no tool-specific details and reports results to a CallBack
 * set by the host. Closing through RootCloseView runs one Paidashi root request on a Bus async
 * thread, guarded by checking. onPause arms waitingForReturn, so the next onResume repeats the
 * request on a background thread and toasts the outcome. The tvNav2NormalRoot tap only forwards to
 * onNavigateNormalRoot.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.smartpixel.R;

public class RootCommonFragment extends InjectingFragment {
    private CallBack callBack;

    public interface CallBack {
        void onAuthSuccess();

        void onNavigateNormalRoot();

        void onAuthFailed();
    }

    /**
     * Guards close-triggered requests: it is set in startChecking and cleared after requestRoot
     * returns. It is volatile because Bus worker threads touch it.
     */
    private volatile boolean checking;
    /**
     * Armed by every onPause and consumed by the next onResume task.
     */
    private boolean waitingForReturn;
    private Paidashi paidashi = Paidashi.getInstance();
    @BindView(R.id.btnRootClose)
    RootCloseView rootCloseView;

    public RootCommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_root, container, false);
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        rootCloseView.setCloseCallBack(new RootCloseView.CloseCallBack() {
            @Override
            public void onClose() {
                Bus.execute(new RunnerRequest(new Runnable() {
                    @Override
                    public void run() {
                        if (startChecking()) {
                            paidashi.requestRoot();
                            // Cleared before the callback, so a later close can run another
                            // request.
                            checking = false;
                            if (paidashi.isRooted()) {
                                if (callBack != null) {
                                    callBack.onAuthSuccess();
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onAuthFailed();
                                }
                            }
                        }
                    }
                }), null, ExecuteType.asyncThread);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request and both toasts run on this background thread. The getActivity() checks skip
        // the toast once the fragment is detached.
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (waitingForReturn) {
                    waitingForReturn = false;
                    paidashi.requestRoot();
                    if (paidashi.isRooted()) {
                        if (getActivity() != null)
                            ToastHelper.showSuccessToast(getActivity(), getString(R.string.auth_success));
                        // onAuthSuccess runs on the background thread. A failure here only toasts
                        // and does not call onAuthFailed.
                        if (callBack != null)
                            callBack.onAuthSuccess();
                    } else {
                        if (getActivity() != null)
                            ToastHelper.showErrorToast(getActivity(), getString(R.string.have_not_auth));
                    }
                }

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        waitingForReturn = true;
    }

    @OnClick(R.id.tvNav2NormalRoot)
    void onNav2NormalRootClick() {
        if (callBack != null)
            callBack.onNavigateNormalRoot();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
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
