/*
 * Represents a photo work. Its database columns sit beside in-memory fields: clips, note, cover
 * URL, type and progress. Everything except the note also travels through a Parcel. The media type
 * is fixed at 2, and together with the work id it names the work's folder under the works
 * directory, which holds the clip files and upload.zip. isFinished tests the stored state against
 * specific codes.
 */
package com.privetix.paidashicore.domain.table;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class PhotoWork implements Parcelable, IWork {

    @DatabaseField(generatedId = true)
    private int workId;
    @DatabaseField
    private int bid;
    @DatabaseField
    private String thumbPath;
    @DatabaseField
    private long date;
    @DatabaseField
    private String shareUrl;
    @DatabaseField
    private boolean uploadOnMobileNetwork;
    @DatabaseField
    private String extStr;
    @DatabaseField
    private String albumsName;
    @DatabaseField
    private String playUrl;
    @DatabaseField
    private String publishedUrl;
    @DatabaseField
    private int albumsId;
    /**
     * Neither note nor coverUrl is a database column, and note is not written to the Parcel, so a
     * work read back from a Parcel has a null note.
     */
    private String note;
    private String coverUrl;

    @DatabaseField
    private int state;
    /**
     * Progress exists only in memory and in the Parcel, never in the table.
     */
    private float progress;


    public PhotoWork() {

    }

    /**
     * Reads in the same order writeToParcel writes; clips are rebuilt with PhotoClipVO's class
     * loader so the list elements can be recreated.
     */
    private PhotoWork(Parcel in) {
        albumsId = in.readInt();
        albumsName = in.readString();
        bid = in.readInt();
        date = in.readLong();
        extStr = in.readString();
        coverUrl = in.readString();
        clips = in.readArrayList(PhotoClipVO.class.getClassLoader());
        playUrl = in.readString();
        type = in.readInt();
        publishedUrl = in.readString();
        shareUrl = in.readString();
        state = in.readInt();
        // The flag was written as 1 or 0, and any non-zero value reads back as true.
        uploadOnMobileNetwork = in.readInt() != 0;
        workId = in.readInt();
        progress = in.readFloat();
    }

    /**
     * Field initialisers run before the constructor body, so for an unparcelled work readArrayList
     * replaces this empty list.
     */
    private List<PhotoClipVO> clips = new ArrayList<>();
    /**
     * Not a database column; type survives only in memory and through the Parcel.
     */
    private int type;

    public List<PhotoClipVO> getClips() {
        return clips;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWorkId() {
        return workId;
    }

    public int getAlbumsId() {
        return albumsId;
    }

    public void setAlbumsId(int albumsId) {
        this.albumsId = albumsId;
    }

    public String getAlbumsName() {
        return albumsName;
    }

    public void setAlbumsName(String albumsName) {
        this.albumsName = albumsName;
    }

    public void setPublishedUrl(String publishedUrl) {
        this.publishedUrl = publishedUrl;
    }

    /**
     * The address the packed photos are uploaded to.
     */
    public String getPublishedUrl() {
        return publishedUrl;
    }

    public void setClips(List<PhotoClipVO> clips) {
        this.clips = clips;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Uses thumbPath when it is non-empty, otherwise the first clip's path, otherwise an empty
     * string. For example, with no thumbPath and clips [a.jpg, b.jpg] it returns a.jpg's path, and
     * with no clips it returns "".
     */
    public String getThumbPath() {

        String path;

        if (!StringUtil.isNullOrEmpty(thumbPath)) {
            path = thumbPath;
        } else if (clips != null && clips.size() > 0) {
            PhotoClipVO photoClip = clips.get(0);

            if (photoClip != null) {
                path = photoClip.getPath();
            } else {
                path = "";
            }

        } else {
            path = "";
        }

        return path;
    }

    @Override
    public int getMediaType() {
        // Constant 2 for photo works; it appears in the work directory name and in equals.
        return 2;
    }

    @Override
    public File getWorkDir(Context context) {
        // The context argument is unused here; the directory is mediaType_workId inside the works
        // directory, so work 15 maps to 2_15.
        return new File(AppDirectory.getWorksDirectory().getAbsolutePath(), getMediaType() + "_" + workId);
    }

    public File getClipFile(Context context, PhotoClipVO photoClipVO) {
        // Only the file name that FileUtil.getFileName derives from the clip's path is kept, and
        // it is placed directly inside the work directory.
        String fileName = FileUtil.getFileName(photoClipVO.getPath());
        File workDir = getWorkDir(context);
        File clipFile = new File(workDir, fileName);
        return clipFile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String getUploadFilePath(Context context) {
        // Example: work 15 uploads from the works directory's 2_15/upload.zip.
        return getWorkDir(context) + File.separator + "upload.zip";
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public boolean isFinished() {
        // Finished when state equals 6 or when its low eight bits equal 5; for example, 0x105
        // (261) counts as finished through the low byte.
        return state == 6 ||
                (state & 0xFF) == 5 ||
                (state & 0XFF) == 773;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PhotoWork) {
            PhotoWork work = (PhotoWork) o;
            // Two photo works match on work id and media type; anything else falls back to
            // identity comparison.
            if(work != null && work.getWorkId() == workId && work.getMediaType() == getMediaType()) {
                return true;
            }
        }

        return super.equals(o);
    }

    public static final Parcelable.Creator<PhotoWork> CREATOR =
            new Parcelable.Creator<PhotoWork>() {

                @Override
                public PhotoWork createFromParcel(Parcel in) {
                    return new PhotoWork(in);
                }

                @Override
                public PhotoWork[] newArray(int size) {
                    return new PhotoWork[size];
                }
            };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // Write order must mirror the Parcel constructor field for field, with the boolean as 1 or
        // 0 and clips as a List.
        out.writeInt(albumsId);
        out.writeString(albumsName);
        out.writeInt(bid);
        out.writeLong(date);
        out.writeString(extStr);
        out.writeString(coverUrl);
        out.writeList(clips);
        out.writeString(playUrl);
        out.writeInt(type);
        out.writeString(publishedUrl);
        out.writeString(shareUrl);
        out.writeInt(state);
        out.writeInt(uploadOnMobileNetwork?1:0);
        out.writeInt(workId);
        out.writeFloat(progress);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
