package com.privetix.paidashicore.story.domain;

import android.util.SparseArray;

import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddon;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What one story holds: its work, its clips in play order, the add-ons by type, the background
 * music and the recorded voices.
 */
public class StoryData {
    private VideoWork work;
    private final ArrayList<MediaClip> clips = new ArrayList<>();
    private final SparseArray<ArrayList<Addon>> addons = new SparseArray<>();
    private final ArrayList<MusicVO> musics = new ArrayList<>();
    private final ArrayList<VoiceVO> voices = new ArrayList<>();
    private boolean landscape;

    public VideoWork getWork() {
        return work;
    }

    public void setWork(VideoWork work) {
        this.work = work;
    }

    /**
     * 0 while the work has not been saved.
     */
    public int getWorkId() {
        return work != null ? work.getWorkId() : 0;
    }

    /**
     * The work, marked as changed by this editing session.
     */
    public VideoWork getEditedWork() {
        if (work != null) {
            work.setModified(true);
        }
        return work;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * The clip's index is its place in the play order.
     */
    public void addClip(MediaClip clip) {
        clip.setIndex(clips.size());
        clips.add(clip);
    }

    public MediaClip getClip(int index) {
        return index > -1 && index < clips.size() ? clips.get(index) : null;
    }

    public int getClipCount() {
        return clips.size();
    }

    public List<MediaClip> getClips() {
        return clips;
    }

    private ArrayList<Addon> addonsOf(int type) {
        ArrayList<Addon> list = addons.get(type);
        if (list == null) {
            list = new ArrayList<>();
            addons.put(type, list);
        }
        return list;
    }

    public void addAddon(Addon addon) {
        addonsOf(addon.getType()).add(addon);
    }

    public boolean removeAddon(Addon addon) {
        return addonsOf(addon.getType()).remove(addon);
    }

    public Addon getAddon(int type, int index) {
        return addonsOf(type).get(index);
    }

    public int getAddonCount(int type) {
        return addonsOf(type).size();
    }

    public void clearAddons() {
        addons.clear();
    }

    public ArrayList<SubtitleAddon> getSubtitles() {
        ArrayList<SubtitleAddon> subtitles = new ArrayList<>();
        for (Addon addon : addonsOf(1)) {
            subtitles.add((SubtitleAddon) addon);
        }
        return subtitles;
    }

    /**
     * Free time (ms) on the story time line from the given time to the next add-on of the type
     * that starts after it, or to the end of the story.
     */
    public int getAvailableLength(int time, int type) {
        int end = ClipTimeUtil.totalDuration(this, true);
        for (Addon addon : addonsOf(type)) {
            if (addon.getStartOffset() > time && addon.getStartOffset() < end) {
                end = addon.getStartOffset();
            }
        }
        return end - time;
    }

    public void addMusic(MusicVO music) {
        musics.add(music);
    }

    public MusicVO getMusic(int index) {
        return musics.get(index);
    }

    public int getMusicCount() {
        return musics.size();
    }

    public List<MusicVO> getMusicList() {
        return musics;
    }

    public void addVoice(VoiceVO voice) {
        voices.add(voice);
    }

    public boolean removeVoice(VoiceVO voice) {
        return voices.remove(voice);
    }

    public VoiceVO getVoice(int index) {
        return voices.get(index);
    }

    public int getVoiceCount() {
        return voices.size();
    }

    public ArrayList<VoiceVO> getVoiceList() {
        return voices;
    }

    public void clearVoices() {
        voices.clear();
    }

    /**
     * Keeps every clip's trunks in start order after a trunk was moved, and places the add-ons on
     * the changed time line again: they stay over the same frames of their clip.
     */
    public void updateVideoTrack() {
        for (MediaClip clip : clips) {
            clip.sortTrunks();
        }
        for (int i = 0; i < addons.size(); i++) {
            for (Addon addon : addons.valueAt(i)) {
                addon.adjustTimes(this);
            }
        }
    }

    /**
     * Places the voices on the time line again, since moved trunks shift them. Music runs on the
     * story time line itself and needs no placing.
     */
    public void updateAudioTrack() {
        for (VoiceVO voice : voices) {
            voice.adjustTimes(this);
        }
    }

    /**
     * Called once clips, add-ons, music and voices of a saved work are in place.
     */
    public void onWorkLoaded() {
        updateVideoTrack();
        updateAudioTrack();
    }

    /**
     * Empties the story but keeps its work.
     */
    public void reset() {
        clips.clear();
        addons.clear();
        musics.clear();
        voices.clear();
    }

    public void release() {
        reset();
        work = null;
    }
}
