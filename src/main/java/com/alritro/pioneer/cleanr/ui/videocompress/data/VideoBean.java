/*
 * Record of one scanned video. All six fields are final and set only by the constructor, with no
 * setters, so an instance cannot change after the scan creates it.
 */
package com.alritro.pioneer.cleanr.ui.videocompress.data;

/**
 * A video on storage: duration in milliseconds, size in bytes.
 */
public class VideoBean {
    private final String name;
    private final String path;
    /**
     * Taken when the scan runs, so it does not follow later changes to the file.
     */
    private final long size;
    private final long duration;
    /**
     * Pixel sizes read from the container. VideoCompressManager.targetSize halves them for the
     * confirmation text.
     */
    private final int width;
    private final int height;

    public VideoBean(String name, String path, long size, long duration, int width, int height) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
