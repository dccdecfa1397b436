/*
 * Defines and migrates the app's ORMLite SQLite database: onCreate builds the legacy work, trunk
 * and item tables plus the clip and story tables, and onUpgrade picks a migration from the target
 * and source versions. Migrations add columns with raw ALTER TABLE statements through cached
 * RuntimeExceptionDaos, and the clip migration copies every video and photo item into the newer
 * clip tables before emptying the old work tables. SQLExceptions from table operations are printed
 * and swallowed, while failures in raw SQL surface as runtime exceptions from the DAO. getDao
 * serves the IDatabaseOpenHelper contract, and getCachedDao serves the migration code.
 */
package com.privetix.paidashicore.bean.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashicore.bean.db.IDatabaseOpenHelper;
import com.privetix.paidashicore.domain.table.PhotoItem;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoItem;
import com.privetix.paidashicore.domain.table.VideoTrunk;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.domain.table.WorkPhotoTable;
import com.privetix.paidashicore.domain.table.WorkVideoTable;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.music.MusicVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class PaidashiDataBaseOpenHelperImpl extends OrmLiteSqliteOpenHelper implements IDatabaseOpenHelper {

    /**
     * Constructor for the derived OpenHelper class.
     *
     */
    public PaidashiDataBaseOpenHelperImpl(Context context) {
        // Opens paidashi.db under the app data directory rather than the default database
        // location, with no cursor factory; schema version 4 is what makes onUpgrade run for older
        // files.
        super(context, AppDirectory.getDataDirectory().getAbsolutePath() + File.separator + "paidashi.db", null, 4);
        this.context = context;
        daoCache = new HashMap<>();
    }

    private Context context;
    /**
     * Holds one RuntimeExceptionDao per table class, filled lazily by getCachedDao and kept for
     * the life of this helper.
     */
    private HashMap<Class<?>, RuntimeExceptionDao<?, ?>> daoCache;

    /**
     * This is called when the database is first created. Usually you should call createTable statements here to create
     * the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Tables are created in sequence inside one try, so a failure stops the rest and
            // leaves a partial schema, because the exception is only printed.
            TableUtils.createTable(connectionSource, VideoWork.class);
            TableUtils.createTable(connectionSource, VideoTrunk.class);
            TableUtils.createTable(connectionSource, WorkVideoTable.class);
            TableUtils.createTable(connectionSource, PhotoWork.class);
            TableUtils.createTable(connectionSource, WorkPhotoTable.class);
            TableUtils.createTable(connectionSource, VideoItem.class);
            TableUtils.createTable(connectionSource, PhotoItem.class);
            // The clip and story tables come from the same routine the migrations use, so fresh
            // installs and upgrades get the same set.
            recreateClipTables(connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(Class<T> clazz) {
        // The unchecked cast trusts the caller: D must match the DAO type ORMLite builds for
        // clazz, or a ClassCastException appears at the call site.
        RuntimeExceptionDao<?, ?> dao = daoCache.get(clazz);
        if (dao == null) {
            dao = this.getRuntimeExceptionDao(clazz);
            daoCache.put(clazz, dao);
        }
        return (D) dao;
    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // Goes straight to ORMLite's own DAO lookup, bypassing daoCache.
        return super.getDao(clazz);
    }
    /**
     * 用于数据库升级
     */

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only exact target versions 2, 3 and 4 are handled, each with explicit source versions,
        // and any other pair does nothing. Example: 1 to 4 runs addMediaColumns then
        // migrateClipData, 3 to 4 only adds the time columns, and 1 or 2 to 4 never calls
        // addTimeColumns.
        if (newVersion == 2) {
            switch (oldVersion) {
                case 1:
                    addMediaColumns();
                    break;
            }
        } else if (newVersion == 3) {
            int version = oldVersion;
            switch (version) {
                case 1:
                    addMediaColumns();
                    migrateClipData(connectionSource);
                    break;
                case 2:
                    migrateClipData(connectionSource);
                    break;
            }
        } else if (newVersion == 4) {
            switch (oldVersion) {
                case 1:
                    migrateFrom1(connectionSource);
                    break;
                case 2:
                    migrateFrom2(connectionSource);
                    break;
                case 3:
                    addTimeColumns(connectionSource);
                    break;
            }
        }
    }

    private void migrateFrom1(ConnectionSource connectionSource) {
        addMediaColumns();
        migrateClipData(connectionSource);
    }

    @SuppressWarnings("unchecked")
    private void addMediaColumns() {
        RuntimeExceptionDao<VideoItem, Integer> videoItemDao = getCachedDao(VideoItem.class);
        // Table names come from the lowercased simple class name, e.g. VideoItem becomes
        // videoitem. DEFAULT 0 gives existing rows false or zero, and a repeated run fails because
        // the column already exists, surfacing as a RuntimeException from executeRaw.
        videoItemDao.executeRaw("ALTER TABLE " + VideoItem.class.getSimpleName().toLowerCase() + " ADD COLUMN haveWaterMark BOOLEAN DEFAULT 0"); //添加
        videoItemDao.executeRaw("ALTER TABLE " + VideoItem.class.getSimpleName().toLowerCase() + " ADD COLUMN sourceFrom INTEGER DEFAULT 0"); //添加
        RuntimeExceptionDao<VideoWork, Integer> videoWorkDao = getCachedDao(VideoWork.class);
        videoWorkDao.executeRaw("ALTER TABLE " + VideoWork.class.getSimpleName().toLowerCase() + " ADD COLUMN deleteSource BOOLEAN DEFAULT 0"); //添加
        RuntimeExceptionDao<PhotoItem, Long> photoItemDao = getCachedDao(PhotoItem.class);
        photoItemDao.executeRaw("ALTER TABLE " + PhotoItem.class.getSimpleName().toLowerCase() + " ADD COLUMN rotation INTEGER DEFAULT 0"); //添加
    }

    private void migrateFrom2(ConnectionSource connectionSource) {
        migrateClipData(connectionSource);
    }

    @SuppressWarnings("unchecked")
    private void migrateClipData(ConnectionSource connectionSource) {
        // Recreating the clip tables first empties them, so the copies below start from empty
        // tables, and createOrUpdate only overwrites when two items share an id.
        try {
            //创建vo表
            recreateClipTables(connectionSource);

            //创建视频vo并迁移数据
            List<VideoItem> videoItems = getCachedDao(VideoItem.class).queryForAll();
            // Each VideoItem becomes a VideoClipVO under the same id.
            RuntimeExceptionDao<VideoClipVO, Integer> videoClipVODao = getCachedDao(VideoClipVO.class);
            for (int i = 0; i < videoItems.size(); i++) {
                VideoItem videoItem = videoItems.get(i);
                VideoClipVO videoClipVO = new VideoClipVO();
                videoClipVO.setWidth(videoItem.getWidth());
                videoClipVO.setHeight(videoItem.getHeight());
                videoClipVO.setPath(videoItem.getPath()); //视频路径
                videoClipVO.setThumbPath(videoItem.getThumb()); //视频缩略图路径
                videoClipVO.setDuration(videoItem.getDuration()); //视频时长
                videoClipVO.setOrientationData(videoItem.getOrientationData());
                videoClipVO.setDate(videoItem.getDate());
                videoClipVO.setId(videoItem.getVideoId());
                // The item's sourceFrom value, a column added by addMediaColumns, becomes the clip
                // folder type, so a source version 1 database needs that column added before this
                // runs.
                videoClipVO.setFolderType(videoItem.getSourceFrom());
                videoClipVO.setHaveWaterMark(videoItem.hasWaterMark());
                videoClipVODao.createOrUpdate(videoClipVO);
            }

            //创建图片vo并迁移数据
            List<PhotoItem> photoItems = getCachedDao(PhotoItem.class).queryForAll();
            RuntimeExceptionDao<PhotoClipVO, Integer> photoClipVODao = getCachedDao(PhotoClipVO.class);
            for (int i = 0; i < photoItems.size(); i++) {
                PhotoItem photoItem = photoItems.get(i);
                PhotoClipVO photoClipVO = new PhotoClipVO();
                photoClipVO.setPath(photoItem.getPath());
                // Rotation is narrowed to int by a cast; ids are reused, as with videos.
                photoClipVO.setRotation((int) photoItem.getRotation());
                photoClipVO.setDate(photoItem.getDate());
                photoClipVO.setId(photoItem.getPhotoId());
                photoClipVODao.createOrUpdate(photoClipVO);
            }
            //删除video_work和photo_work
            TableUtils.dropTable(connectionSource,VideoWork.class,true);
            // Together with the drop above, this empties VideoWork, and PhotoWork gets the same
            // below, so rows in both are not carried over.
            TableUtils.createTable(connectionSource,VideoWork.class);

            TableUtils.dropTable(connectionSource,PhotoWork.class,true);
            TableUtils.createTable(connectionSource,PhotoWork.class);
        } catch (SQLException e) {
            // Only SQLException is caught; a RuntimeException from the DAO queries or writes
            // propagates out of onUpgrade.
            e.printStackTrace();
        }

    }

    /**
     * 数据库修改，添加起始点时间
     */
    public void addTimeColumns(ConnectionSource connectionSource) {
        // Adds four time columns to the voice and music tables and two to the add-on table, all
        // defaulting to 0, so existing rows read as zero.
        RuntimeExceptionDao<VoiceVO, Integer> voiceDao = getCachedDao(VoiceVO.class);
        voiceDao.executeRaw("ALTER TABLE " + VoiceVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mCutBeginTime INTEGER DEFAULT 0"); //添加
        voiceDao.executeRaw("ALTER TABLE " + VoiceVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mCutEndTime INTEGER DEFAULT 0"); //添加
        voiceDao.executeRaw("ALTER TABLE " + VoiceVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mBeginTime INTEGER DEFAULT 0"); //添加
        voiceDao.executeRaw("ALTER TABLE " + VoiceVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mEndTime INTEGER DEFAULT 0"); //添加

        RuntimeExceptionDao<MusicVO, Integer> musicDao = getCachedDao(MusicVO.class);
        musicDao.executeRaw("ALTER TABLE " + MusicVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mCutBeginTime INTEGER DEFAULT 0"); //添加
        musicDao.executeRaw("ALTER TABLE " + MusicVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mCutEndTime INTEGER DEFAULT 0"); //添加
        musicDao.executeRaw("ALTER TABLE " + MusicVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mBeginTime INTEGER DEFAULT 0"); //添加
        musicDao.executeRaw("ALTER TABLE " + MusicVO.class.getSimpleName().toLowerCase() + " ADD COLUMN mEndTime INTEGER DEFAULT 0"); //添加


        RuntimeExceptionDao<AddOnVOTable, Integer> addOnDao = getCachedDao(AddOnVOTable.class);
        addOnDao.executeRaw("ALTER TABLE " + AddOnVOTable.class.getSimpleName().toLowerCase() + " ADD COLUMN mBeginTime INTEGER DEFAULT 0"); //添加
        addOnDao.executeRaw("ALTER TABLE " + AddOnVOTable.class.getSimpleName().toLowerCase() + " ADD COLUMN mEndTime INTEGER DEFAULT 0"); //添加

    }

    private void recreateClipTables(ConnectionSource connectionSource) throws SQLException {
        try {
            // Drops use ignoreErrors true, so a missing table is not an error. Only the two clip
            // tables are dropped; the five after them use plain createTable, so the first one that
            // already exists throws, and the remaining creates in this block are skipped.
            TableUtils.dropTable(connectionSource, VideoClipVO.class, true);
            TableUtils.createTable(connectionSource, VideoClipVO.class);

            TableUtils.dropTable(connectionSource, PhotoClipVO.class, true);
            TableUtils.createTable(connectionSource, PhotoClipVO.class);
            TableUtils.createTable(connectionSource, TrunkVO.class);
            TableUtils.createTable(connectionSource, WorkTable.class);

            TableUtils.createTable(connectionSource, AddOnVOTable.class);
            TableUtils.createTable(connectionSource, MusicVO.class);
            TableUtils.createTable(connectionSource, VoiceVO.class);

        } catch (SQLException e) {
            // The SQLException is printed here, so callers that catch it never see one from this
            // method.
            e.printStackTrace();
        }
    }
}
