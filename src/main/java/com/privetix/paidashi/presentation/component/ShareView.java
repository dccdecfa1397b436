/*
 * A share panel with four platform rows (facebook, google, twitter, youtube). Each row's bind
 * label, icon, checkbox, status text and retry button sit in parallel view lists by row index, and
 * platformIds maps each index to a numeric platform id. init stores the ShareEntity and paints
 * every row from the share task queue that shareApi.createQueue returns for the entity's imageUrl.
 * Clicks log in, check, unbind or retry a row, and the share button turns the checked, visible
 * rows into ShareTaskParameters for shareApi. The onEventMainThread handlers and the public
 * onPlatform methods repaint a row when its task starts, fails, succeeds or is cancelled; init
 * must come first, since almost every path reads shareEntity.
 */
package com.privetix.paidashi.presentation.component;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.smartpixel.R;
import com.privetix.system.api.ILogin3rd;
import com.privetix.system.api.IShare;
import com.privetix.system.beans.account.IAccount;
import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.shareManager.ShareWork;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;
import com.privetix.system.event.ShareFailEvent;
import com.privetix.system.event.ShareStartEvent;
import com.privetix.system.event.ShareSuccessEvent;
import com.privetix.system.module.QualifierPlatform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShareView extends FrameLayout {
  @BindViews({ R.id.share_facebook_bind, R.id.share_google_bind, R.id.share_twitter_bind, R.id.share_youtube_bind })
  List<TextView> bindPlatfrom;
  @BindViews({ R.id.share_facebook_state, R.id.share_google_state, R.id.share_twitter_state, R.id.share_youtube_state })
  List<TextView> tvPlatformBoundState;
  @BindViews({ R.id.share_facebook_unbind, R.id.share_google_unbind, R.id.share_twitter_unbind, R.id.share_youtube_unbind })
  List<TextView> tvPlatformUnboundState;
  @BindViews({ R.id.share_facebook_icon, R.id.share_google_icon, R.id.share_twitter_icon, R.id.share_youtube_icon })
  List<ImageView> ivPlatform;
  /**
   * A row counts as selected only when its checkbox is both checked and VISIBLE. INVISIBLE boxes,
   * as set by the sharing, waiting, success and fail looks, never count for updateShareButton or
   * getShareTaskParameters.
   */
  @BindViews({ R.id.share_facebook_cb, R.id.share_google_cb, R.id.share_twitter_cb, R.id.share_youtube_cb })
  List<CheckBox> cbPlatfrom;
  @BindViews({ R.id.share_facebook_state_share, R.id.share_google_state_share, R.id.share_twitter_state_share, R.id.share_youtube_state_share })
  List<TextView> tvPlatformShareState;
  @BindViews({ R.id.share_facebook_retry, R.id.share_google_retry, R.id.share_twitter_retry, R.id.share_youtube_retry })
  List<Button> mBtnRetry;
  @BindView(R.id.share_platform_layout)
  ShareLayout sharePlatformLayout;
  @BindView(R.id.btn_share)
  Button mBtnShare;
  @Inject
  AppData appData;
  @Inject
  IShare shareApi;
  @Inject
  @QualifierPlatform.facebook
  IAccount3rd facebookAccount;
  @Inject
  @QualifierPlatform.twitter
  IAccount3rd twitterAccount;
  @Inject
  @QualifierPlatform.google
  IAccount3rd googleAccount;
  @Inject
  ILogin3rd loginApi;
  @Inject
  IAccount account;
  @Inject
  @QualifierApplicationContext.applicatonContext
  Context context;
  public boolean selectable;
  /**
   * Never assigned here. Callers set it before an unbind click, because confirmUnbind hands it to
   * PopupHelper.
   */
  public IViewAlertBuilder alertBuilder;
  private ShareEntity shareEntity;
  private Activity activity;
  /**
   * Indexed by row, not by platform id. setPlatformBoundState and setPlatformUnboundState look
   * icons up with the row index, so the order must match the view lists.
   */
  private static final int[] boundIcons = {
      R.drawable.ic_fackbook_bound,
      R.drawable.ic_google_bound,
      R.drawable.ic_twitter_bound,
      R.drawable.ic_youtube_bound,
  };

  private static final int[] unboundIcons = {
      R.drawable.ic_fackbook_unbound,
      R.drawable.ic_google_unbound,
      R.drawable.ic_twitter_unbound,
      R.drawable.ic_youtube_unbound,
  };

  private String pendingUrl;
  /**
   * Starts as the entity's videoId in init and is replaced by the work's vid in bindVideoWork.
   * getShareTaskParameters sends it as the task URL, turning null into an empty string.
   */
  private String shareUrl = "";
  /**
   * When true, share and retry both refuse to start while the entity's description is blank after
   * trimming.
   */
  private boolean html5 = false;
  private boolean fromVideoWork = false;

  // platform ids in the order of the view lists: facebook, google, twitter, youtube
  private final ArrayList<Integer> platformIds = new ArrayList<Integer>(4);


  /**
   * Zero until initViews reads the color resources. The status-text painters use these cached
   * values.
   */
  private int successColor = 0;
  private int hintColor = 0;
  private int sharingColor = 0;
  private int failColor = 0;
  private int waitingColor = 0;

  /**
   * Empty module whose only role is to seed the graph that injects this view. Its module adapter
   * lists ShareView as injectable.
   */
  static class MyModule {
  }

  private void initInjection() {
    ObjectGraphManager
        .createGraph(new MyModule())
        .inject(this);
  }

  public ShareView(Context context) {
    this(context, null);
  }

  public ShareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs in the constructor, so the injected fields are set before init, any click or
    // any event handler can use them.
    initInjection();
    initViews();
  }

  private void initViews() {
    // Inflates component_share into this layout and binds the annotated lists and views. The lists
    // exist only after this call.
    ButterKnife.bind(this, inflate(getContext(), R.layout.component_share, this));
    // Ids 1, 2, 4 and 8 are added in row order. indexOf on this list turns an id back into a row,
    // and an id that is absent gives -1, which the view lists reject with an
    // IndexOutOfBoundsException.
    platformIds.add(1);
    platformIds.add(2);
    platformIds.add(4);
    platformIds.add(8);
    Resources resources = getResources();
    successColor = resources.getColor(R.color.green);
    hintColor = resources.getColor(R.color.hint_text);
    sharingColor = resources.getColor(R.color.skyblue);
    failColor = resources.getColor(R.color.red);
    waitingColor = resources.getColor(R.color.gray);
  }
  public void setHtml5(boolean html5){
    this.html5 = html5;
  }
  /**
   * The cast requires entity to be a ShareEntity, or it throws ClassCastException. Every row is
   * then repainted from the current queue, and after that the share button state is recomputed.
   */
  public void init(Activity activity, ShareWork entity){
    this.activity = activity;
    this.shareEntity = (ShareEntity) entity;
    shareUrl = shareEntity.videoId;
    refreshAllPlatforms();
  }

  /**
   * Repaints each row in platformIds order. It then enables the share button only if some row is
   * left checked and visible.
   */
  private void refreshAllPlatforms(){
    for (int i = 0; i < platformIds.size(); i++) {
      refreshPlatformState(platformIds.get(i));
    }

    updateShareButton();
  }

  /**
   * Needs init first, because it fills shareEntity in place. The queue is looked up by the
   * imageUrl as it stands after fillFromVideoWork. Tasks already in that queue get the work's vid
   * and thumbnail path, and then the queue is started with 289.
   */
  public void bindVideoWork(VideoWork work){
    fromVideoWork = true;
    shareUrl = work.getVid();
    shareEntity.fillFromVideoWork(context, work);
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null){
      for(ITask t : queue.getTasks()){
        IShareTask task = (IShareTask)t;
        task.getParameters().vid = shareUrl;
        task.getParameters().picPath = work.getThumbPath();
        task.setParameters(task.getParameters());
      }
      queue.startTasks(289);
    }
  }
  public void setPendingUrl(String pendingUrl){
    this.pendingUrl = pendingUrl;
  }
  public void clearPendingUrl(){
    pendingUrl = null;
  }

  /**
   * Handlers pass row indexes: facebook 0, twitter 2, and youtube 3 with googleAccount. Row 1 has
   * no icon, checkbox, retry or unbind handler in this class.
   */
  @OnClick({R.id.share_facebook_icon, R.id.share_facebook_bind}) protected void onClickFacebookIcon() {
    toggleAccount(facebookAccount, 0);
  }
  @OnClick(R.id.share_facebook_cb) protected void onClickFacebookCB() {
    uncheckAccount(facebookAccount, 0);
  }
  @OnClick(R.id.share_facebook_retry) void onClickFacebookRetry(){
    retryShare(0);
  }
  @OnClick({R.id.share_twitter_icon, R.id.share_twitter_bind}) protected void onClickTwitterIcon() {
    toggleAccount(twitterAccount, 2);
  }
  @OnClick(R.id.share_twitter_cb) protected void onClickTwitterCB(){
    uncheckAccount(twitterAccount, 2);
  }
  @OnClick(R.id.share_twitter_retry) void onClickTwitterRetry(){
    retryShare(2);
  }

  @OnClick({R.id.share_youtube_icon, R.id.share_youtube_bind}) protected void onClickYoutubeIcon() {
    toggleAccount(googleAccount, 3);
  }
  @OnClick(R.id.share_youtube_cb) protected void onClickYoutubeCB(){
    uncheckAccount(googleAccount, 3);
  }
  @OnClick(R.id.share_youtube_retry) void onClickYoutubeRetry(){
    retryShare(3);
  }
  /**
   * A row that is neither logged in nor checked starts a third-party login for its platform id.
   * Otherwise the checkbox is shown and flipped, and the button is recomputed. Example: twitter
   * logged in and unchecked, so the box becomes visible and checked and the share button enables.
   */
  private void toggleAccount(IAccount3rd account3rd, int index) {
    if (!account3rd.isLoggedIn() && !cbPlatfrom.get(index).isChecked()) {
      // The injected context is cast to PaiApplication, so it must be that application object.
      loginApi.login3rd(platformIds.get(index), account.getUserId(), ((PaiApplication) context).getCurrentActivity());
    } else {
      cbPlatfrom.get(index).setVisibility(View.VISIBLE);
      cbPlatfrom.get(index).setChecked(!cbPlatfrom.get(index).isChecked());
      updateShareButton();
    }
  }
  /**
   * The CheckBox has already toggled itself when this click handler runs. If the account is logged
   * out yet the box ended up checked, the check is undone and a login starts instead. The button
   * is recomputed either way.
   */
  private void uncheckAccount(IAccount3rd account3rd, int index){
    if (!account3rd.isLoggedIn() && cbPlatfrom.get(index).isChecked()){
      cbPlatfrom.get(index).setChecked(false);
      loginApi.login3rd(platformIds.get(index), account.getUserId(), ((PaiApplication) context).getCurrentActivity());
    }
    updateShareButton();
  }
  /**
   * Enables the button on the first checked, visible checkbox and returns at once. If no row
   * qualifies, including when every row is hidden or busy, the button is disabled.
   */
  private void updateShareButton(){
    for (int i = 0; i < cbPlatfrom.size(); i++) {
      if (cbPlatfrom.get(i).isChecked() && (cbPlatfrom.get(i).getVisibility() == View.VISIBLE)){
        mBtnShare.setEnabled(true);
        return;
      }
    }
    mBtnShare.setEnabled(false);
  }

  /**
   * Applies the same blank-description and network guards as onClickShare. The first queued task
   * whose platform equals this row's id goes to queue.setTaskStatus. With no queue or no matching
   * task nothing happens, and the row is not repainted here.
   */
  private void retryShare(int index){
    if (html5 && shareEntity.description.trim().length() == 0) {
      ToastHelper.showToast(context, context.getString(R.string.share_error_no_description));
      return;
    }
    if (!NetworkStatusHelper.isNetworkAvailable(context)) {
      ToastHelper.showToast(context, context.getString(R.string.i18n_share_fail_nonet));
      return;
    }

    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null) {
      for(ITask t : queue.getTasks()){
        IShareTask task = (IShareTask)t;
        // getPlatform() returns an int, so the Integer from platformIds is unboxed and compared by
        // value.
        if (task.getPlatform() == platformIds.get(index)){
          queue.setTaskStatus(task);
          break;
        }
      }
    }
  }
  @OnClick(R.id.share_facebook_unbind) protected void onClickFacebookUnbind() {
    confirmUnbind(facebookAccount, 0);
  }

  @OnClick(R.id.share_twitter_unbind) protected void onClickTwittterIUnbind() {
    confirmUnbind(twitterAccount, 2);
  }
  @OnClick(R.id.share_youtube_unbind) protected void onClickYoutubeIUnbind() {
    confirmUnbind(googleAccount, 3);
  }

  /**
   * On confirm, a logged-in account first reports through loginApi.notifyResult with the platform
   * id and user id. In both branches the row is then painted unbound. Nothing changes in the view
   * until the alert is confirmed.
   */
  private void confirmUnbind(final IAccount3rd account3rd, final int index) {
    PopupHelper.showConfirmAlert(alertBuilder, this.context.getString(R.string.aipaishare_msg_unband), new MsgAlertListener() {
      @Override public boolean onConfirm(IViewAlert alert) {
        if (!account3rd.isLoggedIn()) {
          setPlatformUnboundState( index);
        } else {
          loginApi.notifyResult(platformIds.get(index), account.getUserId());
          setPlatformUnboundState( index);
        }
        return super.onConfirm(alert);
      }
    });
  }

  /**
   * Takes a row index. Shows the bind label and tvPlatformBoundState and hides the unbind text,
   * status, retry and checkbox. The check is also cleared, so getShareTaskParameters skips the
   * row.
   */
  private void setPlatformUnboundState(int platform){
    ivPlatform.get(platform).setImageResource(unboundIcons[platform]);
    tvPlatformBoundState.get(platform).setVisibility(View.VISIBLE);
    tvPlatformUnboundState.get(platform).setVisibility(View.GONE);
    tvPlatformShareState.get(platform).setVisibility(View.GONE);
    cbPlatfrom.get(platform).setChecked(false);
    cbPlatfrom.get(platform).setVisibility(View.GONE);
    bindPlatfrom.get(platform).setVisibility(View.VISIBLE);
    mBtnRetry.get(platform).setVisibility(View.GONE);
  }

  /**
   * Builds one parameter set per checked, visible row, in row order. The token comes from the
   * matching account for ids 1, 4 and 8; id 2 matches none and gets null. For id 4 the image URL
   * is appended after a space, so description "Nice" with imageUrl u becomes "Nice u".
   */
  private ArrayList<ShareTaskParameters> getShareTaskParameters(){
    ArrayList<ShareTaskParameters> params = new ArrayList<>();
    for (int i = 0; i < cbPlatfrom.size(); i++){
      if (cbPlatfrom.get(i).isChecked() && (cbPlatfrom.get(i).getVisibility() == View.VISIBLE)){
        int platformId = platformIds.get(i);
        String token = null;
        if (platformId == 1){
          token = facebookAccount.getToken();
        }else if (platformId == 4){
          token = twitterAccount.getToken();
        }else if (platformId == 8){
          token = googleAccount.getToken();
        }
        String taskShareUrl = shareUrl == null ? "" : shareUrl;
        String taskTag = shareEntity.shareText == null ? "" : shareEntity.shareText;
        String description = shareEntity.description;
        if (platformId == 4){
          description += " " + shareEntity.imageUrl;
        }

        ShareTaskParameters ps = new ShareTaskParameters(platformId, "share task", shareEntity.title,
                description, taskShareUrl, shareEntity.imageUrl, taskTag, token, "");

        params.add(ps);
      }
    }
    return params;
  }

  /**
   * Three guards run in order: blank description in html5 mode, then no network, then no selected
   * row. Each shows a toast and returns before anything is queued. With an existing queue for
   * imageUrl the parameters go through shareWithQueue, otherwise through createShareTask; all rows
   * are then repainted.
   */
  @OnClick(R.id.btn_share) protected void onClickShare() {
    if (html5 && shareEntity.description.trim().length() == 0) {
      ToastHelper.showToast(context, context.getString(R.string.share_error_no_description));
      return;
    }
    if (!NetworkStatusHelper.isNetworkAvailable(context)) {
      ToastHelper.showToast(context, context.getString(R.string.i18n_share_fail_nonet));
      return;
    }
    ArrayList<ShareTaskParameters> params = getShareTaskParameters();
    if (params == null || params.size() == 0){
      ToastHelper.showToast(context, context.getString(R.string.i18n_share_no_platform));
      return;
    }
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null) {
      shareApi.shareWithQueue(queue, params);
    }else{
      shareApi.createShareTask(params);
    }
    refreshAllPlatforms();
  }

  /**
   * Copies the entity's imageUrl, not shareUrl, to the clipboard and confirms with a short toast.
   */
  @OnClick(R.id.tv_CopyVideoUrl) void onClickCopyVideoUrl() {
    ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    manager.setText(shareEntity.imageUrl);
    Toast.makeText(context, getResources().getString(R.string.copy_success),Toast.LENGTH_SHORT).show();
  }
  /**
   * If there is no queue, or the queue's priority is exactly 272 or 384, the row is checked first;
   * these are plain equality tests, unlike the masked ones in refreshPlatformState. The row is
   * then repainted from its task and the button recomputed.
   */
  public void onPlatformStart(int platformId){
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue == null || (queue.getPriority() == 272) || (queue.getPriority() == 384)){
      int index = platformIds.indexOf(platformId);
      cbPlatfrom.get(index).setChecked(true);
    }

    refreshPlatformState(platformId);
    updateShareButton();
  }

  /**
   * Paints the row from the first task for platformId, testing priority bits in order. Both 0x100
   * and 0x010 set (0x0110 is 272) gives fail; both 0x100 and 0x080 (0x0180 is 384) gives success;
   * 0x200 gives sharing; anything else gives waiting. Example: 0x190 holds 0x110, so it shows
   * failed even though it also holds 0x180.
   */
  private void refreshPlatformState(int platformId){
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null) {
      for(ITask t : queue.getTasks()){
        IShareTask task = (IShareTask)t;
        int pl = task.getPlatform();
        if (pl == platformId){
          if ((task.getPriority() & 0x0110) == 272){
            setPlatformShareFail1(platformId);
          }else if ((task.getPriority() & 0x0180) == 384){
            setPlatformShareSuccess(platformId);
          }else if ((task.getPriority() & 0x0200) == 512){
            setPlatformShareSharing(platformId);
          }else {
            setPlatformShareWaiting(platformId);
          }
          // Only the first matching task counts; later tasks for the same platform are ignored.
          // With no queue or no match the row falls through to the idle look.
          return;
        }
      }
    }
    // no share task for this platform
    setPlatformShareIdle(platformId);
  }
  /**
   * Chooses the bound or unbound look from the account login, then makes the row clickable again.
   * For a bound row the existing check is kept.
   */
  private void setPlatformShareIdle(int platformId){
    int index = platformIds.indexOf(platformId);
    if (isPlatformBound(platformId)){
      setPlatformBoundState(index);
    }else{
      setPlatformUnboundState(index);
    }
    setEnableItem(index);
  }

  /**
   * Sharing and waiting rows keep a check but hide the checkbox, so the share button and parameter
   * builder skip them. All row controls stay unclickable until another look re-enables them.
   */
  private void setPlatformShareSharing(int pl){
    int index = platformIds.indexOf(pl);
    setPlatformBoundState(index);
    tvPlatformShareState.get(index).setVisibility(View.VISIBLE);
    setPlatFormShareStateSharingResourses(tvPlatformShareState.get(index));
    cbPlatfrom.get(index).setChecked(true);
    cbPlatfrom.get(index).setVisibility(View.INVISIBLE);
    mBtnRetry.get(index).setVisibility(View.GONE);
    setDisableItem(index);
  }
  private void setPlatformShareWaiting(int pl){
    int index = platformIds.indexOf(pl);
    setPlatformBoundState(index);
    tvPlatformShareState.get(index).setVisibility(View.VISIBLE);
    setPlatFormShareStateWaitingResourses(tvPlatformShareState.get(index));
    cbPlatfrom.get(index).setChecked(true);
    cbPlatfrom.get(index).setVisibility(View.INVISIBLE);
    mBtnRetry.get(index).setVisibility(View.GONE);
    setDisableItem(index);
  }
  private void setEnableItem(int index){
    cbPlatfrom.get(index).setEnabled(true);
    bindPlatfrom.get(index).setClickable(true);
    ivPlatform.get(index).setClickable(true);
    tvPlatformUnboundState.get(index).setClickable(true);
  }
  private void setDisableItem(int index){
    cbPlatfrom.get(index).setEnabled(false);
    bindPlatfrom.get(index).setClickable(false);
    ivPlatform.get(index).setClickable(false);
    tvPlatformUnboundState.get(index).setClickable(false);
  }
  private void setPlatFormShareStateWaitingResourses(TextView tv){
    tv.setText(R.string.i18n_share_waiting);
    tv.setTextColor(waitingColor);
  }
  /**
   * The check follows the account login for ids 1, 4 and 8; id 2 keeps its check. A bound row
   * keeps the check hidden and shows the failure text and retry. An unbound row takes the unbound
   * look, which also clears the check, and the row is re-enabled either way.
   */
  private void setPlatformShareFail1(int pl){
    int index = platformIds.indexOf(pl);
    setPlatFormShareStateFailResourses(tvPlatformShareState.get(index));
    if (pl == 1){
      cbPlatfrom.get(index).setChecked(facebookAccount.isLoggedIn());
    }else if(pl == 4){
      cbPlatfrom.get(index).setChecked(twitterAccount.isLoggedIn());
    }else if (pl == 8){
      cbPlatfrom.get(index).setChecked(googleAccount.isLoggedIn());
    }
    if (isPlatformBound(pl)) {
      // setPlatformBoundState hides the status text and retry button, so it must run before the
      // lines that re-show them; swapping the order would hide the failure.
      setPlatformBoundState(platformIds.indexOf(pl));
      bindPlatfrom.get(index).setVisibility(View.GONE);
      cbPlatfrom.get(index).setVisibility(View.INVISIBLE);
      tvPlatformShareState.get(index).setVisibility(View.VISIBLE);
      mBtnRetry.get(index).setVisibility(View.VISIBLE);
    }else{
      setPlatformUnboundState(index);
    }
    setEnableItem(index);
  }

  private void setPlatFormShareStateFailResourses(TextView tv){
    tv.setText(R.string.i18n_share_fail);
    tv.setTextColor(failColor);
  }
  private void setPlatFormShareStateSharingResourses(TextView tv){
    tv.setText(R.string.i18n_share_sharing);
    tv.setTextColor(sharingColor);
  }
  /**
   * Unchecks the row, so a finished platform is left out of the next share, then re-enables the
   * row's controls.
   */
  private void setPlatformShareSuccess(int pl){
    int index = platformIds.indexOf(pl);
    setPlatformBoundState(index);
    tvPlatformShareState.get(index).setVisibility(View.VISIBLE);
    setPlatFormShareStateSuccessResourses(tvPlatformShareState.get(index));
    cbPlatfrom.get(index).setChecked(false);
    cbPlatfrom.get(index).setVisibility(View.INVISIBLE);
    mBtnRetry.get(index).setVisibility(View.GONE);
    setEnableItem(index);
  }
  private void setPlatFormShareStateSuccessResourses(TextView tv){
    tv.setText(R.string.i18n_share_success);
    tv.setTextColor(successColor);
  }

  /**
   * Only ids 1, 4 and 8 can count as bound. Any other id, including 2, returns false.
   */
  private boolean isPlatformBound(int platformId){
    return (platformId == 1 && facebookAccount.isLoggedIn())
            || (platformId == 4 && twitterAccount.isLoggedIn())
            || (platformId == 8 && googleAccount.isLoggedIn());
  }
  /**
   * Removes the first task for platformId from the entity's queue, then repaints the row. If no
   * other task for that id remains, the row takes the idle look.
   */
  public void onPlatformCancel(int platformId){
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null) {
      for(ITask t : queue.getTasks()){
        IShareTask task = (IShareTask)t;
        int pl = task.getPlatform();
        if (pl == platformId){
          queue.removeTask(task);
          break;
        }
      }
    }

    refreshPlatformState(platformId);
    updateShareButton();
  }

  /**
   * Takes a row index. Shows the bound icon, the unbind text in the unbind color and a visible
   * checkbox with its check unchanged. It hides the bind label, status text and retry button, so
   * callers that need them re-show them afterwards.
   */
  private void setPlatformBoundState(int platform){
    ivPlatform.get(platform).setImageResource(boundIcons[platform]);
    tvPlatformBoundState.get(platform).setVisibility(View.GONE);
    tvPlatformUnboundState.get(platform).setVisibility(View.VISIBLE);
    tvPlatformUnboundState.get(platform).setTextColor(getResources().getColor(R.color.unbind));
    bindPlatfrom.get(platform).setVisibility(View.GONE);
    cbPlatfrom.get(platform).setVisibility(View.VISIBLE);
    tvPlatformShareState.get(platform).setVisibility(View.GONE);
    mBtnRetry.get(platform).setVisibility(View.GONE);
    Log.e("-----------","-----------setPlatformBoundState");
  }

  /**
   * Handles only events whose getPlatform() equals this entity's imageUrl. A negative shareType is
   * ignored; otherwise it is taken as a platform id.
   */
  public void onEventMainThread(ShareStartEvent event){
    if (event.getPlatform().equals(shareEntity.imageUrl)) {
      if (event.getShareType() >= 0) {
        refreshPlatformState(event.getShareType());
      }
    }
  }
  public void onEventMainThread(ShareFailEvent event){
    if (event.getUrl().equals(shareEntity.imageUrl)) {
      int errorCode = 0;
      try{
        // An empty code counts as 0. A non-numeric or null code makes parseInt throw
        // NumberFormatException, which is caught and leaves errorCode at 0.
        errorCode = Integer.parseInt("".equals(event.getErrorCode()) ? "0" : event.getErrorCode());
      }catch (NumberFormatException e){
        e.printStackTrace();
      }
      // Unlike the start and success handlers, only shareType values found in platformIds are
      // handled. Codes -1, -2 and -4 call loginApi.notifyResult before the row is repainted.
      if(platformIds.indexOf(event.getShareType()) != -1) {
        if (errorCode == -1 || errorCode == -2 || errorCode == -4) {
          loginApi.notifyResult(event.getShareType(), account.getUserId());
        }
        refreshPlatformState(event.getShareType());
      }
    }

  }
  public void onEventMainThread(ShareSuccessEvent event){
    if (event.getPlatform().equals(shareEntity.imageUrl)) {
      if (event.getShareType() >= 0) {
        refreshPlatformState(event.getShareType());
      }
    }
  }
  /**
   * Calls runQueue only when the queue's priority has both 0x100 and 0x010 set, or equals 384
   * exactly. For example, 0x1F0 passes the first test, 0x180 passes the second, and 0x200 passes
   * neither.
   */
  public void clearFinishedTasks(){
    ITaskQueue queue = shareApi.createQueue(shareEntity.imageUrl);
    if (queue != null) {
      if ((queue.getPriority() & 0x0110) == 272 || queue.getPriority() == 384){
        shareApi.runQueue(queue);
      }
    }
  }
}
