package com.alritro.pioneer.cleanr.db.junk;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface JunkFileDao {
    @Insert
    void insertJunkFile(JunkFileEntity entity);

    /** The items of one category (JunkFileEntity.motherIndex), biggest first. */
    @Query("SELECT * FROM junk WHERE mother_index = :motherIndex ORDER BY size DESC")
    List<JunkFileEntity> queryJunkFiles(int motherIndex);

    /** Total size of every stored item; 0 when the table is empty. */
    @Query("SELECT SUM(size) FROM junk")
    long getFileCountSize();

    /** Removes the file items with these paths (callers keep a list under SQLite's parameter limit). */
    @Query("DELETE FROM junk WHERE app_cache = 0 AND path IN (:paths)")
    void deleteJunkFile(List<String> paths);

    /** Removes the app cache items of these packages. */
    @Query("DELETE FROM junk WHERE app_cache = 1 AND path IN (:pkgNames)")
    void deleteJunkAppCacheFile(List<String> pkgNames);

    @Query("DELETE FROM junk")
    void deleteJunkAllFile();
}
