/*
 * Tells the Dagger 1 runtime how to handle ActivityBaseModule. The module adds no bindings of its
 * own. Instead it declares which activity classes may have their members injected from the graph
 * it joins, and it pulls in MsgAlertBuilderModule. The runtime passes the static arrays to the
 * superclass constructor and calls newModule when it needs a module instance.
 */
package com.privetix.paidashi.controller.module.activity;

import com.privetix.framework.beans.msgAlert.module.MsgAlertBuilderModule;

import dagger.internal.ModuleAdapter;

/**
 * Dagger adapter describing {@link ActivityBaseModule}: the activities it injects and the modules it includes.
 */
public final class ActivityBaseModule$$ModuleAdapter extends ModuleAdapter<ActivityBaseModule> {
  /**
   * Each entry is a members-injection key: the prefix members/ followed by a fully qualified
   * activity class name. An activity left out of this list is rejected when a graph built from
   * this module is asked to inject it, so any new activity needs an entry here.
   */
  private static final String[] INJECTS = { "members/com.privetix.paidashi.presentation.activity.SplashActivity", "members/com.privetix.paidashi.presentation.activity.AssistOpenActivity", "members/com.privetix.paidashi.presentation.activity.DashboardActivity", "members/com.privetix.paidashi.presentation.activity.LoginActivity", "members/com.privetix.paidashi.presentation.activity.LoginActivity3rd", "members/com.privetix.paidashi.presentation.activity.SettingActivity", "members/com.privetix.paidashi.presentation.activity.RegisterActivity", "members/com.privetix.paidashi.presentation.activity.WorkActivity", "members/com.privetix.paidashi.presentation.activity.EditVideoActivity", "members/com.privetix.paidashi.presentation.activity.RootActivity", "members/com.privetix.paidashi.presentation.activity.AlbumActivity", "members/com.privetix.paidashi.presentation.activity.EditPhotoActivity", "members/com.privetix.paidashi.presentation.activity.SelectAlbumActivity", "members/com.privetix.paidashi.presentation.activity.PublishActivity", "members/com.privetix.paidashi.presentation.activity.MyVideoActivity", "members/com.privetix.paidashi.presentation.activity.CameraActvity", "members/com.privetix.paidashi.presentation.activity.ShareActivity", "members/com.privetix.paidashi.presentation.activity.ShareViewActivity", "members/com.privetix.paidashi.presentation.activity.FeedBackActivity", "members/com.privetix.paidashi.presentation.activity.ImportVideoActivity", "members/com.privetix.paidashi.presentation.activity.HelperActivity", "members/com.privetix.paidashi.presentation.activity.RotateVideoActivity", "members/com.privetix.paidashi.presentation.activity.GameCreateActivity", "members/com.privetix.paidashi.presentation.activity.GameSelectActivity", "members/com.privetix.paidashi.presentation.activity.GameIDSelectActivity2rd", "members/com.privetix.paidashi.presentation.activity.GameSearchActivity", "members/com.privetix.paidashi.presentation.activity.PublishManagerActivity", "members/com.privetix.paidashi.presentation.activity.WebPlayerActivity", "members/com.privetix.paidashi.presentation.activity.NonGameIDSelectActivity", "members/com.privetix.paidashi.presentation.activity.PhotoPreviewActivity", "members/com.privetix.paidashi.presentation.activity.ImportPhotoActivity", "members/com.privetix.paidashi.presentation.activity.WebViewActivity", "members/com.privetix.paidashi.presentation.activity.ClassicWorkActivity", "members/com.privetix.paidashi.presentation.activity.GuidelineActivity", "members/com.privetix.paidashi.presentation.activity.SingleVideoFullScreenPlayerActivity", "members/com.privetix.paidashi.presentation.activity.EditStoryActivity", "members/com.privetix.paidashi.presentation.activity.AlbumCreateActivity", "members/com.privetix.paidashi.presentation.activity.PreviewStoryActivity", "members/com.privetix.paidashi.presentation.activity.GameTabEditorActivity", "members/com.privetix.paidashi.presentation.activity.UserSpaceActivity", "members/com.privetix.paidashi.presentation.activity.RecommendActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Including MsgAlertBuilderModule adds its bindings whenever this module is installed, so the
   * listed activities can depend on them.
   */
  private static final Class<?>[] INCLUDES = {
      MsgAlertBuilderModule.class,
  };

  public ActivityBaseModule$$ModuleAdapter() {
    // The arguments, in order, set no static injections and set overrides to true, so these
    // bindings may replace same-keyed ones from other modules. Complete is false, so dependencies
    // left unresolved here may come from elsewhere in the graph. Library is false.
    super(ActivityBaseModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, false, false);
  }

  /**
   * The module holds no state, so a fresh instance on every call behaves the same as any other.
   */
  @Override public ActivityBaseModule newModule() {
    return new ActivityBaseModule();
  }
}
