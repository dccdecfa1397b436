package com.privetix.paidashicore.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddon;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The data centers are process-wide singletons bound to the graph of the test that made
        // them; each test gets its own application and database.
        clearSingleton(StoryWorkCenter.class);
        clearSingleton(StoryAssetCenter.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void clearSingleton(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Story newStory() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return new Story(activity, container);
    }

    private VideoClipVO clipOf(String name, int duration) {
        VideoClipVO vo = new VideoClipVO();
        vo.setPath(new File(activity.getFilesDir(), name).getPath());
        vo.setDuration(duration);
        return vo;
    }

    /** Clip 0: 10 s kept at 1-4 s and 6-9 s; clip 1: 5 s kept whole. */
    private Story twoClipStory() {
        Story story = newStory();
        MediaClip first = story.addClip(clipOf("a.mp4", 10000), new TrunkVO(1000, 4000));
        first.addTrunk(new TrunkVO(6000, 9000));
        story.addClip(clipOf("b.mp4", 5000), new TrunkVO(0, 5000));
        story.setClip(first);
        return story;
    }

    private static void assertHead(int clipIndex, int time, HeadTimeVO head) {
        assertEquals("clip", clipIndex, head.clipIndex);
        assertEquals("time", time, head.time);
    }

    /** What TimeSliderPM does when a trunk handle moves. */
    private static void moveTrunkStart(Story story, TrunkVO trunk, int start) {
        trunk.setStart(start);
        story.getStoryData().updateVideoTrack();
        story.getStoryData().updateAudioTrack();
    }

    @Test
    public void theTimeLineHoldsOnlyTheKeptTrunks() {
        Story story = twoClipStory();
        StoryData data = story.getStoryData();

        assertEquals(11000, ClipTimeUtil.totalDuration(data, true));
        assertEquals(15000, ClipTimeUtil.totalDuration(data, false));

        assertHead(0, 1000, ClipTimeUtil.toHeadTime(data, 0));
        assertHead(0, 4000, ClipTimeUtil.toHeadTime(data, 3000));
        assertHead(0, 6001, ClipTimeUtil.toHeadTime(data, 3001));
        assertHead(1, 1000, ClipTimeUtil.toHeadTime(data, 7000));
        assertEquals(3000, ClipTimeUtil.calcTimeBeforeHead(data, new HeadTimeVO(0, 5000)));
        assertEquals(8000, ClipTimeUtil.calcTimeBeforeHead(data, new HeadTimeVO(1, 2000)));

        moveTrunkStart(story, data.getClip(0).getTrunk(0), 2000);

        assertEquals(10000, ClipTimeUtil.totalDuration(data, true));
        assertEquals(15000, ClipTimeUtil.totalDuration(data, false));
        assertHead(0, 2000, ClipTimeUtil.toHeadTime(data, 0));
        assertHead(1, 1000, ClipTimeUtil.toHeadTime(data, 6000));
    }

    @Test
    public void aHeadTimeAtOrPastTheEndStopsAtTheEndOfTheLastClip() {
        StoryData data = twoClipStory().getStoryData();

        assertHead(1, 5000, ClipTimeUtil.toHeadTime(data, 11000));
        assertHead(1, 5000, ClipTimeUtil.toHeadTime(data, 12000));
    }

    @Test
    public void aSubtitleKeepsItsPlaceWhenMovedCutOrWhenTheClipIsTrimmed() {
        Story story = twoClipStory();
        StoryData data = story.getStoryData();
        SubtitleAddonInfo info = new SubtitleAddonInfo();
        info.setText("hello");

        // As ToolSubtitlePM adds one: from the head position, addLength further in the same clip.
        HeadTimeVO start = ClipTimeUtil.toHeadTime(data, 7000).copy();
        HeadTimeVO end = start.copy();
        end.time += 2000;
        Addon subtitle = story.addAddon(1, start, end, info);
        assertEquals(7000, subtitle.getStartOffset());
        assertEquals(9000, subtitle.getEndOffset());

        subtitle.setGlobalStart(2000, data);
        subtitle.setGlobalEnd(5000, data);
        subtitle.adjustTimes(data);
        assertEquals(2000, subtitle.getStartOffset());
        assertEquals(5000, subtitle.getEndOffset());

        subtitle.setGlobalEnd(4000, data);
        subtitle.adjustTimes(data);
        assertEquals(2000, subtitle.getDuration());
        assertEquals(1000, data.getAvailableLength(1000, 1));

        // Cutting 1 s before it pulls it 1 s earlier, over the same frames.
        moveTrunkStart(story, data.getClip(0).getTrunk(0), 2000);
        assertEquals(1000, subtitle.getStartOffset());
        assertEquals(3000, subtitle.getEndOffset());
    }

    @Test
    public void aSavedWorkLoadsBackWithItsTrimSubtitleAndVoice() throws Exception {
        String path = new File(activity.getFilesDir(), "clip.mp4").getPath();
        assertTrue(StoryAssetCenter.getInstance().addVideo(path, path + ".jpg", 10000, 1280, 720, null, 1));
        VideoClipVO vo = StoryAssetCenter.getInstance().listVideos(-1, -1).get(0);

        Story story = newStory();
        MediaClip clip = story.addClip(vo, new TrunkVO(0, vo.getDuration()));
        story.setClip(clip);
        StoryData data = story.getStoryData();
        clip.getTrunk(0).setEnd(8000);
        moveTrunkStart(story, clip.getTrunk(0), 2000);

        SubtitleAddonInfo info = new SubtitleAddonInfo();
        info.setText("hello");
        info.setColor(0xFFFF0000);
        info.setSize(40);
        HeadTimeVO start = ClipTimeUtil.toHeadTime(data, 1000).copy();
        HeadTimeVO end = start.copy();
        end.time += 2000;
        story.addAddon(1, start, end, info);

        VoiceVO voice = new VoiceVO();
        voice.setPath(new File(activity.getFilesDir(), "voice.wav").getPath());
        voice.setStartTime(4000);
        voice.setEndTime(7000);
        voice.setOutPoint(3000);
        voice.adjustTimes(data);
        story.addVoice(voice);

        story.saveWork();
        int workId = data.getWorkId();
        assertTrue(workId > 0);

        Story loaded = newStory();
        loaded.loadWork(workId);
        StoryData back = loaded.getStoryData();

        assertEquals(1, back.getWork().getState());
        assertEquals(1, back.getClipCount());
        MediaClip loadedClip = back.getClip(0);
        assertEquals(path, loadedClip.getClipVO().getPath());
        assertEquals(1, loadedClip.trunkCount());
        assertEquals(2000, loadedClip.getTrunk(0).getStart());
        assertEquals(8000, loadedClip.getTrunk(0).getEnd());
        assertEquals(6000, ClipTimeUtil.totalDuration(back, true));

        assertEquals(1, back.getSubtitles().size());
        SubtitleAddon subtitle = back.getSubtitles().get(0);
        SubtitleAddonInfo loadedInfo = (SubtitleAddonInfo) subtitle.getInfo();
        assertEquals("hello", loadedInfo.getText());
        assertEquals(0xFFFF0000, loadedInfo.getColor());
        assertEquals(40, loadedInfo.getSize());
        assertEquals(1000, subtitle.getStartOffset());
        assertEquals(3000, subtitle.getEndOffset());

        assertEquals(1, back.getVoiceCount());
        VoiceVO loadedVoice = back.getVoice(0);
        assertEquals(voice.getPath(), loadedVoice.getPath());
        assertEquals(4000, loadedVoice.getStartTime());
        assertEquals(7000, loadedVoice.getEndTime());
        assertEquals(3000, loadedVoice.getOutPoint());
        assertEquals(2000, loadedVoice.getAdjustedStartTime());
        assertEquals(5000, loadedVoice.getAdjustedEndTime());
    }
}
