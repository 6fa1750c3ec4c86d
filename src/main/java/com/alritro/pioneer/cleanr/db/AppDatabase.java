/*
 * Declares the Room database over three entity tables at schema version 1 and exposes one DAO per
 * table. Room generates the implementation, and AppDaoManager builds it with main-thread queries
 * allowed.
 */
package com.alritro.pioneer.cleanr.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alritro.pioneer.cleanr.db.junk.JunkFileDao;
import com.alritro.pioneer.cleanr.db.junk.JunkFileEntity;
import com.alritro.pioneer.cleanr.db.picture.ImplPictureBinDao;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepDao;
import com.alritro.pioneer.cleanr.db.wechat.WeChatDeepEntity;

/**
 * The app's database: scanned junk items, WeChat deep-scan files and the picture recycle bin.
 */
@Database(entities = {JunkFileEntity.class, WeChatDeepEntity.class, PictureBinDaoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Room implements these abstract accessors, so callers get each DAO from the database that
    // AppDaoManager.getDB returns.
    public abstract JunkFileDao JunkFileDao();

    public abstract WeChatDeepDao WeChatDeepDao();

    public abstract ImplPictureBinDao PictureBinDao();
}
