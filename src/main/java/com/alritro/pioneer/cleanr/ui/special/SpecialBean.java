package com.alritro.pioneer.cleanr.ui.special;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One file of the deep-clean lists and the preview pager, or one category row of
 * SpecialCleanActivity. Item type 0 is a grid cell, 1 a list row.
 */
public class SpecialBean implements MultiItemEntity {
    private String name;
    private String date;
    private String path;
    private long size;
    private String img;
    /** 0 images, 1 audio, 2 video, 5 voice messages (the wchat table's file_type). */
    private int fileType;
    private boolean isSelect;
    private int itemType;
    /** Icon of files without a thumbnail; 0 when the file shows itself. */
    private Integer imgSrc = 0;

    /** The same file keeps its id across reloads. */
    public int getId() {
        return path == null ? 0 : path.hashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Integer getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(Integer imgSrc) {
        this.imgSrc = imgSrc;
    }
}
