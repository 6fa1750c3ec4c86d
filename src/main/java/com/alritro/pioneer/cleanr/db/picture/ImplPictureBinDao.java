/*
 * Room data-access interface over the picture_bin table: inserts one row at a time, reads all rows
 * in no stated order, and deletes any number of given rows in one call.
 */
package com.alritro.pioneer.cleanr.db.picture;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ImplPictureBinDao {
        @Insert
        void insertPicture(PictureBinDaoEntity entity);

        @Query("SELECT * FROM picture_bin")
        List<PictureBinDaoEntity> queryPicture();

        @Delete
        void deletePicture(PictureBinDaoEntity... entity);

}
