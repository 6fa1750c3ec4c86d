package com.alritro.pioneer.cleanr.db.junk;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One junk item found by the scan. motherIndex is its category: 0 app cache, 1 log, 2 ad, 3 tmp,
 * 4 apk. For app cache, path holds the package name and the cache folders are in cachePath.
 */
@Entity(tableName = "junk")
public class JunkFileEntity {

    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "path")
    String path;

    @ColumnInfo(name = "name")
    String name;

    @ColumnInfo(name = "size")
    long size;

    @ColumnInfo(name = "mother_index")
    int motherIndex;

    @ColumnInfo(name = "app_cache")
    boolean appCache;

    /** The cache folders, one per line. */
    @ColumnInfo(name = "cache_path")
    String cachePath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getMotherIndex() {
        return motherIndex;
    }

    public void setMotherIndex(int motherIndex) {
        this.motherIndex = motherIndex;
    }

    public boolean isAppCache() {
        return appCache;
    }

    public void setAppCache(boolean appCache) {
        this.appCache = appCache;
    }

    public void addCachePath(String path) {
        cachePath = cachePath == null ? path : cachePath + "\n" + path;
    }

    public List<String> getCachePaths() {
        return cachePath == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(cachePath.split("\n")));
    }
}
