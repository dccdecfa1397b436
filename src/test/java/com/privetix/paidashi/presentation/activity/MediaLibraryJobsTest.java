package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.TextureView;
import android.view.WindowManagerGlobal;
import android.graphics.SurfaceTexture;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v4.app.FragmentActivity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.privetix.system.beans.player.VideoPlayerStatus;
import com.privetix.system.beans.player.impl.RotationVideoPlayer;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.presentation.fragment.PhotoFragment;
import com.privetix.paidashi.presentation.fragment.UploadedVideoFragment;

import backend.BackendServer;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.smartpixel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaLibraryJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[]{StoryWorkCenter.class, StoryAssetCenter.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    private File makeMp4(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-c:v", "libx264", file.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        return file;
    }

    /** A recording saved the way ScreenRecorderCommand saves it. */
    private void record(String name) throws Exception {
        File mp4 = makeMp4(app.getFilesDir(), name);
        assertTrue(StoryAssetCenter.getInstance().addVideo(mp4.getPath(), mp4.getPath() + ".jpg",
                2000, 160, 120, null, 0));
    }

    /** Polls while background work runs; the clock moves so delayed messages come due. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Dialogs and pop-ups have windows of their own. */
    private static void clickInAnyWindow(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = findText(root, text);
            if (found != null) {
                found.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen");
    }

    private Activity openMeTab() {
        Activity home = Robolectric.buildActivity(WorkActivity.class, new Intent(app, WorkActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View tabs = home.findViewById(R.id.ctl_bottom_bar);
        ((View) findText(tabs, "Me").getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static RecyclerView videoList(Activity home) {
        return (RecyclerView) home.findViewById(R.id.recycler_view);
    }

    @Test
    public void theMeTabListsTheRecordingsWithTheirUploadState() throws Exception {
        record("rec1.mp4");
        record("rec2.mp4");
        final Activity home = openMeTab();
        waitFor(() -> videoList(home).getAdapter().getItemCount() == 2);
        View row = firstRow(home);
        assertEquals(View.VISIBLE, row.findViewById(R.id.videoPlayBox).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.runningBox).getVisibility());
    }

    private static View firstRow(Activity home) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = videoList(home);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void aLongPressSelectsRecordingsAndDeleteRemovesThem() throws Exception {
        record("rec1.mp4");
        record("rec2.mp4");
        final Activity home = openMeTab();
        waitFor(() -> videoList(home).getAdapter().getItemCount() == 2);
        firstRow(home).performLongClick();
        firstRow(home);
        RecyclerView list = videoList(home);
        ((View) list.getChildAt(1).findViewById(R.id.cb_Video)).performClick();
        ShadowLooper.idleMainLooper();
        TextView title = (TextView) findText(home.getWindow().getDecorView(), "\uff082\uff09");
        assertTrue(title != null);

        home.findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        clickInAnyWindow(app.getString(R.string.yes));
        waitFor(() -> videoList(home).getAdapter().getItemCount() == 0);
        assertEquals(0, StoryAssetCenter.getInstance().countVideos());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_SupportTips).getVisibility());
    }

    @Test
    public void deleteIsOffWhileNothingIsSelected() throws Exception {
        record("rec1.mp4");
        final Activity home = openMeTab();
        waitFor(() -> videoList(home).getAdapter().getItemCount() == 1);
        firstRow(home).performLongClick();
        assertTrue(home.findViewById(R.id.iv_delete).isEnabled());
        firstRow(home).findViewById(R.id.cb_Video).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!home.findViewById(R.id.iv_delete).isEnabled());
        assertEquals(1, StoryAssetCenter.getInstance().countVideos());
    }

    /** A file saved through MediaStore; its bytes are written to the place the store names. */
    private File galleryFile(String name) throws Exception {
        return galleryFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", "Movies/");
    }

    private File galleryFile(Uri collection, String name, String mime, String folder) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        Uri uri = app.getContentResolver().insert(collection, row);
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /** A gallery video (the retriever reads what the file holds). */
    private File galleryVideo(String name) throws Exception {
        File file = galleryFile(name);
        Files.copy(makeMp4(app.getCacheDir(), name).toPath(), file.toPath());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        return file;
    }

    private Activity openImportVideo() throws Exception {
        Activity home = openMeTab();
        waitFor(() -> home.findViewById(R.id.ll_SupportTips).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.importVideoBox).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImportVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImportVideoActivity.class, next).setup().get();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            return screen.findViewById(R.id.titleBarSelectAllLabel).getVisibility() == View.VISIBLE;
        });
        return screen;
    }

    @Test
    public void importingAGalleryVideoAddsItToTheLibrary() throws Exception {
        File mp4 = galleryVideo("gallery.mp4");
        Activity screen = openImportVideo();
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
        screen.findViewById(R.id.titleBarSelectAllLabel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.btnImport).isEnabled());
        screen.findViewById(R.id.btnImport).performClick();
        waitFor(() -> screen.isFinishing());
        List<VideoClipVO> imported = StoryAssetCenter.getInstance().findVideosByPath(mp4.getPath());
        assertEquals(1, imported.size());
        assertEquals(2000, imported.get(0).getDuration());
    }

    @Test
    public void aGalleryFileThatIsNoVideoIsNotOffered() throws Exception {
        File fake = galleryFile("broken.mp4");
        try (FileOutputStream out = new FileOutputStream(fake)) {
            out.write("not a video".getBytes());
        }
        Activity screen = openImportVideo();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noAssetTip).getVisibility());
        assertTrue(!screen.findViewById(R.id.btnImport).isEnabled());
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFullScreenPlayerPlaysTheFileItIsGiven() throws Exception {
        File mp4 = makeMp4(app.getFilesDir(), "play.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp4.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(app, SingleVideoFullScreenPlayerActivity.class).putExtra("path", mp4.getPath());
        SingleVideoFullScreenPlayerActivity screen = Robolectric.buildActivity(SingleVideoFullScreenPlayerActivity.class, intent).setup().get();
        // The system hands the drawn TextureView its surface.
        TextureView texture = findView(screen.getWindow().getDecorView(), TextureView.class);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertEquals(VideoPlayerStatus.PLAY, ((RotationVideoPlayer) screen.player).getStatus());
        assertEquals(2000, screen.player.getDuration());
    }

    private File makeJpg(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1", file.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        return file;
    }

    @Test
    public void thePhotoLibraryGroupsByDayAndTheViewerSavesARotation() throws Exception {
        assertTrue(StoryAssetCenter.getInstance().addPhoto(makeJpg("old.jpg").getPath(), 1));
        PhotoClipVO old = StoryAssetCenter.getInstance().listPhotos(-1, -1).get(0);
        old.setDate(old.getDate() - TimeUnit.DAYS.toMillis(2));
        StoryAssetCenter.getInstance().saveOrUpdatePhoto(old);
        assertTrue(StoryAssetCenter.getInstance().addPhoto(makeJpg("new1.jpg").getPath(), 1));
        assertTrue(StoryAssetCenter.getInstance().addPhoto(makeJpg("new2.jpg").getPath(), 1));

        FragmentActivity host = hostPhotoLibrary();
        RecyclerView grid = (RecyclerView) host.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            types.add(grid.getAdapter().getItemViewType(i));
        }
        assertEquals(Arrays.asList(1, 2, 2, 1, 2), types);

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(4).findViewById(R.id.thumb).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        PhotoPreviewActivity viewer = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        waitFor(() -> {
            View page = viewer.findViewById(R.id.viewPager).findViewWithTag(old.getPath());
            return page instanceof ImageView && ((ImageView) page).getDrawable() != null;
        });
        viewer.findViewById(R.id.btnRotation).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(90, (int) StoryAssetCenter.getInstance().findPhotosByPath(old.getPath()).get(0).getRotation());
    }

    /** Nothing hosts the photo library: it runs in a bare host activity. */
    private static FragmentActivity hostPhotoLibrary() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoFragment()).commitNow();
        return host;
    }

    @Test
    public void importingAGalleryPhotoAddsItToTheLibrary() throws Exception {
        File jpg = galleryFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "shot.jpg", "image/jpeg", "Pictures/");
        Files.copy(makeJpg("shot.jpg").toPath(), jpg.toPath());
        FragmentActivity host = hostPhotoLibrary();
        waitFor(() -> host.findViewById(R.id.importBox).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.importPhotoBox).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ImportPhotoActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImportPhotoActivity.class, next).setup().get();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return screen.findViewById(R.id.titleBarSelectAllLabel).getVisibility() == View.VISIBLE;
        });
        screen.findViewById(R.id.titleBarSelectAllLabel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.btnImport).isEnabled());
        screen.findViewById(R.id.btnImport).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals(1, StoryAssetCenter.getInstance().findPhotosByPath(jpg.getPath()).size());
    }

    @Test
    public void theUploadedTabListsTheUsersVideosFromTheBackend() throws Exception {
        BackendServer server = new BackendServer(2, "1.1");
        server.start();
        try {
            BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Me");
            me.upload("first clip");
            me.upload("second clip");
            me.logInToApp();
            final Activity home = openMeTab();
            findText(home.getWindow().getDecorView(), app.getString(R.string.work_uploaded)).performClick();
            waitFor(() -> findText(home.getWindow().getDecorView(), "second clip") != null);
            assertTrue(findText(home.getWindow().getDecorView(), "first clip") != null);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUploadedTabAsksALoggedOutUserToLogIn() throws Exception {
        final Activity home = openMeTab();
        findText(home.getWindow().getDecorView(), app.getString(R.string.work_uploaded)).performClick();
        waitFor(() -> findText(home.getWindow().getDecorView(), app.getString(R.string.login_hint)) != null);
    }

    @Test
    public void myAlbumsListsTheUsersAlbumsFromTheBackend() throws Exception {
        BackendServer server = new BackendServer(2, "1.1");
        server.start();
        try {
            BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Me");
            me.post("http://m.mobile-portal.example/mobile/apps/apps.php?module=auxAlbum&func=create",
                    new RequestParamsFactory().create("bid", me.bid, "title", "Holiday"));
            me.logInToApp();
            FragmentActivity host = hostPhotoLibrary();
            host.findViewById(R.id.btnMyAlbum).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
            final Activity albums = Robolectric.buildActivity(AlbumActivity.class, next).setup().get();
            waitFor(() -> findText(albums.getWindow().getDecorView(), "Holiday") != null);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUploadedVideosGridListsTheUsersVideosAndOpensShare() throws Exception {
        BackendServer server = new BackendServer(2, "1.1");
        server.start();
        try {
            BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Me");
            me.upload("only clip");
            me.logInToApp();
            // Nothing hosts this grid: it runs in a bare host activity.
            final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UploadedVideoFragment()).commitNow();
            waitFor(() -> findText(host.getWindow().getDecorView(), "only clip") != null);
            host.findViewById(R.id.thumb).performClick();
            Intent share = shadowOf(host).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
