/*
 * Drives one video-editing session built around a single StoryData model. Four players (clip,
 * addon, music, sound) share that model. Two stacked FrameLayouts sit in the container: clips
 * below, addons above. The clip player's head-time events are passed on to the other three
 * players, and its completion event pauses the clip, music and sound players. initLayout and
 * updateLayout size both layers to a centred rectangle that fits the clip's ratio and rotation;
 * updateLayout and updateOrientation do nothing until initLayout has succeeded once. loadWork and
 * saveWork move the work, clips with trunks, subtitle addons, music and voices between StoryData
 * and StoryWorkCenter, while the remove and save-project methods also delete files and database
 * rows.
 */
package com.privetix.paidashicore.story;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.FrameLayout;

import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.recorder.application.command.recorder.NeedRootHelper;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.base.AddonInfo;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddon;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject;
import com.privetix.paidashicore.story.engine.renderobject.addon.base.IAddonRenderObject;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.player.AddonPlayer;
import com.privetix.paidashicore.story.player.ClipPlayer;
import com.privetix.paidashicore.story.player.MusicPlayer;
import com.privetix.paidashicore.story.player.SoundPlayer;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Story implements IEventListener {
    private static final String TAG = Story.class.getSimpleName();
    private StoryData storyData;
    /**
     * The last rotation applied by updateOrientation. It starts at 0.
     */
    private int orientation;

    private ClipPlayer clipPlayer;
    private AddonPlayer addonPlayer;
    private MusicPlayer musicPlayer;
    private SoundPlayer soundPlayer;
    private StoryWorkCenter workCenter;

    private Context context;
    public FrameLayout container;

    private FrameLayout clipLayout;
    private FrameLayout addonLayout;

    private Addon selectedAddon;
    /**
     * Holds one flag per addon type, keyed by the values in Addon.TYPES. A type that was never put
     * reads as false.
     */
    private SparseBooleanArray addonEnabled;

    public boolean dirty;

    /**
     * The area the two layers occupy, in container coordinates. Only the layout methods write it.
     * getDisplayRect returns this same instance, so callers see later updates.
     */
    private RectF displayRect = new RectF();

    public Story(Context context, FrameLayout layout) {
        this.context = context;
        container = layout;
        workCenter = StoryWorkCenter.getInstance();
        // retryCount is zeroed before initPlayers, which builds the layers and players. That
        // budget is shared by every initLayout call for the life of this object.
        retryCount = 0;
        initPlayers();
        initAddonVisibility();
    }

    private void initAddonVisibility() {
        final int[] coreAddons = Addon.TYPES;
        addonEnabled = new SparseBooleanArray(coreAddons.length);
        for (int type : coreAddons) {
            addonEnabled.put(type, true);
        }
    }

    /**
     * Story must be subscribed before playback starts, or the addon, music and sound players would
     * never follow the clip time.
     */
    private void registerListeners() {
        clipPlayer.addEventListener("clipPlayer_headTimeChange", this);
        clipPlayer.addEventListener("clipPlayer_complete", this);
    }


    @Override
    public void onEvent(IEvent event) {
        String type = event.getType();

        // Only ClipPlayer.Event carries globalTime and headTime. The addon and music players
        // receive the global time, while the sound player receives headTime.time.
        if (event instanceof ClipPlayer.Event) {
            ClipPlayer.Event cpEvent = (ClipPlayer.Event) event;
            if (type.equals("clipPlayer_headTimeChange")) {
                addonPlayer.updateTime(cpEvent.globalTime);
                musicPlayer.updateTime(cpEvent.globalTime);
                soundPlayer.updateTime(cpEvent.headTime.time);
            } else if (type.equals("clipPlayer_complete")) {
                stopPlayback();
            }
        }

    }

    /**
     * Getters
     */

    public ClipPlayer getClipPlayer() {
        return clipPlayer;
    }

    public StoryData getStoryData() {
        return storyData;
    }

    public AddonPlayer getAddonPlayer() {
        return addonPlayer;
    }

    /**
     * clipLayout is added first, so addonLayout is drawn on top of it. Both layers fill the parent
     * until initLayout resizes them. All four players are built over the same storyData instance;
     * music and sound are given its lists.
     */
    private FrameLayout initPlayers() {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        clipLayout = new FrameLayout(context);
        container.addView(clipLayout, flp);

        // A separate params object is used for each view. Otherwise the later per-view edits made
        // through getLayoutParams would change both views at once.
        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addonLayout = new FrameLayout(context);
        container.addView(addonLayout, flp);

        storyData = new StoryData();
        clipPlayer = new ClipPlayer(storyData);
        addonPlayer = new AddonPlayer(storyData);
        musicPlayer = new MusicPlayer(storyData.getMusicList());
        soundPlayer = new SoundPlayer(storyData.getVoiceList(), getStoryData());

        registerListeners();

        registerListeners();

        return clipLayout;
    }

    public FrameLayout getClipLayout() {
        return clipLayout;
    }

    public FrameLayout getAddonLayout() {
        return addonLayout;
    }

    /**
     * Only the clip player receives the flag; the music and sound players are told to play
     * whatever v is.
     */
    public void setPlaying(boolean v) {
        clipPlayer.start(v);
        musicPlayer.play();
        soundPlayer.play();
    }

    public void stopPlayback() {
        clipPlayer.pause();
        musicPlayer.pause();
        soundPlayer.pause();
    }

    /**
     * The single trunk is wrapped in a list for createClip. The layout is rebuilt only when a clip
     * was actually created.
     */
    public MediaClip addClip(AbsClipVO clipData, TrunkVO trunkData) {
        List<TrunkVO> trunks = new ArrayList<TrunkVO>();
        trunks.add(trunkData);
        MediaClip clip = createClip(clipData, trunks);
        if (clip != null) {
            initLayout();
        }
        return clip;
    }

    /**
     * Only type 1 (video) yields a clip; every other type returns null. The clip is stored in
     * storyData before the stream is probed. A probeStream exception is printed and swallowed, so
     * the trunks are still attached.
     */
    private MediaClip createClip(AbsClipVO clipData, List<TrunkVO> trunks) {
        MediaClip clip = null;

        int type = clipData.getType();
        try {
            if (1 == type) {
                VideoRenderObject vro = new VideoRenderObject(clipLayout, clipData.getPath());
                clip = new MediaClip(vro, clipData);

                storyData.addClip(clip);

                AVConvert av = new AVConvert();

                try {
                    av.probeStream(clipData.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                clip.addTrunks(trunks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clip;
    }

    /**
     * Recomputes the layer rectangle for the current head time. It runs only after initLayout has
     * set rectInitialized. Here r is a width-to-height ratio.
     */
    public void updateLayout() {
        if (rectInitialized) {
            float w = container.getWidth();
            float h = container.getHeight();

            if (w != 0 && h != 0) {
                int count = storyData.getClipCount();
                float r = 1;
                int rotation = 0;
                int maxEnd = 0;

                for (int i = 0; i < count; i++) {
                    MediaClip clip = storyData.getClip(i);

                    if (clip != null) {
                        // maxEnd starts at 0 and tracks start values, so the clip with the largest
                        // start above 0 wins. For starts 0, 100 and 50, the clip at 100 is chosen.
                        // If only a start-0 clip exists, r stays 1 and rotation stays 0.
                        if (clip.getStart() > maxEnd) {
                            maxEnd = clip.getStart();
                            rotation = (int) clip.getClipVO().getRotation();

                            // More than one orientation point means the rotation changes within
                            // the clip, so it is read at the current head time.
                            if (clip.getClipVO().getType() == 1
                                    && ((VideoClipVO) clip.getClipVO()).getOrientationPoints().size() > 1) {
                                rotation = ((VideoClipVO) clip.getClipVO()).getRotationAt(getClipPlayer()
                                        .getHeadTime().time);
                            }

                            // A quarter turn swaps the two terms of the ratio.
                            if (rotation == 90 || rotation == 270) {

                                r = (float) clip.getDuration() / clip.getEnd();
                            } else {
                                r = (float) clip.getEnd() / clip.getDuration();
                            }
                        }
                    }
                }

                float containerW, containerH;
                // Fits the ratio inside the container. Example: w=1080, h=1920, r≈1.78 gives
                // w/h=0.5625, which is not greater than r. So containerW=1080, containerH≈607.5,
                // and the padding computed below puts paddingY at about 656.
                if ((w / h) > r) {
                    containerH = h;
                    containerW = h * r;
                } else {
                    containerW = w;
                    containerH = w / r;
                }

                // Every clip's render object is given both the fitted size and the full container
                // size.
                for (int i = 0; i < count; i++) {
                    MediaClip clip = storyData.getClip(i);
                    clip.getRenderObject().adjustLayout(containerW, containerH, w, h);
                }

                // Half of the spare space on each axis centres the rectangle.
                float paddingX = (w - containerW) / 2;
                float paddingY = (h - containerH) / 2;
                float x2 = paddingX + containerW;
                float y2 = paddingY + containerH;
                Log.d("@@@@ update Rect", "rotation=" + rotation + "width=" + containerW + "-----height=" + containerH + "x=" + paddingX + "---y1=" + paddingY);

                Log.d("@@@@", clipLayout.getWidth() + "--------------" + clipLayout.getHeight());

                // Both layers get identical geometry, so addon positions line up with the video
                // area.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clipLayout.getLayoutParams();

                params.width = (int) containerW;
                params.height = (int) containerH;
                params.leftMargin = (int) paddingX;
                params.topMargin = (int) paddingY;

                container.updateViewLayout(clipLayout, params);

                params = (FrameLayout.LayoutParams) addonLayout.getLayoutParams();
                params.width = (int) containerW;
                params.height = (int) containerH;
                params.leftMargin = (int) paddingX;
                params.topMargin = (int) paddingY;
                container.updateViewLayout(addonLayout, params);

                displayRect.set(paddingX, paddingY, x2, y2);

                // The rotation found for the chosen clip, or 0 if none was chosen, is applied to
                // the clip player's current clip.
                getClipPlayer().getClip().getRenderObject().setRotation(rotation);

                // The layout counts as landscape only when it is strictly wider than tall; a
                // square counts as portrait.
                if (displayRect.width() > displayRect.height()) {
                    storyData.setLandscape(true);
                } else {
                    storyData.setLandscape(false);
                }
            } else {
                Log.d(TAG, "高宽还没确定，稍后在调用");
                // Before the container has been measured, this path retries every 200 ms with no
                // retry limit.
                ThreadHelper.runOnUiThreadDelayed(new Runnable() {

                    @Override
                    public void run() {
                        updateLayout();
                    }
                }, 200L);
            }
        }
    }

    /**
     * Set only by a successful initLayout. It gates updateLayout and updateOrientation.
     */
    private boolean rectInitialized;

    /**
     * Performs the first sizing of the layers. It chooses the ratio and rotation from whether the
     * clip was imported, whether its file rotation is known, its orientation points and whether
     * NeedRootHelper reports that root is required.
     */
    public void initLayout() {
        float w = container.getWidth();
        float h = container.getHeight();

        if (w != 0 && h != 0) {
            int count = storyData.getClipCount();
            float r = 1;
            int maxEnd = 0;

            for (int i = 0; i < count; i++) {
                MediaClip clip = storyData.getClip(i);

                if (clip != null) {
                    if (clip.getStart() > maxEnd) {
                        maxEnd = clip.getStart();
                        int rotation = (int) clip.getClipVO().getRotation();

                        boolean isOriChanged = false;

                        // When skipRotation is set, rotation keeps the stored value and
                        // isOriChanged stays false.
                        if (!skipRotation) {
                            // An imported clip whose file rotation MediaUtil reports as -1 counts
                            // as orientation-changed. The cast below treats the clip as a
                            // VideoClipVO, the only kind createClip builds.
                            isOriChanged = clip.getClipVO().isImported() &&
                                    MediaUtil.getRotation(clip.getClipVO().getPath()) == -1;
                            if (((VideoClipVO) clip.getClipVO()).getOrientationPoints().size() > 1) {
                                isOriChanged = true;
                                // Gives the offset between the stored rotation and the rotation at
                                // the head time; adding 360 keeps it non-negative. Example: stored
                                // 0 and 270 at the head gives (0-270+360)%360 = 90; stored 90 and
                                // 90 at the head gives 0.
                                rotation = ((int) clip.getClipVO().getRotation() - ((VideoClipVO) clip.getClipVO()).getRotationAt(getClipPlayer().getHeadTime().time) + 360) % 360;
                            }
                        }

                        // Covers an imported quarter-turn clip with a known file rotation and no
                        // orientation change. The ratio is swapped and the loop stops at once, so
                        // later clips are not considered and no rotation is applied to the render
                        // object.
                        if (clip.getClipVO().isImported() &&
                                (rotation == 90 || rotation == 270)
                                && !isOriChanged
                                && MediaUtil.getRotation(clip.getClipVO().getPath()) != -1
                                ) {
                            r = (float) clip.getDuration() / clip.getEnd();
                            break;
                        }

                        // The root and no-root branches use opposite base ratios. With root
                        // required, only an orientation-changed quarter turn gets duration/end
                        // plus the rotation. Without root, any quarter turn gets end/duration plus
                        // the rotation.
                        if (NeedRootHelper.isRootRequired(getClipLayout().getContext())) {
                            if (isOriChanged && (rotation == 90 || rotation == 270)) {
                                r = (float) clip.getDuration() / clip.getEnd();
                                getClipPlayer().getClip().getRenderObject().setRotation(rotation);
                            } else {
                                r = (float) clip.getEnd() / clip.getDuration();
                            }
                        } else {
                            if (rotation == 90 || rotation == 270) {
                                r = (float) clip.getEnd() / clip.getDuration();
                                getClipPlayer().getClip().getRenderObject().setRotation(rotation);
                            } else {
                                r = (float) clip.getDuration() / clip.getEnd();
                            }
                        }
                    }
                }
            }

            float containerW, containerH;
            if ((w / h) > r) {
                containerH = h;
                containerW = h * r;
            } else {
                containerW = w;
                containerH = w / r;
            }

            for (int i = 0; i < count; i++) {
                MediaClip clip = storyData.getClip(i);
                clip.getRenderObject().adjustLayout(containerW, containerH, w, h);
            }

            float paddingX = (w - containerW) / 2;
            float paddingY = (h - containerH) / 2;
            float x2 = paddingX + containerW;
            float y2 = paddingY + containerH;
            Log.d("@@@@@@@@@@@@@initRect", containerW + "===" + containerH + "===----====" + paddingX + "/" + paddingY);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clipLayout.getLayoutParams();

            params.width = (int) containerW;
            params.height = (int) containerH;
            params.leftMargin = (int) paddingX;
            params.topMargin = (int) paddingY;

            container.updateViewLayout(clipLayout, params);

            params = (FrameLayout.LayoutParams) addonLayout.getLayoutParams();
            params.width = (int) containerW;
            params.height = (int) containerH;
            params.leftMargin = (int) paddingX;
            params.topMargin = (int) paddingY;
            container.updateViewLayout(addonLayout, params);

            displayRect.set(paddingX, paddingY, x2, y2);
            // The only place the flag is set. From here on, updateLayout can take over resizing.
            rectInitialized = true;

        } else {
            Log.d(TAG, "高宽还没确定，稍后在调用");
            // A retry runs while retryCount is 3 or less and then increments it. Starting from 0,
            // that allows four delayed retries at 200 ms intervals. After that, the next check
            // sees 4 and stops.
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {

                @Override
                public void run() {
                    if (retryCount <= 3) {
                        retryCount++;
                        initLayout();
                    }
                }
            }, 200L);
        }
    }

    private int retryCount;

    /**
     * Each clip is released first. Its video and thumbnail files are deleted only if it was
     * recorded here, not imported. Its database row is then removed according to its type. A SQL
     * failure is printed and the loop moves on to the next clip.
     */
    public void removeClips() {
        List<MediaClip> clips = storyData.getClips();

        for (int i = 0; i < clips.size(); i++) {
            MediaClip clip = clips.get(i);
            AbsClipVO clipVO = clip.getClipVO();
            clip.release();

            if (!clipVO.isImported()) {
                FileUtil.deleteTree(new File(clipVO.getPath()));
                FileUtil.deleteTree(new File(clipVO.getThumbPath()));
            }

            try {
                if (clipVO.getType() == 1) {
                    StoryAssetCenter.getInstance().deleteVideo((VideoClipVO) clipVO);
                } else {
                    StoryAssetCenter.getInstance().deletePhoto((PhotoClipVO) clipVO);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        clips.clear();
    }

    /**
     * Only type 1 builds an addon (a subtitle); any other type returns null. The start and end are
     * bound to storyData. Once the addon is added, the addon player is moved to the clip player's
     * global time so the new subtitle's visibility matches the current position.
     */
    public Addon addAddon(int type, HeadTimeVO start, HeadTimeVO end, AddonInfo data) {
        Addon addon = null;

        if (1 == type) {
            SubtitleAddonInfo addonInfo = (SubtitleAddonInfo) data;
            final SubtitleAddon subtitle = new SubtitleAddon(addonLayout, addonInfo);

            addon = subtitle;

            subtitle.setStart(start);
            subtitle.setEnd(end);
            subtitle.bindStart(storyData);
            subtitle.bindEnd(storyData);

            addon.getRenderObject().setOnClickListener(new IAddonRenderObject.OnClickListener() {

                @Override
                public void onClick() {
                    // A click selects the subtitle and posts an "active_addon" StoryEvent only
                    // when its type is not enabled in addonEnabled.
                    int type = subtitle.getType();

                    if (!isAddonTypeEnabled(type)) {
                        setSelectedAddon(subtitle);
                        Bus.post(new StoryEvent("active_addon", subtitle));
                    }
                }
            });

            storyData.addAddon(addon);
            addonPlayer.updateTime(clipPlayer.getGlobalTime());
        }

        return addon;
    }

    /**
     * The database delete and the render-object release happen even when the model did not hold
     * the addon. The return value reports only the model removal.
     */
    public boolean removeAddon(Addon addon) {
        boolean removed = storyData.removeAddon(addon);
        IAddonRenderObject ro = addon.getRenderObject();
        if (ro != null) {
            ro.release();
        }

        try {
            workCenter.deleteAddOn(addon);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return removed;
    }

    public void setClip(MediaClip clip) {
        if (clipPlayer != null) {
            clipPlayer.play(clip);
        }
    }

    public void disableAddonType(int type) {
        addonEnabled.put(type, false);
    }

    public boolean isAddonTypeEnabled(int type) {
        return addonEnabled.get(type);
    }

    public void enableAllAddonTypes() {
        final int[] coreAddons = Addon.TYPES;
        for (int type : coreAddons) {
            addonEnabled.put(type, true);
        }
    }

    /**
     * The time is re-synced on enable, so addons match the current position straight away rather
     * than at the next head-time event.
     */
    public void setAddonsPlaying(boolean enabled) {
        addonPlayer.setEnabled(enabled);

        if (enabled) {
            addonPlayer.updateTime(clipPlayer.getGlobalTime());
        }
    }

    /**
     * The new addon is made visible; the previously selected addon is left as it was.
     */
    public void setSelectedAddon(Addon addon) {
        if (selectedAddon != null) {
        }

        if (addon != null) {
            addon.getRenderObject().setVisible(true);
        }

        selectedAddon = addon;
    }

    /**
     * Clears the model and stops the clip, music and sound players. The addon player is re-enabled
     * rather than stopped.
     */
    public void reset() {
        storyData.reset();
        clipPlayer.stop();
        addonPlayer.enable();
        musicPlayer.stop();
        soundPlayer.stop();
    }

    /**
     * Removes the clips and their files, then the work's rows and folder.
     */
    public void removeWork() {
        // Clips are removed first; the work passed to deleteWork is still the one held in
        // storyData.
        removeClips();
        try {
            workCenter.deleteWork(storyData.getWork());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the story and drops its work.
     */
    public void clear() {
        reset();
        storyData.setWork(null);
    }

    public void addMusic(MusicVO musicVO) {
        storyData.addMusic(musicVO);
    }

    public void addVoice(VoiceVO voiceVO) {
        storyData.addVoice(voiceVO);
    }

    /**
     * Steps run in this order: the work, each clip with its trunks, the layout, the first clip
     * into the player, then addons, music and voices, and finally onWorkLoaded. Addons come after
     * setClip because addAddon reads the clip player's global time.
     */
    public void loadWork(int workId) throws SQLException {
        VideoWork work = (VideoWork) workCenter.getWork(workId,
                1);
        storyData.setWork(work);

        List<AbsClipVO> clips = workCenter.listClips(workId);

        MediaClip firstClip = null;
        for (AbsClipVO clipVO : clips) {
            MediaClip clip = createClip(clipVO,
                    workCenter.findTrunks(workId,
                            clipVO.getId(), clipVO.getType()));
            // A clip in a hidden work is given a video scale of 0 by 0.
            if (clip != null && work != null && work.isHidden()) {
                clip.getRenderObject().setVideoScale(0, 0);
            }

            // Until a non-null clip is found, each clip's thumbnail overwrites the work thumbnail.
            // So the work ends up with the thumbnail of the first clip that was created.
            if (firstClip == null) {
                if (work != null) {
                    work.setThumbPath(clipVO.getThumbPath());
                }
                firstClip = clip;
            }
        }

        initLayout();

        setClip(firstClip);

        List<AddOnVOTable> addons = workCenter.listAddOns(workId,
                1);

        for (AddOnVOTable addon : addons) {
            loadAddon(addon);
        }

        List<MusicVO> musics = workCenter.listMusic(workId);

        for (MusicVO musicVO : musics) {
            addMusic(musicVO);
        }

        List<VoiceVO> voices = workCenter.listVoices(workId);

        for (VoiceVO voiceVO : voices) {
            addVoice(voiceVO);
        }

        storyData.onWorkLoaded();
    }

    /**
     * The info JSON is parsed into a SubtitleAddonInfo. Both head times use the row's clip id. The
     * stored addon id is copied onto the new addon so that later saves and deletes refer to the
     * same row.
     */
    public void loadAddon(AddOnVOTable addon) {
        addon.attach(storyData);
        SubtitleAddonInfo addonInfo = new SubtitleAddonInfo();
        addonInfo.fromJson(addon.getInfoJson());

        SubtitleAddon addonItem = (SubtitleAddon) addAddon(addon.getType(),
                new HeadTimeVO(addon.getClipId(), addon.getStartTime()),
                new HeadTimeVO(addon.getClipId(), addon.getEndTime()), addonInfo);
        addonItem.setAddonId(addon.getAddonId());
    }

    /**
     * The work is saved, with state 1, before its children, so a work id exists to stamp on them.
     * Clips are saved with their list index as their order. Only type-1 addons are saved.
     */
    public void saveWork() throws SQLException {
        VideoWork work = storyData.getWork();

        if (work == null) {
            work = new VideoWork();
        }

        work.setState(1);
        workCenter.saveWork(work);

        storyData.setWork(work);

        int workId = work.getWorkId();
        int count = storyData.getClipCount();

        for (int i = 0; i < count; i++) {
            MediaClip clip = storyData.getClip(i);
            AbsClipVO clipVO = clip.getClipVO();
            workCenter.saveClipWithTrunks(clipVO, workId, i, clip.getTrunks());
            // The thumbnail is overwritten on every pass, so the last clip's thumbnail is the one
            // kept. loadWork, by contrast, keeps the first.
            work.setThumbPath(clipVO.getThumbPath());
        }

        count = storyData.getAddonCount(1);

        for (int i = 0; i < count; i++) {
            Addon addon = storyData.getAddon(1, i);
            addon.setWorkId(workId);
            workCenter.saveAddOn(addon);
        }

        count = storyData.getMusicCount();

        for (int i = 0; i < count; i++) {
            MusicVO musicVO = storyData.getMusic(i);
            musicVO.setWorkId(workId);
            workCenter.saveMusic(musicVO);
        }

        count = storyData.getVoiceCount();

        for (int i = 0; i < count; i++) {
            VoiceVO voiceVO = storyData.getVoice(i);
            voiceVO.setWorkId(workId);
            workCenter.saveVoice(voiceVO);
        }
    }

    /**
     * The subtitles are released and dropped from the model before the edited work is saved. The
     * save is skipped when no work is loaded.
     */
    public void saveAddons() {
        for (SubtitleAddon addon : storyData.getSubtitles()) {
            addon.release();
        }

        storyData.clearAddons();

        try {
            if (storyData.getWork() != null)
                workCenter.saveWork(storyData.getEditedWork());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The model entry and the file are always removed; the database row is deleted only when a
     * work is loaded.
     */
    public void removeVoice(VoiceVO vo) {
        storyData.removeVoice(vo);
        File file = new File(vo.getPath());
        if (file.exists()) {
            file.delete();
        }

        try {
            if (storyData.getWork() != null) {
                StoryWorkCenter.getInstance().deleteVoice(vo);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each file and row is removed inside the loop. The list is cleared only afterwards, so it is
     * not modified while being iterated.
     */
    public void removeAllVoices() {
        ArrayList<VoiceVO> voices = storyData.getVoiceList();
        for (VoiceVO voiceVO : voices) {

            File file = new File(voiceVO.getPath());
            if (file.exists())
                file.delete();

            try {
                StoryWorkCenter.getInstance().deleteVoice(voiceVO);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        storyData.clearVoices();

    }

    /**
     * Drops addons and voices, then marks the work unmodified and deletes its trunks. Each clip
     * then gets one new full-length trunk: a clip of duration 8000 gets a trunk from 0 to 8000. An
     * imported clip with an unknown file rotation has its orientation data cleared and the layout
     * recomputed.
     */
    public void saveProject() {
        saveAddons();
        removeAllVoices();

        try {
            if (storyData.getWork() != null) {
                VideoWork w = getStoryData().getWork();
                w.setModified(false);
                workCenter.deleteTrunks(storyData.getWork().getWorkId());
            }

            List<MediaClip> clips = storyData.getClips();

            for (int i = 0; i < clips.size(); i++) {
                MediaClip clip = clips.get(i);
                clip.clearTrunks();

                TrunkVO trunk = new TrunkVO();
                trunk.setStart(0);
                trunk.setEnd(clip.getClipVO().getDuration());
                if (storyData.getWork() != null) {
                    trunk.setWorkId(storyData.getWork().getWorkId());
                }
                trunk.setClipId(clip.getClipVO().getId());
                trunk.setClipType(clip.getClipVO().getType());

                workCenter.saveTrunk(trunk);

                clip.addTrunk(trunk);
                if (clip.getClipVO().isImported() &&
                        MediaUtil.getRotation(clip.getClipVO().getPath()) == -1) {
                    ((VideoClipVO) clip.getClipVO()).setOrientationData("");
                    updateLayout();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the clips, subtitles and players along with the model. Voices are cleared from the
     * model only; unlike removeAllVoices, their files are left on disk.
     */
    public void release() {
        List<MediaClip> clips = storyData.getClips();
        for (MediaClip clip : clips) {
            clip.release();
        }

        ArrayList<SubtitleAddon> subtitles = storyData.getSubtitles();
        for (SubtitleAddon subtitle : subtitles) {
            subtitle.release();
        }

        storyData.clearVoices();
        clipPlayer.release();

        addonPlayer.resume();
        musicPlayer.release();
        soundPlayer.release();
        storyData.release();
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    /**
     * Read only by initLayout, where it suppresses orientation detection.
     */
    public boolean skipRotation;

    /**
     * Relays out only when the current clip has more than one orientation point and the rotation
     * at the head time differs from the last recorded one. Because orientation starts at 0, a
     * first reading of 0 triggers nothing.
     */
    public void updateOrientation() {
        if (rectInitialized) {
            if (((VideoClipVO) getClipPlayer().getClip().getClipVO()).getOrientationPoints().size() > 1) {
                int rotation = ((VideoClipVO) getClipPlayer().getClip().getClipVO()).getRotationAt(getClipPlayer().getHeadTime().time);

                if (orientation != rotation) {
                    Log.e("getOrientations", "" + orientation);
                    orientation = rotation;
                    updateLayout();
                }
            }
        }
    }

}
