package com.privetix.paidashi.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.flyco.tablayout.CommonTabLayout;

import com.privetix.paidashi.presentation.BackendUser;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.paidashi.presentation.activity.UserSpaceActivity;
import com.privetix.paidashi.presentation.activity.WebViewActivity;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.smartpixel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The community tabs of the home screen, filled from what others did through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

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
    public void theActivityFeedShowsAFollowAndACommentAndPostsAReplyAndAFollowBack() throws Exception {
        BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        BackendUser fan = new BackendUser(server, "fan@mail.example", "secret-2", "Fan");
        String vid = me.upload("Lap record");
        fan.follow(me.bid);
        fan.comment(vid, "nice lap");
        me.logInToApp();

        WorkActivity home = open();
        View engagements = engagementsTab(home);
        final RecyclerView list = (RecyclerView) engagements.findViewById(R.id.rv_msg);
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        View followRow = list.getChildAt(0);
        View commentRow = list.getChildAt(1);
        assertTrue(text(commentRow), text(commentRow).contains("Fan commented on your video Lap record nice lap"));
        assertTrue(text(followRow), text(followRow).startsWith("Fan followed you"));

        followRow.findViewById(R.id.btn_follow).performClick();
        TextView content = (TextView) commentRow.findViewById(R.id.tv_content);
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(content);
        ((EditText) engagements.findViewById(R.id.et_comment)).setText("thanks");
        engagements.findViewById(R.id.btn_send).performClick();

        final BackendUser fanView = fan;
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String feed = fanView.feed(4);
                return feed.contains("Pilot") && feed.contains("replied to your comment") && feed.contains("followed you");
            }
        });
        assertEquals(View.GONE, followRow.findViewById(R.id.btn_follow).getVisibility());
    }

    @Test
    public void theActivitiesTabShowsABadgeWhenAFollowArrivesAfterAnEmptyFeed() throws Exception {
        BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        BackendUser fan = new BackendUser(server, "fan@mail.example", "secret-2", "Fan");
        me.logInToApp();

        ActivityController<WorkActivity> screen = Robolectric.buildActivity(WorkActivity.class).setup();
        screens.add(screen);
        final View badge = ((CommonTabLayout) screen.get().findViewById(R.id.ctl_bottom_bar)).getMsgView(0);
        final long firstTick = System.currentTimeMillis() + 5000;
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > firstTick;
            }
        });
        assertEquals(View.GONE, badge.getVisibility());

        fan.follow(me.bid);
        screen.pause().resume();
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void discoverShowsPublishedVideosAndOpensThePlayerAndTheAuthorsSpace() throws Exception {
        BackendUser me = new BackendUser(server, "me@mail.example", "secret-1", "Pilot");
        String vid = me.upload("Lap record");

        WorkActivity home = open();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.topic_recycler_view);
        BackendUser.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("Lap record", ((TextView) row.findViewById(R.id.workTitleLabel)).getText().toString());
        assertEquals("Pilot", ((TextView) row.findViewById(R.id.userName)).getText().toString());

        row.findViewById(R.id.workThumb).performClick();
        Intent web = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.videos.example/v/" + vid, web.getStringExtra("url"));

        row.findViewById(R.id.userThumb).performClick();
        Intent space = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(me.bid, ((UserInfoEntity) space.getSerializableExtra("user_info")).userId);
    }

    private static View engagementsTab(WorkActivity home) {
        Fragment activities = home.getSupportFragmentManager().findFragmentByTag("0");
        for (Fragment f : activities.getChildFragmentManager().getFragments()) {
            if (f != null && f.getArguments().getInt("position") == 1) {
                return f.getView();
            }
        }
        throw new AssertionError("no engagements tab");
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString().replaceAll("\\s+", " ").trim();
    }
}
