/*
 * Adds to the deletion callback the delivery of recycle-bin database rows and a signal when
 * recycling succeeds.
 */
package com.alritro.pioneer.cleanr.ui.picture.view;

import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;

import java.util.List;

public interface RecycleBinView extends DeleteSelectionMediumView{

    void onDatabaseData(List<PictureBinDaoEntity> entities);

    void onRecycleSuccess();

}
