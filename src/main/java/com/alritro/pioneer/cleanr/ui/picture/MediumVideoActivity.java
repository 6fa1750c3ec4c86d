package com.alritro.pioneer.cleanr.ui.picture;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.alritro.pioneer.cleanr.ui.large.LargeVideoPlayActivity;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;

/**
 * Plays one video of a group: the large-file player page, started for PictureDetailActivity's
 * result ("delete" = true once the file is deleted).
 */
public class MediumVideoActivity extends LargeVideoPlayActivity {

    public static void jumpActivity(Activity activity, SecondPreviewNode node) {
        Intent intent = new Intent(activity, MediumVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("larger_mediums", node.toLargeFileEntity(getDuration(node.getFilePath())));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, PictureDetailActivity.REQUEST_CODE);
    }

    /**
     * Length in ms for the player's seek bar; 0 when the file gives none.
     */
    private static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
