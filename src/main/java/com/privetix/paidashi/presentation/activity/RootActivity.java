package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.request.RunnerRequest;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.paidashi.domain.RootToolData;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;
import com.privetix.paidashi.infrastructure.socket.SocketServer;
import com.privetix.paidashi.media.MediaLibray;
import com.privetix.paidashi.presentation.fragment.RootAppFragment;
import com.privetix.paidashi.presentation.fragment.RootCommonFragment;
import com.privetix.paidashi.presentation.fragment.RootNormalFragment;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.net.Socket;

import javax.inject.Inject;

public class RootActivity extends InjectingActivity {

    @Inject
    RootCheckManager rootCheckManager;

    private SocketServer socketServer;
    private String launchType;
    private PopView authPopView;
    Paidashi paidashi = Paidashi.getInstance();
    private long lastHeartbeatTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
    }

    @Override
    public void onInjected() {
        super.onInjected();
        launchType = getIntent().getStringExtra("type");
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);
        if (launchType.equals("rootAuthAppEvent")) {
            RootToolData rootToolData = rootCheckManager.getRootToolData();
            if (null != rootToolData) {
                showAppFragment(rootToolData);
            } else {
                showCommonFragment();
            }
        } else if (launchType.equals("rootAuthNormalEvent")) {
            showNormalFragment();
        }

        addSquareBackground();

    }

    private void showNormalFragment() {
        RootNormalFragment rootNormalFragment = new RootNormalFragment();
        rootNormalFragment.setCallBack(new RootNormalFragment.ICallBack() {

            @Override
            public void onSuccess() {
                stopMediaLibrary();
                finish();
            }

            @Override
            public void onFailed() {
                finish();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.privetix.system.R.id.container, rootNormalFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        goHome();
        super.finish();
    }

    private void showAppFragment(RootToolData rootToolData) {
        RootAppFragment rootAppFragment = new RootAppFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("rootToolData", rootToolData);
        rootAppFragment.setArguments(bundle);
        rootAppFragment.setCallBack(new RootAppFragment.CallBack() {
            @Override
            public void onAuthSuccess() {
                stopMediaLibrary();
                finish();
            }

            @Override
            public void onNavigateNormalRoot() {
                showNormalFragment();
            }

            @Override
            public void onAuthFailed() {
                finish();
            }


        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.privetix.system.R.id.container, rootAppFragment)
                .commitAllowingStateLoss();
    }

    private void showCommonFragment() {
        RootCommonFragment rootCommonFragment = new RootCommonFragment();
        rootCommonFragment.setCallBack(new RootCommonFragment.CallBack() {
            @Override
            public void onAuthSuccess() {
                stopMediaLibrary();
                finish();
            }

            @Override
            public void onNavigateNormalRoot() {
                showNormalFragment();
            }

            @Override
            public void onAuthFailed() {
                finish();
            }


        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.privetix.system.R.id.container, rootCommonFragment)
                .commitAllowingStateLoss();

    }

    private void stopMediaLibrary() {
        Bus.execute(
                new RunnerRequest(new Runnable() {
                    @Override
                    public void run() {
                        MediaLibray.refreshScreenCount();
                    }
                }), null,
                ExecuteType.asyncThread
        );
    }

    private void addSquareBackground() {
        FrameLayout rootLayout = (FrameLayout) getContentView();
        ImageView squareBackground = new ImageView(this);
        squareBackground.setBackgroundResource(R.drawable.square_white);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(squareBackground, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSocketServerAsync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSocketServer();
    }

    private void startSocketServerAsync() {
        Bus.execute(
                new RunnerRequest(new Runnable() {
                    @Override
                    public void run() {
                        startSocketServer();
                    }
                }), null, ExecuteType.asyncThread
        );
    }

    private void startSocketServer() {
        stopSocketServer();

        socketServer = new SocketServer(9090);
        socketServer.setCallBack(new SocketServer.ICallBack() {

            @Override
            public void onMessage(Socket socket, byte message) {
                if (message == 1) {
                    lastHeartbeatTime = 0;
                    scheduleAuthCheck();
                    Bus.post(new StatisticsEvent("onStatisticsEvent", "use_linshi_auth"));
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            authPopView = PopupHelper.showProgressWithListener(
                                    RootActivity.this,
                                    getString(R.string.startAuth),
                                    false,
                                    false,
                                    null
                            );
                        }
                    });
                } else if (message == -1) {
                    onAuthFailed();
                } else if (message == 0) {
                    if (null != authPopView) {
                        authPopView.dismiss();
                        authPopView = null;
                    }
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bus.execute(
                                    new RunnerRequest(new Runnable() {
                                        @Override
                                        public void run() {
                                            paidashi.requestRoot();
                                            if (paidashi.isRooted()) {
                                                Bus.post(new StatisticsEvent("onStatisticsEvent", "root_guide_page_success_count"));
                                                ToastHelper.showSuccessToast(RootActivity.this, getString(R.string.authSuccess));
                                                stopMediaLibrary();
                                                ThreadHelper.runOnBackgroundThreadDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finish();
                                                    }
                                                }, 2000);
                                            } else {
                                                try {
                                                    Thread.sleep(3000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                paidashi.requestRoot();
                                                if (paidashi.isRooted()) {
                                                    Bus.post(new StatisticsEvent("onStatisticsEvent", "root_linshi_success_count"));
                                                    ToastHelper.showSuccessToast(RootActivity.this, getString(R.string.authSuccess));
                                                    stopMediaLibrary();
                                                    ThreadHelper.runOnBackgroundThreadDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            finish();
                                                        }
                                                    }, 2000);
                                                } else {
                                                    ToastHelper.showErrorToast(RootActivity.this, getString(R.string.authFail));
                                                }
                                            }
                                        }
                                    }),
                                    null, ExecuteType.asyncThread
                            );
                        }
                    });
                    stopSocketServer();
                } else if (message == 2) {
                    if (null != socketServer && socketServer.running) {
                        lastHeartbeatTime = System.currentTimeMillis();
                    }
                }
            }
        });
        socketServer.listen();
    }

    private void scheduleAuthCheck() {
        ThreadHelper.runOnBackgroundThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != socketServer && socketServer.running) {
                    if (System.currentTimeMillis() - lastHeartbeatTime > 3000) {
                        onAuthFailed();
                    } else {
                        scheduleAuthCheck();
                    }
                }

            }
        }, 3000);
    }

    private void onAuthFailed() {
        if (authPopView != null) {
            authPopView.dismiss();
            authPopView = null;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showErrorToast(RootActivity.this, getString(R.string.authFail));
                }
            });
        }
    }

    private void stopSocketServer() {
        if (null != socketServer) {
            socketServer.stop();
            socketServer = null;
        }
    }
}
