/*
 * Shows a page that guides the user to grant root through a separate root-tool app, described by
 * the RootToolData in the "rootToolData" argument, and reports the outcome to a CallBack set by
 * the host. onCreate reads the argument, onViewReady fills in the tool name, guide text and icon,
 * and hides the open button when the tool has no file path. The open button launches the tool.
 * Every onPause arms waitingForReturn, so the next onResume asks Paidashi for root on a background
 * thread and toasts the result. Closing through RootCloseView runs one guarded root request off
 * the main thread and reports success or failure.
 */
package com.privetix.paidashi.presentation.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.domain.RootToolData;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.smartpixel.R;

/**
 * 使用轻量级Root工具进行授权页面
 */

public class RootAppFragment extends InjectingFragment {
    /**
     * Set by the host through setCallBack. Every call site checks for null, so results are dropped
     * when none is set. All callbacks here are invoked from background threads, never from the
     * main thread.
     */
    private CallBack callBack;

    public interface CallBack {
        void onAuthSuccess();

        void onNavigateNormalRoot();

        void onAuthFailed();
    }

    /**
     * Shared singleton, used both to request root and to read whether root was granted.
     */
    private Paidashi paidashi = Paidashi.getInstance();

    @BindView(R.id.btnRootClose)
    RootCloseView rootCloseView;

    @BindView(R.id.rootToolIcon)
    ImageView rootToolIcon;
    @BindView(R.id.rootToolLabel)
    TextView rootToolLabel;

    @BindView(R.id.infoLabel)
    TextView infoLabel;
    @BindView(R.id.btnOpen)
    TextView btnOpen;

    /**
     * Read once in onCreate. onViewReady and onOpenClick dereference it, so the fragment needs the
     * "rootToolData" argument.
     */
    private RootToolData toolData;
    /**
     * True while a close-triggered root request runs. It is set only through startChecking and
     * cleared right after requestRoot returns. It is volatile because Bus worker threads read and
     * write it.
     */
    private volatile boolean checking;


    /**
     * Set by onPause and after launching the tool, and cleared by the onResume task before it
     * requests root. Each pause therefore leads to at most one request on the next resume.
     */
    private boolean waitingForReturn;

    public RootAppFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so creating this fragment without arguments fails
        // on this line.
        toolData = getArguments().getParcelable("rootToolData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_root, container, false);
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);

        rootCloseView.setCloseCallBack(new RootCloseView.CloseCallBack() {
            @Override
            public void onClose() {
                // Posted to the Bus as an async task so that requestRoot and the isRooted read run
                // off the main thread. startChecking drops closes that arrive while a request is
                // still running.
                Bus.execute(new RunnerRequest(new Runnable() {
                    @Override
                    public void run() {
                        if (startChecking()) {
                            paidashi.requestRoot();
                            // Cleared before reporting, so a later close can start another request
                            // even while this callback is still running.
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

        rootToolLabel.setText(toolData.getName());

        // The tool name fills the format argument of the guide string.
        infoLabel.setText(getResources().getString(R.string.rootAuthFaildGuildMessage, toolData.getName()));
        // The icon source is chosen in this order: a non-zero resource id, then a drawable, then
        // the installed app icon for the package name. If none is set, the layout's default image stays.
        if (toolData.getRootToolId() != 0) {
            rootToolIcon.setImageResource(toolData.getRootToolId());
        } else if (toolData.getIcon() != null) {
            rootToolIcon.setImageDrawable(toolData.getIcon());
        } else if (toolData.getPackageName() != null) {
            try {
                rootToolIcon.setImageDrawable(getActivity().getPackageManager().getApplicationIcon(toolData.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                // The layout's default image stays.
            }
        }

        // onOpenClick passes the file path as the package to launch, so without one the open
        // button has nothing to do and is hidden.
        if (StringUtil.isNullOrEmpty(toolData.getFilePath()))
            btnOpen.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on a background thread. Toasts are posted back to the UI thread and
        // shown only while the fragment is added, because getActivity() and getString need an
        // attached fragment.
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (waitingForReturn) {
                    // Cleared first so that this resume consumes the flag. The next onPause arms
                    // it again.
                    waitingForReturn = false;
                    paidashi.requestRoot();
                    if (paidashi.isRooted()) {
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    ToastHelper.showSuccessToast(getActivity(), getString(R.string.auth_success));
                                }
                            }
                        });
                        // onAuthSuccess runs on this background thread, possibly before the queued
                        // success toast has been shown. A failure only toasts and never calls
                        // onAuthFailed.
                        if (callBack != null)
                            callBack.onAuthSuccess();
                    } else {
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    ToastHelper.showErrorToast(getActivity(), getString(R.string.have_not_auth));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @OnClick(R.id.btnOpen)
    void onOpenClick() {
        if (!StringUtil.isNullOrEmpty(toolData.getFilePath())) {
            PackageManager pkgManager = getActivity().getPackageManager();
            // The file path is used as the package name for the launch intent. isIntentResolvable
            // decides between launching and showing the error popup.
            Intent launchIntent = pkgManager.getLaunchIntentForPackage(toolData.getFilePath());
            if (CommonUtils.isIntentResolvable(getActivity().getApplicationContext(), launchIntent)) {
                // NEW_TASK starts the tool in its own task.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
                // Arms the root check for when the user comes back from the tool.
                waitingForReturn = true;
            } else {
                PopupHelper.showTopError(getActivity(), getString(R.string.open_auth_tool_failed));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause arms a check on the next resume, not only pauses caused by opening the tool.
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
     * Tests and sets checking under the fragment's lock. It returns true only to the caller that
     * moved the flag from false to true.
     */
    private synchronized boolean startChecking() {
        if (checking) {
            return false;
        }
        checking = true;
        return true;
    }
}
