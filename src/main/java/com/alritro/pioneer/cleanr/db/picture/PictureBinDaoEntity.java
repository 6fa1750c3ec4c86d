package com.alritro.pioneer.cleanr.db.picture;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A deleted picture kept in the recycle bin: its name, original path, size, deletion time and
 * its compressed bytes, from which it can be restored.
 */
@Entity(tableName = "picture_bin")
public class PictureBinDaoEntity {

    /**
     * With autoGenerate, an id of 0 on insert counts as unset, and SQLite assigns the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String fileName;
    private String filePath;
    /**
     * Kept as a BLOB column inside the row, so the size of the database grows with every stored
     * picture.
     */
    private byte[] bytes;
    private long fileSize;
    private long time;

    /** Selection in the recycle bin list; not stored. */
    @Ignore
    private boolean select;

    public PictureBinDaoEntity() {
    }

    @Ignore
    public PictureBinDaoEntity(String fileName, String filePath, byte[] bytes, long fileSize, boolean select, long time) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.bytes = bytes;
        this.fileSize = fileSize;
        this.select = select;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
