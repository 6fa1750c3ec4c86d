package com.alritro.pioneer.cleanr.ui.picture.node;

import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.File;
import java.util.List;

/**
 * One picture or video found by the preload. The same node sits in its folder group and, for a
 * picture that looks like another one, in the similar-pictures group.
 */
public class SecondPreviewNode extends BaseNode {

    private final File file;
    private final long fileSize;
    private final long time;
    private final boolean isVideo;
    private boolean selected;

    public SecondPreviewNode(File file, long fileSize, long time, boolean isVideo) {
        this.file = file;
        this.fileSize = fileSize;
        this.time = time;
        this.isVideo = isVideo;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getTime() {
        return time;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isPicture() {
        return !isVideo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The full-screen previews are the large-file ones, which read a LargeFileEntity.
     */
    public LargeFileEntity toLargeFileEntity(int duration) {
        LargeFileEntity entity = new LargeFileEntity();
        entity.setFile(file);
        entity.setFileName(getFileName());
        entity.setFilePath(getFilePath());
        entity.setFileSize(fileSize);
        entity.setVideo(isVideo);
        entity.setPicture(!isVideo);
        entity.setDuration(duration);
        entity.setLastModifiedData(FileUtil.getLastModifiedData(file));
        return entity;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
