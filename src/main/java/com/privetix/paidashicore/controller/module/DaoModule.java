/*
 * Builds the database access objects: it picks an open-helper implementation from a device check
 * on the Context, wraps it in a DataBaseManagerImpl, and asks that manager for one ORMLite Dao per
 * entity class, each keyed by Integer. The generated adapter calls these methods in that order and
 * feeds each result into the next. Every Dao method prints any SQLException and returns null, so
 * callers receive a null Dao instead of an exception when a lookup fails.
 */
package com.privetix.paidashicore.controller.module;

import android.content.Context;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.bean.db.IDatabaseOpenHelper;
import com.privetix.paidashicore.bean.db.impl.DataBaseManagerImpl;
import com.privetix.paidashicore.bean.db.impl.PaidashiDataBaseOpenHelperImpl;
import com.privetix.paidashicore.bean.db.impl.SmartPixelDatabaseOpenHelper;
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
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import javax.inject.Singleton;

/**
 * Holds no state, so each method's only inputs are its parameters and one instance can serve every
 * binding.
 */
public class DaoModule {

    /**
     * Returns SmartPixelDatabaseOpenHelper when SystemUtil.isSmartPixel reports true for the
     * context, and PaidashiDataBaseOpenHelperImpl otherwise. Both are built with the same context
     * and returned through the shared interface, so callers cannot tell which one was picked.
     */
    public IDatabaseOpenHelper provicePaidashiDBOpenHelpoer(Context context) {
        if (SystemUtil.isSmartPixel(context)) {
            return new SmartPixelDatabaseOpenHelper(context);
        } else {
            return new PaidashiDataBaseOpenHelperImpl(context);
        }
    }

    /**
     * Returns a new manager around whichever helper it is given. Nothing is cached here, so how
     * widely a manager is shared depends on how the caller binds it.
     */
    public IDatabaseManager proviceDatabaseManager(IDatabaseOpenHelper openHelper) {
        return new DataBaseManagerImpl(openHelper);
    }

    @Singleton
    public Dao<PhotoItem, Integer> providePhotoDao(IDatabaseManager databaseManager) {
        // Starts as null, so null is what gets returned if getDao throws.
        Dao<PhotoItem, Integer> photoItemDao = null;
        try {
            photoItemDao = databaseManager.getDao(PhotoItem.class);
        } catch (SQLException e) {
            // The failure is only printed to standard error and nothing is rethrown. The injected
            // Dao is then null, and the first call on it throws NullPointerException.
            e.printStackTrace();
        }
        return photoItemDao;
    }

    /**
     * Follows the same pattern for VideoItem, returning null on SQLException.
     */
    @Singleton
    public Dao<VideoItem, Integer> provideVideoDao(IDatabaseManager databaseManager) {
        Dao<VideoItem, Integer> videoItemDao = null;
        try {
            videoItemDao = databaseManager.getDao(VideoItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return videoItemDao;
    }

    /**
     * Follows the same pattern for VideoWork.
     */
    @Singleton
    public Dao<VideoWork, Integer> provideVideoWorkDao(IDatabaseManager databaseManager) {
        Dao<VideoWork, Integer> videoWorkDao = null;
        try {
            videoWorkDao = databaseManager.getDao(VideoWork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return videoWorkDao;
    }

    /**
     * Follows the same pattern for PhotoClipVO.
     */
    @Singleton
    public Dao<PhotoClipVO, Integer> providePhotoClipVODao(IDatabaseManager databaseManager) {
        Dao<PhotoClipVO, Integer> photoClipVODao = null;
        try {
            photoClipVODao = databaseManager.getDao(PhotoClipVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return photoClipVODao;
    }

    /**
     * Follows the same pattern for VideoClipVO.
     */
    @Singleton
    public Dao<VideoClipVO, Integer> provideVideoClipVODao(IDatabaseManager databaseManager) {
        Dao<VideoClipVO, Integer> videoClipVODao = null;
        try {
            videoClipVODao = databaseManager.getDao(VideoClipVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return videoClipVODao;
    }

    /**
     * Follows the same pattern for PhotoWork.
     */
    @Singleton
    public Dao<PhotoWork, Integer> providePhotoWorkDao(IDatabaseManager databaseManager) {
        Dao<PhotoWork, Integer> photoWorkDao = null;
        try {
            photoWorkDao = databaseManager.getDao(PhotoWork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return photoWorkDao;
    }

    /**
     * Follows the same pattern for WorkVideoTable.
     */
    @Singleton
    public Dao<WorkVideoTable, Integer> provideWorkVideoTableDao(IDatabaseManager databaseManager) {
        Dao<WorkVideoTable, Integer> workVideoTableDao = null;
        try {
            workVideoTableDao = databaseManager.getDao(WorkVideoTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return workVideoTableDao;
    }

    /**
     * Follows the same pattern for WorkPhotoTable.
     */
    @Singleton
    public Dao<WorkPhotoTable, Integer> provideWorkPhotoTableDao(IDatabaseManager databaseManager) {
        Dao<WorkPhotoTable, Integer> workPhotoTableDao = null;
        try {
            workPhotoTableDao = databaseManager.getDao(WorkPhotoTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return workPhotoTableDao;
    }

    /**
     * Follows the same pattern for WorkTable.
     */
    @Singleton
    public Dao<WorkTable, Integer> provideWorkTableDao(IDatabaseManager databaseManager) {
        Dao<WorkTable, Integer> workTableDao = null;
        try {
            workTableDao = databaseManager.getDao(WorkTable.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return workTableDao;
    }

    /**
     * Follows the same pattern for TrunkVO.
     */
    @Singleton
    public Dao<TrunkVO, Integer> provideTrunkVODao(IDatabaseManager databaseManager) {
        Dao<TrunkVO, Integer> trunkVODao = null;
        try {
            trunkVODao = databaseManager.getDao(TrunkVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return trunkVODao;
    }

    /**
     * Follows the same pattern for AddOnVOTable; the caught exception is printed and null is
     * returned.
     */
    @Singleton
    public Dao<AddOnVOTable,Integer> provideAddOnVOTableDao(IDatabaseManager databaseManager){
        Dao<AddOnVOTable,Integer> addOnVODao = null;
        try{
            addOnVODao = databaseManager.getDao(AddOnVOTable.class);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return  addOnVODao;
    }

    /**
     * Follows the same pattern for MusicVO; the local variable name addOnVODao here holds the
     * MusicVO Dao.
     */
    @Singleton
    public Dao<MusicVO,Integer> provideMusicVOTableDao(IDatabaseManager databaseManager){
        Dao<MusicVO,Integer> addOnVODao = null;
        try{
            addOnVODao = databaseManager.getDao(MusicVO.class);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return  addOnVODao;
    }

    /**
     * Follows the same pattern for VoiceVO, reusing the local variable name addOnVODao.
     */
    @Singleton
    public Dao<VoiceVO,Integer> provideVoiceVOTableDao(IDatabaseManager databaseManager){
        Dao<VoiceVO,Integer> addOnVODao = null;
        try{
            addOnVODao = databaseManager.getDao(VoiceVO.class);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return  addOnVODao;
    }

    /**
     * Follows the same pattern for VideoTrunk; its binding is the last one registered by the
     * adapter.
     */
    @Singleton
    public Dao<VideoTrunk,Integer> provideVideoTrunkDao(IDatabaseManager databaseManager){
        Dao<VideoTrunk,Integer> videoTrunk = null;
        try{
            videoTrunk = databaseManager.getDao(VideoTrunk.class);
        }catch(SQLException e){
            e.printStackTrace();
        }
        return videoTrunk;
    }


}
