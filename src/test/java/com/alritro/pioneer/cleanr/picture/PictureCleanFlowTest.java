/*
 * Runs the picture cleaning flow end to end on files written to external storage. Three
 * byte-identical copies form the similar group, beside three other pictures and a video. The main
 * page, the detail page and the recycle bin are each built with Robolectric. Results are handed
 * back through receiveResult, so the main page refreshes as it would on return. Every step waits
 * on background work through PictureFiles.await before counts or files are checked.
 */
package com.alritro.pioneer.cleanr.picture;

import static com.alritro.pioneer.cleanr.picture.PictureFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.db.picture.PictureBinDaoEntity;
import com.alritro.pioneer.cleanr.ui.picture.PictureActivity;
import com.alritro.pioneer.cleanr.ui.picture.PictureDetailActivity;
import com.alritro.pioneer.cleanr.ui.picture.PictureRecycleBinActivity;
import com.alritro.pioneer.cleanr.ui.picture.adapter.PictureAdapter;
import com.alritro.pioneer.cleanr.ui.picture.adapter.RecycleBinAdapter;
import com.alritro.pioneer.cleanr.ui.picture.node.RootFooterNode;
import com.alritro.pioneer.cleanr.ui.picture.node.RootTitleNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Native graphics lets Bitmap drawing and compressing produce real image bytes for the content
 * comparison.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCleanFlowTest {

    /** Position of the bin row kept for that path, -1 when there is none. */
    private static int rowOf(RecycleBinAdapter bin, File file) {
        List<PictureBinDaoEntity> rows = bin.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (file.getAbsolutePath().equals(rows.get(i).getFilePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when any top-level title node carries the title; used for folder groups and the similar
     * group.
     */
    private static boolean hasGroup(PictureAdapter adapter, String title) {
        return adapter.getData().stream().anyMatch(node -> node instanceof RootTitleNode && title.equals(((RootTitleNode) node).getTitle()));
    }

    /**
     * Clicks confirm on the most recently shown dialog, so a dialog must have been opened just
     * before.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void lookAlikesAreDeletedIntoTheBinThenRestoredOrDeletedForGood() throws Exception {
        File same = picture("DCIM/Screenshots/same.jpg", CHECKS, Color.WHITE, 160);
        File copy = file("Download/same_copy.jpg");
        Files.copy(same.toPath(), copy.toPath());
        File old = file("Download/same_old.jpg");
        Files.copy(same.toPath(), old.toPath());
        // old is 60 000 ms, one minute, older than the other two copies, so with newest first it
        // sits third and stays unselected by the clicks on rows 0 and 1.
        old.setLastModified(same.lastModified() - 60_000);
        picture("DCIM/Camera/1.jpg", STRIPES, Color.WHITE, 160);
        picture("DCIM/Camera/2.jpg", GRADIENT, Color.RED, 160);
        picture("DCIM/Camera/3.jpg", CIRCLE, Color.GREEN, 160);
        video("DCIM/Camera/clip.mp4", 2048);
        // Preloading runs before the activity is built so the page shows the preloaded data.
        preload();

        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        TextView pictures = activity.findViewById(R.id.tv_picture_num);
        // Six pictures: the three copies plus 1, 2 and 3; clip.mp4 is the one video.
        assertEquals("6", pictures.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_video_num)).getText().toString());
        RecyclerView groups = activity.findViewById(R.id.recycler_picture);
        PictureAdapter adapter = (PictureAdapter) groups.getAdapter();
        String similar = activity.getString(R.string.picture_title_detail_sim_title);
        assertEquals(similar, ((RootTitleNode) adapter.getData().get(0)).getTitle());
        // The similar group comes first: its title at 0, three previews at 1 to 3, and its footer
        // at 4.
        assertTrue(adapter.getData().get(4) instanceof RootFooterNode);

        // The similar group's footer opens its detail with the three identical pictures, newest first.
        click(groups, 4, R.id.bt_to_medium);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureDetailActivity.REQUEST_CODE, next.requestCode);
        PictureDetailActivity detail = Robolectric.buildActivity(PictureDetailActivity.class, next.intent).setup().get();
        RecyclerView mediums = detail.findViewById(R.id.recycler_medium);
        // Selects the two newest copies, same and copy, and leaves old.
        click(mediums, 0, R.id.img_chose);
        click(mediums, 1, R.id.img_chose);
        detail.findViewById(R.id.bt_delete).performClick();
        confirm();
        // Waits until only old is left in the grid, after which both selected files are gone from
        // disk.
        await(() -> mediums.getAdapter().getItemCount() == 1);
        assertFalse(same.exists() || copy.exists());

        // Back on the main page the totals fall and the similar group and the Screenshots folder are gone.
        detail.onBackPressed();
        // Hands the detail page's result to the main page, as on a real return.
        shadowOf(activity).receiveResult(next.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // 6 − 2 = 4 pictures. The similar group disappears because only old remains, and
        // Screenshots is empty without same.
        assertEquals("4", pictures.getText().toString());
        assertNotEquals(similar, ((RootTitleNode) adapter.getData().get(0)).getTitle());
        assertFalse(hasGroup(adapter, "Screenshots"));

        activity.findViewById(R.id.bt_recycle_bin).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        PictureRecycleBinActivity bin = Robolectric.buildActivity(PictureRecycleBinActivity.class, open.intent).setup().get();
        RecyclerView rows = bin.findViewById(R.id.recycler_bin);
        RecycleBinAdapter binAdapter = (RecycleBinAdapter) rows.getAdapter();
        // Waits until both deleted files have rows in the bin.
        await(() -> rowOf(binAdapter, same) >= 0 && rowOf(binAdapter, copy) >= 0);
        // The bytes stored in the bin row are read before the restore so they can be compared with
        // the rewritten file.
        byte[] kept = binAdapter.getData().get(rowOf(binAdapter, same)).getBytes();

        // Restoring writes the kept bytes back to the picture's path and empties its row.
        click(rows, rowOf(binAdapter, same), R.id.img_chose);
        bin.findViewById(R.id.bt_restore).performClick();
        // The restored picture's row disappears, and its file is written back with exactly the
        // stored bytes, which still decode as an image.
        await(() -> rowOf(binAdapter, same) < 0);
        assertArrayEquals(kept, Files.readAllBytes(same.toPath()));
        assertNotNull(BitmapFactory.decodeByteArray(kept, 0, kept.length));

        // Back on the main page the restored picture counts again, in its folder and the similar group.
        shadowOf(activity).receiveResult(open.intent, shadowOf(bin).getResultCode(), shadowOf(bin).getResultIntent());
        // 4 + 1 = 5 pictures; same and old form the similar group again, and Screenshots is back.
        assertEquals("5", pictures.getText().toString());
        assertEquals(similar, ((RootTitleNode) adapter.getData().get(0)).getTitle());
        assertTrue(hasGroup(adapter, "Screenshots"));

        // copy is then deleted from the bin for good: its row goes and the file stays absent.
        click(rows, rowOf(binAdapter, copy), R.id.img_chose);
        bin.findViewById(R.id.bt_delete_forever).performClick();
        confirm();
        await(() -> rowOf(binAdapter, copy) < 0);
        assertFalse(copy.exists());
    }
}
