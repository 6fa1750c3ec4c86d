/*
 * Preloads a known set of files and checks the groups, previews, counts and total size the preload
 * manager builds from them. shot and shotSmall are the same stripe scene at widths 240 and 120, as
 * JPEG and PNG, and must pair as look-alikes. The red and blue gradients differ only in colour,
 * and checks and circle are other shapes, so none of these pair. The 100-byte .txt in Download
 * appears in no group and no total.
 */
package com.alritro.pioneer.cleanr.picture;

import static com.alritro.pioneer.cleanr.picture.PictureFiles.*;
import static org.junit.Assert.*;

import android.graphics.Color;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.picture.PreloadPictureFileManager;
import com.alritro.pioneer.cleanr.ui.picture.node.RootFooterNode;
import com.alritro.pioneer.cleanr.ui.picture.node.RootTitleNode;
import com.alritro.pioneer.cleanr.ui.picture.node.SecondPreviewNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Native graphics gives real pixels for the content comparison.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureGroupingTest {
    /**
     * The manager is a shared instance, read after preload has finished.
     */
    private final PreloadPictureFileManager manager = PreloadPictureFileManager.getInstance();

    @Test
    public void mediaAreGroupedByFolderAndLookAlikesByContent() throws Exception {
        // The same scene at another size and format looks alike; the same shape in another
        // colour, and other shapes, do not.
        File shot = picture("DCIM/Camera/shot.jpg", STRIPES, Color.WHITE, 240);
        File shotSmall = picture("Pictures/WeiXin/shot_small.png", STRIPES, Color.WHITE, 120);
        picture("DCIM/Camera/red.jpg", GRADIENT, Color.RED, 160);
        picture("DCIM/Camera/blue.jpg", GRADIENT, Color.BLUE, 160);
        picture("DCIM/Camera/checks.jpg", CHECKS, Color.WHITE, 160);
        picture("DCIM/Camera/circle.jpg", CIRCLE, Color.GREEN, 160);
        video("DCIM/Camera/clip.mp4", 4096);
        video("Download/notes.txt", 100);
        preload();

        List<BaseNode> preview = manager.getPreloadPreviewNodeData();
        Map<String, List<SecondPreviewNode>> groups = manager.getDirectoryDCIMs();
        // Three groups: the similar group, Camera and WeiXin; Download forms none.
        assertEquals(3, groups.size());
        String similar = RuntimeEnvironment.getApplication().getString(R.string.picture_title_detail_sim_title);
        // The similar group comes first in the map's iteration order.
        assertEquals(similar, groups.keySet().iterator().next());
        List<SecondPreviewNode> alike = groups.get(similar);
        // Compared as sets because the order of the two look-alikes is not checked.
        assertEquals(Set.of(shot.getPath(), shotSmall.getPath()), Set.of(alike.get(0).getFilePath(), alike.get(1).getFilePath()));
        // Camera holds shot, red, blue, checks, circle and clip.mp4.
        assertEquals(6, groups.get("Camera").size());
        assertEquals(1, groups.get("WeiXin").size());

        // A title per group; six media in Camera show five previews, then the footer.
        assertEquals(3, preview.size());
        // Each title ends with a footer of the same title and shows at most five previews: Camera
        // 6 gives 5, similar 2 gives 2, and WeiXin 1 gives 1.
        for (BaseNode node : preview) {
            RootTitleNode title = (RootTitleNode) node;
            List<BaseNode> children = title.getChildNode();
            RootFooterNode footer = (RootFooterNode) children.get(children.size() - 1);
            assertEquals(title.getTitle(), footer.getTitle());
            assertEquals(Math.min(5, groups.get(title.getTitle()).size()), children.size() - 1);
        }

        // The expected size sums each folder file once; look-alikes already counted in their
        // folders are not added again, and the .txt is left out.
        long size = shotSmall.length();
        for (SecondPreviewNode node : groups.get("Camera")) {
            size += new File(node.getFilePath()).length();
        }
        // Six pictures, including shotSmall, and one video.
        assertArrayEquals(new String[]{"6", "1"}, manager.getTotalPictureAndVideoSize());
        assertEquals(size, manager.getTotalFileSizeToShowUi());
    }
}
