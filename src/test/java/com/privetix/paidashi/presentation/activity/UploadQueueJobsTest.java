package com.privetix.paidashi.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.smartpixel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueJobsTest extends LoggedInPublishingTest {

    private static final int SECONDS = 5;

    @Test
    public void theUploadQueuePausesResumesAndDeletesWorks() throws Exception {
        VideoWork work = prePublishedWork(SECONDS, "my run");
        VideoWork other = prePublishedWork(SECONDS, "other run");
        Robolectric.buildActivity(PublishActivity.class, new Intent(home, PublishActivity.class).putExtra("work", work)).setup();
        waitFor(stateReached(3));
        Robolectric.buildActivity(PublishActivity.class, new Intent(home, PublishActivity.class).putExtra("work", other)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        click(home.findViewById(R.id.slidingmenu_uploaded_queue));
        Intent open = shadowOf(home).getNextStartedActivity();
        final PublishManagerActivity manager = Robolectric.buildActivity(PublishManagerActivity.class, open).setup().get();
        final ListView list = manager.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 2;
            }
        });

        click(list.getChildAt(1).findViewById(R.id.deleteImg));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 1;
            }
        });
        assertEquals(6, StoryWorkCenter.getInstance().getWork(other.getWorkId(), 1).getState());

        View row = list.getChildAt(0);
        TextView label = row.findViewById(R.id.publishStateLabel);
        assertTrue(label.getText().toString(), label.getText().toString().endsWith(manager.getString(R.string.making)));
        click(row.findViewById(R.id.pauseImg));
        click(ShadowDialog.getLatestDialog().findViewById(com.privetix.aplibrary.R.id.btn_yes));
        waitFor(stateReached(8));
        assertTrue(label.getText().toString().endsWith(manager.getString(R.string.cancel_upload)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.refreshImg).getVisibility());

        click(row.findViewById(R.id.refreshImg));
        waitFor(stateReached(7));
        assertEquals(7, StoryWorkCenter.getInstance().getWork(work.getWorkId(), 1).getState());
        String published = read("http://www.videoshare.example/app/user/api/load_video?bid=" + account.getUsername());
        assertTrue(published, published.contains("my run") && !published.contains("other run"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return manager.findViewById(R.id.noWorkTip).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static String read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
