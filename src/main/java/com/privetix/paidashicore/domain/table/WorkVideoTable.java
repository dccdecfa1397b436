/*
 * Stores one link between a videoId and a workId as an ORMLite row and lets it be passed in a
 * Parcel. The generated id is the row key, and the uniqueCombo pair makes the database reject a
 * second row with the same videoId and workId. writeToParcel and the private Parcel constructor
 * must keep the same order: id, videoId, workId.
 */
package com.privetix.paidashicore.domain.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class WorkVideoTable implements Parcelable {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Unique only together with workId; either value may repeat across rows on its own.
     */
    @DatabaseField(uniqueCombo = true)
    private int videoId;
    @DatabaseField(uniqueCombo = true)
    private int workId;

    public WorkVideoTable() {
    }

    /**
     * Reads the three ints in the order writeToParcel writes them.
     */
    private WorkVideoTable(Parcel source) {

        this.id = source.readInt();
        this.videoId = source.readInt();
        this.workId = source.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.id);
        dest.writeInt(this.videoId);
        dest.writeInt(this.workId);

    }

    /**
     * createFromParcel and newArray only forward to helpers that build the object or array.
     */
    public static final Parcelable.Creator<WorkVideoTable> CREATOR = new Parcelable.Creator<WorkVideoTable>() {
        public WorkVideoTable createWorkVideo(Parcel source) {
            return new WorkVideoTable(source);
        }

        public WorkVideoTable[] newWorkVideoArray(int size) {
            return new WorkVideoTable[size];
        }

        @Override
        public WorkVideoTable createFromParcel(Parcel source) {
            return createWorkVideo(source);
        }

        @Override
        public WorkVideoTable[] newArray(int size) {
            return newWorkVideoArray(size);
        }
    };
}
