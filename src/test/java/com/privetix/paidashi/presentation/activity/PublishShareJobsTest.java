package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.smartpixel.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PublishShareJobsTest extends LoggedInPublishingTest {

    private static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes));
    }

    /** The publish screen for a work whose upload the backend refuses as too large (state 773). */
    private PublishActivity publishUntilUploadFails(VideoWork work) throws Exception {
        server.setUploadLimit(-1024 * 1024);
        Intent intent = new Intent(home, PublishActivity.class).putExtra("work", work);
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        waitFor(stateReached(773));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.failBox).getVisibility());
        return screen;
    }

    private static String read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    // ---- E2: the publish screen's other buttons ----

    @Test
    public void aRefusedUploadIsRetriedFromThePublishScreen() throws Exception {
        VideoWork work = prePublishedWork(6, "my run");
        PublishActivity screen = publishUntilUploadFails(work);
        server.setUploadLimit(200L * 1024 * 1024);

        click(screen.findViewById(R.id.retryLabel));
        waitFor(stateReached(7));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.successBox).getVisibility());
        String list = read("http://www.videoshare.example/app/user/api/load_video?bid=" + account.getUsername());
        assertTrue(list, list.contains("my run"));
    }

    @Test
    public void cancellingAPublishDeletesTheWorkFiles() throws Exception {
        VideoWork work = prePublishedWork(6, "my run");
        PublishActivity screen = publishUntilUploadFails(work);
        File made = new File(work.getUploadFilePath(screen));
        assertTrue(made.exists());

        click(screen.findViewById(R.id.cancelLabel));
        confirmDialog();

        assertTrue(screen.isFinishing());
        assertFalse(made.exists());
        assertEquals(6, StoryWorkCenter.getInstance().getWork(work.getWorkId(), 1).getState());
    }

    @Test
    public void playOpensTheSharePageInThePlayer() throws Exception {
        VideoWork work = prePublishedWork(6, "my run");
        Intent intent = new Intent(home, PublishActivity.class).putExtra("work", work);
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.playWorLabel));

        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(work.getShareUrl(), player.getStringExtra("url"));
        assertTrue(player.getStringExtra("url").startsWith("http"));
    }

    // ---- E4: sharing from the publish screen's share panel ----

    @Test
    public void thePublishScreenBindsTwitterAndSharesTheVideoThere() throws Exception {
        VideoWork work = prePublishedWork(6, "my run");
        Intent intent = new Intent(home, PublishActivity.class).putExtra("work", work);
        final PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        waitFor(stateReached(7));

        bindOnTokenPage(screen.findViewById(R.id.share_twitter_bind), "Me On Twitter");
        assertEquals(View.GONE, screen.findViewById(R.id.share_twitter_state).getVisibility());
        click(screen.findViewById(R.id.btn_share));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.getString(R.string.i18n_share_success)
                        .equals(((TextView) screen.findViewById(R.id.share_twitter_state_share)).getText().toString());
            }
        });

        assertEquals(work.getShareUrl(), server.postsTo("twitter").get(0).get("link"));
    }

    // ---- E6: sharing the app from the drawer ----

    @Test
    public void theDrawerSharesTheAppThroughTheChooser() throws Exception {
        click(home.findViewById(R.id.slidingmenu_share_smartpixel));

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.privetix.smartpixel"));
        assertTrue(com.privetix.paidashi.PaiApplication.getInstance().getSettings().isShared());
    }

    // ---- E7: web page actions ----

    @Test
    public void aPageDownloadLinkSavesTheApkAndOpensTheInstaller() throws Exception {
        JSONObject link = new JSONObject().put("apkUrl", "http://update.m.appvendor.example/apk/com.privetix.smartpixel_1.1.apk")
                .put("fileName", "../tool.apk");
        Intent intent = new Intent(home, WebViewActivity.class)
                .putExtra("url", "privetix-vw://download/" + URLEncoder.encode(link.toString(), "UTF-8"));
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        final File apk = new File(AppDirectory.getDownloadDir(), "tool.apk");
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return apk.length() > 0;
            }
        });

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(apk.length(), app.getContentResolver().openFileDescriptor(installer.getData(), "r").getStatSize());
    }

    @Test
    public void aPageShareLinkOpensTheShareScreen() throws Exception {
        JSONObject link = new JSONObject().put("ti", "a run").put("url", "http://share.example/s/abc").put("work", "http://share.example/s/abc");
        Intent intent = new Intent(home, WebViewActivity.class)
                .putExtra("url", "privetix-vw://videoshare/" + URLEncoder.encode(link.toString(), "UTF-8"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("fromWebFlag", false));
        ShareEntity entity = share.getParcelableExtra("shareEntity");
        assertEquals("a run", entity.title);
        assertEquals("http://share.example/s/abc", entity.imageUrl);
        Robolectric.buildActivity(ShareActivity.class, share).setup();
    }
}
