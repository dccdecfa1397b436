/*
 * Persists edit projects ("works") and everything attached to them: their clips, per-clip trunks,
 * add-ons, music and voice rows. A work's clips are linked through WorkTable rows holding workId,
 * clipId, clipType and order, while trunk, voice and add-on rows carry workId directly. deleteWork
 * removes the dependent rows and the work's files along with the work itself. The list methods for
 * add-ons, music and voices rebuild in-memory head times after loading. Media type 1 selects the
 * video work tables and any other value selects the photo tables; clip type 1 is video, 2 is
 * photo, and other clip types are ignored.
 */
package com.privetix.paidashicore.story.datacenter;

import android.content.Context;

import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.domain.table.WorkPhotoTable;
import com.privetix.paidashicore.infrastructure.dbhelp.WorkHelper;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.AbsAddOnVO;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.paidashicore.story.domain.base.AbsTimeBaseVO;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StoryWorkCenter {

    private static volatile StoryWorkCenter instance;

    @Inject
    Context appContext;

    @Inject
    Dao<MusicVO, Integer> musicDao;
    @Inject
    Dao<WorkTable, Integer> workTableDao;
    @Inject
    Dao<VoiceVO, Integer> voiceDao;
    @Inject
    Dao<TrunkVO, Integer> trunkDao;
    @Inject
    Dao<VideoClipVO, Integer> videoClipDao;
    @Inject
    Dao<PhotoClipVO, Integer> photoClipDao;
    @Inject
    Dao<AddOnVOTable, Integer> addOnDao;

    @Inject
    Dao<VideoWork, Integer> videoWorkDao;
    @Inject
    Dao<PhotoWork, Integer> photoWorkDao;
    @Inject
    Dao<WorkPhotoTable, Integer> workPhotoDao;

    /**
     * Double-checked locking on the volatile field, as in StoryAssetCenter. The constructor is
     * public, though, so other callers and the injection adapter can still create instances
     * separate from this one.
     */
    public static StoryWorkCenter getInstance() {
        if (instance == null) {
            synchronized (StoryWorkCenter.class) {
                if (instance == null) {
                    instance = new StoryWorkCenter();
                }
            }
        }
        return instance;
    }

    public StoryWorkCenter() {
        // When the object graph is not set, nothing is injected and every DAO and the context stay
        // null.
        if (Paidashi.getInstance().getObjectGraph() != null) {
            Paidashi.getInstance().getObjectGraph().plus(new MyModule()).inject(this);
        }
    }

    public void saveWork(IWork work) throws SQLException {
        // The date is overwritten on each save, so it holds the last save time; listVideoWorks
        // sorts on it.
        work.setDate(System.currentTimeMillis());
        // Media type 1 casts to VideoWork and any other value to PhotoWork. The object must really
        // be of that class, or the cast throws ClassCastException.
        if (work.getMediaType() == 1) {
            videoWorkDao.createOrUpdate((VideoWork) work);
        } else {
            photoWorkDao.createOrUpdate((PhotoWork) work);
        }
    }

    public void deleteWork(IWork work) throws SQLException {
        // A work id of 0 is treated as not stored, so the call does nothing.
        if (work.getWorkId() != 0) {
            if (work.getMediaType() == 1) {
                // Each delete is its own statement, run in this order: the work row, its clip
                // links, trunks, voices, type-1 add-ons, then the files. A SQLException partway
                // stops the remaining deletes and the file removal.
                videoWorkDao.deleteById(work.getWorkId());
                deleteWorkTables(work.getWorkId());
                deleteTrunks(work.getWorkId());
                deleteVoices(work.getWorkId());
                deleteAddOns(work.getWorkId());
                WorkHelper.deleteWorkFile(appContext, work);
            } else {
                // Photo works only have WorkPhotoTable link rows, matched on workId, to remove
                // before their files.
                photoWorkDao.deleteById(work.getWorkId());
                DeleteBuilder<WorkPhotoTable, Integer> deleteBuilder = workPhotoDao.deleteBuilder();
                deleteBuilder.where().eq("workId", work.getWorkId());
                deleteBuilder.delete();
                WorkHelper.deleteWorkFile(appContext, work);
            }
        }
    }

    public void deleteVoice(VoiceVO voice) throws SQLException {
        DeleteBuilder<VoiceVO, Integer> deleteBuilder = voiceDao.deleteBuilder();
        // Matches on the voice's id; a voice with no stored row deletes nothing.
        deleteBuilder.where().eq("id", voice.getId());
        deleteBuilder.delete();
    }

    public void deleteAddOns(int workId) throws SQLException {
        DeleteBuilder<AddOnVOTable, Integer> deleteBuilder = addOnDao.deleteBuilder();
        // Only add-ons of type 1 are removed; the work's add-ons of other types stay in the table.
        deleteBuilder.where().eq("workId", workId).and().eq("type", 1);
        deleteBuilder.delete();
    }

    public void deleteVoices(int workId) throws SQLException {
        DeleteBuilder<VoiceVO, Integer> deleteBuilder = voiceDao.deleteBuilder();
        deleteBuilder.where().eq("workId", workId);
        deleteBuilder.delete();
    }

    private void deleteWorkTables(int workId) throws SQLException {
        DeleteBuilder<WorkTable, Integer> deleteBuilder = workTableDao.deleteBuilder();
        deleteBuilder.where().eq("workId", workId);
        deleteBuilder.delete();
    }

    public void deleteTrunks(int workId) throws SQLException {
        DeleteBuilder<TrunkVO, Integer> deleteBuilder = trunkDao.deleteBuilder();
        deleteBuilder.where().eq("workId", workId);
        deleteBuilder.delete();
    }

    public List<WorkTable> queryWorkTables(int workId) throws SQLException {
        // Rows come back in database order. clipOrder is stored on each link but not applied as a
        // sort key here.
        return workTableDao.queryBuilder().where().eq("workId", workId).query();
    }

    /**
     * Resolves each link row to its clip with one query per link: type 1 is read from the video
     * table and type 2 from the photo table. Links of other types, or whose clip row no longer
     * exists, are skipped, so the result can be shorter than the link list.
     */
    public List<AbsClipVO> listClips(int workId) throws SQLException {
        List<WorkTable> workTables = queryWorkTables(workId);
        List<AbsClipVO> clips = new ArrayList<>();
        if (workTables.size() == 0) {
            return clips;
        }

        for (WorkTable workTable : workTables) {
            if (workTable.getClipType() == 1) {
                VideoClipVO videoClip = videoClipDao.queryForId(workTable.getClipId());
                if (videoClip != null) {
                    clips.add(videoClip);
                }
            } else if (workTable.getClipType() == 2) {
                PhotoClipVO photoClip = photoClipDao.queryForId(workTable.getClipId());
                if (photoClip != null) {
                    clips.add(photoClip);
                }
            }
        }
        return clips;
    }

    public List<TrunkVO> findTrunks(int workId, int clipId, int clipType) throws SQLException {
        // All three columns must match, so trunks are scoped to one clip of one type within one
        // work.
        return trunkDao.queryBuilder().where().eq("workId", workId).and().eq(
                "clipId", clipId).and().eq("clipType", clipType).query();
    }

    public void saveClip(AbsClipVO clip) throws SQLException {
        // Clip types other than 1 and 2 are not written, and no error is raised.
        if (clip.getClipType() == 1) {
            videoClipDao.createOrUpdate((VideoClipVO) clip);
        } else if (clip.getClipType() == 2) {
            photoClipDao.createOrUpdate((PhotoClipVO) clip);
        }
    }

    /**
     * 保存素材，和其对应的分镜
     */
    public void saveClipWithTrunks(AbsClipVO clip, int workId, int clipOrder, List<TrunkVO>
            trunks) throws
            SQLException {
        // The clip is saved before clip.getId() is read below, so the link and the trunks use the
        // id the save leaves on the clip.
        saveClip(clip);
        // Looks for an existing link for this work, clip and type. When one exists, only its order
        // changes; otherwise a new link is built. Repeated calls for the same clip therefore reuse
        // the first matching link instead of adding another.
        List<WorkTable> workTables = workTableDao.queryBuilder().where().eq(
                "workId", workId).and().eq("clipId", clip.getId()).and().eq
                (
                        "clipType", clip.getClipType()).query();

        WorkTable workTable;
        if (workTables != null && workTables.size() > 0) {
            workTable = workTables.get(0);
        } else {
            workTable = new WorkTable();
            workTable.setWorkId(workId);
            workTable.setClipId(clip.getId());
            workTable.setClipType(clip.getClipType());
        }
        workTable.setClipOrder(clipOrder);
        workTableDao.createOrUpdate(workTable);

        // Every trunk is stamped with the work, clip id and clip type, overwriting what it held.
        // Trunks already stored for the clip but missing from this list are left in place.
        for (TrunkVO trunk : trunks) {
            trunk.setWorkId(workId);
            trunk.setClipId(clip.getId());
            trunk.setClipType(clip.getClipType());
            saveTrunk(trunk);
        }
    }

    public void saveTrunk(TrunkVO trunk) throws SQLException {
        trunkDao.createOrUpdate(trunk);
    }

    public List<AddOnVOTable> listAddOns(int workId, int addOnType) throws SQLException {
        // Filters on both add-on type and work, then rebuilds head times for each loaded row.
        List<AddOnVOTable> addOns = addOnDao.queryBuilder().where().eq(
                "type", addOnType)
                .and().eq("workId", workId).query();
        for (AddOnVOTable addOn : addOns) {
            fillHeadTimes(addOn);
        }
        return addOns;
    }

    public Dao.CreateOrUpdateStatus saveAddOn(AbsAddOnVO addOn) throws SQLException {
        // The add-on is copied into a table row object for storage. After createOrUpdate, the
        // row's id is written back so the caller's object carries the stored id.
        AddOnVOTable addOnTable = new AddOnVOTable();
        addOnTable.copyFrom(addOn);
        Dao.CreateOrUpdateStatus createOrUpdateStatus = addOnDao.createOrUpdate(addOnTable);
        addOn.setId(addOnTable.getId());
        return createOrUpdateStatus;
    }

    public void deleteAddOn(AbsAddOnVO addOn) throws SQLException {
        addOnDao.deleteBuilder();
        DeleteBuilder<AddOnVOTable, Integer> deleteBuilder = addOnDao.deleteBuilder();
        // Deletes the single add-on row whose id equals the given add-on's id.
        deleteBuilder.where().eq("id", addOn.getId());
        deleteBuilder.delete();
    }

    public List<MusicVO> listMusic(int workId) throws SQLException {
        // Returns every music row of the work, with start and end head times rebuilt from the
        // stored times.
        List<MusicVO> musics = musicDao.queryBuilder().where().eq("workId", workId)
                .query();
        for (MusicVO music : musics) {
            fillHeadTimes(music);
        }
        return musics;
    }

    public Dao.CreateOrUpdateStatus saveMusic(MusicVO music) throws SQLException {
        return musicDao.createOrUpdate(music);
    }

    public List<VoiceVO> listVoices(int workId) throws SQLException {
        // Returns every voice row of the work, with head times rebuilt as for music.
        List<VoiceVO> voices = voiceDao.queryBuilder().where().eq("workId", workId)
                .query();
        for (VoiceVO voice : voices) {
            fillHeadTimes(voice);
        }
        return voices;
    }

    public Dao.CreateOrUpdateStatus saveVoice(VoiceVO voice) throws SQLException {
        return voiceDao.createOrUpdate(voice);
    }

    /**
     * Rebuilds start and end head times from the stored time columns for each loaded row. An
     * add-on row keeps the clip its times refer to; music and voice rows keep no clip index, so
     * their times are on clip 0.
     */
    private void fillHeadTimes(AbsTimeBaseVO entry) {
        // For example, an AbsAddOnVO with clipId 3 and startTime 1500 gets a start head time of
        // (3, 1500), while any other entry with startTime 1500 gets (0, 1500).
        int clip = entry instanceof AbsAddOnVO ? ((AbsAddOnVO) entry).getClipId() : 0;
        entry.setStartHeadTime(new HeadTimeVO(clip, entry.getStartTime()));
        entry.setEndHeadTime(new HeadTimeVO(clip, entry.getEndTime()));
    }

    public IWork getWork(int workId, int workType) throws SQLException {
        // workType 1 reads the video work table and any other value the photo work table. An id
        // missing from that table returns null.
        if (workType == 1) {
            return this.videoWorkDao.queryForId(workId);
        } else {
            return this.photoWorkDao.queryForId(workId);
        }
    }

    public List<VideoWork> listVideoWorks(int... stateArray) throws SQLException {
        List<Integer> stateList = new ArrayList<>();
        // The ints are boxed into a list so the IN clause receives each state value separately.
        // For example, listVideoWorks(1, 3) matches state IN (1, 3), newest date first.
        for (int i = 0; i < stateArray.length; i++) {
            stateList.add(stateArray[i]);
        }
        return this.videoWorkDao.queryBuilder().orderBy("date", false).where().in
                ("state", stateList).query();
    }

    /**
     * An empty module whose adapter registers StoryWorkCenter as an injection target for the
     * constructor's graph extension.
     */
    public static class MyModule {

    }
}
