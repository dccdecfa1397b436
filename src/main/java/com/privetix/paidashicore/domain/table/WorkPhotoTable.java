/*
 * Stores one link between a photoId and a workId as an ORMLite row and lets it be passed in a
 * Parcel. The generated id is the row key, and the uniqueCombo pair makes the database reject a
 * second row with the same photoId and workId. writeToParcel and the private Parcel constructor
 * must keep the same order: id, photoId, workId.
 */
package com.privetix.paidashicore.domain.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class WorkPhotoTable implements Parcelable {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Unique only together with workId; either value may repeat across rows on its own.
     */
    @DatabaseField(uniqueCombo = true)
    private int photoId;
    @DatabaseField(uniqueCombo = true)
    private int workId;

    public WorkPhotoTable() {
    }

    /**
     * Reads the three ints in the order writeToParcel writes them.
     */
    private WorkPhotoTable(Parcel source) {

        this.id = source.readInt();
        this.photoId = source.readInt();
        this.workId = source.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.id);
        dest.writeInt(this.photoId);
        dest.writeInt(this.workId);

    }

    /**
     * createFromParcel and newArray only forward to helpers that build the object or array.
     */
    public static final Parcelable.Creator<WorkPhotoTable> CREATOR = new Parcelable.Creator<WorkPhotoTable>() {
        public WorkPhotoTable createWorkPhoto(Parcel source) {
            return new WorkPhotoTable(source);
        }

        public WorkPhotoTable[] newWorkPhotoArray(int size) {
            return new WorkPhotoTable[size];
        }

        @Override
        public WorkPhotoTable createFromParcel(Parcel source) {
            return createWorkPhoto(source);
        }

        @Override
        public WorkPhotoTable[] newArray(int size) {
            return newWorkPhotoArray(size);
        }
    };
}
