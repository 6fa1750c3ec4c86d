/*
 * Holds one large-file scan result as a row for a BaseQuickAdapter multi-type list, and can be
 * passed between Android components either by Java serialization or as a Parcelable. Plain getters
 * and setters fill and read the fields; getFileLastModifiedTime and getLastModifiedData read and
 * write the same field. writeToParcel, readFromParcel and the Parcel constructor must keep one
 * field order, with the File sent through writeSerializable, so a change to one of them needs the
 * same change in the other two. getItemType ignores the stored itemType.
 */
package com.alritro.pioneer.cleanr.ui.large.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;

public class LargeFileEntity implements MultiItemEntity, Serializable, Parcelable {

    /**
     * View type ids for the adapter; getItemType returns TYPE_LIST in every case, so this class
     * never reports TYPE_GRID.
     */
    public static final int TYPE_GRID = 1001;
    public static final int TYPE_LIST = 1002;

    //当前列表的类型
    private int itemType;

    //文件名
    private String fileName;
    //文件路径
    private String filePath;
    //文件大小
    private long fileSize;
    //文件上次修改日期
    private String lastModifiedData;
    //是否选中
    private boolean isSelected;
    //是否是视频
    private boolean isVideo;
    //是否是音频
    private boolean isAudio;
    //是否是其他类型
    private boolean isOtherFile;
    //是否是图片
    private boolean isPicture;
    //是否是安装包
    private boolean isApk;
    //如果当前的是视频文件，会有视频时长
    private int duration;
    //文件
    private File file;
    //文档类型
    private String documentType;


    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Whatever setItemType stored is not used here; the stored value is still parceled and printed
     * by toString.
     */
    @Override
    public int getItemType() {
        // 始终按列表类型展示，不使用 itemType
        return TYPE_LIST;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Shares lastModifiedData with getLastModifiedData and setLastModifiedData, so either pair
     * changes the same value, kept as a String rather than a timestamp.
     */
    public String getFileLastModifiedTime() {
        return lastModifiedData;
    }

    public void setFileLastModifiedTime(String fileTime) {
        this.lastModifiedData = fileTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getLastModifiedData() {
        return lastModifiedData;
    }

    public void setLastModifiedData(String lastModifiedData) {
        this.lastModifiedData = lastModifiedData;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isOtherFile() {
        return isOtherFile;
    }

    public void setOtherFile(boolean otherFile) {
        isOtherFile = otherFile;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }

    public boolean isApk() {
        return isApk;
    }

    public void setApk(boolean apk) {
        isApk = apk;
    }

    @Override
    public String toString() {
        // documentType is left out of this text, although it is parceled.
        return "LargeFileEntity{" + "itemType=" + itemType + ", fileName='" + fileName + '\'' + ", filePath='" + filePath + '\'' + ", fileSize=" + fileSize + ", lastModifiedData='" + lastModifiedData + '\'' + ", isSelected=" + isSelected + ", isVideo=" + isVideo + ", isOtherFile=" + isOtherFile + ", isPicture=" + isPicture + ", isAudio=" + isAudio + ", isApk=" + isApk + ", duration=" + duration + ", file=" + file + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; each boolean takes one byte, 1 for true
        // and 0 for false, and readers must consume them in exactly this order.
        dest.writeInt(this.itemType);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.lastModifiedData);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOtherFile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPicture ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAudio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isApk ? (byte) 1 : (byte) 0);
        // The File goes through Java serialization inside the parcel, so the reader gets a new
        // File object for the same path.
        dest.writeSerializable(this.file);
        dest.writeInt(this.duration);
        dest.writeString(this.documentType);
    }

    /**
     * Refills an existing instance in place, in the same order as writeToParcel; any nonzero flag
     * byte reads back as true.
     */
    public void readFromParcel(Parcel source) {
        this.itemType = source.readInt();
        this.fileName = source.readString();
        this.filePath = source.readString();
        this.fileSize = source.readLong();
        this.lastModifiedData = source.readString();
        this.isSelected = source.readByte() != 0;
        this.isVideo = source.readByte() != 0;
        this.isOtherFile = source.readByte() != 0;
        this.isPicture = source.readByte() != 0;
        this.isAudio = source.readByte() != 0;
        this.isApk = source.readByte() != 0;
        this.file = (File) source.readSerializable();
        this.duration = source.readInt();
        this.documentType = source.readString();
    }

    public LargeFileEntity() {
    }

    /**
     * Used by CREATOR; repeats the readFromParcel order, so both must change together.
     */
    protected LargeFileEntity(Parcel in) {
        this.itemType = in.readInt();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.lastModifiedData = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.isOtherFile = in.readByte() != 0;
        this.isPicture = in.readByte() != 0;
        this.isAudio = in.readByte() != 0;
        this.isApk = in.readByte() != 0;
        this.file = (File) in.readSerializable();
        this.duration = in.readInt();
        this.documentType = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<LargeFileEntity> CREATOR = new Creator<LargeFileEntity>() {
        @Override
        public LargeFileEntity createFromParcel(Parcel source) {
            return new LargeFileEntity(source);
        }

        @Override
        public LargeFileEntity[] newArray(int size) {
            // The returned array holds only nulls; callers fill it.
            return new LargeFileEntity[size];
        }
    };
}
