/*
 * Supplies the app-wide objects for the dependency graph: the application itself, two private
 * SharedPreferences files and the Account and AppData objects built from them, a user-agent
 * string, several managers, a camera recorder and a test bean. Most methods derive their result
 * from the Context they receive, while Account and AppData consume the preferences produced by the
 * named methods here. Every method except provideTestBean is marked @Singleton.
 */
package com.privetix.paidashi.controller.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.beans.ITestBean;
import com.privetix.paidashi.application.beans.TestBeanImpl;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ModelLocator;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.infrastructure.manager.LogServerManager;
import com.privetix.paidashi.infrastructure.manager.RootCheckManager;
import com.privetix.paidashi.infrastructure.manager.UpdateManager;
import com.privetix.paidashi.infrastructure.sound.SoundManager;
import com.privetix.paidashi.umenglibrary.UmengStatisticsManager;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.paidashicore.recorder.bean.recorder.impl.CustomCameraRecorder;
import com.privetix.system.beans.account.IAccount;
import com.privetix.system.beans.statistics.IStatisticsManager;

import javax.inject.Named;
import javax.inject.Singleton;

public class AppModule {

    @Singleton
    public PaiApplication providePaiApplication(Context context) {
        // Throws ClassCastException if the Context bound for injection is not the PaiApplication
        // instance.
        return (PaiApplication) context;
    }


    @Named("account")
    @Singleton
    public SharedPreferences provideUserPrefs(Context context) {
        // The "account" file in private mode; the name must differ from "appData" or the two prefs
        // bindings would share one file.
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    @Named("userAgent")
    @Singleton
    public String proviceUserAgent(Context context) {
        // For example, a version code of 42 makes the string end in "v(42)".
        int versionCode = SystemUtil.getAppVersionCode(context.getApplicationContext());
        return  String.format("GoPlay/Android/smartpixel/smartpixel/v(%d)", versionCode);
    }

    @Singleton
    public Account provideAccount(@Named("account") SharedPreferences prefs) {
        // The Account is filled from the account prefs once, when the singleton is first built.
        // Changes written to those prefs later are not read back here.
        Account account = new Account();
        account.loadFromPreferences(prefs);
        return account;
    }

    @Singleton
    public IAccount provideAccount(Account account) {
        // Returns the same object, so IAccount injection sees the loaded Account singleton.
        return account;
    }

    @Named("appData")
    @Singleton
    public SharedPreferences provideAppDataPrefs(Context context) {
        return context.getSharedPreferences("appData", Context.MODE_PRIVATE);
    }

    @Singleton
    public AppData provideAppData(@Named("appData") SharedPreferences prefs, Context context) {
        return new AppData(context, prefs);
    }

    @Singleton
    public SoundManager provideSoundManager() {
        return new SoundManager();
    }

    @Singleton
    public ModelLocator provideModelLocator() {
        return new ModelLocator();
    }

    /**
     * Not a singleton, so instance sharing depends entirely on the TestBeanImpl binding.
     */
    public ITestBean provideTestBean(TestBeanImpl testBean) {
        return testBean;
    }

    @Singleton
    public RootCheckManager provideRootCheckManager() {
        return new RootCheckManager();
    }

    @Singleton
    public UpdateManager provideUpdateManager() {
        return new UpdateManager();
    }

    @Singleton
    public IStatisticsManager provideIStatisticsManager() {
        // Chooses the concrete statistics implementation behind the IStatisticsManager interface.
        return new UmengStatisticsManager();
    }

    @Singleton
    public GameDataManager provideGameDataManager() {
        return new GameDataManager();
    }

    @Singleton
    public LogServerManager provideLogServerManager() {
        return new LogServerManager();
    }

    @Named("custom_camera")
    @Singleton
    IRecorder provideRecorder(Context context) {
        // Package-private, unlike the other methods, and named custom_camera so it does not clash
        // with other IRecorder bindings.
        return new CustomCameraRecorder(context);
    }
}
