package com.alritro.pioneer.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alritro.pioneer.cleanr.ui.large.LargePhotoActivity;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;

/**
 * Full-screen preview of one picture of a group: the large-file photo page, started for
 * PictureDetailActivity's result ("delete" = true once the file is deleted).
 */
public class MediumPhotoActivity extends LargePhotoActivity {

    public static void jumpActivity(Activity activity, SecondPreviewNode node) {
        Intent intent = new Intent(activity, MediumPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("larger_mediums", node.toLargeFileEntity(0));
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, PictureDetailActivity.REQUEST_CODE);
    }
}
