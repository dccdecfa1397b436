/*
 * Holds one video work as an ORMLite table row plus in-memory fields, and carries it between
 * Android components as a Parcelable. Fields marked @DatabaseField are stored in the table. Fields
 * after them live only in memory, and localName, modified, hidden and sign are not parcelled
 * either. Every file path of a work is built from getWorkDir, so the card, the upload zip and
 * moveZipToUpload all depend on workId. The tag string holds comma-separated entries of
 * underscore-separated fields, and the segment methods at the end re-parse it on each call.
 */
package com.privetix.paidashicore.domain.table;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashicore.domain.ShilianEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

@DatabaseTable
public class VideoWork implements Parcelable, IWork {

    //下面是db属性
    @DatabaseField
    private int bid;
    @DatabaseField
    private long date;
    @DatabaseField
    private String detail;
    @DatabaseField
    private String extStr;//ext
    @DatabaseField
    private String game;
    @DatabaseField
    private int gameId;
    @DatabaseField
    private int gameIdF;
    @DatabaseField
    private String playUrl;
    @DatabaseField
    private String publishedUrl;
    @DatabaseField
    private String shareUrl;
    @DatabaseField
    private int state;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String title;
    @DatabaseField
    private boolean uploadOnMobileNetwork;
    /**
     * Assigned by the database when the row is inserted; until then it is 0, so getWorkDir yields
     * the folder 1_0.
     */
    @DatabaseField(generatedId = true)
    private int workId;
    @DatabaseField
    private boolean deleteSource;
    @DatabaseField
    private boolean mute;
    @DatabaseField
    private String vid;
    @DatabaseField
    private String thumbPath;
    //下面是非db属性
    public String localName;
    private String localPath;
    /**
     * Backs getProgress and setProgress; it is parcelled but not stored in the table.
     */
    private float speed;
    private ShilianEntity shilianEntity;
    /**
     * Backs getType and setType; it is parcelled but not stored in the table.
     */
    private int sourceType;
    /**
     * These three fields are neither stored nor parcelled, so a copy rebuilt from a Parcel starts
     * with modified and hidden false and sign null.
     */
    private boolean modified;
    private boolean hidden;
    private String sign;

    public boolean isDeleteSource() {
        return deleteSource;
    }

    public void setDeleteSource(boolean deleteSource) {
        this.deleteSource = deleteSource;
    }

    public VideoWork() {

    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getType() {
        return sourceType;
    }

    @Override
    public void setType(int type) {
        this.sourceType = type;
    }

    @Override
    public int getWorkId() {
        return this.workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbPath(String path) {
        this.thumbPath = path;
    }

    /**
     * 有可能为空
     */
    public String getThumbPath() {
        // An empty string is turned into null, so callers and writeToParcel see a single value
        // meaning no thumbnail.
        if (!StringUtil.isNullOrEmpty(this.thumbPath)) {
            return this.thumbPath;
        } else {
            return null;
        }
    }


    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPublishedUrl(String publishedUrl) {
        this.publishedUrl = publishedUrl;
    }

    /**
     * The address the packed work is uploaded to, given by the pre-publish request.
     */
    public String getPublishedUrl() {
        return publishedUrl;
    }

    public long getDate() {
        return this.date;
    }

    @Override
    public void setDate(long date) {
        this.date = date;
    }

    public int getGameId() {
        return this.gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGame() {
        return this.game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    @Override
    public int getMediaType() {
        // Fixed at 1 here; it is the prefix of the work folder name and one of the two values
        // equals compares.
        return 1;
    }

    @Override
    public boolean isFinished() {
        // Only the low 8 bits of state are compared, so a state of 261 (0x105) counts as finished
        // because 261 & 0xFF is 5.
        return (this.state & 0xFF) == 5
                || (this.state & 0xFF) == 773;
    }

    public int getGameIdF() {
        return this.gameIdF;
    }

    public void setGameIdF(int gameIdF) {
        this.gameIdF = gameIdF;
    }

    @Override
    public File getWorkDir(Context context) {
        // The context argument is not used in this body; for workId 42 the folder is the works
        // directory plus 1_42.
        return new File(AppDirectory.getWorksDirectory().getAbsolutePath(), this.getMediaType() + "_" + workId);
    }

    public String getCardPath(Context context) {
        return getWorkDir(context).getAbsolutePath() + File.separator + "card.mp4";
    }

    @Override
    public String getUploadFilePath(Context context) {
        // Concatenating a File uses its path string, so this is the same folder as getCardPath,
        // ending in upload.zip.
        return getWorkDir(context) + File.separator + "upload.zip";
    }

    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setExtStr(String ext) {
        this.extStr = ext;
    }

    public String getExtStr() {
        return this.extStr;
    }


    @Override
    public int getBid() {
        return bid;
    }

    @Override
    public void setBid(int bid) {
        this.bid = bid;
    }


    @Override
    public float getProgress() {
        return speed;
    }

    @Override
    public void setProgress(float progress) {
        this.speed = progress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public boolean equals(Object o) {

        boolean isEqual = false;
        // Only workId and media type decide equality; title, state and every other field are
        // ignored.
        if (o instanceof VideoWork) {
            VideoWork photqWork = (VideoWork) o;
            if (photqWork != null) {
                if (photqWork.getWorkId() == this.workId && photqWork.getMediaType() == this.getMediaType()) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    /**
     * 将work的 zip文件移动到 upload.zip 文件路径
     *
     * @param context
     * @return 找到的zip文件，没有则为null
     */

    public File moveZipToUpload(Context context) {
        File workSourcePath = getWorkDir(context);
        File zip = null;
        if (workSourcePath != null && workSourcePath.exists()) {
            // Takes the first entry whose path ends in .zip, in whatever order listFiles returns
            // them, and renames it to upload.zip in the same folder.
            File[] workFiles = workSourcePath.listFiles();
            int size = workFiles.length;
            if (size > 0) {
                for (File file : workFiles) {
                    String path = file.getPath();
                    if (path.endsWith(".zip")) {
                        zip = file;
                        file.renameTo(new File(getUploadFilePath(context)));
                        // The returned File still holds the path the zip had before the rename.
                        return file;
                    }
                }
            }
        }

        // Null when the folder does not exist or holds no entry ending in .zip.
        return zip;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Set while an editing session holds changes that are not saved yet.
     */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * alone shifts every later value.
     */
    private VideoWork(Parcel source) {

        localPath = source.readString();
        bid = source.readInt();
        date = source.readLong();
        detail = source.readString();
        extStr = source.readString();
        game = source.readString();
        gameId = source.readInt();
        gameIdF = source.readInt();
        playUrl = source.readString();
        sourceType = source.readInt();
        publishedUrl = source.readString();
        shareUrl = source.readString();
        state = source.readInt();
        tag = source.readString();
        title = source.readString();
        // Booleans travel as ints, and any nonzero value reads back as true.
        uploadOnMobileNetwork = source.readInt() != 0;
        workId = source.readInt();
        speed = source.readFloat();
        deleteSource = source.readInt() != 0;
        setThumbPath(source.readString());
        mute = source.readInt() != 0;
        vid = source.readString();
        // The class loader of ShilianEntity is needed to rebuild the nested Parcelable; a null
        // written on the other side reads back as null.
        shilianEntity = source.readParcelable(ShilianEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {


        dest.writeString(localPath);
        dest.writeInt(bid);
        dest.writeLong(date);
        dest.writeString(detail);
        dest.writeString(extStr);
        dest.writeString(game);
        dest.writeInt(gameId);
        dest.writeInt(gameIdF);
        dest.writeString(playUrl);
        dest.writeInt(sourceType);
        dest.writeString(publishedUrl);
        dest.writeString(shareUrl);
        dest.writeInt(state);
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeInt(uploadOnMobileNetwork ? 1 : 0);
        dest.writeInt(workId);
        dest.writeFloat(speed);
        dest.writeInt(deleteSource ? 1 : 0);
        // Written through getThumbPath, so an empty path is sent as null.
        dest.writeString(getThumbPath());
        dest.writeInt(mute ? 1 : 0);
        dest.writeString(vid);
        dest.writeParcelable(shilianEntity, flags);
    }

    /**
     * createFromParcel and newArray only forward to helpers that build the object or array.
     */
    public static final Parcelable.Creator<VideoWork> CREATOR = new Parcelable.Creator<VideoWork>() {
        public VideoWork createWork(Parcel source) {
            return new VideoWork(source);
        }

        public VideoWork[] newWorkArray(int size) {
            return new VideoWork[size];
        }

        @Override
        public VideoWork createFromParcel(Parcel source) {
            return createWork(source);
        }

        @Override
        public VideoWork[] newArray(int size) {
            return newWorkArray(size);
        }
    };

    /**
     * For tag "a_3_7,b_4", index 0 gives 3 and index 1 gives 4; an index out of range, a null tag
     * or an entry with no second field gives -1.
     */
    public int getSegmentIdAt(int index) {
        int segId = -1;
        if (!StringUtil.isNullOrEmpty(this.getTag())) {
            // String.split drops trailing empty strings, so a tag of "a_3," has just one entry.
            String[] tagArray = this.getTag().split(",");
            if (index > -1 && index < tagArray.length) {
                String[] segArray = tagArray[index].split("_");
                if (segArray.length > 1) {
                    // A second field that is not an integer makes parseInt throw
                    // NumberFormatException.
                    segId = Integer.parseInt(segArray[1]);
                }
            }
        }

        return segId;
    }

    public int getSegmentExtraAt(int index) {
        int segExtra = -1;
        if (!StringUtil.isNullOrEmpty(this.getTag())) {
            String[] tagArray = this.getTag().split(",");
            if (index > -1 && index < tagArray.length) {
                String[] segArray = tagArray[index].split("_");
                // For tag "a_3_7,b_4", index 0 gives 7 and index 1 gives -1, since "b_4" has only
                // two fields.
                if (segArray.length > 2) {
                    segExtra = Integer.parseInt(segArray[2]);
                }
            }
        }

        return segExtra;
    }

    /**
     * For tag "a_3_7,b_4" the result is "a,b," with a trailing comma; a null or empty tag gives
     * "".
     */
    public String getSegmentIds() {
        String segIds = "";
        if (StringUtil.isNullOrEmpty(this.getTag())) {
            return segIds;
        }
        String[] tagArray = this.getTag().split(",");
        for (int i = 0; i < tagArray.length; i++) {
            String[] segArray = tagArray[i].split("_");
            segIds += segArray[0] + ",";
        }
        return segIds;
    }

    public int getSegmentCount() {
        // Splits the tag the same way as the methods above, so valid indexes run from 0 to this
        // count minus 1.
        return StringUtil.isNullOrEmpty(this.getTag()) ? 0 : this.getTag().split(",").length;
    }
}
