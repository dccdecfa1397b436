package com.privetix.paidashi.presentation.fragment;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.smartpixel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * More community jobs of the home screen and the screens it opens: rankings, game tabs, user spaces,
 * classic works, recommended users and the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMoreJobsTest {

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

    private WorkActivity open() {
        ActivityController<WorkActivity> screen = Robolectric.buildActivity(WorkActivity.class).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void rankingsListTheLikedPlayerAndVideoAndTakeAFollowAndALike() throws Exception {
        BackendUser pilot = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        BackendUser critic = new BackendUser(server, "critic@mail.example", "secret-3", "Critic");
        final BackendUser fan = new BackendUser(server, "fan@mail.example", "secret-2", "Fan");
        critic.like(pilot.upload("Lap record"));
        fan.logInToApp();

        WorkActivity home = open();
        ((ViewGroup) home.findViewById(R.id.ctl_bottom_bar)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        final ViewPager pager = (ViewPager) home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.vp);
        View player = waitForRow(pager, R.id.tv_name, "Pilot");
        assertEquals("1", ((TextView) player.findViewById(R.id.tv_count)).getText().toString());
        player.findViewById(R.id.btn_follow).performClick();
        ShadowLooper.idleMainLooper();

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitForRow(pager, R.id.tv_name, "Lap record").findViewById(R.id.ll_function).performClick();
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String users = fan.post("http://www.service.example/smartpixel/api/rank/user", null).toString();
                String videos = fan.post("http://www.service.example/smartpixel/api/rank/video/like", null).toString();
                return users.contains("\"isFollow\":true") && videos.contains("\"7day\":\"2\"");
            }
        });
    }

    @Test
    public void discoverLoadsTheCoverIntoTheThumbnailAndTheAvatarIntoTheAuthorsPicture() throws Exception {
        BackendUser pilot = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        String vid = pilot.upload("Lap record");

        final CountDownLatch downloads = new CountDownLatch(1);
        Picasso picasso = new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                try {
                    downloads.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new IOException("held");
            }

            @Override
            public void shutdown() {
            }
        }).build();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
        try {
            WorkActivity home = open();
            View row = waitForRow(home.findViewById(R.id.topic_recycler_view), R.id.workTitleLabel, "Lap record");
            assertEquals("http://api.example/avatar/video-" + vid + ".png", requestedImage(row.findViewById(R.id.workThumb)));
            assertEquals("http://api.example/avatar/" + pilot.bid + ".png", requestedImage(row.findViewById(R.id.userThumb)));
        } finally {
            downloads.countDown();
            singleton.set(null, null);
        }
    }

    /** The address Picasso is loading into the view. */
    private static String requestedImage(View view) throws Exception {
        Field targets = Picasso.class.getDeclaredField("targetToAction");
        targets.setAccessible(true);
        Object action = ((Map<?, ?>) targets.get(Picasso.with(view.getContext()))).get(view);
        Field request = action.getClass().getSuperclass().getDeclaredField("request");
        request.setAccessible(true);
        return ((Request) request.get(action)).uri.toString();
    }

    private static View waitForRow(final View parent, final int id, final String text) {
        final View[] row = new View[1];
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = rowWithText(parent, id, text);
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static View rowWithText(View view, int id, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View label = list.getChildAt(i).findViewById(id);
                if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
