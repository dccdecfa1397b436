/*
 * Stores recorded videos and captured photos as ORMLite rows and reads them back. A lazily created
 * singleton gets its two DAOs from the application's object graph when it is built. The add
 * methods write a row stamped with the current time and post a success or failure event on the Bus
 * unless the folder or custom type is 2. The list, find, count, save and delete methods pass
 * straight to the DAOs and let SQLException reach the caller.
 */
package com.privetix.paidashicore.story.datacenter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoCallBackEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderCallBackEvent;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class StoryAssetCenter {

    @Inject
    Dao<VideoClipVO, Integer> videoClipDao;
    @Inject
    Dao<PhotoClipVO, Integer> photoClipDao;

    private static volatile StoryAssetCenter instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance. The second check inside the lock stops two threads that both saw null from
     * creating two centres.
     */
    public static StoryAssetCenter getInstance() {
        if (instance == null) {
            synchronized (StoryAssetCenter.class) {
                if (instance == null) {
                    instance = new StoryAssetCenter();
                }
            }
        }
        return instance;
    }

    private StoryAssetCenter() {
        // If the application object or its graph is not yet available, injection is skipped and
        // both DAO fields stay null. Because getInstance caches the first instance, that instance
        // is never rebuilt.
        if (Paidashi.getInstance() != null && Paidashi.getInstance().getObjectGraph() != null) {
            // plus(new MyModule()) extends the application graph with the module that names this
            // class as an injection target, and inject fills the @Inject fields.
            Paidashi.getInstance().getObjectGraph().plus(new MyModule()).inject(this);
        }
    }

    /**
     * @param path       媒体文件路径
     * @param thumbPath  媒体缩略图，如果有的话
     * @param saveFrom   来源
     * @param type       类型
     * @param presetId   presetId
     * @param json       json
     * @param folderType 文件夹类型，为 2 时不发送回调事件
     * @return 是否成功
     */
    public boolean addVideo(String path, String thumbPath, int saveFrom, int type, int presetId,
            String json, int folderType) {

        boolean iswrite = true;
        try {
            // The current time in milliseconds becomes the row's date, which listVideos sorts on,
            // newest first.
            String date = String.valueOf(System.currentTimeMillis());
            //视屏
            VideoClipVO videoClip = new VideoClipVO();
            videoClip.setThumbPath(thumbPath);
            videoClip.setPath(path);
            videoClip.setDuration(saveFrom);
            videoClip.setWidth(type);
            videoClip.setHeight(presetId);
            videoClip.setDate(Long.valueOf(date));
            videoClip.setOrientationData(json);
            videoClip.setFolderType(folderType);

            // Folder type 2 rows are stored hidden and post no event below; every other type
            // starts visible.
            if (folderType == 2) {
                videoClip.setVisible(false);
            } else {
                videoClip.setVisible(true);
            }

            // From API level 18 up, folder type 0 is also hidden, overriding the flag just set.
            // For example, folderType 0 gives visible=false on API 21 but visible=true on API 17.
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                if (folderType == 0) {
                    videoClip.setVisible(false);
                }
            }
            // create inserts the row. A SQLException here skips the success event and goes to the
            // catch block, so no success event is posted for a row that was not written.
            videoClipDao.create(videoClip);

            if (folderType != 2) {
                Bundle bundle = new Bundle();
                // The success event carries both the video and thumbnail paths in a Bundle,
                // together with the folder type.
                bundle.putString("videoPath", videoClip.getPath());
                bundle.putString("thumbPath", thumbPath);
                Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_onVideoSaveSuccess",
                        bundle, folderType));
            }
        } catch (SQLException e) {
            // On failure the method returns false and, unless the folder type is 2, posts the fail
            // event without a Bundle.
            iswrite = false;
            e.printStackTrace();
            if (folderType != 2) {
                Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_onVideoSaveFail",
                        folderType));
            }
        }

        return iswrite;
    }

    /**
     * @param path       媒体文件路径
     * @param customType 类型，为 2 时不发送回调事件
     * @return 是否成功
     */
    public boolean addPhoto(String path, int customType) {

        boolean iswrite = true;
        try {
            String date = String.valueOf(System.currentTimeMillis());
            //照片的写入
            PhotoClipVO photoClip = new PhotoClipVO();
            photoClip.setPath(path);
            photoClip.setDate(Long.valueOf(date));
            photoClipDao.create(photoClip);
            // As in addVideo, customType 2 suppresses both the success and error events. The
            // success event carries the photo path.
            if (customType != 2) {
                Bus.post(new CapturePhotoCallBackEvent("CapturePhotoCallBackEvent_captrueSuccess",
                        customType, path));
            }
        } catch (SQLException e) {
            iswrite = false;
            e.printStackTrace();
            if (customType != 2) {
                Bus.post(new CapturePhotoCallBackEvent("CapturePhotoCallBackEvent_captureError"
                        , customType));
            }
        }

        return iswrite;
    }

    /**
     * 获取所有的视屏
     */
    public List<VideoClipVO> listVideos(int page, int pageSize) throws SQLException {
        QueryBuilder<VideoClipVO, Integer> builder = videoClipDao.queryBuilder();
        // Callers pass 1-based pages, and page 0 maps to the same offset. For example, page 3 with
        // pageSize 10 becomes page 2, so offset 20 and limit 10; page 1 and page 0 both give
        // offset 0.
        if (page > 0) {
            page = page - 1;
        }
        // Passing -1 for either argument skips offset and limit, so every row is returned.
        if (page != -1 && pageSize != -1) {
            builder.offset(Long.valueOf(page * pageSize)).limit(Long.valueOf(pageSize));
        }
        // Sorting on date descending puts the newest rows first.
        builder.orderBy("date", false);
        return videoClipDao.query(builder.prepare());
    }

    public int deleteVideo(VideoClipVO videoClip) throws SQLException {
        return videoClipDao.delete(videoClip);
    }

    /**
     * 按路径查找视屏
     */
    public List<VideoClipVO> findVideosByPath(String path) throws SQLException {
        return videoClipDao.queryForEq("path", path);
    }

    public VideoClipVO getVideo(int id) throws SQLException {
        return videoClipDao.queryForId(id);
    }

    @SuppressLint("DefaultLocale")
    public int countVideos() throws SQLException {
        // The table is named by the lowercase simple class name, videoclipvo, using the default
        // locale, which the lint suppression above is about. count(*) yields one row whose first
        // column is the count as text.
        GenericRawResults<String[]> valString =
                videoClipDao.queryRaw("select count(*) from " + VideoClipVO.class.getSimpleName
                        ().toLowerCase());
        String[] val = valString.getResults().get(0);
        return Integer.valueOf(val[0]);
    }

    /**
     * 照片的保存和更新接口
     */
    public Dao.CreateOrUpdateStatus saveOrUpdatePhoto(PhotoClipVO photoClip) throws SQLException {
        // createOrUpdate inserts when the row's id is not stored and updates otherwise. The
        // returned status says which happened and how many rows changed.
        return photoClipDao.createOrUpdate(photoClip);
    }

    /**
     * 获取所有的照片
     */
    public List<PhotoClipVO> listPhotos(int page, int pageSize) throws SQLException {

        QueryBuilder<PhotoClipVO, Integer> builder = photoClipDao.queryBuilder();
        // Uses the same page rules as listVideos: 1-based pages, -1 to skip paging, newest date
        // first.
        if (page > 0) {
            page = page - 1;
        }
        if (page != -1 && pageSize != -1) {
            builder.offset(Long.valueOf(page * pageSize)).limit(Long.valueOf(pageSize));
        }
        builder.orderBy("date", false);
        return photoClipDao.query(builder.prepare());
    }

    public int deletePhotos(List<PhotoClipVO> photos) throws SQLException {
        return photoClipDao.delete(photos);
    }

    public int deletePhoto(PhotoClipVO pulsePhoto) throws SQLException {
        return photoClipDao.delete(pulsePhoto);
    }

    /**
     * 按路径查找照片
     */
    public List<PhotoClipVO> findPhotosByPath(String path) throws SQLException {
        return photoClipDao.queryForEq("path", path);
    }

    /**
     * An empty module whose adapter registers StoryAssetCenter as an injection target, letting the
     * constructor extend the graph with it.
     */
    public static class MyModule {

    }
}
