/*
 * Opens smartpixel.db in the app data directory through ORMLite and keeps its schema at version 3.
 * onCreate builds every table at once. onUpgrade moves an older file forward step by step: it adds
 * columns to the old item tables, then copies video and photo items into the clip tables. Both
 * paths share createClipAndOtherTables. The upgrade steps reach tables through getCachedDao, which
 * hands out one DAO per entity class from daoCache.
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
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SmartPixelDatabaseOpenHelper extends OrmLiteSqliteOpenHelper implements IDatabaseOpenHelper{

    /**
     * Holds one DAO per entity class, filled lazily by getCachedDao and never cleared.
     */
    private HashMap<Class<?>, RuntimeExceptionDao<?, ?>> daoCache = new HashMap<Class<?>, RuntimeExceptionDao<?,?>>();
    public SmartPixelDatabaseOpenHelper(Context context) {
        // The file sits under the AppDirectory.getDataDirectory() directory rather than the default
        // database folder. Version 3 must match the highest case handled in onUpgrade.
        super(context, AppDirectory.getDataDirectory().getAbsolutePath()+File.separator+"smartpixel.db", null,3);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A fresh install gets the version-3 layout directly, so no onUpgrade step runs here, and
        // the drops inside createClipAndOtherTables find nothing to remove.
        try {
            TableUtils.createTable(connectionSource, VideoItem.class);
            TableUtils.createTable(connectionSource, VideoWork.class);
            TableUtils.createTable(connectionSource, VideoTrunk.class);
            TableUtils.createTable(connectionSource, WorkVideoTable.class);
            TableUtils.createTable(connectionSource, PhotoItem.class);
            TableUtils.createTable(connectionSource, PhotoWork.class);
            TableUtils.createTable(connectionSource, WorkPhotoTable.class);
            createClipAndOtherTables(connectionSource);
        } catch (SQLException e) {
            // An SQLException stops the remaining createTable calls and is only printed, so
            // onCreate still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached DAO for clazz, or asks ORMLite for one and stores it; the result is cast
     * unchecked to whatever DAO type D the caller assigns it to.
     */
    public <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(Class<T> clazz) {
        RuntimeExceptionDao<T,?> dao =  (RuntimeExceptionDao<T, ?>) daoCache.get(clazz);
        if (dao == null) {
            dao = this.getRuntimeExceptionDao(clazz);
            daoCache.put(clazz, dao);
        }
        return (D) dao;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only targets 2 and 3 are handled. For example, old 1 to new 2 runs addNewColumns alone,
        // and any other pair of versions does nothing.
        if(newVersion == 2){
            switch (oldVersion){
                case 1:
                    // 1-2 新增字段
                    addNewColumns();
                    break;
            }
        }else if(newVersion == 3){
            switch (oldVersion){
                case 1:
                    // 1-2 新增字段
                    addNewColumns();
                // Case 1 has no break, so a version-1 file falls through and gets the new columns
                // and then the clip migration, while a version-2 file gets only the migration.
                case 2:
                    // 将视频、图片条目迁移到clip表中
                    migrateToClipTables(connectionSource);
                    break;
            }
        }
    }

    /**
     * Table names come from the lowercased simple class name, so VideoItem gives videoitem, and
     * these statements only reach tables named that way. Each DEFAULT 0 fills the existing rows,
     * giving false or 0 for the new fields.
     */
    private void addNewColumns(){
        RuntimeExceptionDao<VideoItem,?> videoItemDao = getCachedDao(VideoItem.class);
        videoItemDao.executeRaw("ALTER TABLE "+VideoItem.class.getSimpleName().toLowerCase()+" ADD COLUMN haveWaterMark BOOLEAN DEFAULT 0");
        videoItemDao.executeRaw("ALTER TABLE "+VideoItem.class.getSimpleName().toLowerCase()+" ADD COLUMN sourceFrom INTEGER DEFAULT 0");

        RuntimeExceptionDao<VideoWork,?> videoWorkDao = getCachedDao(VideoWork.class);
        videoWorkDao.executeRaw("ALTER TABLE "+VideoWork.class.getSimpleName().toLowerCase()+" ADD COLUMN deleteSource BOOLEAN DEFAULT 0");

        RuntimeExceptionDao<PhotoItem,?> photoItemDao = getCachedDao(PhotoItem.class);
        photoItemDao.executeRaw("ALTER TABLE "+PhotoItem.class.getSimpleName().toLowerCase()+" ADD COLUMN rotation INTEGER DEFAULT 0");
    }

    private void migrateToClipTables(ConnectionSource connectionSource){
        try{
            // The clip tables are dropped and recreated first, so the copy below always writes
            // into empty tables.
            createClipAndOtherTables(connectionSource);

            // 视频
            List<VideoItem> videoItemList = getCachedDao(VideoItem.class).queryForAll();
            RuntimeExceptionDao<VideoClipVO,?> videoClipDao = getCachedDao(VideoClipVO.class);
            for (int i = 0;i<videoItemList.size(); i++){
                VideoItem oldVideoItem = videoItemList.get(i);
                // Each clip keeps the old item's id, so createOrUpdate adds one row per item;
                // sourceFrom is stored as the clip's folder type.
                VideoClipVO newVideo = new VideoClipVO();
                newVideo.setThumbPath(oldVideoItem.getThumb());
                newVideo.setPath(oldVideoItem.getPath());
                newVideo.setOrientationData(oldVideoItem.getOrientationData());
                newVideo.setHeight(oldVideoItem.getHeight());
                newVideo.setDate(oldVideoItem.getDate());
                newVideo.setDuration(oldVideoItem.getDuration());
                newVideo.setFolderType(oldVideoItem.getSourceFrom());
                newVideo.setHaveWaterMark(oldVideoItem.hasWaterMark());
                newVideo.setId(oldVideoItem.getVideoId());
                newVideo.setWidth(oldVideoItem.getWidth());
                videoClipDao.createOrUpdate(newVideo);
            }

            // 图片
            List<PhotoItem> photoItemList= getCachedDao(PhotoItem.class).queryForAll();
            RuntimeExceptionDao<PhotoClipVO,?> photoClipDao = getCachedDao(PhotoClipVO.class);
            for (int i = 0; i < photoItemList.size(); i++) {
                PhotoItem oldPhotoItem =  photoItemList.get(i);
                PhotoClipVO newPhoto = new PhotoClipVO();
                newPhoto.setDate(oldPhotoItem.getDate());
                // Rotation is narrowed with an int cast for setRotation; only date, rotation, path
                // and id carry over for photos.
                newPhoto.setRotation((int) oldPhotoItem.getRotation());
                newPhoto.setPath(oldPhotoItem.getPath());
                newPhoto.setId(oldPhotoItem.getPhotoId());
                photoClipDao.createOrUpdate(newPhoto);
            }

            // Dropping and recreating VideoWork leaves that table empty, so stored video works do
            // not carry across this upgrade.
            TableUtils.dropTable(connectionSource, VideoWork.class, true);
            TableUtils.createTable(connectionSource, VideoWork.class);
        }catch (SQLException e) {
            // Only SQLException is caught here; failures from the RuntimeExceptionDao calls are
            // unchecked and pass on to onUpgrade's caller.
            e.printStackTrace();
        }
    }

    private void createClipAndOtherTables(ConnectionSource connectionSource) throws SQLException {
        // drop
        TableUtils.dropTable(connectionSource, VideoClipVO.class, true);
        // create
        TableUtils.createTable(connectionSource, VideoClipVO.class);

        // drop
        TableUtils.dropTable(connectionSource, PhotoClipVO.class, true);
        // create
        TableUtils.createTable(connectionSource, PhotoClipVO.class);

        // These five tables are created without being dropped first, unlike the two clip tables
        // above.
        TableUtils.createTable(connectionSource, TrunkVO.class);
        TableUtils.createTable(connectionSource, WorkTable.class);
        TableUtils.createTable(connectionSource, AddOnVOTable.class);
        TableUtils.createTable(connectionSource, MusicVO.class);
        TableUtils.createTable(connectionSource, VoiceVO.class);
    }
}
