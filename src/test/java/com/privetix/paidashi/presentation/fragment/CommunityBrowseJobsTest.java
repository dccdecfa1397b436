package com.privetix.paidashi.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.BackendServer;

import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.presentation.activity.ClassicWorkActivity;
import com.privetix.paidashi.presentation.activity.GameTabEditorActivity;
import com.privetix.paidashi.presentation.activity.LoginActivity3rd;
import com.privetix.paidashi.presentation.activity.PublishActivity;
import com.privetix.paidashi.presentation.activity.RecommendActivity;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.paidashi.presentation.activity.WebPlayerActivity;
import com.privetix.paidashi.presentation.activity.WebViewActivity;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.smartpixel.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Community screens reached from the home screen: game tabs, a user's space, classic works,
 * recommended users and the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityBrowseJobsTest {

    private BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(2, "1.1");
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop();
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return screen.get();
    }

    private WorkActivity home() {
        return open(WorkActivity.class, null);
    }

    @Test
    public void aGameIsPickedInTheTabEditorSavedAndShownAsADiscoverTab() throws Exception {
        BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        me.post("http://fs.game-upload.example/video/getUpload.php", new RequestParamsFactory().create("metadata",
                new JSONObject().put("bid", me.bid).put("title", "Lap record").put("game", "Chess").toString()));
        me.logInToApp();

        WorkActivity home = home();
        home.findViewById(R.id.btn_add_tab).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GameTabEditorActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode & 0xffff);

        GameTabEditorActivity editor = open(GameTabEditorActivity.class, request.intent);
        final RecyclerView games = (RecyclerView) editor.findViewById(R.id.rv_recommend);
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return games.getChildCount() == 1;
            }
        });
        games.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btn_confirm).performClick();
        final BackendUser reader = me;
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.post("http://www.games-portal.example/smartpixel/api/user/list/subscribe", null)
                        .toString().contains("Chess");
            }
        });
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        final ViewPager tabs = (ViewPager) home.findViewById(R.id.viewpager);
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getAdapter().getCount() == 3;
            }
        });
        assertEquals("Chess", tabs.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void theTabEditorAsksForALoginFirst() {
        WorkActivity home = home();
        home.findViewById(R.id.btn_add_tab).performClick();
        assertEquals(LoginActivity3rd.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUsersSpaceShowsTheirInfoAndVideosAndTakesAFollow() throws Exception {
        BackendUser pilot = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        pilot.upload("Lap record");
        new BackendUser(server, "fan@mail.example", "secret-2", "Fan").logInToApp();

        final UserSpaceActivity space = openSpace("Lap record");
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Pilot".equals(((TextView) space.findViewById(R.id.tv_user_name)).getText().toString());
            }
        });
        waitForRow(space.findViewById(R.id.vp), "Lap record");

        space.findViewById(R.id.btn_follow).performClick();
        final BackendUser followed = pilot;
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String feed = followed.feed(4);
                return feed.contains("Fan") && feed.contains("followed you");
            }
        });
    }

    @Test
    public void followingFromAUsersSpaceAsksForALoginFirst() throws Exception {
        new BackendUser(server, "me@mail.example", "secret-1", "Pilot").upload("Lap record");
        UserSpaceActivity space = openSpace("Lap record");
        space.findViewById(R.id.btn_follow).performClick();
        ShadowActivity.IntentForResult login = shadowOf(space).getNextStartedActivityForResult();
        assertEquals(LoginActivity3rd.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);
    }

    private UserSpaceActivity openSpace(String title) {
        WorkActivity home = home();
        ((ViewGroup) home.findViewById(R.id.ctl_bottom_bar)).getChildAt(1).performClick();
        View discover = home.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitForRow(discover, title).findViewById(R.id.userThumb).performClick();
        // the home screen stops under the space, as on a device
        screens.get(screens.size() - 1).pause().stop();
        return open(UserSpaceActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void classicWorksListTheLikedVideosAndOpenOneInTheBrowser() throws Exception {
        BackendUser pilot = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        BackendUser critic = new BackendUser(server, "critic@mail.example", "secret-3", "Critic");
        String vid = pilot.upload("Lap record");
        pilot.upload("Warm-up");
        critic.like(vid);

        WorkActivity home = home();
        home.findViewById(R.id.slidingmenu_btnClassicWork).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassicWorkActivity.class.getName(), intent.getComponent().getClassName());
        ClassicWorkActivity classics = open(ClassicWorkActivity.class, intent);
        View grid = classics.findViewById(R.id.gridView);
        View row = waitForRow(grid, "Lap record");
        assertNull(rowWithText(grid, "Warm-up"));
        row.findViewById(R.id.workThumb).performClick();
        Intent web = shadowOf(classics).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.videos.example/v/" + vid, web.getStringExtra("url"));
    }

    @Test
    public void aLoginWithFewIdolsOpensRecommendedUsersAndTakesAFollow() throws Exception {
        final BackendUser pilot = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        pilot.upload("Lap record");
        BackendUser fan = new BackendUser(server, "fan@mail.example", "secret-2", "Fan");

        WorkActivity home = home();
        fan.logInToApp();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), intent.getComponent().getClassName());
        RecommendActivity recommend = open(RecommendActivity.class, intent);
        View row = waitForRow(recommend.findViewById(R.id.vp), "Pilot");
        row.findViewById(R.id.btn_follow).performClick();
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String feed = pilot.feed(4);
                return feed.contains("Fan") && feed.contains("followed you");
            }
        });
    }

    @Test
    public void theBrowserLoadsTheAddressItIsGivenUnderItsTitle() {
        Intent intent = new Intent().putExtra("url", "http://www.videosite.example/").putExtra("title", "Classics");
        WebViewActivity browser = open(WebViewActivity.class, intent);
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.webView)).getChildAt(0);
        assertEquals("http://www.videosite.example/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void playingAPublishedWorkOpensItsShareAddressInTheWebPlayer() throws Exception {
        BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        String shareUrl = me.post("http://fs.game-upload.example/video/getUpload.php", new RequestParamsFactory().create("metadata",
                new JSONObject().put("bid", me.bid).put("title", "Lap record").toString())).getString("short_url");
        VideoWork work = new VideoWork();
        work.setTitle("Lap record");
        work.setShareUrl(shareUrl);
        work.setState(7);

        PublishActivity publish = open(PublishActivity.class, new Intent().putExtra("work", work));
        publish.findViewById(R.id.playWorLabel).performClick();
        Intent intent = shadowOf(publish).getNextStartedActivity();
        assertEquals(WebPlayerActivity.class.getName(), intent.getComponent().getClassName());
        WebPlayerActivity player = open(WebPlayerActivity.class, intent);
        WebView page = (WebView) ((ViewGroup) player.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(shareUrl, shadowOf(page).getLastLoadedUrl());
    }

    private static View waitForRow(final View parent, final String text) {
        final View[] row = new View[1];
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = rowWithText(parent, text);
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
