package com.privetix.paidashi.media.waveditor;

/**
 * One region to edit into the source wav: editDuration microseconds of filePath, read from
 * localBeginTS, go to targetBeginTS of the source. Mix mode 1 overwrites the source there; any
 * other mode mixes the two.
 */
public class EditInfo {
    private String filePath;
    private int localBeginTS;
    private int targetBeginTS;
    private int editDuration;
    private int mixMode;

    public EditInfo(String filePath, int localBeginTS, int targetBeginTS, int editDuration, int mixMode) {
        this.filePath = filePath;
        this.localBeginTS = localBeginTS;
        this.targetBeginTS = targetBeginTS;
        this.editDuration = editDuration;
        this.mixMode = mixMode;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLocalBeginTS() {
        return localBeginTS;
    }

    public int getTargetBeginTS() {
        return targetBeginTS;
    }

    public int getEditDuration() {
        return editDuration;
    }

    public void setEditDuration(int editDuration) {
        this.editDuration = editDuration;
    }

    public int getMixMode() {
        return mixMode;
    }
}
