/*
 * Foreground service that shows the screen-recorder controls as a system overlay: a floating main
 * button that opens a radial menu of cancel, record and share sub-buttons. onCreate builds the
 * button and menu once and installs the recorder callback. onStartCommand extras and bus events
 * then move the overlay between BIG (menu open), SMALL (button only) and NONE, each time by
 * calling removeOverlayView and then showBigView or showSmallView. The recorder callback keeps the
 * start/stop icons, the button animation and the menu's click state in step with the recording
 * status, and after a save it plays an animated thumbnail. An auto-hide timer started after
 * recording begins collapses the overlay to the small view through the handler.
 */
package com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privetix.framework.helper.ShowAutoHideHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.BitmapUtil;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.AppEvent;
import com.privetix.paidashi.application.event.CameraEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.sound.SoundManager;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashi.presentation.recorderbar.GlShow;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarEventInternal;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionButton;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionButton.ShowType;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionButton.ViewTypeListener;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionMenu;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.SubActionButton;
import com.privetix.paidashi.presentation.service.InjectingService;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.paidashicore.recorder.RecorderConfig;
import com.privetix.paidashicore.recorder.ScreenRecorder;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.account.IAccount;

import javax.inject.Inject;

/**
 * 以系统悬浮层显示录屏菜单的服务
 */
public class SystemOverlayMenuService extends InjectingService {
	/**
	 * Static so getViewType can report the overlay state without a service instance; only
	 * showBigView, showSmallView and removeOverlayView write it.
	 */
	private static ViewType currentViewType = ViewType.NONE;

	@Inject
	IAccount account;

	/**
	 * Both values are read from the Paidashi singleton when the service object is constructed.
	 * screenRecorder may be null, and every use of it below checks for that.
	 */
	private RecorderConfig recorderConfig = Paidashi.getInstance().getRecorderConfig();
	private ScreenRecorder screenRecorder = Paidashi.getInstance().getScreenRecorder();
	private SoundManager soundManager;
	
	/**
	 * Background of the main button's icon; the status callback starts it for RECORDING and stops
	 * it for PAUSED, CANCEL, STOPED and IDLE.
	 */
	private AnimationDrawable recordAnimation;

	public enum ViewType {
		BIG, SMALL, NONE
	}

	public static ViewType getViewType() {
		return currentViewType;
	}

	private final IBinder binder = new LocalBinder();

	/**
	 * 服务的Notification通知id
	 */

	private int notificationId = R.string.recorder_bar_start;

	/**
	 * 表格关联Button
	 */
	private FloatingActionButton mainButton; // 切换到menu停靠边

	/**
	 * Holds the window params of the attached button, taken each time removeOverlayView removes
	 * it. getButtonLayoutParams hands back this same object so the button reappears where it was;
	 * it stays null until the first removal.
	 */
	WindowManager.LayoutParams savedLayoutParams; // 储存layout param的最终位置,这是显示状态的

	/**
	 * 表格关联menu
	 */
	private FloatingActionMenu actionMenu;

	/**
	 * 视图关联的button
	 */

	private FloatingActionButton attachedButton;

	/**
	 * 视图关联的menu
	 */
	private FloatingActionMenu attachedMenu;

	private NotificationManager notificationManager;

	/**
	 * startIcon and stopIcon both sit in recordLayout, and the record button's click handler
	 * decides between start and stop by which one is visible.
	 */
	private ImageView startIcon, stopIcon, shareIcon, cancelIcon;

	private LinearLayout recordLayout;

	int buttonSize, buttonContentSize, buttonContentMargin;

	int menuRadius;

	int subButtonSize, subButtonContentMargin;

	/**
	 * Kept in a field so the listener can unregister itself after its first layout pass.
	 */
	ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

	private SubActionButton shareButton, recordButton, cancelButton;

	private ShowAutoHideHelper autoHideHelper;
	/**
	 * Created on the service's thread, so messages run there. Message 3 is the auto-hide sent by
	 * the onHide listener: it drops the thumbnail and overlay, shows the small view again and
	 * cancels the timer so it does not fire again.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 3:// 自动隐藏
				removeThumbnailView();
				removeOverlayView();
				showSmallView();
				cancelAutoHide();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// The returned LocalBinder declares no methods, so binding gives clients nothing beyond
		// the connection.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registration is what lets the two onEventMainThread methods receive
		// RecorderBarEventInternal and AppEvent posts.
		Bus.register(this);
		soundManager = new SoundManager();
		autoHideHelper = new ShowAutoHideHelper(false);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// createNotification also posts the notification under notificationId, the same id used
		// here.
		startForeground(notificationId, createNotification());
		// These pixel sizes must be read before buildActionMenu, which sizes the main button, its
		// icon and the sub-buttons from them.
		buttonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
		buttonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
		buttonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
		menuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
		subButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
		subButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

		buildActionMenu();
		if (screenRecorder != null) {
			screenRecorder.setCallback(recorderCallBack);
		}
		// The callback is installed only after buildActionMenu, because its UI code touches the
		// icons and recordAnimation that buildActionMenu creates.
		setupAutoHideListeners();
	}

	/**
	 * Runs once from onCreate. At that point savedLayoutParams is still null, so the button gets
	 * the default position from getButtonLayoutParams.
	 */
	private void buildActionMenu() {

		// 使用红色的Button作为主Button
		ImageView menuIcon = new ImageView(this);
		menuIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.recorder_bar_minmin_icon));
		// The cast requires the icon drawable to be an AnimationDrawable.
		recordAnimation = (AnimationDrawable)menuIcon.getBackground(); 
		FrameLayout.LayoutParams actionContentParams = new FrameLayout.LayoutParams(buttonContentSize, buttonContentSize);
		actionContentParams.setMargins(buttonContentMargin, buttonContentMargin, buttonContentMargin, buttonContentMargin);
		FloatingActionButton.Builder actionbuttonBuilder = new FloatingActionButton.Builder(this);
		WindowManager.LayoutParams actionButtonLp = getButtonLayoutParams();
		mainButton = actionbuttonBuilder.setSystemOverlay(true).setContentView(menuIcon, actionContentParams).setLayoutParams(actionButtonLp).build();
		// The side is chosen by comparing x with half the screen width. For example, with a 1080
		// px screen and a 150 px button the default x is 930, which is not below 540, so the
		// button starts as RIGHT.
		if (actionButtonLp.x < (SystemUtil.getScreenWidth(this) / 2)) {
			mainButton.showType = ShowType.LEFT;
			mainButton.setBackgroundResource(R.drawable.button_action_left_selector);
		} else {
			mainButton.showType = ShowType.RIGHT;
			mainButton.setBackgroundResource(R.drawable.button_action_right_selector);
		}

		// 构建小的蓝色Button
		SubActionButton.Builder subActionBuilder = new SubActionButton.Builder(this);
		subActionBuilder.setBackground2(getResources().getDrawable(R.drawable.button_action_blue_selector));
		FrameLayout.LayoutParams subActionButtonContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		subActionButtonContentParams.setMargins(subButtonContentMargin, subButtonContentMargin, subButtonContentMargin, subButtonContentMargin);
		FrameLayout.LayoutParams subActionButtonParams = new FrameLayout.LayoutParams(subButtonSize, subButtonSize);
		subActionButtonParams.gravity = Gravity.CENTER;
		subActionBuilder.setLayoutParams3(subActionButtonParams);

		// content
		startIcon = new ImageView(this);
		stopIcon = new ImageView(this);
		shareIcon = new ImageView(this);
		cancelIcon = new ImageView(this);

		recordLayout = new LinearLayout(this);
		recordLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams recordLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		recordLayout.setLayoutParams(recordLayoutParams);
		recordLayout.addView(startIcon);
		recordLayout.addView(stopIcon);

		startIcon.setImageDrawable(getResources().getDrawable(R.drawable.screenlib_sus_max_start_up));
		stopIcon.setImageDrawable(getResources().getDrawable(R.drawable.screenlib_sus_max_stop_up));
		if (recorderStatus == RecorderStatus.RECORDING) {
			startIcon.setVisibility(View.GONE);
			stopIcon.setVisibility(View.VISIBLE);
		} else {
			startIcon.setVisibility(View.VISIBLE);
			stopIcon.setVisibility(View.GONE);
		}

		shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.screenlib_sus_max_share_up));
		cancelIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_cancel));
		// The one builder is reused; each build takes the content view set just before it, with
		// the same shared background and layout params.
		shareButton = subActionBuilder.setContentView2(shareIcon, subActionButtonContentParams).build();
		recordButton = subActionBuilder.setContentView2(recordLayout, subActionButtonContentParams).build();
		cancelButton = subActionBuilder.setContentView2(cancelIcon, subActionButtonContentParams).build();

		actionMenu = new FloatingActionMenu.Builder(this, true).addSubActionView(cancelButton, cancelButton.getLayoutParams().width, cancelButton.getLayoutParams().height)
				.addSubActionView(recordButton, recordButton.getLayoutParams().width, recordButton.getLayoutParams().height)
				.addSubActionView(shareButton, shareButton.getLayoutParams().width, shareButton.getLayoutParams().height).setRadius(menuRadius).attachTo(mainButton).build();

		// Listeners are attached last because they refer to mainButton, actionMenu and all three
		// sub-buttons.
		setupListeners();

	}

	/**
	 * When saved params exist, the same object is returned rather than a copy, so the window and
	 * savedLayoutParams share it. Otherwise the button starts at the right edge one third of the
	 * way down; for example, a 1920 px high screen gives y = 640.
	 */
	private WindowManager.LayoutParams getButtonLayoutParams() {
		WindowManager.LayoutParams actionButtonLp;
		if (savedLayoutParams != null) {
			actionButtonLp = savedLayoutParams;
		} else {
			actionButtonLp = FloatingActionButton.Builder.createWindowLayoutParams(this);
			actionButtonLp.width = buttonSize;
			actionButtonLp.height = buttonSize;
			actionButtonLp.x = SystemUtil.getScreenWidth(this) - buttonSize;
			actionButtonLp.y = SystemUtil.getScreenHeight(this) / 3;
		}

		return actionButtonLp;
	}

	private void setupListeners() {
		mainButton.setViewTypeListener(new FloatingActionButton.ViewTypeListener() {
			@Override
			public void onViewTypeChanged(ShowType viewType) {
				if (viewType == ShowType.LEFT) {
					mainButton.setBackgroundResource(R.drawable.button_action_left_selector);
				} else {
					mainButton.setBackgroundResource(R.drawable.button_action_right_selector);
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!actionMenu.isAnimating()) {
					// When PaiApplication.enabled is false, the whole app is asked to exit through
					// AppEvent_exit, which this service handles too. Otherwise only the overlay is
					// removed and the service stops itself.
					int forground = PaiApplication.enabled ? 1 : 0;
					if (forground == 0) {
						Bus.post(new AppEvent("AppEvent_exit"));
					} else {
						removeOverlayView();
						stopSelf();
					}
				}
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!actionMenu.isAnimating()) {// 当不在动画的时候可点击
					removeThumbnailView();
					cancelAutoHide();
					openWorkActivity();
				}
			}
		});
		recordButton.setOnClickListener(new View.OnClickListener() {
			// The flag lives in the anonymous listener, so it persists between clicks, but every
			// camera check overwrites it.
			boolean cameraRecording = false;

			@Override
			public void onClick(View v) {
				removeThumbnailView();
				//开始录屏
				if (startIcon.getVisibility() == View.VISIBLE) {
					if (!actionMenu.isAnimating()) {// 当不在动画的时候可点击
						// cameraRecording is read right after execute returns, so the check relies
						// on the response having been delivered during that call, which is what
						// ExecuteType.sameThread requests.
						Bus.execute(new CameraEvent("camera_is_recordering"), new ICommandResponseListener() {

							@Override
							public void onResponse(Response response) {
								// A failed response means the camera is recording. Its message
								// is shown, and screen recording is not started.
								if (response.getStatus().isFailed()) {
									String msg = (String) response.getData();
									ToastHelper.showErrorToast(SystemOverlayMenuService.this, msg);
									cameraRecording = true;
								} else {
									cameraRecording = false;
								}
							}

						}, ExecuteType.sameThread);
						if (!cameraRecording) {
							// 从application获取对数据
							AppData data = PaiApplication.getInstance().getAppData();
							// 5 * 1000 sets the interval to 5000 ms; the mode, audio and debug
							// settings come from the app's stored AppData.
							recorderConfig.setIntervalMillis(5 * 1000);
							recorderConfig.setRecordMode(data.getRecorderLevel());// 录屏清晰度
							recorderConfig.setAudioEnabled(data.isRecordSound());// 麦克风数据
							recorderConfig.setDebugMode(data.isPip());

							AuthRecordActivity.fullScreen = isFullScreen();
							// started is false both when there is no recorder and when start()
							// returns false; the false case posts sd_limit_count instead of the
							// click statistics.
							boolean started = screenRecorder != null && (screenRecorder.start());
							if (started) {// 开始录屏，并统计清晰度
								
								
								Bus.post(
										new StatisticsEvent("onStatisticsEvent",
												"record_start_click"));
								// Levels 1 to 4 each post their own statistics key; any other
								// level posts only record_start_click.
								int level = data.getRecorderLevel() ;
								if(level == 4){
									Bus.post(
											new StatisticsEvent("onStatisticsEvent",
													"video_record_level_chaoqing"));
								}else if(level == 3){
									Bus.post(
											new StatisticsEvent("onStatisticsEvent",
													"video_record_level_gaoqing"));
								}else if(level == 2){
									Bus.post(
											new StatisticsEvent("onStatisticsEvent",
													"video_record_level_biaoqing"));
								}else if(level == 1){
									Bus.post(
											new StatisticsEvent("onStatisticsEvent",
													"video_record_level_liuchang"));
								}
								
							} else {
								Bus.post(
										new StatisticsEvent("onStatisticsEvent",
												"sd_limit_count"));

							}
				
							//5.0以下
							if(started && Build.VERSION.SDK_INT < 21){
								if(Paidashi.getInstance().isRooted()){
									delayAutoHide(3 * 1000);// 开始录屏后，缓慢消失按钮3s
									soundManager.playRecordStart();
								}
							}else if(started){
								delayAutoHide(3 * 1000);// 开始录屏后，缓慢消失按钮3s
								soundManager.playRecordStart();
							}
						
						}
					}

				//结束录屏
				} else if (stopIcon.getVisibility() == View.VISIBLE) {
					if (!actionMenu.isAnimating()) {
						// The thumbnail starts from the share button's centre on screen, moved up
						// by the menu offset. For example, a button at (900, 500) that is 100 px
						// square, with an offset of 0, gives (950, 550).
						int[] thumbLocationOnGroup = new int[2];
						shareButton.getLocationOnScreen(thumbLocationOnGroup);
						thumbStartX = thumbLocationOnGroup[0] + shareButton.getWidth() / 2;
						thumbStartY = thumbLocationOnGroup[1] + shareButton.getHeight() / 2 - actionMenu.getOffset();
						// Clicks come back on a CANCEL status, a failed save or thumbnail, the end of the
						// thumbnail animation, or removeThumbnailView.
						actionMenu.setClickEnabled(false);// 停止录屏，禁掉recordbutton，知道recordCallBack报回来能够点击
						// The pending auto-hide is cancelled so the overlay does not collapse
						// while the stop and thumbnail sequence runs.
						cancelAutoHide();
						//5.0以下
						if(Build.VERSION.SDK_INT < 21){
							if(Paidashi.getInstance().isRooted()){
								soundManager.playRecordStop();
							}
						}else{
							soundManager.playRecordStop();
						}
						// Stopping only asks the recorder to stop; the icons and the click state
						// change later, through recorderCallBack.
						stopRecording();
						Bus.post(
								new StatisticsEvent("onStatisticsEvent",
										"record_stop_click"));
					}
				}

			}
		});

	}

	/**
	 * A visible frame whose top is 0 means nothing such as a status bar takes the top of the
	 * screen; the result is passed to AuthRecordActivity.fullScreen before recording.
	 */
	private boolean isFullScreen() {
		Rect rect = new Rect();
		mainButton.getWindowVisibleDisplayFrame(rect);
		if (rect.top == 0)
			return true;

		return false;
	}

	/**
	 * Clearing PaiApplication.enabled changes what the cancel button does next: it will post
	 * AppEvent_exit instead of only stopping this service. FLAG_ACTIVITY_NEW_TASK is required to
	 * start an activity from a service context.
	 */
	private void openWorkActivity() {
		// 跳转到activity
		PaiApplication.enabled = false;
		Intent intent = new Intent(this, WorkActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fromRecorderBar", true);
		startActivity(intent);
	}

	private void stopRecording() {
		if (screenRecorder != null) {
			screenRecorder.stop();
		}
	}

	/**
	 * Menu clicks are re-enabled only when a thumbnail was actually attached, and removing the
	 * thumbnail drops the view from the menu's container.
	 */
	private void removeThumbnailView() {
		if (thumbnailShow != null && thumbnailShow.getParent() != null) {
			thumbnailShow.clearAnimation();
			if (actionMenu != null) {
				actionMenu.setClickEnabled(true);// 此时使recordbutton可以点击
				actionMenu.getContainerView().removeView(thumbnailShow);
			}
			thumbnailShow = null;
		}
	}

	private int thumbStartX, thumbStartY;

	/**
	 * Replaces any current thumbnail with a new GlShow added full screen to the menu's container.
	 * The image is decoded and cropped on a background thread and the animation starts on the UI
	 * thread. Clicks come back when that animation ends.
	 */
	private void showThumbnail(final String filePath, boolean animation) {
		removeThumbnailView();
		thumbnailShow = new GlShow(this);
		thumbnailShow.setOnAnimationListener(new GlShow.IOnAnimationListener() {
			@Override
			public void onAnimationStart() {
			}

			@Override
			public void onAnimationEnd() {
				removeThumbnailView();
				actionMenu.setClickEnabled(true);// 此时使recordbutton可以点击
			}

		});
		if (thumbnailShow.getParent() == null) {
			WindowManager.LayoutParams mLayoutParams;
			// TYPE_TOAST is used above API 18 and TYPE_PHONE otherwise; the flags leave touches
			// and focus to the windows underneath.
			int windowType = WindowManager.LayoutParams.TYPE_PHONE;
			if (Build.VERSION.SDK_INT > 18) {
				windowType = WindowManager.LayoutParams.TYPE_TOAST;
			}
			mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					windowType, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			mLayoutParams.format = PixelFormat.RGBA_8888;
			mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			if (actionMenu != null) {
				actionMenu.getContainerView().addView(thumbnailShow, mLayoutParams);

			}
		}

		ThreadHelper.runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				// The target size is 80 dp in pixels, turned into a power of two by MathUtil, and
				// is used for both the decode bound and the square crop.
				final int minSize = MathUtil.nearestPowerOfTwo(Dimension.dpToPx(80, SystemOverlayMenuService.this), true);
				Bitmap bitmap = BitmapUtil.decodeFile(filePath, minSize, minSize);
				// extractThumbnail centre-crops to a minSize square and recycles the decoded
				// input; a failed decode reaches the null check and nothing is shown.
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, minSize, minSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);// 生成缩略图
				if (bitmap == null) {
					return;
				}
				final Bitmap thumb = bitmap;
				ThreadHelper.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The thumbnail may have been removed while decoding ran, so the bitmap is
						// dropped in that case. The last argument is true unless the button sits
						// on the right.
						if (mainButton != null && thumbnailShow != null) {
							thumbnailShow.start(thumb, 128, 128, thumbStartX, thumbStartY, 500,
									mainButton.showType != ShowType.RIGHT);
						}
					}
				});
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A rotation or other configuration change can put the button outside the new screen
		// bounds, so it is moved back inside them.
		adjustToScreen();
	}

	/**
	 * Adjust the main floating button's position in order not to get out of
	 * screen bound
	 */
	public void adjustToScreen() {
		// The previous type is saved because removeOverlayView and showSmallView overwrite
		// currentViewType. The small view is shown first so that mainButton is attached and has a
		// size and window params to adjust.
		ViewType previousViewType = currentViewType;
		removeOverlayView();
		showSmallView();

		int screenWidth = SystemUtil.getScreenWidth(this);
		int screenHeight = SystemUtil.getScreenHeight(this);
		WindowManager.LayoutParams actionButtonLp = (WindowManager.LayoutParams) mainButton.getLayoutParams();

		// y is clamped into the screen; for example, with a 1080 px height and a 150 px button, y
		// = -20 becomes 0 and y = 1000 becomes 930.
		if (actionButtonLp.y < 0) {
			actionButtonLp.y = 0;
		}
		if (actionButtonLp.y > screenHeight - mainButton.getHeight()) {
			actionButtonLp.y = screenHeight - mainButton.getHeight();
		}
		// x snaps to the nearer edge, and the listeners are told the new side so the background
		// matches it. In landscape the right-edge x also adds the navigation bar height.
		if (actionButtonLp.x < screenWidth / 2) {
			actionButtonLp.x = 0;
			mainButton.showType = ShowType.LEFT;
			if (mainButton.viewTypeListeners != null) {
				for (ViewTypeListener listener : mainButton.viewTypeListeners) {
					listener.onViewTypeChanged(mainButton.showType);
				}
			}
		} else {
			if (screenWidth > screenHeight) {
				actionButtonLp.x = screenWidth - mainButton.getWidth() + SystemUtil.getNavigationBarHeight(this);
			} else {
				actionButtonLp.x = screenWidth - mainButton.getWidth();

			}
			mainButton.showType = ShowType.RIGHT;
			if (mainButton.viewTypeListeners != null) {
				for (ViewTypeListener listener : mainButton.viewTypeListeners) {
					listener.onViewTypeChanged(mainButton.showType);
				}
			}
		}

		if (actionMenu != null) {
			boolean onLeft = actionButtonLp.x < (SystemUtil.getScreenWidth(this) / 2);
			actionMenu.updatePosition(onLeft, actionButtonLp.y);
		}

		getWindowManager().updateViewLayout(mainButton, actionButtonLp);

		// The view type from before the call is restored; SMALL needs nothing more because the
		// small view is already showing.
		if (previousViewType == ViewType.NONE) {
			removeOverlayView();
		} else if (previousViewType == ViewType.BIG) {
			removeOverlayView();
			showBigView();
		}
	}

	private void delayAutoHide(long delay) {
		autoHideHelper.show(delay);
	}

	/**
	 * Used wherever a pending hide must not fire: after share, at stop, and inside the hide
	 * handler itself.
	 */
	private void cancelAutoHide() {
		autoHideHelper.show(-1L);
	}

	private void setupAutoHideListeners() {
		autoHideHelper.setOnHideListener(new ShowAutoHideHelper.IOnHideListener() {
			@Override
			public void onHide(boolean userOperation) {
				// The hide is routed through the handler, and what = 3 must match the case in
				// handleMessage.
				Message msg = Message.obtain();
				msg.what = 3;// 自动隐藏消息
				handler.sendMessage(msg);

			}
		});

		autoHideHelper.setOnShowListener(new ShowAutoHideHelper.IOnShowListener() {
			@Override
			public void onShow(boolean userOperation) {
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The extras are checked in this order and only the first true one acts; with none of them
		// set, the overlay is left as it is. START_NOT_STICKY keeps the system from restarting the
		// service after it kills it.
		if (intent.getBooleanExtra("showRecorderBarBig", false)) {
			removeOverlayView();
			showBigView();
		} else if (intent.getBooleanExtra("showRecorderBarSmall", false)) {
			removeOverlayView();
			showSmallView();
		} else if (intent.getBooleanExtra("hideRecorderBar", false)) {
			removeOverlayView();
		}
		return START_NOT_STICKY;
	}

	public class LocalBinder extends Binder {
	}

	/**
	 * The menu is closed without animation and the button detached before recording stops. The
	 * callback is cleared so the recorder no longer calls back into this destroyed service.
	 */
	@Override
	public void onDestroy() {
		if (actionMenu != null && actionMenu.isOpen()) {
			actionMenu.close(false);
		}
		if (mainButton != null) {
			mainButton.detach();
			mainButton = null;
		}
		stopRecording();
		if (screenRecorder != null) {
			screenRecorder.setCallback(null);
		}
		Bus.unregister(this);
		super.onDestroy();
	}

	private Notification createNotification() {

		CharSequence tickerText = getText(R.string.recorder_bar_start);
		Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());

		// The uptime is used as the request code, so each notification gets its own PendingIntent
		// that opens WorkActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), new Intent(this, WorkActivity.class), 0);

		notification.setLatestEventInfo(this, getString(com.privetix.aplibrary.R.string.app_name), tickerText, contentIntent);
		notificationManager.notify(notificationId, notification);
		return notification;
	}

	/**
	 * Every key except the two activity-opening ones first removes the overlay and then shows the
	 * view the key asks for. hideSmallEvent leads to showBigView as the code stands.
	 */
	public void onEventMainThread(RecorderBarEventInternal event) {
		if (RecorderBarEventInternal.hideBigEvent.equals(event.getKey())) {
			removeOverlayView();
			showSmallView();
		} else if (RecorderBarEventInternal.showBigEvent.equals(event.getKey())) {
			removeOverlayView();
			showBigView();
		} else if (RecorderBarEventInternal.hideSmallEvent.equals(event.getKey())) {
			removeOverlayView();
			showBigView();
		} else if (RecorderBarEventInternal.showSmallEvent.equals(event.getKey())) {
			removeOverlayView();
			showSmallView();
		} else if (RecorderBarEventInternal.hideOnlyEvent.equals(event.getKey())) {
			removeOverlayView();
		}else if(RecorderBarEventInternal.showAssetEvent.equals(event.getKey())){
			openWorkActivity();
		}else if(RecorderBarEventInternal.showDashboardEvent.equals(event.getKey())){
			// Opens WorkActivity without the fromRecorderBar extra, hides the overlay and clears
			// PaiApplication.enabled.
			Intent intent = new Intent(this, WorkActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
			removeOverlayView();
			PaiApplication.enabled = false;
		}
	}

	private WindowManager getWindowManager() {
		return (WindowManager) getSystemService(WINDOW_SERVICE);
	}
	private GlShow thumbnailShow;

	/**
	 * The menu is opened from the first global layout after the button is added, so it opens only
	 * once the button has been laid out. The listener then removes itself.
	 */
	private void showBigView() {
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				if (actionMenu != null && !actionMenu.isOpen()) {
					actionMenu.open(true);
				}

				if (globalLayoutListener != null) {
					mainButton.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
					globalLayoutListener = null;
				}
			}
		};

		if (mainButton != null) {
			// Callers run removeOverlayView first, because adding a view that is already attached
			// to the WindowManager throws.
			getWindowManager().addView(mainButton, getButtonLayoutParams());
			mainButton.setVisibility(View.VISIBLE);

			mainButton.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

			// Recording the attached button and menu is what lets removeOverlayView later save the
			// position and remove them.
			attachedButton = mainButton;
			attachedMenu = actionMenu;
		}
		currentViewType = ViewType.BIG;
	}

	private void showSmallView() {
		if (mainButton != null) {
			getWindowManager().addView(mainButton, getButtonLayoutParams());
			mainButton.setVisibility(View.VISIBLE);

			attachedButton = mainButton;
			attachedMenu = actionMenu;
		}
		// Closing here collapses an open menu so only the button remains.
		if (actionMenu != null && actionMenu.isOpen()) {
			actionMenu.close(true);
		}

		currentViewType = ViewType.SMALL;
	}

	/**
	 * Safe to call when nothing is shown: every step checks its field. The button's params are
	 * saved before removal so the next show reuses its position.
	 */
	private void removeOverlayView() {
		if (actionMenu != null && actionMenu.isOpen()) {
			actionMenu.close(true);
		}

		if (attachedButton != null) {
			savedLayoutParams = (WindowManager.LayoutParams) attachedButton.getLayoutParams();

			getWindowManager().removeView(attachedButton);
			attachedButton = null;
		}

		if (attachedMenu != null) {
			attachedMenu.dismiss();
			attachedMenu = null;
		}

		currentViewType = ViewType.NONE;
	}

	/**
	 * Unregistering first stops further bus events from reaching a service that is shutting down;
	 * the overlay is removed before the foreground notification goes and the service stops.
	 */
	public void onEventMainThread(AppEvent event) {
		if ("AppEvent_exit".equals(event.getKey())) {
			Bus.unregister(this);
			removeOverlayView();
			stopForeground(true);
			stopSelf();
		}
	}

	/**
	 * Written by onStatusChange on whatever thread the recorder calls it from; buildActionMenu
	 * reads it to choose the first icon.
	 */
	private RecorderStatus recorderStatus = RecorderStatus.IDLE;

	/**
	 * 录屏状态监听
	 */
	public ScreenRecorder.ScreenRecorderCallBack recorderCallBack = new ScreenRecorder.ScreenRecorderCallBack() {

		@Override
		public void onTimeChange(int current, int total) {
		}

		// The view changes are posted to the UI thread, while the CANCEL handling below runs on
		// the calling thread. CANCEL also re-enables clicks that the stop click had disabled.
		@Override
		public void onStatusChange(int requestId, final RecorderStatus status, int requestFrom) {
			// 状态改变
			recorderStatus = status;
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switch (status) {
					case RECORDING:
						startIcon.setVisibility(View.GONE);
						stopIcon.setVisibility(View.VISIBLE);
						recordAnimation.start();
						break;
					case PAUSED:
						startIcon.setVisibility(View.GONE);
						stopIcon.setVisibility(View.VISIBLE);
						recordAnimation.stop();
						break;

					case CANCEL:
					case STOPED:
					case IDLE:
						startIcon.setVisibility(View.VISIBLE);
						stopIcon.setVisibility(View.GONE);
						recordAnimation.stop();
						break;
						
					default:
						break;
					}
				}
			});
			// The CANCEL status comes with the less_than_5secs message.
			if (recorderStatus.equals(RecorderStatus.CANCEL)) {
				ToastHelper.showErrorToast(SystemOverlayMenuService.this, getString(R.string.less_than_5secs));
				if (actionMenu != null) {
					actionMenu.setClickEnabled(true);// 此时使recordbutton可以点击
				}
			}
		}

		@Override
		public void onSaveSuccess(final String filePath, final String imagePath, int requestId) {			
			// Clicks stay disabled while the thumbnail animates, and its end re-enables them. When
			// the image file is missing, a log event is posted, an error is shown and clicks are
			// re-enabled at once.
			if (FileUtil.exists(imagePath)) {// 如果缩略图创建success
				showThumbnail(imagePath, true);

			} else {// 缩略图创建失败
				LogVO appLog = new LogVO();
				appLog.tag = "99";
				appLog.message = getString(R.string.no_thumb_create);
				Bus.post(new StatisticsEvent("onLoggerEvent", appLog));
				ToastHelper.showErrorToast(SystemOverlayMenuService.this, getString(R.string.thumb_create_failed));
				if (actionMenu != null) {
					actionMenu.setClickEnabled(true);// 此时使recordbutton可以点击
				}
			}
		}

		@Override
		public void onSaveFail(int requestId) {
			// A failed save shows an error, posts a log event and re-enables the menu so recording
			// can start again.
			ToastHelper.showErrorToast(SystemOverlayMenuService.this, getString(R.string.video_save_failed));
			LogVO appLog = new LogVO();
			appLog.tag = "107";
			appLog.message = getString(R.string.record_screen_error);
			Bus.post(new StatisticsEvent("onLoggerEvent", appLog));
			if (actionMenu != null) {
				actionMenu.setClickEnabled(true);// 此时使recordbutton可以点击
			}
		}
	};
}
