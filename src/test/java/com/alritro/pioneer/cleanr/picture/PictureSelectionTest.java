/*
 * Opens the detail page for the Camera group and checks that the delete button text and the
 * confirm dialog reflect only the selected items. It also checks that deleting a selection whose
 * file is already missing still removes the other item from the grid, and that reopening the group
 * starts with no selection. The later index checks work because the detail page changes the same
 * group list this test holds.
 */
package com.alritro.pioneer.cleanr.picture;

import static com.alritro.pioneer.cleanr.picture.PictureFiles.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.PictureActivity;
import com.alritro.pioneer.cleanr.ui.picture.PictureDetailActivity;
import com.alritro.pioneer.cleanr.ui.picture.PreloadPictureFileManager;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectionTest {

    /**
     * Starts the detail page through jumpActivity, then builds it from the intent the host
     * recorded.
     */
    private static PictureDetailActivity open(PictureActivity host, List<BaseNode> group) {
        PictureDetailActivity.jumpActivity(host, "Camera", group);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
    }

    /**
     * Formats the size with FileUtil.getFileSize as value plus unit, inside the str_delete text
     * the button shows.
     */
    private static String deleteText(PictureDetailActivity detail, long size) {
        String[] fileSize = FileUtil.getFileSize(size);
        return detail.getString(R.string.str_delete, fileSize[0] + fileSize[1]);
    }

    @Test
    public void deleteButtonAndDialogCountOnlyTheSelectedItems() throws Exception {
        picture("DCIM/Camera/1.jpg", STRIPES, Color.WHITE, 200);
        picture("DCIM/Camera/2.png", CIRCLE, Color.BLUE, 120);
        video("DCIM/Camera/clip.mp4", 3000);
        preload();
        PictureActivity host = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // Raw cast: the map holds SecondPreviewNode lists, while the detail page takes BaseNode
        // lists.
        List<BaseNode> group = (List) PreloadPictureFileManager.getInstance().getDirectoryDCIMs().get("Camera");
        PictureDetailActivity detail = open(host, group);
        RecyclerView mediums = detail.findViewById(R.id.recycler_medium);
        TextView delete = detail.findViewById(R.id.bt_delete);
        long first = ((SecondPreviewNode) group.get(0)).getFileSize();
        long last = ((SecondPreviewNode) group.get(2)).getFileSize();

        click(mediums, 0, R.id.img_chose);
        click(mediums, 2, R.id.img_chose);
        // With items 0 and 2 selected, the button shows their summed size; clicking 0 again
        // deselects it and leaves only item 2's size.
        assertEquals(deleteText(detail, first + last), delete.getText().toString());
        click(mediums, 0, R.id.img_chose);
        assertEquals(deleteText(detail, last), delete.getText().toString());
        delete.performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        // The dialog counts the one remaining selection; cancel leaves every file in place.
        assertEquals(detail.getString(R.string.str_delete_num_file, "1"), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // The last selected file is gone already: the other one is still deleted and leaves the grid.
        click(mediums, 0, R.id.img_chose);
        SecondPreviewNode gone = (SecondPreviewNode) group.get(2);
        // Item 2's file is deleted from disk before the confirm.
        assertTrue(gone.getFile().delete());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Three items become two: only item 0 is removed, and the missing-file item stays and
        // shifts from index 2 to 1.
        await(() -> mediums.getAdapter().getItemCount() == 2);
        assertEquals(gone, group.get(1));

        // A new visit of the group starts with nothing selected.
        detail.onBackPressed();
        open(host, group);
        // Reopening the group clears the selected flag on the node kept from the earlier visit.
        assertFalse(gone.isSelected());
    }
}
