package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.domain.entity.VideoEntity;
import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.domain.entity.PhotoEntity;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.smartpixel.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PublishAlbumShareJobsTest extends LoggedInPublishingTest {

    private static String toast() throws Exception {
        Field field = com.privetix.framework.helper.ToastHelper.class.getDeclaredField("superToast");
        field.setAccessible(true);
        Object superToast = field.get(null);
        return String.valueOf(superToast.getClass().getMethod("getText").invoke(superToast));
    }

    // ---- E3: photos to an album ----

    /** The album screen as the photo viewer opens it for one selected screenshot. */
    private SelectAlbumActivity selectAlbumForAScreenshot() throws Exception {
        File shot = new File(home.getFilesDir(), "shot.jpg");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=size=640x480", "-frames:v", "1", shot.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        assertTrue(StoryAssetCenter.getInstance().addPhoto(shot.getPath(), 2));
        PhotoEntity photo = new PhotoEntity();
        photo.setClip(StoryAssetCenter.getInstance().findPhotosByPath(shot.getPath()).get(0));
        photo.setSelected(true);
        AppData.getInstance().recentPhotos = new ArrayList<PhotoEntity>(Collections.singletonList(photo));
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();

        click(preview.findViewById(R.id.btnUpload));

        ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertEquals(SelectAlbumActivity.class.getName(), pick.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectAlbumActivity.class, pick.intent).setup().get();
    }

    private void createAlbum(SelectAlbumActivity select, String title) throws Exception {
        click(select.findViewById(R.id.newAlbumLabel));
        ShadowActivity.IntentForResult create = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(101, create.requestCode);
        AlbumCreateActivity form = Robolectric.buildActivity(AlbumCreateActivity.class, create.intent).setup().get();
        ((EditText) form.findViewById(R.id.edittext)).setText(title);
        click(form.findViewById(R.id.btn_ok));
        assertTrue(form.isFinishing());
        shadowOf(select).receiveResult(create.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private static ListView albumList(SelectAlbumActivity select) {
        return ((PullToRefreshListView) select.findViewById(R.id.ptrListView)).getRefreshableView();
    }

    @Test
    public void photosGoToANewAlbumAndTheUploadFailsForWantOfAnAddress() throws Exception {
        final SelectAlbumActivity select = selectAlbumForAScreenshot();
        createAlbum(select, "boss fights");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return albumList(select).getAdapter() != null && albumList(select).getAdapter().getCount() > 0;
            }
        });
        ListView list = albumList(select);
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        click(row.findViewById(R.id.checkBox));
        assertEquals("boss fights", ((TextView) row.findViewById(R.id.albumNameLabel)).getText().toString());
        click(select.findViewById(R.id.protocolCB));

        click(select.findViewById(R.id.btnPublish));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return select.isFinishing();
            }
        });

        Intent publish = shadowOf(select).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class, publish).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(261);
            }
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.failBox).getVisibility());
    }

    @Test
    public void publishingToAnAlbumAsksForTheTermsThenForAnAlbum() throws Exception {
        SelectAlbumActivity select = selectAlbumForAScreenshot();

        click(select.findViewById(R.id.btnPublish));
        assertEquals(select.getString(R.string.please_accept_protocol), toast());

        click(select.findViewById(R.id.protocolCB));
        click(select.findViewById(R.id.btnPublish));
        assertEquals(select.getString(R.string.please_select_upload_album), toast());
        assertTrue(!select.isFinishing());
    }

    @Test
    public void thePhotoEditorSendsItsWorkToTheAlbumScreen() {
        PhotoClipVO photo = new PhotoClipVO();
        photo.setPath(new File(home.getFilesDir(), "shot.jpg").getPath());
        photo.setThumbPath(photo.getPath());
        PhotoWork work = new PhotoWork();
        work.setClips(new ArrayList<PhotoClipVO>(Collections.singletonList(photo)));
        Intent intent = new Intent(home, EditPhotoActivity.class).putExtra("photoWork", work);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();

        click(editor.findViewById(R.id.btnPublish));
        Intent album = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(photo.getPath(), ((PhotoWork) album.getParcelableExtra("photoWork")).getClips().get(0).getPath());
    }

    // ---- E4: sharing a published video to Facebook ----

    private static String read(InputStream in) throws Exception {
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** The share screen as the uploaded-videos grid opens it for another user's published video. */
    private ShareScreen shareScreenForAPublishedVideo() throws Exception {
        BackendUser player = new BackendUser(server, "me@mail.example", "secret-1", "Me");
        player.upload("boss run");
        JSONObject json = new JSONObject(read(new URL("http://www.videoshare.example/app/user/api/load_video?bid="
                + player.bid).openStream())).getJSONArray("data").getJSONObject(0);
        VideoEntity video = new VideoEntity();
        video.fromJson(json);
        ShareEntity entity = new ShareEntity();
        entity.fillFromVideoEntity(video);
        Intent intent = new Intent(home, ShareActivity.class).putExtra("shareEntity", entity);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        return new ShareScreen(screen, video);
    }

    /** The share screen and its facebook slot. */
    private static final class ShareScreen {
        final ShareActivity screen;

        final VideoEntity video;

        ShareScreen(ShareActivity screen, VideoEntity video) {
            this.screen = screen;
            this.video = video;
        }

        View find(int id) {
            return screen.findViewById(id);
        }
    }

    /** Binds the facebook slot through its token page; returns the token page's address. */
    private String bindFacebook(ShareScreen share) throws Exception {
        return bindOnTokenPage(share.find(R.id.share_facebook_bind), "Me On Facebook");
    }

    @Test
    public void aPublishedVideoIsSharedToABoundFacebookAccount() throws Exception {
        final ShareScreen share = shareScreenForAPublishedVideo();
        bindFacebook(share);
        assertTrue(((android.widget.CheckBox) share.find(R.id.share_facebook_cb)).isChecked());

        click(share.find(R.id.btn_share));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.postsTo("facebook").size() == 1;
            }
        });

        assertEquals(share.video.getVideoUrl(), server.postsTo("facebook").get(0).get("link"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return share.screen.getString(R.string.i18n_share_success)
                        .equals(((TextView) share.find(R.id.share_facebook_state_share)).getText().toString());
            }
        });
    }

    @Test
    public void aShareWithARevokedBindingFailsAndOffersARetry() throws Exception {
        final ShareScreen share = shareScreenForAPublishedVideo();
        String tokenPage = bindFacebook(share);
        String bid = tokenPage.substring(tokenPage.indexOf("bid=") + 4);
        read(new URL("https://www.app.example/api/token/facebook?bid=" + bid + "&unbind=1").openStream());

        click(share.find(R.id.btn_share));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return share.find(R.id.share_facebook_retry).getVisibility() == View.VISIBLE;
            }
        });

        assertTrue(server.postsTo("facebook").isEmpty());
        assertEquals(share.screen.getString(R.string.i18n_share_fail),
                ((TextView) share.find(R.id.share_facebook_state_share)).getText().toString());
    }
}
