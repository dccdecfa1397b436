/*
 * Common contract for a parcelable work record: its ids, media type, state, progress and date,
 * plus the work directory, upload file path and share URL used when publishing it.
 */
package com.privetix.paidashicore.domain.table;

import android.content.Context;
import android.os.Parcelable;

import java.io.File;

public interface IWork extends Parcelable {

    void setBid(int bid);

    void setState(int state);

    void setType(int type);

    void setProgress(float progress);

    void setDate(long date);

    int getBid();

    int getState();

    int getType();

    int getWorkId();

    int getMediaType();

    float getProgress();

    File getWorkDir(Context context);

    String getUploadFilePath(Context context);

    String getShareUrl();

    boolean isFinished();
}
